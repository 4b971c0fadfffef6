/*
 * One Runnable class runs several activity actions, chosen by code. Codes 0 and 2 set unusedFlag.
 * Code 1 advances the picker and sends the new note. Code 3 opens the preview, code 4 shows the
 * compression toast, and code 5 resets the record button, the timer and the progress bar. Any
 * other code stops the recorder, compresses a video larger than 50 MB inside run() itself, and
 * reaches the UI only by scheduling actions 4 and 3 through runOnUiThread.
 */
package com.daltafen.guitar_android.page.song.work;

import android.util.Log;
import android.view.View;

import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;

public final class WorkRecordTask implements Runnable {
    public final int action;
    public final WorkRecordActivity activity;

    public WorkRecordTask(WorkRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                activity.unusedFlag = true;
                break;
            case 1:
                String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;
                // A null result from advanceNote leaves currentNote and beatIndex as they are and
                // sends nothing.
                SongPickerView.NoteInfo linePickerInfo = activity.binding.songPickerView.advanceNote();
                if (linePickerInfo != null) {
                    activity.currentNote = linePickerInfo.note;
                    int globalIndex = activity.getGlobalNoteIndex(linePickerInfo.lineIndex, linePickerInfo.noteIndex);
                    // The same beatIndex rule as in onNotePlayed: one below the global index,
                    // never dropping below zero.
                    activity.beatIndex = globalIndex > 0 ? globalIndex - 1 : globalIndex;
                    activity.sendNote(activity.currentNote);
                }
                break;
            case 2:
                activity.unusedFlag = true;
                break;
            case 3:
                WorkRecordActivity.openPreview(activity);
                break;
            case 4:
                String[] REQUIRED_PERMISSIONS2 = WorkRecordActivity.REQUIRED_PERMISSIONS;
                activity.showToast("视频较大，正在压缩...");
                break;
            case 5:
                String[] REQUIRED_PERMISSIONS3 = WorkRecordActivity.REQUIRED_PERMISSIONS;
                activity.setRecordButtonStyle(false);
                ((ActivityWorkRecordBinding)activity.binding).recordingTimer.setVisibility(View.INVISIBLE);
                ((ActivityWorkRecordBinding)activity.binding).recordProgressView.setProgress(0f);
                break;
            default:
                // The recorder is cleared here, so analyze then sees a null recorder and stops
                // drawing frames.
                VideoRecorder recorder = activity.recorder;
                if (recorder != null) {
                    recorder.stop();
                    activity.recorder = null;
                }

                File originalFile = activity.videoFile;
                if (originalFile != null && originalFile.exists()) {
                    // Integer division truncates the size: 52,000,000 bytes gives 49 MB and is not
                    // compressed, so compression starts only at 51 × 1,048,576 bytes.
                    long sizeMB = originalFile.length() / (1024 * 1024);
                    Log.d("RecordWork", "录制视频大小: " + originalFile.length() + " bytes (" + sizeMB + " MB), 路径: " + originalFile.getAbsolutePath());

                    if (sizeMB > 50) {
                        Log.d("RecordWork", "视频超过50MB，开始压缩...");
                        activity.runOnUiThread(new WorkRecordTask(activity, 4));
                        try {
                            // The output goes to the external cache directory. videoFile is
                            // replaced only when a path comes back; a null path or any exception,
                            // including one from a null cache directory, keeps the original file.
                            String compressedPath = SiliCompressor.with(activity)
                                    .compressVideo(originalFile.getAbsolutePath(),
                                            activity.getExternalCacheDir().getAbsolutePath());
                            if (compressedPath != null) {
                                File compressed = new File(compressedPath);
                                long compressedSizeMB = compressed.length() / (1024 * 1024);
                                Log.d("RecordWork", "压缩后视频大小: " + compressed.length() + " bytes (" + compressedSizeMB + " MB)");
                                activity.videoFile = compressed;
                            }
                        } catch (Exception e) {
                            Log.e("RecordWork", "视频压缩失败，使用原始文件", e);
                        }
                    }
                }
                // The preview opens in every case, even when no video file exists.
                activity.runOnUiThread(new WorkRecordTask(activity, 3));
                break;
        }
    }
}
