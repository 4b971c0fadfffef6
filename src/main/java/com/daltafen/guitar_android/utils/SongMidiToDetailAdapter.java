/*
 * Converts a SongMidiDetail into a SongDetail: settings are copied field by field, song sections
 * are passed over when present, and beat units become one Content per line number. Units are
 * grouped by line number in a TreeMap so lines come out in ascending order; each group is sorted
 * by startBeat, and its chords are placed on character positions of the line's text. A final pass
 * upper-cases the first letter of each chord name. convert is only an alias for toSongDetail.
 */
package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SongMidiToDetailAdapter {
    /**
     * Null input returns null, but getSetting() must be non-null or the copies below throw
     * NullPointerException.
     */
    public static SongDetail toSongDetail(SongMidiDetail middetail) {
        if (middetail == null) {
            return null;
        }
        SongDetail detail = new SongDetail();

        // 1. 转换Setting
        SongDetail.Setting setting = new SongDetail.Setting();
        setting.setSongName(middetail.getSetting().getSongName());
        setting.setTone(middetail.getSetting().getTone());
        setting.setTempo(middetail.getSetting().getTempo());
        setting.setFrontPickStyle(middetail.getSetting().getFrontPickStyle());
        setting.setBackPickStyle(middetail.getSetting().getBackPickStyle());
        setting.setFrontDrumStyle(middetail.getSetting().getFrontDrumStyle());
        setting.setBackDrumStyle(middetail.getSetting().getBackDrumStyle());
        setting.setMusicStyle(""); // 设为空
        setting.setRelersyear(""); // 设为空
        detail.setSetting(setting);

        // 直接设置songSections
        if (middetail.getSongSections() != null) {
            // Only a non-null list is set; with null, detail keeps whatever its constructor left
            // there.
            detail.setSongSections(middetail.getSongSections());
        }

        // 2. 转换Content（核心适配逻辑）
        List<SongDetail.Content> contentList = new ArrayList<>();
        // 将 beatUnits 转换为 Content
        if (middetail.getBeatUnits() != null && !middetail.getBeatUnits().isEmpty()) {
            // 按 lineNumber 分组
            TreeMap<Integer, List<SongMidiDetail.BeatUnit>> lineMap = new TreeMap<>();
            for (SongMidiDetail.BeatUnit unit : middetail.getBeatUnits()) {
                int line = unit.getLineNumber();
                // computeIfAbsent creates each line's list the first time that line number
                // appears, so every group in lineMap holds at least one unit.
                lineMap.computeIfAbsent(line, k -> new ArrayList<>()).add(unit);
            }
            for (Map.Entry<Integer, List<SongMidiDetail.BeatUnit>> entry : lineMap.entrySet()) {
                int lineNumber = entry.getKey();
                // The group is sorted by startBeat before matching because the text search below
                // only moves forward and relies on units arriving in beat order.
                List<SongMidiDetail.BeatUnit> detailBeatUnits = entry.getValue();

                // 1. 按 startBeat 排序
                detailBeatUnits.sort(Comparator.comparingDouble(SongMidiDetail.BeatUnit::getStartBeat));

                // 2. 生成 Content
                SongDetail.Content content = null;
                if (detailBeatUnits != null && !detailBeatUnits.isEmpty()) {
                    content = new SongDetail.Content();
                    // The line text comes from the first unit after sorting; originalText on the
                    // other units of the line is ignored.
                    String lineText = detailBeatUnits.get(0).getOriginalText();
                    // The raw value is stored, possibly null; only the local copy used for
                    // matching becomes empty.
                    content.setText(lineText);
                    if (lineText == null) {
                        lineText = "";
                    }

                    List<String> characters = new ArrayList<>();
                    List<Integer> notePositions = new ArrayList<>();
                    List<String> notesList = new ArrayList<>();

                    // 2.1 解析文本为单个字符
                    if (lineText != null && !lineText.isEmpty()) {
                        for (int i = 0; i < lineText.length(); i++) {
                            characters.add(String.valueOf(lineText.charAt(i)));
                        }
                    }

                    // 2.2 精细化匹配 chord 到文本位置
                    Map<Integer, String> positionToChordMap = new HashMap<>();
                    // Index in lineText where the next lyric search begins; each match moves it
                    // one past the match, so repeated letters land on successive occurrences.
                    int lastMatchedPos = 0;

                    // Example: text "ab ab" with lyrics a, b, a and chords C, G, Am. a matches 0,
                    // b matches 1, and the search for the second a starts at 2 and finds 3, giving
                    // positions 0, 1 and 3.
                    for (int i = 0; i < detailBeatUnits.size(); i++) {
                        SongMidiDetail.BeatUnit beatUnit = detailBeatUnits.get(i);
                        String lyrics = (beatUnit.getLyrics() != null) ? beatUnit.getLyrics() : "";
                        String chord = beatUnit.getChord();

                        // 找到当前 lyrics 的第一个字符在原文中的位置
                        if (!lyrics.isEmpty()) {
                            char firstChar = lyrics.charAt(0);
                            int charPos = -1;

                            // 从上次匹配位置之后查找
                            for (int j = lastMatchedPos; j < lineText.length(); j++) {
                                if (lineText.charAt(j) == firstChar) {
                                    charPos = j;
                                    break;
                                }
                            }

                            if (charPos != -1) {
                                // 记录 chord
                                if (chord != null && !chord.isEmpty()) {
                                    // A later put on the same position replaces the chord stored
                                    // there earlier.
                                    positionToChordMap.put(charPos, chord);
                                }
                                // The cursor advances even when the chord is empty, so a chordless
                                // unit still uses up its letter.
                                lastMatchedPos = charPos + 1;
                            } else {
                                // 如果当前 detailBeatUnit 的 lyrics[0] 是空格
                                if (firstChar == ' ') {
                                    // 将其 chord 放在最后一个未占用的空格上
                                    for (int k = lineText.length() - 1; k >= 0; k--) {
                                        // A lyric starting with a space that is not found ahead of
                                        // the cursor takes the rightmost space not already holding
                                        // a chord; an unmatched lyric starting with any other
                                        // character places nothing.
                                        if (lineText.charAt(k) == ' ' && !positionToChordMap.containsKey(k)) {
                                            if (chord != null && !chord.isEmpty()) {
                                                positionToChordMap.put(k, chord);
                                            }
                                            // The loop stops at the first free space even when the
                                            // chord is empty, so nothing is placed in that case.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 兜底逻辑：如果没有匹配到任何位置
                    if (positionToChordMap.isEmpty()) {
                        // Runs only when no chord was placed above. Chordless units are skipped. A
                        // chord on the first unit goes to position 0, a chord on the last unit
                        // goes to the final index if the text ends in a space, and any other chord
                        // goes to the first free non-space character; if none is free, that chord
                        // is lost.
                        for (int i = 0; i < detailBeatUnits.size(); i++) {
                            SongMidiDetail.BeatUnit u = detailBeatUnits.get(i);
                            String chord = u.getChord();
                            if (chord == null || chord.isEmpty()) continue;
                            // 如果是第一个单位且 chord 非空，放在开头
                            if (i == 0) {
                                positionToChordMap.put(0, chord);
                            } else if (i == detailBeatUnits.size() - 1 && lineText.endsWith(" ")) {
                                // 如果是最后一个单位且原文以空格结尾，放在末尾空格
                                positionToChordMap.put(lineText.length() - 1, chord);
                            } else {
                                // 其他情况放在第一个未占用的非空格字符上
                                for (int j = 0; j < lineText.length(); j++) {
                                    if (lineText.charAt(j) != ' ' && !positionToChordMap.containsKey(j)) {
                                        positionToChordMap.put(j, chord);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // 最后按位置排序并填充到 List
                    List<Map.Entry<Integer, String>> posList = new ArrayList<>(positionToChordMap.entrySet());
                    // HashMap order is arbitrary, so entries are sorted by position to keep
                    // notePositions ascending and notes aligned index for index with them.
                    posList.sort(Map.Entry.comparingByKey());

                    for (Map.Entry<Integer, String> entryPos : posList) {
                        notePositions.add(entryPos.getKey());
                        notesList.add(entryPos.getValue());
                    }

                    content.setCharacters(characters);
                    content.setNotePositions(notePositions);
                    content.setNotes(notesList);
                }

                // 3. 添加到列表
                if (content != null) {
                    contentList.add(content);
                }
            }
        }

        // 设置转换后的 contentList（已按 lineNumber 排序）
        detail.setContent(contentList);

        // 将和弦名首字母大写（如 a -> A, bm -> Bm）
        for (SongDetail.Content content : contentList) {
            List<String> notes = content.getNotes();
            if (notes != null) {
                for (int i = 0; i < notes.size(); i++) {
                    String chord = notes.get(i);
                    // Only a lowercase first character is changed, e.g. am7 becomes Am7; names
                    // starting with an uppercase letter, a digit or a symbol stay as they are.
                    if (chord != null && !chord.isEmpty() && Character.isLowerCase(chord.charAt(0))) {
                        notes.set(i, Character.toUpperCase(chord.charAt(0)) + chord.substring(1));
                    }
                }
            }
        }

        return detail;
    }

    public static SongDetail convert(SongMidiDetail midiDetail) {
        return toSongDetail(midiDetail);
    }
}
