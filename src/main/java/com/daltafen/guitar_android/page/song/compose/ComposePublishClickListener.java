/*
 * Handles clicks on the compose-publish screen, with caseIndex choosing the action for each
 * instance. Index 0 opens the cover picker dialog, 1 closes the screen, 2 opens the
 * original-agreement web page, and every other index publishes. Publishing reads the trimmed text
 * fields and three switches from activity.binding and checks the two required names. It then
 * stores them on the activity, shows the loading dialog and passes everything, with the view
 * model's publishResult and errorResult, to ComposeRepository.savePublish2.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityComposePublishBinding;
import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.google.gson.Gson;

/**
 * 谱曲发布 Activity 的通用点击监听器，按 caseIndex 分发。
 */
public final class ComposePublishClickListener implements View.OnClickListener {

    public final ComposePublishActivity activity;
    public final int caseIndex;

    public ComposePublishClickListener(ComposePublishActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    @Override public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                // 显示封面图片选择弹窗
                BottomDialogUtils.showAvatarDialog(activity, new ComposePublishActivity.CoverPickListener(activity));
                break;
            }
            case 1: {
                // 返回按钮
                activity.finish();
                break;
            }
            // WebActivity is started with title and url extras. ComposePublishResultHandler reuses
            // this index for the link inside its agreement dialog.
            case 2: {
                // 跳转到原创协议页面
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", activity.getString(R.string.original_agreement));
                intent.putExtra("url", "https://www.music-app.example/original-agreement");
                activity.startActivity(intent);
                break;
            }
            default: {
                // 发布按钮
                // 获取输入的歌曲信息
                String songName = activity.binding.etSongName.getText()
                        .toString().trim();
                String singerName = activity.binding.etSingerName.getText()
                        .toString().trim();
                // Composer and lyricist are optional and are sent as empty strings when left
                // blank.
                String composer = activity.binding.etComposer.getText()
                        .toString().trim();
                String lyricist = activity.binding.etLyricist.getText()
                        .toString().trim();
    
                // 验证必填字段
                if (TextUtils.isEmpty(songName)) {
                    // Because the text was trimmed, a name of only spaces counts as empty. The
                    // break leaves the switch before the loading dialog or any request. The song
                    // name is checked first, so only one tip shows at a time.
                    activity.showToast(activity.getString(R.string.please_input_song_name_tip));
                    break;
                }
                if (TextUtils.isEmpty(singerName)) {
                    activity.showToast(activity.getString(R.string.please_input_singer_name_tip));
                    break;
                }
    
                // 保存到成员变量
                activity.songName = songName;
                activity.singerName = singerName;
    
                // 获取三个开关的状态
                String open = activity.binding.switchOpen.isChecked ? "1" : "0"; // 开放性：开启=1，关闭=0
                String original = activity.binding.switchOriginal.isChecked ? "1" : "0"; // 原创性：开启=1，关闭=0
                String noTranslate = activity.binding.switchMelody.isChecked ? "1" : "0"; // 旋律保护：开启=1，关闭=0
    
                // 将 songDetail 转换为 JSON 字符串
                String detailJson = (activity.songDetail != null) ? new Gson().toJson(activity.songDetail) : "";
    
                // 封面图片路径
                String coverPath = activity.coverPath.isEmpty() ? null : activity.coverPath;
    
                // 显示加载对话框
                activity.showLoadingDialog();
    
                // 调用发布接口
                ComposeViewModel model = activity.viewModel;
                // Nothing is returned here: the outcome goes into the publishResult and
                // errorResult handed over, and this listener never dismisses the loading dialog
                // itself. An empty coverPath is sent as null; coverPath itself is expected
                // non-null, since isEmpty is called on it.
                ComposeRepository.savePublish2(model.publishResult, model.errorResult,
                        songName, singerName, composer, lyricist,
                        open, original, noTranslate,
                        detailJson, coverPath);
                break;
            }
        }
    }
}
