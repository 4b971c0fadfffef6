/*
 * Runs one of two background jobs on the thread that executes it, chosen by mode. Mode 0 treats
 * target as a VideoRecorder and keeps feeding microphone PCM into its audio encoder until the
 * recorder's stopped flag is set. Any other mode treats target as a WorkPreviewActivity and copies
 * its cached video file into the shared video collection through MediaStore. The save job ends by
 * posting the result to the UI thread. The audio job reads the recorder's fields afresh on every
 * pass, so it sees them being swapped or cleared while it runs.
 */
package com.daltafen.guitar_android.page.song.work;

import com.daltafen.guitar_android.R;
import android.content.ContentValues;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaTaskRunnable implements Runnable {

    /**
     * Cast in run to the type the mode selects; a mismatched pair fails there with a
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    public MediaTaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                encodeAudioLoop((VideoRecorder) target);
                break;
            default:
                saveToGallery((WorkPreviewActivity) target);
                break;
        }
    }

    /**
     * Polls until stopped is set. A pass whose read returns no data, or that finds the recorder or
     * encoder null, moves straight to the next pass without encoding anything.
     */
    private void encodeAudioLoop(VideoRecorder audioRecorder) {
        // Audio loop
        int bufSize = audioRecorder.audioBufferSize;
        AtomicBoolean stopped = audioRecorder.stopped;
        byte[] audioData = new byte[bufSize];
        while (!stopped.get()) {
            AudioRecord audioRecord = audioRecorder.audioRecord;
            int read = audioRecord != null
                    ? audioRecord.read(audioData, 0, audioRecorder.audioBufferSize)
                    : 0;
            if (read <= 0 || stopped.get()) continue;
            MediaCodec encoder = audioRecorder.audioEncoder;
            if (encoder == null) continue;

            try {
                // Waits up to 10000 µs (10 ms) for a free input buffer. If none frees up, this
                // chunk of samples is dropped, but pending output is still drained below.
                int inputIndex = encoder.dequeueInputBuffer(10000);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = encoder.getInputBuffer(inputIndex);
                    if (inputBuffer != null) inputBuffer.clear();
                    if (inputBuffer != null) inputBuffer.put(audioData, 0, read);
                    // The presentation time is microseconds since the recorder's startTimeUs. For
                    // example, a nanoTime of 5_000_000_000 with startTimeUs 4_900_000 gives
                    // 5_000_000 − 4_900_000 = 100_000 µs.
                    encoder.queueInputBuffer(inputIndex, 0, read,
                            System.nanoTime() / 1000 - audioRecorder.startTimeUs, 0);
                }
                audioRecorder.drainAudio();
            } catch (Exception e) {
                // Errors raised after stop is requested are not logged.
                if (!stopped.get()) Log.e("VideoRecorder", "encodeAudio error: " + e.getMessage());
            }
        }
    }

    /**
     * success becomes true only when the row is inserted and the whole file is copied. Any other
     * path reports failure in the UI callback at the end.
     */
    private void saveToGallery(WorkPreviewActivity preview) {
        boolean success = false;

        if (preview.videoFilePath != null) {
            File videoFile = new File(preview.videoFilePath);
            if (videoFile.exists()) {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.getName());
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 and above the entry goes under Movies/HappySoulmate.
                        // IS_PENDING=1 keeps it hidden from other apps until the copy completes.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/HappySoulmate");
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    }

                    Uri uri = preview.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri != null) {
                        try (OutputStream outputStream = preview.getContentResolver().openOutputStream(uri);
                             FileInputStream inputStream = new FileInputStream(videoFile)) {
                            // Copies in 8 KB chunks until read returns -1 at end of file.
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }

                        // Clearing IS_PENDING publishes the finished entry on API 29 and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            contentValues.clear();
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            preview.getContentResolver().update(uri, contentValues, null, null);
                        }

                        // The cached source file is deleted only after a successful copy; if the
                        // delete fails, this is not counted as a save failure.
                        if (videoFile.delete()) {
                            Log.d("WorkPreview", "缓存文件已删除: " + preview.videoFilePath);
                        }
                        Log.d("WorkPreview", "视频已保存到相册");
                        success = true;
                    } else {
                        Log.e("WorkPreview", "保存到相册失败: uri is null");
                    }
                } catch (Exception e) {
                    Log.e("WorkPreview", "保存到相册失败", e);
                }
            }
        }

        final boolean finalSuccess = success;
        // UI work must run on the main thread. It always dismisses the dialog and re-enables the
        // next button, whatever the outcome.
        preview.runOnUiThread(() -> {
            preview.dismissLoadingDialog();
            preview.binding.nextButton.setEnabled(true);
            preview.showToast(preview.getString(finalSuccess ? R.string.save_success : R.string.save_failed));
        });
    }

}
