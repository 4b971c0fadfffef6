/*
 * Holds static lookup tables for accompaniment styles, drum patterns, languages, instruments,
 * chord colors, dialing codes and numeric codes, all built once when the class initializes. Style
 * and drum entries are keyed by stored names. LinkedHashMaps fix their order, and the chordNames
 * and drumNames lists copy that order so a list position and a name can be converted either way.
 * getStyleCode and getDrumCode turn a stored name into a numeric code through progressively looser
 * matches, while the position helpers fall back to the first entry or to null when a position or
 * name is unknown. The public fields near the end are aliases pointing at the same objects as the
 * tables above, so a change made through one is seen through all of them.
 */
package com.daltafen.guitar_android.utils;

import android.graphics.Color;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.AreaCode;
import com.daltafen.guitar_android.model.Instrument;
import com.daltafen.guitar_android.model.InstrumentType;
import com.daltafen.guitar_android.model.Language;
import com.daltafen.guitar_android.model.song.ChordSetting;
import com.daltafen.guitar_android.model.song.DrumSetting;
import com.hjq.language.LocaleContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Most tables use double-brace initialization, which creates an anonymous subclass per table and
 * runs its put or add calls during static initialization, in textual order; final fixes only the
 * reference, so the collections themselves stay mutable.
 */
public class Constant {

    /**
     * Maps a numeric code to a string resource id; a code not listed here makes get return null,
     * so any reader needs its own fallback text.
     */
    public static final Map<Integer, Integer> errorCodes = new HashMap<Integer, Integer>(){{
        put(1, R.string.code_1);
        put(2, R.string.code_2);
        put(202, R.string.code_202);
        put(203, R.string.code_203);
        put(204, R.string.code_204);
        put(205, R.string.code_205);
        put(206, R.string.code_206);
        put(207, R.string.code_207);
        put(208, R.string.code_208);
        put(209, R.string.code_209);
        put(210, R.string.code_210);
        put(211, R.string.code_211);
        put(212, R.string.code_212);
        put(213, R.string.code_213);
        put(214, R.string.code_214);
        put(215, R.string.code_215);
        put(216, R.string.code_216);
        put(217, R.string.code_217);
        put(218, R.string.code_218);
        put(219, R.string.code_219);
        put(220, R.string.code_220);
        put(221, R.string.code_221);
        put(222, R.string.code_222);
        put(223, R.string.code_223);

    }};

    /**
     * One row per accompaniment style, built by buildStyleItem. The value under color runs 0 to 23
     * and equals the row's list position, and the row order matches chordSettings, so position n
     * here and in chordNames describe the same style. tap is -1 for the guitar and piano rows,
     * while the sweep rows carry values from 60 to 150.
     */
    public static final List guitarStyles = new ArrayList<Map<String,Integer>>() {{
        add(buildStyleItem(R.mipmap.tyfj1, R.string.style_1, R.string.guitar, -1, 0, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.tyfj2, R.string.style_2, R.string.guitar, -1, 1, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.tyzs, R.string.style_3, R.string.guitar, -1, 2, R.string.beat_4_2));
        add(buildStyleItem(R.mipmap.lvguan, R.string.style_4, R.string.guitar, -1, 3, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.huaerz, R.string.style_5, R.string.guitar, -1, 4, R.string.beat_4_3));
        add(buildStyleItem(R.mipmap.ditie, R.string.style_6, R.string.guitar, -1, 5, R.string.beat_4_2));
        add(buildStyleItem(R.mipmap.chord_86,R.string.style_7,R.string.guitar,-1,6,R.string.beat_8_6));
        add(buildStyleItem(R.mipmap.wubu, R.string.style_8 ,R.string.piano,-1, 7, R.string.beat_4_3));
        add(buildStyleItem(R.mipmap.ganqinjb1, R.string.style_9, R.string.piano, -1, 8, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.ganqinjb2, R.string.style_10, R.string.piano, -1, 9, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.ganqzs1, R.string.style_11, R.string.piano, -1, 10, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.ganqzs2, R.string.style_12, R.string.piano, -1, 11, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.tianji, R.string.style_13, R.string.sweep, 80, 12, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.ziyou, R.string.style_14, R.string.sweep, 80,13, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.sanwen, R.string.style_15, R.string.sweep, 70,14, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.yuanfang, R.string.style_16, R.string.sweep, 150, 15, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.mingmoqm, R.string.style_17, R.string.sweep, 130,16, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.sfpd, R.string.style_18, R.string.sweep, 150,17, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.fenli, R.string.style_19, R.string.sweep, 150, 18, R.string.beat_4_2));
        add(buildStyleItem(R.mipmap.beibao, R.string.style_20, R.string.sweep, 70,19, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.huoche, R.string.style_21, R.string.sweep, 120,20, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.xiake, R.string.style_22, R.string.sweep, 128,21, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.laojie, R.string.style_23, R.string.sweep, 60,22, R.string.beat_4_4));
        add(buildStyleItem(R.mipmap.zhuliye, R.string.style_24, R.string.sweep, 120,23, R.string.beat_4_4));
    }};

