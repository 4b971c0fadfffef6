/*
 * Models one lyric line as a list of per-character CharChordPair entries plus the joined text.
 * fromText and updateText split a string into single-char entries with no chord. setChord and
 * removeChord edit chords in place. insertSpaceAt and removeCharAt change the list and then
 * rebuild text from it. toContent exports the characters with parallel chord-position and chord
 * lists.
 */
package com.daltafen.guitar_android.model.song;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行歌词，将歌词拆分为单个字符，每个字符可附带一个和弦。
 */
public class LyricsLineModel {
    // 每个字符及其对应的和弦
    private List<CharChordPair> characters;
    private String text;

    // 构造函数
    private LyricsLineModel(String text, List<CharChordPair> characters) {
        this.text = text;
        this.characters = characters;
    }
    // 通过文本创建实例，将文本切割为不带和弦的字符。
    public static LyricsLineModel fromText(String text) {
        ArrayList<CharChordPair> chars = new ArrayList<>();
        if (text != null) {
            // 逐个字符添加到列表里面
            for (int i = 0; i < text.length(); i++) {
                chars.add(new CharChordPair(String.valueOf(text.charAt(i)), null));
            }
        }
        // 返回歌词行
        return new LyricsLineModel(text == null ? "" : text, chars);
    }

    /**
     * Joins each entry's character in list order so that text matches characters after a
     * structural edit. setChord and removeChord skip it because they leave the characters
     * unchanged.
     */
    private void rebuildText() {
        StringBuilder sb = new StringBuilder();
        for (CharChordPair ch : characters) {
            sb.append(ch.getCharacter());
        }
        this.text = sb.toString();
    }

    public List<CharChordPair> getCharacters() {
        return characters;
    }

    public String getText() {
        return text;
    }

    public void insertSpaceAt(int index, boolean before) {
        // An out-of-range index returns silently. With before=false the space goes after index:
        // index 2 in "abcd" gives pos 3 and "abc d". Since index < size, pos is at most size,
        // which is a valid add position.
        if (index < 0 || index >= characters.size()) return;
        int pos = before ? index : index + 1;
        characters.add(pos, new CharChordPair(" ", null));
        rebuildText();
    }
    public void removeCharAt(int index) {
        if (index >= 0 && index < characters.size()) {
            characters.remove(index);
            rebuildText();
        }
    }
    // 移除指定位置的和弦
    public void removeChord(int index) {
        if (index >= 0 && index < characters.size()) {
            characters.get(index).setChord(null);
        }
    }
    // 设置指定位置的和弦
    public void setChord(int index, String chord) {
        if (index >= 0 && index < characters.size()) {
            characters.get(index).setChord(chord);
        }
    }
    // 转换为包含字符、和弦位置与和弦的内容对象
    public SongDetail.Content toContent() {
        // 定义内容类
        SongDetail.Content content = new SongDetail.Content();
        // 设置内容文本
        content.setText(text);

        // 建立字符数组表
        List<String> chars = new ArrayList<>();
        // 建立位置数组表
        List<Integer> chordPositions = new ArrayList<>();
        // 建立和弦数组表
        List<String> chords = new ArrayList<>();
        // Example: characters a, b, c with a chord G on b only give chars [a,b,c], positions [1]
        // and chords [G]. Positions and chords always grow together, so they stay the same length
        // and in order.
        for (int i = 0; i < characters.size(); i++) {
            CharChordPair p = characters.get(i);
            chars.add(p.getCharacter());
            if (p.hasChord()) {
                chordPositions.add(i);
                chords.add(p.getChord());
            }
        }

        // 分别设置字符与和弦相关属性
        content.setCharacters(chars);
        content.setNotePositions(chordPositions);
        content.setNotes(chords);

        return content;
    }

    /**
     * Replaces the list with fresh entries that have no chord, so every chord set before is
     * dropped. A null argument becomes an empty line.
     */
    public void updateText(String newText) {
        this.text = newText == null ? "" : newText;
        this.characters = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            this.characters.add(new CharChordPair(String.valueOf(text.charAt(i)), null));
        }
    }
}
