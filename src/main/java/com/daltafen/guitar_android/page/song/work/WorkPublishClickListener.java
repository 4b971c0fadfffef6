/*
 * Routes clicks on the publish screen by clickType: 0 opens the cover picker sheet, 1 closes the
 * screen, 2 flips public and private, and any other value validates the form and starts the
 * upload. Validation and the request read state the activity shares with AgreementCheckListener
 * and WorkPublishResultCallback, namely isCoverLoaded, isPublishing, videoFilePath and coverPath.
 */
package com.daltafen.guitar_android.page.song.work;

import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.repository.WorkRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.viewmodel.WorkPublishViewModel;

// 处理各种点击事件
public final class WorkPublishClickListener implements View.OnClickListener {
    // 标识哪个点击事件
    public final int clickType;
    // 外部类的引用
    public final WorkPublishActivity outer;
    
    public WorkPublishClickListener(WorkPublishActivity outer, int clickType) {
        this.clickType = clickType;
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: // 添加封面按钮
                BottomDialogUtils.showAvatarDialog(outer, new BottomDialogListener(outer));
                break;
                
            case 1: // 返回按钮
                outer.finish();
                break;
                
            case 2: // 公开选项点击
                // The label is rewritten from the new value, so after each tap it matches
                // isPublishing.
                outer.isPublishing = !outer.isPublishing;
                outer.binding.privacyLabel.setText(outer.isPublishing ? "公开 所有人可见" : "私密 仅自己可见");
                break;
                
            default: // 发布按钮
                String title = outer.binding.titleInput.getText().toString().trim();
                String description = outer.binding.descriptionInput.getText().toString().trim();
                // Checks run in the order title, agreement, video path, and only the first failure
                // is reported; a title made only of spaces fails because of trim().
                if (TextUtils.isEmpty(title)) {
                    outer.showToast(outer.getString(R.string.please_input_title));
                } else if (!outer.isCoverLoaded) {
                    outer.showToast(outer.getString(R.string.please_agree_upload_agreement));
                } else if (outer.videoFilePath == null || outer.videoFilePath.isEmpty()) {
                    outer.showToast(outer.getString(R.string.file_path_error));
                } else {
                    // The button stays disabled until WorkPublishObserver handles a result or a
                    // failure, since both of its branches re-enable it; this blocks duplicate
                    // uploads.
                    outer.showLoadingDialog();
                    outer.binding.publishButton.setEnabled(false);
                    WorkPublishViewModel model = outer.viewModel;
                    // Outcomes come back through the view model's publishResult and failedData.
                    // coverPath must be non-null here, and an empty one is passed on as null.
                    WorkRepository.publishWork(model.publishResult, model.failedData, title, description,
                        outer.isPublishing, outer.videoFilePath, outer.coverPath.isEmpty() ? null : outer.coverPath);
                }
                break;
        }
    }
}