    /**
     * Packs one style row into a raw HashMap under six fixed String keys; readers must use these
     * exact keys, since a misspelled key returns null instead of failing. Every value is an int
     * boxed to Integer, which is why the list can be read as Map<String, Integer>.
     */
    public static HashMap buildStyleItem(int image, int name, int style, int tap, int color, int beat) {
        HashMap map = new HashMap<String,Object>();
        map.put("image",image);
        map.put("name",name);
        map.put("style",style);
        map.put("tap",tap);
        map.put("color",color);
        map.put("beat",beat);
        return map;
    }

    /**
     * One row per drum pattern, built by buildDrumItem, in the same order as drumSettings and
     * therefore drumNames (drum_1 to drum_17), so list positions line up across all three.
     */
    public static final List drumStyles = new ArrayList<Map<String,Integer>>() {{
        add(buildDrumItem(R.mipmap.bulusi1, R.string.drum_1, R.string.bulusi1, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.bulusi2, R.string.drum_2, R.string.bulusi2, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.liuxing1, R.string.drum_3, R.string.liuxing1, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.liuxing2, R.string.drum_4, R.string.liuxing2, R.string.beat_4_2));
        add(buildDrumItem(R.mipmap.liuxing3, R.string.drum_5, R.string.liuxing3, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.liuxing4, R.string.drum_6, R.string.liuxing4, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.liuxing5, R.string.drum_7, R.string.liuxing5, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.liuxing6, R.string.drum_8, R.string.liuxing6, R.string.beat_8_6));
        add(buildDrumItem(R.mipmap.liuxing7, R.string.drum_9, R.string.liuxing7, R.string.beat_4_3));
        add(buildDrumItem(R.mipmap.qingchang1, R.string.drum_10, R.string.qingchang1, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.qingchang2, R.string.drum_11, R.string.qingchang2, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.qingchang3, R.string.drum_12, R.string.qingchang3, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.xiangcun1, R.string.drum_13, R.string.xiangcun1, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.yaogun1, R.string.drum_14, R.string.yaogun1, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.yaogun2, R.string.drum_15, R.string.yaogun2, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.yaogun3, R.string.drum_16, R.string.yaogun3, R.string.beat_4_4));
        add(buildDrumItem(R.mipmap.yaogun4, R.string.drum_17, R.string.yaogun4, R.string.beat_4_4));
    }};

    /**
     * Same packing as buildStyleItem but with four keys; tag holds a string resource id, not a key
     * into drumCodes.
     */
    public static HashMap buildDrumItem(int image, int name, int tag, int beat) {
        HashMap map = new HashMap<String,Object>();
        map.put("image",image);
        map.put("name",name);
        map.put("tag",tag);
        map.put("beat",beat);
        return map;
    }

