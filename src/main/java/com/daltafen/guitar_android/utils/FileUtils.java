package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.util.Log;

import com.daltafen.guitar_android.model.SongDetail;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtils {
    private static final String TAG = "FileDownloadUtil";
    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }
    /**
     * The cached file sits in the app's internal files directory and is named musicName + "_" +
     * jsonName, so "Song" and "a.json" give "Song_a.json".
     */
    public static File getLocalFile(Context context, String musicName, String jsonName) {
        File storageDir = getStorageDir(context);
        return new File(storageDir, musicName+"_"+jsonName);
    }
    public static boolean isFileExists(Context context, String musicName, String jsonName) {
        File file = getLocalFile(context, musicName, jsonName);
        return file.exists();
    }

    /**
     * Returns null when the file is missing or cannot be read, so callers must check for null
     * before parsing.
     */
    public static String readFileFromPath(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                Log.e(TAG, "文件不存在: " + path);
                return null;
            }
            
            InputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            
            // readLine strips line terminators and nothing re-adds them, so "a\nb" is returned as
            // "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            
            reader.close();
            is.close();
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "读取文件失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    public static String readJsonFromAssets(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            
            reader.close();
            is.close();
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "读取assets文件失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns null if the asset cannot be read or parsed. Unlike readSongDetailFromFile, it leaves
     * the lyric lists unmerged.
     */
    public static SongDetail readSongDetailFromAssets(Context context, String fileName) {
        String jsonStr = readJsonFromAssets(context, fileName);
        if (jsonStr != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, SongDetail.class);
            } catch (Exception e) {
                Log.e(TAG, "解析JSON失败: " + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    /**
     * Returns null on a missing file or a parse failure. Otherwise each content item has its
     * letter runs merged into words before the detail is returned.
     */
    public static SongDetail readSongDetailFromFile(String path) {
        String jsonStr = readFileFromPath(path);
        if (jsonStr != null) {
            try {
                Gson gson = new Gson();
                SongDetail detail = gson.fromJson(jsonStr, SongDetail.class);
                
                // 数据格式统一处理
                if (detail != null && detail.getContent() != null) {
                    for (SongDetail.Content content : detail.getContent()) {
                        // 处理英文歌词
                        processTextContent(content);
                    }
                }
                return detail;
            } catch (Exception e) {
                Log.e(TAG, "解析JSON失败: " + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    /**
     * 处理文本内容，实现数据格式统一
     * @param content 歌词内容
     */
    private static void processTextContent(SongDetail.Content content) {
        if (content == null || content.getText() == null) {
            return;
        }
        
        // 获取原始数据
        List<String> originalCharacters = content.getCharacters();
        List<Integer> originalNotePositions = content.getNotePositions();
        List<String> originalNotes = content.getNotes();
        
        if (originalCharacters == null || originalNotePositions == null || originalNotes == null) {
            return;
        }
        
        // 创建新的列表，用于存储处理后的数据
        List<String> newCharacters = new ArrayList<>();
        List<Integer> newNotePositions = new ArrayList<>();
        List<String> newNotes = new ArrayList<>();
        
        // 创建原始位置到音符的映射
        Map<Integer, String> positionToNoteMap = new HashMap<>();
        for (int i = 0; i < originalNotePositions.size(); i++) {
            if (i < originalNotes.size()) {
                positionToNoteMap.put(originalNotePositions.get(i), originalNotes.get(i));
            }
        }
        
        // 创建原始位置到新位置的映射
        Map<Integer, Integer> originalToNewPositionMap = new HashMap<>();
        
        // 处理字符数据，将连续的字母合并为单词
        StringBuilder currentWord = new StringBuilder();
        int currentWordStartPos = -1;
        int newPosition = 0;
        
        for (int i = 0; i < originalCharacters.size(); i++) {
            String character = originalCharacters.get(i);
            
            // 检查是否是字母或连字符（如don't, it's, haha-ha）
            if (isWordCharacter(character, currentWord.toString())) {
                // 开始或继续一个单词
                if (currentWord.length() == 0) {
                    currentWordStartPos = i;
                }
                currentWord.append(character);
                
                // 记录原始位置到新位置的映射
                originalToNewPositionMap.put(i, newPosition);
            } else {
                // 不是字母，结束当前单词（如果有）
                if (currentWord.length() > 0) {
                    // 添加单词到新的字符列表
                    newCharacters.add(currentWord.toString());
                    
                    // 更新映射
                    for (int j = currentWordStartPos; j < i; j++) {
                        originalToNewPositionMap.put(j, newPosition);
                    }
                    
                    newPosition++;
                    currentWord = new StringBuilder();
                    currentWordStartPos = -1;
                }
                
                // 添加非字母字符
                newCharacters.add(character);
                originalToNewPositionMap.put(i, newPosition);
                newPosition++;
            }
        }
        
        // 处理最后一个单词（如果有）
        if (currentWord.length() > 0) {
            newCharacters.add(currentWord.toString());
            
            // 更新映射
            for (int j = currentWordStartPos; j < originalCharacters.size(); j++) {
                originalToNewPositionMap.put(j, newPosition);
            }
        }
        
        // 根据新的字符位置重新映射音符位置
        for (int i = 0; i < originalNotePositions.size(); i++) {
            int originalPos = originalNotePositions.get(i);
            
            // 如果原始位置有效且在映射中
            if (originalToNewPositionMap.containsKey(originalPos)) {
                int newPos = originalToNewPositionMap.get(originalPos);
                
                // 避免同一个音符位置重复添加
                if (newNotePositions.isEmpty() || newNotePositions.get(newNotePositions.size() - 1) != newPos) {
                    newNotePositions.add(newPos);
                    
                    // 保持对应的音符内容
                    if (i < originalNotes.size()) {
                        newNotes.add(originalNotes.get(i));
                    }
                }
            }
        }
        
        // 更新内容
        content.setCharacters(newCharacters);
        content.setNotePositions(newNotePositions);
        content.setNotes(newNotes);
    }
    
    /**
     * 判断字符是否应该被添加到当前单词中
     * @param character 当前字符
     * @param currentWord 当前单词
     * @return 是否应该添加到当前单词
     */
    private static boolean isWordCharacter(String character, String currentWord) {
        // Only the first char of the entry is examined. Null or empty entries never join a word.
        if (character == null || character.isEmpty()) {
            return false;
        }
        
        char c = character.charAt(0);
        
        // 字母总是属于单词
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        
        // 数字也属于单词
        if (c >= '0' && c <= '9') {
            return true;
        }
        
        // 如果当前已经在处理一个单词，且字符是以下特殊字符，也属于单词
        // 如: don't, it's, haha-ha
        if (!currentWord.isEmpty() && (c == '\'' || c == '-' || c == '_')) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 处理英文歌词，将连续的字母拼接成完整单词，并调整音符位置
     * @param content 歌词内容
     */
    private static void processEnglishLyrics(SongDetail.Content content) {
        String text = content.getText();
        List<String> characters = content.getCharacters();
        List<Integer> notePositions = content.getNotePositions();
        List<String> notes = content.getNotes();
        
        if (characters == null || characters.isEmpty()) {
            return;
        }
        
        // 判断是否包含英文字母
        boolean containsEnglish = containsEnglish(text);
        if (!containsEnglish) {
            return;
        }
        
        // 用于存储合并后的单词
        List<String> newCharacters = new ArrayList<>();
        
        // 拼接连续字母成单词
        StringBuilder wordBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                // 遇到空格，将当前单词添加到列表中
                if (wordBuilder.length() > 0) {
                    newCharacters.add(wordBuilder.toString());
                    wordBuilder = new StringBuilder();
                }
                // 空格也需要保留在字符列表中
                newCharacters.add(" ");
            } else {
                // 继续构建单词
                wordBuilder.append(c);
            }
        }
        
        // 添加最后一个单词（如果有）
        if (wordBuilder.length() > 0) {
            newCharacters.add(wordBuilder.toString());
        }
        
        // 更新歌词字符列表
        content.setCharacters(newCharacters);
        
        // 如果有音符位置信息，需要更新
        if (notePositions != null && !notePositions.isEmpty()) {
            List<Integer> newNotePositions = new ArrayList<>();
            
            // 创建原始字符位置到新字符位置的映射
            Map<Integer, Integer> positionMapping = createPositionMapping(text, newCharacters);
            
            // 更新音符位置
            for (Integer pos : notePositions) {
                if (positionMapping.containsKey(pos)) {
                    newNotePositions.add(positionMapping.get(pos));
                } else {
                    // 如果找不到映射，使用最接近的位置
                    int closestPos = findClosestPosition(pos, positionMapping);
                    newNotePositions.add(closestPos);
                }
            }
            
            // 更新音符位置列表
            content.setNotePositions(newNotePositions);
        }
    }
    
    /**
     * 判断文本是否包含英文
     * @param text 要检查的文本
     * @return 是否包含英文
     */
    private static boolean containsEnglish(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 创建原始字符位置到新字符位置的映射
     * @param originalText 原始文本
     * @param newCharacters 新的字符列表
     * @return 位置映射
     */
    private static Map<Integer, Integer> createPositionMapping(String originalText, List<String> newCharacters) {
        Map<Integer, Integer> mapping = new HashMap<>();
        int originalPos = 0;
        int newPos = 0;
        
        for (String word : newCharacters) {
            if (word.equals(" ")) {
                // 空格单独映射
                mapping.put(originalPos, newPos);
                originalPos++;
            } else {
                // 单词的所有字母都映射到同一个新位置
                for (int i = 0; i < word.length(); i++) {
                    mapping.put(originalPos++, newPos);
                }
            }
            newPos++;
        }
        
        return mapping;
    }
    
    /**
     * 查找最接近的位置
     * @param pos 原始位置
     * @param mapping 位置映射
     * @return 最接近的新位置
     */
    private static int findClosestPosition(int pos, Map<Integer, Integer> mapping) {
        if (mapping.isEmpty()) {
            return pos;
        }
        
        int closestPos = -1;
        for (Integer key : mapping.keySet()) {
            if (key <= pos && key > closestPos) {
                closestPos = key;
            }
        }
        
        return closestPos != -1 ? mapping.get(closestPos) : mapping.values().iterator().next();
    }


    /**
     * "Title-Artist.json" gives ["Title","Artist"]. A name without '.' makes substring(0, -1)
     * throw StringIndexOutOfBoundsException.
     */
    public static String[] getMusicListName(String name){
       return name.substring(0, name.lastIndexOf('.')).split("-");

    }
}
