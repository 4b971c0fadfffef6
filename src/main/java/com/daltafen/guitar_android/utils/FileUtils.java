/*
 * Gathers static helpers for the app's song files and picked media. Song sheets are stored in the
 * app's internal files dir under names built from their ids, read back as whole strings with line
 * breaks dropped, and parsed with Gson into song models. readSongDetailFromFile also regroups each
 * lyric line's single characters into words and moves the note positions onto the new indexes.
 * Other helpers split song file names into parts, sum the size of cached song files, detect image
 * or video content by MIME type, and turn a content uri into a readable path, copying the data
 * into the cache dir when no direct path exists.
 */
package com.daltafen.guitar_android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.util.Log;

import com.daltafen.guitar_android.model.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtils {
    private static final String TAG = "FileDownloadUtil";
    /**
     * Song files, downloaded copies and the cache size scan all use this app-private internal dir,
     * which other apps can't read and which is removed on uninstall.
     */
    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }
    /**
     * Joins the two parts with an underscore, so musicName "Song" and jsonName "a.json" give
     * files/Song_a.json; any two pairs that join to the same text map to the same file.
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
     * Returns the whole file as one string, or null when the file is missing or a read fails.
     * readLine drops line breaks and nothing puts them back, so "a\nb" comes back as "ab"; JSON
     * survives this as long as its line breaks lie between tokens.
     */
    public static String readFileFromPath(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                Log.e(TAG, "文件不存在: " + path);
                return null;
            }
            
            // InputStreamReader decodes with the platform default charset, which is UTF-8 on
            // Android.
            InputStream is = new FileInputStream(file);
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
            Log.e(TAG, "读取文件失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Follows the same line joining and null-on-failure rules as readFileFromPath, but reads from
     * the APK assets, so fileName is relative to the assets root.
     */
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
     * Unlike readSongDetailFromFile, this returns the parsed result as it is, without regrouping
     * lyric characters into words. It returns null when the asset can't be read or parsing throws.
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
    
    public static SongDetail readSongDetailFromFile(String path) {
        String jsonStr = readFileFromPath(path);
        if (jsonStr != null) {
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty string, and the check below passes that null
                // straight through as the result.
                SongDetail detail = gson.fromJson(jsonStr, SongDetail.class);
                
                // 数据格式统一处理
                if (detail != null && detail.getContent() != null) {
                    // Each line is rewritten in place on the parsed object, so the returned detail
                    // already holds word-level characters and remapped note positions.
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
        // A missing text or any missing list leaves the content untouched; text is only checked
        // here and is not read again.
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
        // currentWordStartPos is the original index where the open word began, or -1 when no word
        // is open; newPosition is the index the next entry will take in newCharacters.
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
     * Cuts everything from the last '.' and splits at every '-', so "A-B-C.json" gives
     * ["A","B","C"]. A name without '.' makes substring throw StringIndexOutOfBoundsException.
     */
    public static String[] getMusicListName(String name){
       return name.substring(0, name.lastIndexOf('.')).split("-");

    }

    /**
     * Local copy of a downloaded song, named fileId_updateTime_fileName, so a newer updateTime gives
     * a new name.
     */
    public static File getSongFile(Context context, String fileId, long updateTime, String fileName) {
        // For example, fileId "7", updateTime 5 and fileName "song.json" give files/7_5_song.json.
        return new File(getStorageDir(context), fileId + "_" + updateTime + "_" + fileName);
    }

    /**
     * True only for a copy saved under this exact updateTime; a copy kept under an older
     * updateTime has a different name and is not found.
     */
    public static boolean isSongDownloaded(Context context, String fileId, long updateTime, String fileName) {
        return getSongFile(context, fileId, updateTime, fileName).exists();
    }

    public static String readFileContent(String path) {
        return readFileFromPath(path);
    }

    /**
     * Reads a song sheet file; null when it is missing or cannot be parsed.
     */
    public static com.daltafen.guitar_android.model.song.SongDetail readSongDetail(String path) {
        // Parses into the model.song SongDetail type, a different class from the model SongDetail
        // used above, and does no lyric regrouping.
        String json = readFileFromPath(path);
        try {
            // JsonSyntaxException is a subclass of JsonParseException, so malformed text is
            // caught; an empty file parses to null.
            return json == null ? null : new Gson().fromJson(json, com.daltafen.guitar_android.model.song.SongDetail.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "解析JSON失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads a MIDI song file; null when it is missing.
     */
    public static SongMidiDetail readSongMidiDetail(String path) {
        String json = readFileFromPath(path);
        // Parse errors here are not caught and reach the caller as Gson exceptions.
        return json == null ? null : new Gson().fromJson(json, SongMidiDetail.class);
    }

    public static com.daltafen.guitar_android.model.song.SongDetail loadSongDetail(String path) {
        return readSongDetail(path);
    }

    public static SongMidiDetail loadMidiDetail(String path) {
        return readSongMidiDetail(path);
    }

    public static boolean removeFile(String path) {
        // False for a null path, a missing file or a failed delete; File.delete does not remove a
        // non-empty directory.
        return path != null && new File(path).delete();
    }

    /**
     * "Title-Artist.json" gives ["Title", "Artist"]; "Title-.json" gives ["Title", ""]; a name
     * without '-' gives one part.
     */
    public static String[] parseFileName(String name) {
        if (name == null) {
            // A null name gives an empty array rather than throwing.
            return new String[0];
        }
        // A dot at index 0, as in ".json", is not treated as an extension, so the whole name is
        // kept.
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        // The limit of 2 splits only at the first '-', so "A-B-C.json" gives ["A", "B-C"], unlike
        // getMusicListName, which splits at every '-'.
        return base.split("-", 2);
    }

    public static String[] parseSongFileName(String name) {
        return parseFileName(name);
    }

    public static String[] splitFileName(String name) {
        return parseFileName(name);
    }

    public static String[] splitSongFileName(String name) {
        return parseFileName(name);
    }

    /**
     * "a/b.PNG" gives "PNG"; "" when there is no extension.
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last '/' belongs to a directory name, so "dir.v2/file" gives ""; a
        // trailing dot, as in "a.", also gives "".
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    /**
     * Size of the cached song files (.json/.mid/.txt in the files dir) that clearing the cache
     * deletes, e.g. "1.20 MB".
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        // listFiles returns null when the dir can't be listed, which leaves the size at 0.
        File[] files = getStorageDir(context).listFiles();
        if (files != null) {
            // Only top-level files are summed and subdirectories are skipped; the suffix check is
            // case-sensitive, so ".JSON" is not counted.
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && (name.endsWith(".json") || name.endsWith(".mid") || name.endsWith(".txt"))) {
                    size += file.length();
                }
            }
        }
        // formatFileSize picks the unit and the rounding for the device locale.
        return Formatter.formatFileSize(context, size);
    }

    public static boolean isImage(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);
        // False when no type can be found at all.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);
        return mimeType != null && mimeType.startsWith("video/");
    }

    private static String getMimeType(Context context, Uri uri) {
        // The resolver type is tried first; only when it gives none is the type guessed from the
        // extension in the uri text.
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // getFileExtensionFromUrl gives "" when it finds no extension, and looking that up
            // yields null.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        return mimeType;
    }

    /**
     * A readable file path for a picked or cropped uri: the file itself, the media store path, or
     * else a copy in the cache dir. Null when the uri cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri already carries a path, which is returned without checking that the file
            // exists.
            return uri.getPath();
        }
        String displayName = null;
        // try-with-resources closes the cursor on every path, including the early return of a
        // readable data path; a failed query is logged and the method goes on to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    // The media store data column is used only when that path can be read
                    // directly, since scoped storage can block such paths.
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "查询uri失败: " + e.getMessage());
        }
        if (displayName == null) {
            // A uri with no display name gets a time-based name, "uri_" followed by the current
            // milliseconds.
            displayName = "uri_" + System.currentTimeMillis();
        }
        // getName keeps only the last path segment, so a display name holding '/' still lands
        // directly in the cache dir.
        displayName = new File(displayName).getName();
        // A later copy with the same display name overwrites the earlier one in the cache dir.
        File target = new File(context.getCacheDir(), displayName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // try-with-resources closes both streams.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "复制uri失败: " + e.getMessage());
            return null;
        }
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