    /**
     * Each entry pairs a numeric id, a display label and a locale from the locale helper. Id 0 is
     * the only entry with a null locale, and the ids skip a value, so entries should be found by
     * id rather than by list position.
     */
    public static final List languages = new ArrayList<Language>(){{
        add(new Language(0, "跟随系统", null));
        add(new Language(1, "简体中文", LocaleContract.getSimplifiedChineseLocale()));
        add(new Language(2, "繁體中文", LocaleContract.getTraditionalChineseLocale()));
        add(new Language(3, "English", LocaleContract.getEnglishLocale()));
        add(new Language(5, "Deutsch", LocaleContract.getGermanLocale()));
        add(new Language(6, "日本語", LocaleContract.getJapaneseLocale()));
        add(new Language(7, "한국어", LocaleContract.getKoreanLocale()));
        add(new Language(8, "Русский", LocaleContract.getRussiaLocale()));
}};

    public static final ArrayList genderNameList = new ArrayList<Integer>(){{
        add(R.string.man);
        add(R.string.women);
    }};
    /**
     * Maps a stored style name to the numeric code that getStyleCode searches. Codes run 0 to 11
     * for the first twelve names and 20 to 31 for the rest, so past the twelfth style they are not
     * positions in guitarStyles or chordNames; getChordIndex gives a position. Being a HashMap,
     * its iteration order is not the order written here.
     */
    public static final Map styleCodes = new HashMap<String,Integer>(){{
        put("通用分解1", 0);
        put("通用分解2", 1);
        put("通用柱式", 2);
        put("旅馆", 3);
        put("华尔兹", 4);
        put("地铁", 5);
        put("86拍", 6);
        put("钢琴舞步", 7);
        put("钢琴基本1", 8);
        put("钢琴基本2", 9);
        put("钢琴柱式1", 10);
        put("钢琴柱式2", 11);
        put("天际", 20);
        put("自由", 21);
        put("散文", 22);
        put("远方", 23);
        put("莫名其妙", 24);
        put("随风飘荡", 25);
        put("分离", 26);
        put("背包", 27);
        put("火车", 28);
        put("下课", 29);
        put("老街慢摇摆", 30);
        put("朱丽叶", 31);
    }};
    /**
     * Uses the same stored style names as keys but yields string resource ids, so display text is
     * resolved through resources while the stored name stays fixed.
     */
    public static final Map styleNameMap = new HashMap<String,Integer>(){{
        put("通用分解1", R.string.style_1);
        put("通用分解2", R.string.style_2);
        put("通用柱式", R.string.style_3);
        put("旅馆", R.string.style_4);
        put("华尔兹", R.string.style_5);
        put("地铁", R.string.style_6);
        put("86拍", R.string.style_7);
        put("钢琴舞步", R.string.style_8);
        put("钢琴基本1", R.string.style_9);
        put("钢琴基本2", R.string.style_10);
        put("钢琴柱式1", R.string.style_11);
        put("钢琴柱式2", R.string.style_12);
        put("天际", R.string.style_13);
        put("自由", R.string.style_14);
        put("散文", R.string.style_15);
        put("远方", R.string.style_16);
        put("莫名其妙", R.string.style_17);
        put("随风飘荡", R.string.style_18);
        put("分离", R.string.style_19);
        put("背包", R.string.style_20);
        put("火车", R.string.style_21);
        put("下课", R.string.style_22);
        put("老街慢摇摆", R.string.style_23);
        put("朱丽叶", R.string.style_24);


    }};
    /**
     * LinkedHashMap keeps insertion order, and drumNames copies that order, so reordering these
     * puts changes every position used by getDrumName, getDrumIndex and getDrumSetting. It must
     * stay declared above drumNames, because static fields initialize in textual order and
     * drumNames reads its keys.
     */
    public static final Map<String, DrumSetting> drumSettings = new LinkedHashMap<String, DrumSetting>(){{
        put("布鲁斯1", new DrumSetting(R.mipmap.bulusi1, R.string.drum_1, R.string.beat_4_4));
        put("布鲁斯2", new DrumSetting(R.mipmap.bulusi2, R.string.drum_2, R.string.beat_4_4));
        put("流行1", new DrumSetting(R.mipmap.liuxing1, R.string.drum_3, R.string.beat_4_2));
        put("流行2", new DrumSetting(R.mipmap.liuxing2, R.string.drum_4, R.string.beat_4_2));
        put("流行3", new DrumSetting(R.mipmap.liuxing3, R.string.drum_5, R.string.beat_4_4));
        put("流行4", new DrumSetting(R.mipmap.liuxing4, R.string.drum_6, R.string.beat_4_4));
        put("流行5", new DrumSetting(R.mipmap.liuxing5, R.string.drum_7, R.string.beat_4_4));
        put("流行6", new DrumSetting(R.mipmap.liuxing6, R.string.drum_8, R.string.beat_8_6));
        put("流行7", new DrumSetting(R.mipmap.liuxing7, R.string.drum_9, R.string.beat_4_3));
        put("清唱1", new DrumSetting(R.mipmap.qingchang1, R.string.drum_10, R.string.beat_4_4));
        put("清唱2", new DrumSetting(R.mipmap.qingchang2, R.string.drum_11, R.string.beat_4_4));
        put("清唱3", new DrumSetting(R.mipmap.qingchang3, R.string.drum_12, R.string.beat_4_4));
        put("乡村1", new DrumSetting(R.mipmap.xiangcun1, R.string.drum_13, R.string.beat_4_4));
        put("摇滚1", new DrumSetting(R.mipmap.yaogun1, R.string.drum_14, R.string.beat_4_4));
        put("摇滚2", new DrumSetting(R.mipmap.yaogun2, R.string.drum_15, R.string.beat_4_4));
        put("摇滚3", new DrumSetting(R.mipmap.yaogun3, R.string.drum_16, R.string.beat_4_4));
        put("摇滚4", new DrumSetting(R.mipmap.yaogun4, R.string.drum_17, R.string.beat_4_4));
    }};

