/*
 * Edits the lyric and chord lines of a song and keeps them as a draft in the "compose_drafts"
 * shared-preference list of SongDetail, together with tone, tempo and style choices. loadData
 * takes the song name, singer name, type and draft id from the intent. It then restores the first
 * stored draft that has content and matches by id or by the combined "song-singer" name, copying
 * its settings through applySetting. saveDrafts writes the edited lines and current settings back
 * into the matching draft or a newly added one, and finish calls it, so the draft is stored
 * whenever the screen closes through finish. The two static helpers fill the front or back chord
 * and drum cards of the style-pack dialog.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityComposeChordEditorBinding;
import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.databinding.ItemPlayerSettingChordBinding;
import com.daltafen.guitar_android.databinding.ItemPlayerSettingDrumBinding;
import com.daltafen.guitar_android.model.song.ChordSetting;
import com.daltafen.guitar_android.model.song.DrumSetting;
import com.daltafen.guitar_android.model.song.LyricsLineModel;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.ChordUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ComposeChordEditorActivity extends NetworkActivity<ActivityComposeChordEditorBinding> {
    public static final int DEFAULT_FLAG = 0;

    public String songName;
    public String singerName;
    public boolean transcribe;
    public String draftId;

    /**
     * Tone as a note name and its position in Constant.noteNames. The default is "C" at index 0,
     * and applySetting replaces it from a draft.
     */
    public int toneIndex = 0;
    public String tone = "C";
    public int tempo = 80;     // 调速
    /**
     * These are indexes into Constant's drum and chord style tables, and saveDrafts turns them
     * back into names.
     */
    public int frontDrumStyle = 0;
    public int backDrumStyle = 0;
    public int frontPickStyle = 0;
    public int backPickStyle = 0;

    @Override
    public final void loadData() {
        hideSystemUi();

        songName = getIntent().getStringExtra("song_name");
        singerName = getIntent().getStringExtra("singer_name");
        transcribe = getIntent().getBooleanExtra("is_transcribe", true);
        draftId = getIntent().getStringExtra("draft_id");
        // Missing extras become empty strings, so the joined display name never contains "null"
        // and name.equals in the draft search has a non-null receiver.
        if (songName == null) {
            songName = "";
        }
        if (singerName == null) {
            singerName = "";
        }
        // For example, "Hello" and "Adele" show as "Hello-Adele"; with no singer, only the song
        // name shows.
        String songDisplayName = !TextUtils.isEmpty(singerName) ? songName + "-" + singerName : songName;
        binding.songName.setText(songDisplayName);

        binding.toolbar.setNavigationOnClickListener(new ComposeChordEditorClickListener(this, 0));

        binding.nextStep.setOnClickListener(new ComposeChordEditorClickListener(this, 1));

        binding.stylePack.setOnClickListener(new ComposeChordEditorClickListener(this, 2));

        binding.lyricsEdit.setOnDeleteLineConfirm(new ComposeDeleteLyricDialogFunction(this));

        SPUtils utils = SPUtils.getInstance();
        String json = utils.sp.getString("compose_drafts", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<SongDetail> drafts = new Gson().fromJson(json, new TypeToken<List<SongDetail>>() {
                }.getType());
                if (drafts != null) {
                    String name = songName;
                    if (singerName != null && !singerName.isEmpty()) {
                        name = songName + "-" + singerName;
                    }
                    binding.songName.setText(name);

                    for (SongDetail d : drafts) {
                        boolean idMatched = draftId != null && d.getSetting() != null &&
                                (draftId.equals(d.getSetting().getDraftId()));
                        // saveDrafts stores the combined "song-singer" text in songName, so that
                        // combined text is what this name match compares.
                        boolean nameMatched = name.equals(d.getSetting() != null ? d.getSetting().getSongName() : "");

                        // A draft is used only if it matches by id or by name and has content;
                        // because of the break, the first such draft in list order wins.
                        if ((!idMatched && !nameMatched) || d.getContent() == null || d.getContent().isEmpty()) {
                            continue;
                        }
                        ArrayList<LyricsLineModel> lines = ChordUtils.toLyricsModels(d.getContent());
                        binding.lyricsEdit.setLines(lines);

                        // 歌词回显后也应用设置回显
                        applySetting(d.getSetting());

                        // 当前没有草稿 ID 时沿用匹配到的草稿 ID
                        if (draftId == null && d.getSetting() != null && d.getSetting().getDraftId() != null) {
                            draftId = d.getSetting().getDraftId();
                        }
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void bindListeners() {

    }

    /**
     * Copies only the values the draft holds: a null setting does nothing, and a null tone, a
     * tempo of 0 or less, or a null style name keeps the current field. An unknown tone keeps its
     * text, but its index falls back to 0.
     */
    public final void applySetting(SongDetail.Setting setting) {
        if (setting == null) return;

        if (setting.getTone() != null) {
            this.tone = setting.getTone();
            int toneIndexAux = Arrays.asList(Constant.noteNames).indexOf(this.tone);
            this.toneIndex = toneIndexAux >= 0 ? toneIndexAux : 0;
        }
        if (setting.getTempo() > 0) this.tempo = setting.getTempo();
        if (setting.getFrontDrumStyle() != null) this.frontDrumStyle = Constant.getDrumIndex(setting.getFrontDrumStyle());
        if (setting.getBackDrumStyle() != null) this.backDrumStyle = Constant.getDrumIndex(setting.getBackDrumStyle());
        if (setting.getFrontPickStyle() != null) this.frontPickStyle = Constant.getChordIndex(setting.getFrontPickStyle());
        if (setting.getBackPickStyle() != null) this.backPickStyle = Constant.getChordIndex(setting.getBackPickStyle());
    }

    /**
     * Looks for the stored draft by draftId first, then by the combined name. If neither matches,
     * it inserts a new draft at the front, which is the position the basic info screen reads back.
     * The whole list is then written back as JSON.
     */
    public final void saveDrafts() {
        List<LyricsLineModel> lines = binding.lyricsEdit.getEditedLines();

        SPUtils utils = SPUtils.getInstance();
        String json = utils.sp.getString("compose_drafts", "");
        List<SongDetail> drafts = new ArrayList<>();
        // If the stored JSON can't be read, the list starts empty and the write at the end
        // replaces what was stored.
        if (!TextUtils.isEmpty(json)) {
            try {
                List<SongDetail> list = new Gson().fromJson(json, new TypeToken<List<SongDetail>>() {
                }.getType());
                if (list != null) drafts.addAll(list);
            } catch (Exception ignored) {
            }
        }

        String name = songName;
        if (singerName != null && !singerName.isEmpty()) {
            name = songName + "-" + singerName;
        }

        SongDetail targetDraft = null;
        if (draftId != null) {
            for (SongDetail d : drafts) {
                if (d.getSetting() != null && draftId.equals(d.getSetting().getDraftId())) {
                    targetDraft = d;
                    break;
                }
            }
        }
        if (targetDraft == null) {
            for (SongDetail d : drafts) {
                if (d.getSetting() != null && name.equals(d.getSetting().getSongName())) {
                    targetDraft = d;
                    break;
                }
            }
        }

        // The new draft gets an empty Setting so that the updates below have an object to fill.
        if (targetDraft == null) {
            targetDraft = new SongDetail();
            targetDraft.setSetting(new SongDetail.Setting());
            drafts.add(0, targetDraft);
        }

        // Settings are overwritten on every save, also for an existing draft, and style indexes
        // are stored as names.
        SongDetail.Setting s = targetDraft.getSetting();
        s.setSongName(name);
        s.setSingerName(singerName);
        s.setTranscribe(transcribe);
        s.setTone(tone);
        s.setTempo(tempo);
        s.setFrontPickStyle(Constant.getChordName(frontPickStyle));
        s.setBackPickStyle(Constant.getChordName(backPickStyle));
        s.setFrontDrumStyle(Constant.getDrumName(frontDrumStyle));
        s.setBackDrumStyle(Constant.getDrumName(backDrumStyle));

        // Content is replaced only when the editor has lines, so an empty editor keeps the draft's
        // earlier content.
        if (!lines.isEmpty()) {
            String[] notes = ChordUtils.NOTE_NAMES;
            ArrayList<SongDetail.Content> contentList = new ArrayList<>();
            for (LyricsLineModel l : lines) {
                contentList.add(l.toContent());
            }
            targetDraft.setContent(contentList);
        }

        SPUtils saveUtils = SPUtils.getInstance();
        saveUtils.putString("compose_drafts", new Gson().toJson(drafts));
    }

    @Override
    public final void finish() {
        // Saving before super.finish means any path that ends the activity through finish stores
        // the draft first.
        saveDrafts();
        super.finish();
    }

    /**
     * Looks up the chord style by index and fills the front or back chord card with its image,
     * name, info and beat resources. An index with no setting leaves the card unchanged.
     */
    public static void bindChordStyle(DialogStylePackBinding binding, int chordIndex, boolean onFront) {
        ChordSetting cs = Constant.getChordSetting(chordIndex);
        if (cs == null) return;

        if (onFront) {
            ItemPlayerSettingChordBinding chordBinding = binding.frontChord;
            chordBinding.ivBg.setImageResource(cs.getImgId());
            chordBinding.tvName.setText(cs.getNameId());
            chordBinding.tvInfo.setText(cs.getInfoId());
            chordBinding.tvBeat.setText(cs.getBeatId());
        } else {
            ItemPlayerSettingChordBinding chordBinding = binding.backChord;
            chordBinding.ivBg.setImageResource(cs.getImgId());
            chordBinding.tvName.setText(cs.getNameId());
            chordBinding.tvInfo.setText(cs.getInfoId());
            chordBinding.tvBeat.setText(cs.getBeatId());
        }
    }

    /**
     * Works like bindChordStyle for drum styles, whose cards have no info line.
     */
    public static void bindDrumStyle(DialogStylePackBinding binding, int drumIndex, boolean onFront) {
        DrumSetting ds = Constant.getDrumSetting(drumIndex);
        if (ds == null) return;

        if (onFront) {
            ItemPlayerSettingDrumBinding drumBinding = binding.frontDrum;
            drumBinding.ivBg.setImageResource(ds.getImgId());
            drumBinding.tvName.setText(ds.getNameId());
            drumBinding.tvBeat.setText(ds.getBeatId());
        } else {
            ItemPlayerSettingDrumBinding drumBinding = binding.backDrum;
            drumBinding.ivBg.setImageResource(ds.getImgId());
            drumBinding.tvName.setText(ds.getNameId());
            drumBinding.tvBeat.setText(ds.getBeatId());
        }
    }
}
