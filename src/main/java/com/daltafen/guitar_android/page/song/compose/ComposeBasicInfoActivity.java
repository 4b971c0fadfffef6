/*
 * Collects the song name, singer name and transcribe-or-original choice for a new song. Unless the
 * intent extra "extra_new_compose" is true, it pre-fills these from the first draft in the stored
 * "compose_drafts" list. loadData hides the system UI and hands this activity to the listeners on
 * the toolbar, type selector and next button before reading the drafts. transcribe starts true and
 * draftId null until a draft supplies them.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityComposeBasicInfoBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class ComposeBasicInfoActivity extends NetworkActivity<ActivityComposeBasicInfoBinding> {
    public static final int DEFAULT_FLAG = 0;

    public boolean transcribe = true;
    public String draftId;

    @Override
    public final void loadData() {
        hideSystemUi();

        // The same listener class gets code 1 for back navigation and code 0 for the next button.
        binding.toolbar.setNavigationOnClickListener(new ComposeBasicInfoClickListener(this, 1));

        binding.typeSelector.setOnCheckedChangeListener(new TypeCheckListener(this));

        binding.nextButton.setOnClickListener(new ComposeBasicInfoClickListener(this, 0));

        // 加载草稿箱回显
        if (!getIntent().getBooleanExtra("extra_new_compose", false)) {
            SPUtils utils = SPUtils.getInstance();
            String json = utils.sp.getString("compose_drafts", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<SongDetail> drafts = new Gson().fromJson(json, new TypeToken<List<SongDetail>>() {
                    }.getType());
                    if (drafts != null && !drafts.isEmpty()) {
                        SongDetail draft = drafts.get(0);
                        if (draft.getSetting() != null) {
                            SongDetail.Setting draftSetting = draft.getSetting();
                            String songName = draftSetting.getSongName();
                            String singerName = draftSetting.getSingerName();

                            if (!TextUtils.isEmpty(singerName)) {
                                // The chord editor saves songName as "song-singer", so that suffix
                                // is cut off here: "Hello-Adele" with singer "Adele" gives length
                                // 11-5-1 = 5, that is "Hello".
                                if (!TextUtils.isEmpty(songName) && songName.endsWith("-" + singerName)) {
                                    binding.songName.setText(songName.substring(0, songName.length() - singerName.length() - 1));
                                } else if (!TextUtils.isEmpty(songName)) {
                                    binding.songName.setText(songName);
                                }
                                binding.singerName.setText(singerName);
                            } else if (!TextUtils.isEmpty(songName)) {
                                // With no stored singer, the name is split at its last dash:
                                // "Hello-Adele" gives index 5, so "Hello" and "Adele". A dash at
                                // the first or last character keeps the whole text as the song
                                // name.
                                int index = songName.lastIndexOf("-");
                                if (index > 0 && index < songName.length() - 1) {
                                    binding.songName.setText(songName.substring(0, index));
                                    binding.singerName.setText(songName.substring(index + 1));
                                } else {
                                    binding.songName.setText(songName);
                                }
                            }

                            // Both buttons are set so that the checked one matches the restored
                            // flag.
                            transcribe = draftSetting.isTranscribe();
                            binding.transcribeType.setChecked(transcribe);
                            binding.originalType.setChecked(!transcribe);
                            draftId = draftSetting.getDraftId();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void bindListeners() {

    }
}