    // Drum names in the insertion order of drumSettings
    public static final ArrayList drumNames = new ArrayList<>(drumSettings.keySet());

    /**
     * Insertion order defines the style positions copied into chordNames, which must stay declared
     * below this map or it would read null during initialization. The keys are the same stored
     * names used in styleCodes and styleNameMap.
     */
    public static  final Map<String, ChordSetting> chordSettings = new LinkedHashMap<String, ChordSetting>() {{
        put("通用分解1", new ChordSetting(R.mipmap.tyfj1, R.string.style_1, R.string.guitar, R.string.beat_4_4));
        put("通用分解2", new ChordSetting(R.mipmap.tyfj2, R.string.style_2, R.string.guitar, R.string.beat_4_4));
        put("通用柱式", new ChordSetting(R.mipmap.tyzs, R.string.style_3, R.string.guitar, R.string.beat_4_2));
        put("旅馆", new ChordSetting(R.mipmap.lvguan, R.string.style_4, R.string.guitar, R.string.beat_4_4));
        put("华尔兹", new ChordSetting(R.mipmap.huaerz, R.string.style_5, R.string.guitar, R.string.beat_4_3));
        put("地铁", new ChordSetting(R.mipmap.ditie, R.string.style_6, R.string.guitar, R.string.beat_4_2));
        put("86拍", new ChordSetting(R.mipmap.chord_86,R.string.style_7,R.string.guitar, R.string.beat_8_6));
        put("钢琴舞步", new ChordSetting(R.mipmap.wubu, R.string.style_8 , R.string.piano, R.string.beat_4_3));
        put("钢琴基本1", new ChordSetting(R.mipmap.ganqinjb1, R.string.style_9, R.string.piano, R.string.beat_4_4));
        put("钢琴基本2", new ChordSetting(R.mipmap.ganqinjb2, R.string.style_10, R.string.piano, R.string.beat_4_4));
        put("钢琴柱式1", new ChordSetting(R.mipmap.ganqzs1, R.string.style_11, R.string.piano, R.string.beat_4_4));
        put("钢琴柱式2", new ChordSetting(R.mipmap.ganqzs2, R.string.style_12, R.string.piano, R.string.beat_4_4));
        put("天际", new ChordSetting(R.mipmap.tianji, R.string.style_13, R.string.sweep, R.string.beat_4_4));
        put("自由", new ChordSetting(R.mipmap.ziyou, R.string.style_14, R.string.sweep, R.string.beat_4_4));
        put("散文", new ChordSetting(R.mipmap.sanwen, R.string.style_15, R.string.sweep, R.string.beat_4_4));
        put("远方", new ChordSetting(R.mipmap.yuanfang, R.string.style_16, R.string.sweep, R.string.beat_4_4));
        put("莫名其妙", new ChordSetting(R.mipmap.mingmoqm, R.string.style_17, R.string.sweep, R.string.beat_4_4));
        put("随风飘荡", new ChordSetting(R.mipmap.sfpd, R.string.style_18, R.string.sweep, R.string.beat_4_4));
        put("分离", new ChordSetting(R.mipmap.fenli, R.string.style_19, R.string.sweep, R.string.beat_4_2));
        put("背包", new ChordSetting(R.mipmap.beibao, R.string.style_20, R.string.sweep, R.string.beat_4_4));
        put("火车", new ChordSetting(R.mipmap.huoche, R.string.style_21, R.string.sweep, R.string.beat_4_4));
        put("下课", new ChordSetting(R.mipmap.xiake, R.string.style_22, R.string.sweep, R.string.beat_4_4));
        put("老街慢摇摆", new ChordSetting(R.mipmap.laojie, R.string.style_23, R.string.sweep, R.string.beat_4_4));
        put("朱丽叶", new ChordSetting(R.mipmap.zhuliye, R.string.style_24, R.string.sweep, R.string.beat_4_4));

    }};
    /**
     * Codes 40 to 56, one per drum name in the same sequence as drumSettings; as a HashMap its key
     * iteration, which getDrumCode's loose passes rely on, does not follow this order.
     */
    public static final Map drumCodes = new HashMap<String,Integer>() {{
        put("布鲁斯1", 40);
        put("布鲁斯2", 41);
        put("流行1", 42);
        put("流行2", 43);
        put("流行3", 44);
        put("流行4", 45);
        put("流行5", 46);
        put("流行6", 47);
        put("流行7", 48);
        put("清唱1", 49);
        put("清唱2", 50);
        put("清唱3", 51);
        put("乡村1", 52);
        put("摇滚1", 53);
        put("摇滚2", 54);
        put("摇滚3", 55);
        put("摇滚4", 56);
    }};

