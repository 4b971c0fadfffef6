/*
 * Serves two roles: for RandomSongActivity it handles a song item click by opening a cached file
 * or starting a download, and for TutorialActivity or HotSongActivity it supplies tab titles. The
 * click path assumes the held activity is a RandomSongActivity and uses its hasMore flag as an
 * in-flight guard while a download runs. Tab titles are chosen by the integer type, with 0 for
 * HotSongActivity and anything else for TutorialActivity.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityRandomSongBinding;
import com.daltafen.guitar_android.model.song.RandomSongResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quararex.library.utils.EasyDate;

public final class SongPageListener implements TabLayoutMediator.TabConfigurationStrategy, BaseQuickAdapter.OnItemClickListener {

    public final int type;
    public final NetworkActivity activity;
    public SongPageListener(NetworkActivity networkActivity, int i) {
        this.type = i;
        this.activity = networkActivity;
    }
    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // hasMore is set true below when a download starts, so while it stays true a tap only
        // shows a retry toast.
        if (((RandomSongActivity) this.activity).hasMore) {
            RandomSongActivity randomSongActivity = (RandomSongActivity) this.activity;
            randomSongActivity.showToast(randomSongActivity.getString(R.string.please_try_again_later));
            return;
        }
        RandomSongResponse.DataBean data = (RandomSongResponse.DataBean) baseQuickAdapter.getItem(i);
        ((RandomSongActivity) this.activity).sortKey = data.getFileName();
        ((RandomSongActivity) this.activity).category = data.getFileId();
        ((RandomSongActivity) this.activity).loading = data.isLike();
        long fileLastModifyTime = EasyDate.parseMillis(data.getUpdateTime());
        // The cache name joins file id, update time in milliseconds and file name with
        // underscores, e.g. id 12, time 1000 and tab.gp give 12_1000_tab.gp, so a changed update
        // time yields a different cache name.
        String cacheFileName = data.getFileId() + "_" + fileLastModifyTime + "_" + data.getFileName();
        String localFilePath = data.getLocalFilePath(((RandomSongActivity) this.activity));
        String fileUrl = data.getFileUrl();
        String fileId = data.getFileId();
        if (FileDownloader.fileExists(cacheFileName)) {
            FileDownloader.cleanOldFiles(fileId);
            // When the cached file exists but no local path resolves, only a toast is shown and
            // nothing opens.
            if (localFilePath == null || localFilePath.isEmpty()) {
                RandomSongActivity randomSongActivity2 = (RandomSongActivity) this.activity;
                randomSongActivity2.showToast(randomSongActivity2.getString(R.string.file_already_exist, new Object[]{localFilePath}));
                return;
            } else {
                ((RandomSongActivity) this.activity).openSongPlayer(localFilePath, cacheFileName, fileId, ((RandomSongActivity) this.activity).loading);
                return;
            }
        }

        // No download is attempted without a network connection.
        if (!NetworkUtils.isNetworkAvailable(((RandomSongActivity) this.activity))) {
            RandomSongActivity randomSongActivity3 = (RandomSongActivity) this.activity;
            randomSongActivity3.showToast(randomSongActivity3.getString(R.string.current_net_error));
            return;
        }
        ((RandomSongActivity) this.activity).hasMore = true;
        ((ActivityRandomSongBinding) ((RandomSongActivity) this.activity).binding).rvSong.setEnabled(false);
        ((RandomSongActivity) this.activity).showLoadingDialog();
        ((RandomSongActivity) this.activity).viewModel.loadFile(fileUrl, cacheFileName, fileId);
    }
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.type) {
            default:
                // i indexes the title id array, so there must be one entry per page.
                tab.setText(((TutorialActivity) this.activity).getString(((TutorialActivity) this.activity).finalTitles[i]));
                break;
            case 0:
                tab.setText(((HotSongActivity) this.activity).getString(((HotSongActivity) this.activity).tabTitleIds[i]));
                break;
        }
    }
}
