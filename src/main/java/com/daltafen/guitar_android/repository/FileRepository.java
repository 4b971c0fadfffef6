/*
 * Downloads a file to a given save path through FileDownloader and reports the result on LiveData
 * supplied by the caller. Before the download starts, a fileId, if given, is written into the
 * download URL's query string.
 */
package com.daltafen.guitar_android.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.utils.FileDownloader;

import java.io.File;

public class FileRepository extends BaseRepository {

    public static final class FileRepositoryHolder {
    }

    /**
     * 下载文件
     * 传入 fileId 时将其写入下载地址的 fileId 参数
     */
    public static void downloadFile(MutableLiveData<File> successLiveData,MutableLiveData<BaseFailed> failureLiveData, String downloadUrl, String savePath, String fileId) {
        // A null or empty fileId leaves the URL unchanged. Otherwise an existing value is
        // overwritten, so /dl?fileId=null&a=1 with fileId 42 becomes /dl?fileId=42&a=1. A URL
        // without the parameter gains it: /dl becomes /dl?fileId=42, and /dl?a=1 becomes
        // /dl?a=1&fileId=42.
        if (fileId != null && !fileId.isEmpty()) {
            if (downloadUrl.contains("fileId=")) {
                // 替换已有的 fileId
                downloadUrl = downloadUrl.replaceAll("fileId=(null|\"\"|[^&]*)", "fileId=" + fileId);
            } else {
                // 添加 fileId 作为查询参数
                downloadUrl += (downloadUrl.contains("?") ? "&" : "?") + "fileId=" + fileId;
            }
        }
        FileDownloader.downloadFile(downloadUrl, savePath, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadComplete(File file) {
                Log.d("FileRepository", "onSuccess: " + file.getAbsolutePath());
                // postValue allows this listener to run on a background thread.
                successLiveData.postValue(file);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Exception e) {
                Log.d("FileRepository", "onFailure: " + e.getMessage());
                // The exception reaches only the log. Observers receive a BaseFailed tagged
                // FILE_DOWNLOAD with an empty message.
                BaseFailed failed = new BaseFailed(ApiType.FILE_DOWNLOAD, "");
                failureLiveData.postValue(failed);
            }
        });
    }

}