    // Chord style names in the insertion order of chordSettings
    public static final ArrayList chordNames = new ArrayList<>(chordSettings.keySet());

    /**
     * Stored drum names to string resource ids for display, parallel to styleNameMap.
     */
    public static final Map drumNameMap = new HashMap<String,Integer>() {{
        put("布鲁斯1", R.string.drum_1);
        put("布鲁斯2", R.string.drum_2);
        put("流行1", R.string.drum_3);
        put("流行2", R.string.drum_4);
        put("流行3", R.string.drum_5);
        put("流行4", R.string.drum_6);
        put("流行5", R.string.drum_7);
        put("流行6", R.string.drum_8);
        put("流行7", R.string.drum_9);
        put("清唱1", R.string.drum_10);
        put("清唱2", R.string.drum_11);
        put("清唱3", R.string.drum_12);
        put("乡村1", R.string.drum_13);
        put("摇滚1", R.string.drum_14);
        put("摇滚2", R.string.drum_15);
        put("摇滚3", R.string.drum_16);
        put("摇滚4", R.string.drum_17);
    }};

    /**
     * The twelve pitch classes in ascending chromatic order with sharps only, so an index is the
     * number of semitones above C. Shifting index i by k semitones gives (i + k) % 12 for a
     * non-negative sum: "A" at 9 raised by 5 gives 14 % 12 = 2, which is "D".
     */
    public static final String[] noteNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    /**
     * Color.parseColor turns each "#RRGGBB" string into an opaque ARGB int once, at class load; a
     * malformed string would throw there and fail initialization of the whole class. A chord not
     * listed, such as "E" or "Dm7", returns null from get, so readers need a default.
     */
    public static final Map chordColors = new HashMap<String, Integer>(){{
       put("C", Color.parseColor("#F44336"));
       put("D", Color.parseColor("#44FF44"));
       put("Em", Color.parseColor("#FFEB3B"));
       put("F", Color.parseColor("#4CAF50"));
       put("G", Color.parseColor("#2196F3"));
       put("A", Color.parseColor("#9C27B0"));
       put("B", Color.parseColor("#FF9800"));

       put("Cm", Color.parseColor("#FFC107"));
       put("Dm", Color.parseColor("#CDDC39"));
       put("Em7", Color.parseColor("#FF5722"));
       put("Fm", Color.parseColor("#795548"));
       put("Gm", Color.parseColor("#3F51B5"));
       put("Am", Color.parseColor("#142BF6"));
       put("Bm", Color.parseColor("#F44336"));


       put("C7", Color.parseColor("#FFC107"));
       put("D7", Color.parseColor("#FF5722"));
       put("F7", Color.parseColor("#795548"));
       put("G7", Color.parseColor("#3F51B5"));
       put("Am7", Color.parseColor("#142BF6"));

       put("C9", Color.parseColor("#FFC107"));
       put("D9", Color.parseColor("#FF5722"));
       put("F9", Color.parseColor("#795548"));
       put("G9", Color.parseColor("#3F51B5"));
       put("B9", Color.parseColor("#F44336"));

       put("C11", Color.parseColor("#FFC107"));
       put("D11", Color.parseColor("#FF5722"));
       put("F11", Color.parseColor("#795548"));
       put("G11", Color.parseColor("#3F51B5"));
    }};

