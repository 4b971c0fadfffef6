/*
 * Publishing form for a composed song. loadData reads the song name, singer name and draft id from
 * the launching intent. It then looks for a matching draft in the "compose_drafts" preference JSON
 * and fills the form from it. finish writes the form back into that same list, using the same
 * matching rule as loadData through hasDraftId. The cover image comes from CoverPickListener,
 * which picks between the system photo picker, a permission tip dialog and the launchers set up in
 * registerPermissionLaunchers. The view listeners, launcher callbacks and LiveData observers each
 * get this activity plus an integer code.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityComposePublishBinding;
import com.daltafen.guitar_android.model.song.ChordSetting;
import com.daltafen.guitar_android.model.song.DrumSetting;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.page.setting.PhotoPickConfirmListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComposePublishActivity extends NetworkActivity<ActivityComposePublishBinding> {

    /**
     * Created in loadData. bindListeners dereferences it, so bindListeners needs loadData to have
     * run first.
     */
    public ComposeViewModel viewModel;

    /**
     * Filled from the intent extras in loadData. A missing name becomes "", never null.
     */
    public String songName;
    public String singerName;
    public String draftId;
    /**
     * Song name alone when there is no singer, otherwise "song-singer". For example, "Song" and
     * "Singer" give "Song-Singer".
     */
    public String title;

    /**
     * The draft matched in loadData, or null when none matched. finish creates a new one if it is
     * still null and stores it in the draft list.
     */
    public SongDetail songDetail;

    /**
     * Set to true by fillSetting when the stored setting is not transcribed. Nothing in this class
     * sets it back to false.
     */
    public boolean notTranscribed = false;

    /**
     * Stays "" unless a stored cover file still exists on disk. finish copies it into the draft
     * setting as is.
     */
    public String coverPath = "";

    public static final int INITIAL_VALUE = 0;

    /**
     * Each launcher is registered in registerPermissionLaunchers and paired with
     * ComposePublishResultHandler under its own code from 1 to 6.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    public ActivityResultLauncher<String[]> multiPermissionLauncher;

    public ActivityResultLauncher<String> permissionLauncher;

    public ActivityResultLauncher<Uri> takePhotoLauncher;
    public ActivityResultLauncher<Void> selectPhotoLauncher;

    public ActivityResultLauncher<Uri> cropLauncher;

    /**
     * When true, finish closes the screen without reading or writing any drafts.
     */
    public boolean skipDraftSave = false;

    @Override
    public final void loadData() {
        hideSystemUi();

        viewModel = new ViewModelProvider(this).get(ComposeViewModel.class);

        // Any of these extras may be absent. The null checks below turn the names into "" so that
        // the concatenation does not produce the text "null".
        songName = getIntent().getStringExtra("song_name");
        singerName = getIntent().getStringExtra("singer_name");
        draftId = getIntent().getStringExtra("draft_id");

        if (songName == null) songName = "";
        if (singerName == null) singerName = "";
        title = TextUtils.isEmpty(singerName) ? songName : songName + "-" + singerName;

        // 顶部栏设置
        binding.materialToolbar.setNavigationOnClickListener(new ComposePublishClickListener(this, 1));

        binding.etSongName.setText(songName);
        binding.etSingerName.setText(singerName);

        // The listeners all share one handler class and are told apart by the integer code: 0 here
        // for the switch, 0 and 3 for the cover and finish clicks.
        binding.switchOriginal.setOnCheckedChangeListener(new ComposePublishResultHandler(this, 0));

        binding.layCover.setOnClickListener(new ComposePublishClickListener(this, 0));
        binding.btnFinish.setOnClickListener(new ComposePublishClickListener(this, 3));

        // 从草稿中获取歌曲信息
        String draftsJson = SPUtils.getInstance().sp.getString("compose_drafts", "");
        // A missing or empty preference string skips draft loading entirely. The form then keeps
        // only the intent values.
        if (!TextUtils.isEmpty(draftsJson)) {
            try {
                // If parsing throws, the catch below drops the exception and leaves songDetail
                // null.
                List<SongDetail> drafts = new Gson().fromJson(draftsJson, new TypeToken<List<SongDetail>>() {
                }.getType());
                if (drafts != null) {
                    // This is computed once for the whole list. If any draft carries draftId, name
                    // fallback is off for every draft, so a different draft with the same name
                    // cannot be picked.
                    boolean idFound = hasDraftId(drafts);
                    for (SongDetail draft : drafts) {
                        // Matching prefers draftId and falls back to the full name when no draft has
                        // the id. finish uses the same two rules, so the draft loaded here is the one
                        // it replaces.
                        boolean isMatch = false;

                        // 1. 优先用 draftId 匹配
                        if (draftId != null && draft.getSetting() != null &&
                                draftId.equals(draft.getSetting().getDraftId())) {
                            isMatch = true;
                        }

                        // 2. 其次用歌名+歌手名 兜底匹配（没有草稿带此 draftId 时）
                        if (!isMatch && !idFound) {
                            // A draft without a setting compares as "". It can then match only
                            // when both names are empty.
                            String draftSongName = draft.getSetting() != null ? draft.getSetting().getSongName() : "";
                            // 拼接当前搜索的完整名称用于比较
                            String currentFullName = (singerName != null && !singerName.isEmpty())
                                    ? (songName + "-" + singerName)
                                    : songName;
                            if (currentFullName.equals(draftSongName)) {
                                isMatch = true;
                            }
                        }

                        // The first match wins. fillStyles runs before fillSetting, and both
                        // return early or do nothing on a null setting.
                        if (isMatch) {
                            songDetail = draft;
                            fillStyles(songDetail.getSetting());
                            fillSetting(songDetail.getSetting());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // 草稿数据无法解析时忽略
            }
        }
    }

    @Override
    public final void bindListeners() {
        // Codes 0 and 1 select how ComposePublishResultObserver reacts to the publish result and
        // to the general result.
        viewModel.publishResult.observe(this, new ComposePublishResultObserver(this, 0));
        viewModel.resultLiveData.observe(this, new ComposePublishResultObserver(this, 1));
    }


    /**
     * 填充谱写设置
     *
     * @param setting 设置
     */
    public final void fillSetting(SongDetail.Setting setting) {
        if (setting != null) {

            // 本地名字
            if (TextUtils.isEmpty(singerName) && !TextUtils.isEmpty(setting.getSingerName())) {
                // The stored singer name is used only when the intent gave none. For example,
                // intent "Song" with "" plus a stored "Singer" sets singerName to "Singer" before
                // the text fields are rewritten.
                singerName = setting.getSingerName();
            }
            binding.etSongName.setText(songName);
            binding.etSingerName.setText(singerName);

            // 转译
            if (!setting.isTranscribe()) {
                binding.switchOriginal.setChecked(true);
                notTranscribed = true;
            }

            // 作曲
            if (!TextUtils.isEmpty(setting.getComposer())) {
                binding.etComposer.setText(setting.getComposer());
            }

            // 作词
            if (!TextUtils.isEmpty(setting.getLyricist())) {
                binding.etLyricist.setText(setting.getLyricist());
            }

            binding.switchOpen.setChecked(setting.isShowFlag());
            binding.switchOriginal.setChecked(setting.isOriginalFlag());
            binding.switchMelody.setChecked(setting.isMelodyUpload());

            // 封面
            if (!TextUtils.isEmpty(setting.getCoverPath()) && new File(setting.getCoverPath()).exists()) {
                coverPath = setting.getCoverPath();
                binding.ivAddCover.setVisibility(View.GONE);
                Glide.with(this).load(coverPath).into(binding.ivCover);
            }

        }
    }

    public final void fillStyles(SongDetail.Setting setting) {
        // This method only updates the display. It never changes fields of the activity.
        if (setting == null) return;

        // 填充调性
        if (setting.getTone() != null) {
            binding.tvToneValue.setText(setting.getTone());
        }

        // 填充速度
        if (setting.getTempo() > 0) {
            binding.tvBpmValue.setText(String.valueOf(setting.getTempo()));
        }

        // 填充前奏鼓
        if (setting.getFrontDrumStyle() != null) {
            // The stored style name is turned into an index and then into a DrumSetting. When
            // Constant returns null, that layout keeps its default look.
            int frontIndex = Constant.getDrumIndex(setting.getFrontDrumStyle());
            DrumSetting ds = Constant.getDrumSetting(frontIndex);
            if (ds != null) {
                binding.layFrontDrum.ivBg.setImageResource(ds.getImgId());
                binding.layFrontDrum.tvName.setText(ds.getNameId());
                binding.layFrontDrum.tvBeat.setText(ds.getBeatId());
            }
        }

        // 填充间奏鼓
        if (setting.getBackDrumStyle() != null) {
            int backIndex = Constant.getDrumIndex(setting.getBackDrumStyle());
            DrumSetting ds = Constant.getDrumSetting(backIndex);
            if (ds != null) {
                binding.layBackDrum.ivBg.setImageResource(ds.getImgId());
                binding.layBackDrum.tvName.setText(ds.getNameId());
                binding.layBackDrum.tvBeat.setText(ds.getBeatId());
            }
        }

        // 填充前奏伴奏
        if (setting.getFrontPickStyle() != null) {
            // Chord styles go through the same name-to-index-to-setting lookup as drums, and they
            // also fill the info text.
            int frontPickIndex = Constant.getChordIndex(setting.getFrontPickStyle());
            ChordSetting cs = Constant.getChordSetting(frontPickIndex);
            if (cs != null) {
                binding.layFrontChord.ivBg.setImageResource(cs.getImgId());
                binding.layFrontChord.tvName.setText(cs.getNameId());
                binding.layFrontChord.tvInfo.setText(cs.getInfoId());
                binding.layFrontChord.tvBeat.setText(cs.getBeatId());
            }
        }

        // 填充间奏伴奏
        if (setting.getBackPickStyle() != null) {
            int backPickIndex = Constant.getChordIndex(setting.getBackPickStyle());
            ChordSetting cs = Constant.getChordSetting(backPickIndex);
            if (cs != null) {
                binding.layBackChord.ivBg.setImageResource(cs.getImgId());
                binding.layBackChord.tvName.setText(cs.getNameId());
                binding.layBackChord.tvInfo.setText(cs.getInfoId());
                binding.layBackChord.tvBeat.setText(cs.getBeatId());
            }
        }
    }

    /**
     * 保存草稿并构建 songDetail
     */
    @Override
    public final void finish() {
        // This exits before any draft state is built, so nothing is written to preferences.
        if (skipDraftSave) {
            super.finish();
            return;
        }

        if (songDetail == null) {
            songDetail = new SongDetail();
            songDetail.setSetting(new SongDetail.Setting());
        }

        SongDetail.Setting setting = songDetail.getSetting();
        // A loaded draft may have a null setting, so one is created here before the fields are
        // written into it.
        if (setting == null) {
            setting = new SongDetail.Setting();
            songDetail.setSetting(setting);
        }

        // 更新当前输入框中的基础信息到 setting 中
        setting.setComposer(binding.etComposer.getText().toString().trim());
        setting.setLyricist(binding.etLyricist.getText().toString().trim());
        setting.setCoverPath(coverPath);
        setting.setShowFlag(binding.switchOpen.isChecked);
        setting.setOriginalFlag(binding.switchOriginal.isChecked);
        setting.setMelodyUpload(binding.switchMelody.isChecked);

        // 执行保存逻辑
        String draftsJson = SPUtils.getInstance().sp.getString("compose_drafts", "");
        List<SongDetail> drafts = new ArrayList<>();
        if (!TextUtils.isEmpty(draftsJson)) {
            try {
                List<SongDetail> savedDrafts = new Gson().fromJson(draftsJson, new DraftListType().getType());
                if (savedDrafts != null) {
                    drafts.addAll(savedDrafts);
                }
            } catch (Exception e) {
                // 草稿数据无法解析时忽略
            }
        }
        // Built the same way as in loadData, so a draft found there by name is found again here.
        String fullName = (singerName != null && !singerName.isEmpty())
                ? (songName + "-" + singerName)
                : songName;

        boolean updated = false;
        boolean idFound = hasDraftId(drafts);
        for (int i = 0; i < drafts.size(); i++) {
            SongDetail draft = drafts.get(i);
            boolean isMatch = false;
            if (draftId != null && draft.getSetting() != null &&
                    draftId.equals(draft.getSetting().getDraftId())) {
                isMatch = true;
            }
            if (!isMatch && !idFound) {
                // Unlike in loadData, a draft with a null setting never matches here.
                if (draft.getSetting() != null && fullName.equals(draft.getSetting().getSongName())) {
                    isMatch = true;
                }
            }
            if (isMatch) {
                // Replacing the entry in place keeps the draft at its old position in the list.
                drafts.set(i, songDetail);
                updated = true;
                break;
            }
        }

        // Song and singer names are written only for a new draft. A new draft goes to index 0, so
        // the newest unmatched draft comes first.
        if (!updated) {
            setting.setSongName(fullName);
            setting.setSingerName(singerName);
            drafts.add(0, songDetail);
        }

        // The whole list is serialized back, overwriting the previous value.
        SPUtils.getInstance().putString("compose_drafts", new Gson().toJson(drafts));

        super.finish();
    }

    /** Whether a stored draft carries this draftId; then a draft is matched by id alone. */
    private boolean hasDraftId(List<SongDetail> drafts) {
        // A null draftId always gives false, which leaves name matching on.
        for (SongDetail draft : drafts) {
            if (draftId != null && draft.getSetting() != null && draftId.equals(draft.getSetting().getDraftId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Activity Result API requires these to be registered before the activity reaches STARTED.
     * The launch calls in CoverPickListener depend on the fields set here.
     */
    @Override
    public final void registerPermissionLaunchers() {
        /*------------------ 权限申请启动器 -------------------*/
        // 初始化启动器（Android 13+ 使用 Photo Picker）
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ComposePublishResultHandler(this, 1)
        );

        // 存储媒体权限组申请启动器
        multiPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ComposePublishResultHandler(this, 2)
        );

        // 单个权限申请启动器
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ComposePublishResultHandler(this, 3)
        );

        // 启动相机拍照的启动器
        takePhotoLauncher = registerForActivityResult(
                new TakePhotoContract(),
                new ComposePublishResultHandler(this, 4)
        );

        // 用于选择图片的启动器
        selectPhotoLauncher = registerForActivityResult(
                new SelectPhotoContract(),
                new ComposePublishResultHandler(this, 5)
        );

        // 用于启动裁剪功能的启动器
        cropLauncher = registerForActivityResult(
                new SquareCropContract(),
                new ComposePublishResultHandler(this, 6)
        );
    }

    /**
     * This is the callback for the cover bottom dialog. It holds the activity and calls the
     * activity's launchers and permission checks directly.
     */
    static class CoverPickListener implements BottomDialogUtils.OnAvatarListener {
        public final ComposePublishActivity activity;

        public CoverPickListener(ComposePublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onTakePicture() {
            // On Android 13 and later, the system photo picker is launched for images only, with
            // no storage permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                return;
            }
            // Below Android 13, without WRITE_EXTERNAL_STORAGE, a tip dialog is shown and its
            // listener receives false and 3. Otherwise selectPhotoLauncher is launched with no
            // input.
            if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                BottomDialogUtils.showTipDialogWithTitle(activity,
                        activity.getString(R.string.storage_and_media_permissions),
                        activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
                        new PhotoPickConfirmListener(activity, false, 3));
                return;
            }
            activity.selectPhotoLauncher.launch(null);
        }

        @Override
        public final void onSelectAlbum() {
            // Without the CAMERA permission, a tip dialog is shown whose listener receives true
            // and 3. Otherwise takePhotoLauncher is launched with a null Uri.
            if (!activity.hasPermission(Manifest.permission.CAMERA)) {
                BottomDialogUtils.showTipDialogWithTitle(activity,
                        activity.getString(R.string.camera_permission),
                        activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
                        new PhotoPickConfirmListener(activity, true, 3));
                return;
            }
            activity.takePhotoLauncher.launch(null);
        }
    }

    /**
     * This named TypeToken subclass carries the List<SongDetail> generic type for Gson. It serves
     * the same purpose as the anonymous token used in loadData.
     */
    static class DraftListType extends TypeToken<List<SongDetail>> {
        public DraftListType() {
        }
    }
}
