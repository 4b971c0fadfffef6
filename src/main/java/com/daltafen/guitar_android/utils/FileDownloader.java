/*
 * Downloads a file over HTTP into the app's private files directory and reports the outcome
 * through DownloadListener callbacks. A DownloadTask streams the response into "<fileName>.tmp"
 * and publishes percentage progress when the length is known. It renames the temp file to the
 * final name only after the byte count matches the announced length. The static appContext is
 * shared state: downloadFile, fileExists and cleanOldFiles all read it, so it must be assigned
 * before any of them is called. downloadUpdate uses the Context it is given instead.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.daltafen.guitar_android.otaplus.ble.SortComparator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载工具类
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";

    // 调用下载前需要先设置此Context
    public static Context appContext;

    // 下载回调接口
    public interface DownloadListener {
        /**
         * Runs on the main thread through onPostExecute. It receives the renamed final file. It is
         * not reached when the task is cancelled.
         */
        void onDownloadComplete(File file);
        void onError(Exception e);
        /**
         * Receives a percentage from 0 to 100. It fires only when the server reports a positive
         * Content-Length.
         */
        void onProgress(int progress);
    }

    /**
     * 清理同前缀的旧文件，仅保留排序后的第一个
     * @param fileNamePrefix 文件名前缀
     */
    public static void cleanOldFiles(String fileNamePrefix) {
        // Only the top level of the private files directory is scanned. A null or empty listing
        // means there is nothing to clean.
        File[] files = appContext.getFilesDir().listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        // 收集所有同名前缀的文件
        List<File> similarFiles = new ArrayList<>();
        for (File file : files) {
            // The prefix must be followed by an underscore. With prefix "fw", "fw_12.bin" matches,
            // but "fw12.bin" and "fw.bin" do not.
            if (file.getName().startsWith(fileNamePrefix + "_")) {
                similarFiles.add(file);
            }
        }

        // 如果只有一个或没有文件，不需要清理
        if (similarFiles.size() < 2) {
            return;
        }

        // SortComparator(2) decides the order. Whichever file sorts first is kept and every later
        // one is deleted. The result of delete is not checked.
        similarFiles.sort(new SortComparator(2));
        // 删除除第一个文件外的所有文件
        for (int i = 1; i < similarFiles.size(); i++) {
            Log.d(TAG, "cleanOldFiles: " + similarFiles.get(i).getName());
            similarFiles.get(i).delete();
        }
    }

    /**
     * 异步下载更新文件并保存为 update.ufw
     * @param context 应用上下文
     * @param url 下载链接
     * @param listener 下载结果回调
     */
    public static void downloadUpdate(Context context, String url, DownloadListener listener) {
        // 使用固定文件名 update.ufw
        new DownloadTask(context, url, "update.ufw", listener).execute();
    }

    /**
     * 通用的文件下载方法，指定文件名
     * @param url 下载链接
     * @param fileName 保存的文件名
     * @param listener 下载结果回调
     */
    public static void downloadFile(String url, String fileName, DownloadListener listener) {
        // This path depends on the static appContext, while downloadUpdate passes its own Context
        // argument.
        if (appContext == null) {
            throw new IllegalStateException("FileDownloader must be initialized with a Context before calling downloadFile");
        }
        new DownloadTask(appContext, url, fileName, listener).execute();
    }

    /**
     * 检查文件是否已存在
     * @param fileName 要检查的文件名
     * @return 如果文件存在返回true，否则返回false
     */
    public static boolean fileExists(String fileName) {
        File directory = appContext.getFilesDir();
        File file = new File(directory, fileName);
        return file.exists();
    }

    public static boolean isFileExists(String fileName) {
        return fileExists(fileName);
    }

    public static boolean isDownloaded(String fileName) {
        return fileExists(fileName);
    }

    /**
     * 异步任务执行下载
     */
    public static class DownloadTask extends AsyncTask<Void, Integer, File> {
        public final Context context;
        public final String url;
        public final DownloadListener listener;
        public final String fileName;
        public Exception exception;

        public DownloadTask(Context context, String url, String fileName, DownloadListener listener) {
            this.context = context;
            this.url = url;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        public final File doInBackground(Void... voids) {
            // These are declared outside the try block so that finally can release whatever was
            // opened before a failure.
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream output = null;
            File tempFile = null;
            try {
                // 建立连接
                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // 检查响应状态
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Server returned HTTP " + connection.getResponseCode());
                }

                // 获取文件大小用于计算进度
                int fileLength = connection.getContentLength();

                // 保存文件到应用私有目录
                File directory = context.getFilesDir();
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File outputFile = new File(directory, fileName);
                // Bytes go to the ".tmp" file first. The real name appears only after a complete,
                // length-checked write, so a partial download never replaces an existing file of
                // that name.
                tempFile = new File(directory, fileName + ".tmp");

                input = new BufferedInputStream(connection.getInputStream());
                output = new FileOutputStream(tempFile);

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // 检查取消标志
                    if (isCancelled()) {
                        // Cancellation returns null without calling the listener. The finally
                        // block still closes the streams, disconnects and deletes the temp file.
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // The math is done in long, so total * 100 cannot overflow for large
                        // files. For example, total 2048 of fileLength 4096 gives 2048 * 100 /
                        // 4096 = 50.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
                // The stream is closed before the length check and rename so that every byte is
                // written out. The second close in finally does nothing further.
                output.close();
                // getContentLength returns -1 when the length is unknown. In that case this
                // completeness check is skipped and any byte count is accepted.
                if (fileLength > 0 && total != fileLength) {
                    throw new IOException("Incomplete download: " + total + "/" + fileLength);
                }
                if (!tempFile.renameTo(outputFile)) {
                    throw new IOException("Failed to rename " + tempFile + " to " + outputFile);
                }
                // After a successful rename the temp file no longer exists, so the delete in
                // finally skips it.
                return outputFile;
            } catch (Exception e) {
                // The exception is kept for onPostExecute, which reports it on the main thread.
                // The method then falls through to return null.
                this.exception = e;
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
                if (connection != null)
                    connection.disconnect();
                // On every failure path this removes the partial temp file, so no stale ".tmp" is
                // left behind.
                if (tempFile != null && tempFile.exists())
                    tempFile.delete();
            }
            return null;
        }

        @Override
        public final void onPostExecute(File result) {
            // A non-null result takes priority over a stored exception. With a null listener the
            // outcome is dropped silently.
            if (result != null && listener != null) {
                listener.onDownloadComplete(result);
            } else if (exception != null && listener != null) {
                listener.onError(exception);
            }
        }

        @Override
        public final void onProgressUpdate(Integer... progress) {
            if (listener != null) {
                listener.onProgress(progress[0]);
            }
        }
    }
}