    /**
     * Each entry combines an InstrumentType, a string resource, two fixed-text names, an int and a
     * background image. The int column does not follow list order (0, 8, 1, 7, 9, 2), so code that
     * needs it must read it from the entry rather than using the list index.
     */
    public static final List instruments = new ArrayList<Instrument>(){{
        add(new Instrument(InstrumentType.ACOUSTIC_GUITAR, R.string.acoustic_guitar, "木吉他","Acoustic guitar", 0, R.mipmap.ic_mujt_bg));
        add(new Instrument(InstrumentType.PSYCHEDELIC_GUITAR, R.string.psychedelic_guitar, "迷幻吉他","Psychedelic guitar", 8, R.mipmap.ic_mhjt_bg));
        add(new Instrument(InstrumentType.OVERLOADED_GUITAR, R.string.overloaded_guitar, "过载吉他","Overdrive guitar", 1, R.mipmap.ic_gzjt_bg));
        add(new Instrument(InstrumentType.PIANO, R.string.piano, "钢琴","Piano", 7, R.mipmap.ic_gangqin_bg));
        add(new Instrument(InstrumentType.DRUM, R.string.drum, "鼓","Drum", 9, R.mipmap.ic_gu_bg));
        add(new Instrument(InstrumentType.BASS, R.string.bass, "贝斯","Bass", 2, R.mipmap.ic_bass_bg));
    }};

