/*
 * Runs one of two actions on a cloud song record, chosen by caseIndex: index 0 sets it as the
 * cover target and opens the cover picker, and any other index deletes it on the server.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;

public final class ComposeSheetMusicRecordRunnable implements Runnable {

    public final ComposeSheetMusicActivity activity;
    public final int caseIndex;
    public final OwnerSongResponse.Record record;

    public ComposeSheetMusicRecordRunnable(ComposeSheetMusicActivity activity, OwnerSongResponse.Record record, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
        this.record = record;
    }

    @Override public final void run() {
        switch (caseIndex) {
            case 0: {
                // 记录要更换封面的云端曲谱 id
                activity.pendingSongName = record.getId();
                activity.pendingSongDetail = null; // 清除草稿标记
                // 显示选择弹窗
                BottomDialogUtils.showAvatarDialog(activity, new ComposeCoverAvatarListener(activity));
                break;
            }
            default: {
                // 显示加载对话框
                activity.showLoadingDialog();
    
                // 调用删除接口
                ComposeViewModel model = activity.composeViewModel;
                // ComposeSheetMusicObserver index 3 clears deleteResult and closes the loading
                // dialog when it reads a delete response.
                ComposeRepository.deleteMusicSheet2(model.deleteResult, model.errorResult, record.getId());
                break;
            }
        }
    }
}