    /**
     * Pairs a dialing-code string, leading plus sign included, with a country label. "+1" occurs
     * twice, so the code alone does not identify an entry.
     */
    public static final List areaCodes = new ArrayList<AreaCode>(){{
         add(new AreaCode("+1","United States"));
         add(new AreaCode("+1","Canada"));
         add(new AreaCode("+7","Россия"));
         add(new AreaCode("+20","مصر"));
         add(new AreaCode("+27","South Africa"));
         add(new AreaCode("+31","Nederland"));
         add(new AreaCode("+33","France"));
         add(new AreaCode("+34","España"));
         add(new AreaCode("+39","Italia"));
         add(new AreaCode("+41","Helvetia"));

         add(new AreaCode("+44","United Kingdom"));
         add(new AreaCode("+46","Sverige"));
         add(new AreaCode("+48","Polska"));
         add(new AreaCode("+49","Deutschland"));
         add(new AreaCode("+52","México"));
         add(new AreaCode("+54","Argentina"));
         add(new AreaCode("+55","Brasil"));
         add(new AreaCode("+56","Chile"));
         add(new AreaCode("+60","Malaysia"));
         add(new AreaCode("+61","Australia"));

         add(new AreaCode("+62","Indonesia"));
         add(new AreaCode("+63","Philippines"));
         add(new AreaCode("+64","New Zealand"));
         add(new AreaCode("+65","Singapore"));
         add(new AreaCode("+66","Thailand"));
         add(new AreaCode("+77","Kazakhstan"));
         add(new AreaCode("+81","日本"));
         add(new AreaCode("+82","대한민국"));
         add(new AreaCode("+84","Vietnam"));
         add(new AreaCode("+86","中国"));

         add(new AreaCode("+90","Türkiye"));
         add(new AreaCode("+91","भारत"));
         add(new AreaCode("+234","Nigeria"));
         add(new AreaCode("+254","Kenya"));
         add(new AreaCode("+380","Україна"));
         add(new AreaCode("+852","中國香港"));
         add(new AreaCode("+853","中國澳門"));
         add(new AreaCode("+886","中國台灣"));
         add(new AreaCode("+966","Saudi Arabia"));
         add(new AreaCode("+971","United Arab Emirates"));
         add(new AreaCode("+679","Fiji"));
    }};

    // The tables above under the names the players and editors read; each is the same object
    public static final List<Map<String, Integer>> CHORD_DATA = guitarStyles;
    /**
     * Each alias copies its source reference during static initialization, so it must stay below
     * the field it names; moved above it, the alias would capture null.
     */
    public static final List<Map<String, Integer>> DRUM_DATA = drumStyles;
    /**
     * PICK_MAP and PICK_STYLE_MAP are one map, as are DRUM_MAP and DRUM_STYLE_MAP. Raw sources are
     * assigned to generic types without checks, which works only because every stored value is an
     * Integer.
     */
    public static final Map<String, Integer> PICK_MAP = styleCodes;
    public static final Map<String, Integer> PICK_STYLE_MAP = styleCodes;
    public static final Map<String, Integer> DRUM_MAP = drumCodes;
    public static final Map<String, Integer> DRUM_STYLE_MAP = drumCodes;
    public static final Map<String, Integer> CHORD_COLOR_MAP = chordColors;
    public static final List<String> chordSettingNames = chordNames;
    public static final List<String> drumSettingNames = drumNames;
    /**
     * All three point to the noteNames array itself, so writing an element through any of them
     * changes it for all.
     */
    public static final String[] TONE_ARR = noteNames;
    public static final String[] TONES = noteNames;
    public static final String[] TONE_KEYS = noteNames;

    // SharedPreferences key of the search history
    public static final String HISTORY = "history";


    /**
     * Resolves a style name to its code in four passes, returning on the first hit: the exact key,
     * then the name with trailing digits removed, then any key whose own digit-stripped form
     * equals that base, and finally any key containing the base. Null or no match gives -1. For
     * example, "旅馆2" misses the exact lookup, reduces to "旅馆" and returns 3.
     */
    public static int getStyleCode(String styleName) {
        if(styleName == null){
            return -1;
        }
        Integer code = (Integer) styleCodes.get(styleName);
        if (code != null) {
            return code.intValue();
        }

        // Retry without the trailing number
        String baseStyleName = styleName.replaceAll("\\d+$", "");
        // Skipped when nothing was stripped, since it would only repeat the first lookup, or when
        // the name was all digits or empty, which leaves an empty base; such names end at -1
        // because the last two passes cannot match an empty base.
        if (!baseStyleName.isEmpty() && !baseStyleName.equals(styleName)) {
            code = (Integer) styleCodes.get(baseStyleName);
            if (code != null) {
                return code.intValue();
            }
        }

        // Match keys that share the same base name
        for (String key : (Set<String>)styleCodes.keySet()) {
            // When several keys share a base, the one returned depends on HashMap order, not on
            // the listed order: "通用分解7" reduces to "通用分解" and may return either 0 or 1. A key that
            // strips to empty is excluded. "86拍" does not end in a digit, so it keeps its full
            // text as its base.
            String keyBase = key.replaceAll("\\d+$", "");
            if (!keyBase.isEmpty() && keyBase.equals(baseStyleName)) {
                return (Integer) styleCodes.get(key);
            }
        }

        // Substring matching is the loosest pass: "钢琴" equals no key base, yet it matches every
        // key that contains it and yields one of 7 to 11. An empty base is excluded because every
        // string contains it.
        if (!baseStyleName.isEmpty()) {
            for (String key : (Set<String>)styleCodes.keySet()) {
                if (key.contains(baseStyleName)) {
                    return (Integer) styleCodes.get(key);
                }
            }
        }
        return -1;
    }


    /**
     * Uses the same four passes as getStyleCode over drumCodes. Every drum key ends in a digit, so
     * the third pass is what turns "摇滚" or "摇滚9" into one of 53 to 56, whichever key the hash
     * order reaches first.
     */
    public static int getDrumCode(String drumName) {
      if(drumName == null){
          return -1;
      }
       Integer code = (Integer) drumCodes.get(drumName);
       if(code != null){
           return code.intValue();
       }

       // Retry without the trailing number
       String baseDrumName = drumName.replaceAll("\\d+$", "");

       if(!baseDrumName.isEmpty() && !baseDrumName.equals(drumName)){
           code = (Integer) drumCodes.get(baseDrumName);
           if( code != null){
              return code.intValue();
           }
       }

        // Match keys that share the same base name
        for (String key : (Set<String>) drumCodes.keySet()) {
            String keyBase = key.replaceAll("\\d+$", "");
            if (!keyBase.isEmpty() && keyBase.equals(baseDrumName)) {
                return (Integer) drumCodes.get(key);
            }
        }

       // Only reached when the base equals no key's base, such as "流", which is part of all seven
       // 流行 keys and yields one of 42 to 48.
       if(!baseDrumName.isEmpty()) {
           for(String key: (Set<String>) drumCodes.keySet()){
               if(key.contains(baseDrumName)){
                   return (Integer) drumCodes.get(key);
               }
           }
       }
         return -1;
    }


    /**
     * Converts a chordNames position to its stored name. Any out-of-range position, negative
     * included, returns the first style's name, which matches getChordIndex sending unknown names
     * to position 0, so the two stay consistent.
     */
    public static String getChordName(int index) {
        if (index < 0 || index >= chordNames.size()) {
            return "通用分解1";
        }
        return chordNames.get(index).toString();
    }

    /**
     * indexOf compares with equals, so only an exact name matches, with none of getStyleCode's
     * looser passes. Null or unknown names return 0 instead of -1, so a miss cannot be told apart
     * from the first style.
     */
    public static int getChordIndex(String name) {
        int index = chordNames.indexOf(name);
        return index >= 0 ? index : 0;
    }

    /**
     * Unlike getChordName, an out-of-range position returns null here, so callers must check.
     * Position 6 gives the seventh key and its ChordSetting with beat_8_6.
     */
    public static ChordSetting getChordSetting(int position) {
        if (position < 0 || position >= chordNames.size()) {
            return null;
        }
        String name = chordNames.get(position).toString();
        return chordSettings.get(name);
    }

    /**
     * Same fallback rule as getChordName: an out-of-range position returns the first drum key, the
     * name getDrumIndex maps to 0.
     */
    public static String getDrumName(int position) {
        if (position < 0 || position >= drumNames.size()) {
            return "布鲁斯1";
        }
        return drumNames.get(position).toString();
    }

    /**
     * Exact, equals-based lookup; null or unknown names map to position 0, the first drum.
     */
    public static int getDrumIndex(String name) {
        int index = drumNames.indexOf(name);
        return index >= 0 ? index : 0;
    }

    /**
     * Returns null for an out-of-range position. Position 7 yields the eighth drum name and its
     * DrumSetting with beat_8_6.
     */
    public static DrumSetting getDrumSetting(int position) {
        if (position < 0 || position >= drumNames.size()) {
            return null;
        }
        String name = drumNames.get(position).toString();
        return drumSettings.get(name);
    }

}
