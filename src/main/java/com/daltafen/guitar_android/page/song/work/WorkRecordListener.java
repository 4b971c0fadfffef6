/*
 * Turns song-picker, camera-frame and filter-list events into changes on the shared
 * WorkRecordActivity state. Picker callbacks cancel pending bleCore work, set currentNote and
 * beatIndex, and push the note out through sendNote. While recording, analyze draws each camera
 * frame onto the recorder's input surface, adding the filter paint and the frameBitmap overlay,
 * and then hands the canvas back through drawFrame. Filter clicks change the type on
 * filterRenderer and put the same paint on the preview view, so the preview and the recorded video
 * show one filter.
 */
package com.daltafen.guitar_android.page.song.work;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.model.FilterItem;
import com.daltafen.guitar_android.recording.FilterRenderer;
import com.daltafen.guitar_android.view.song.SongPickerView;

import java.nio.ByteBuffer;

public final class WorkRecordListener implements
        BaseQuickAdapter.OnItemClickListener,
        SongPickerView.OnNotePlayedListener,
        SongPickerView.OnBlinkListener,
        SongPickerView.OnSongFinishedListener,
        SongPickerView.OnLineSelectedListener,
        ImageAnalysis.Analyzer {
    /**
     * Every callback reads and writes this activity's fields directly, so all listeners registered
     * with it share one state.
     */
    public final WorkRecordActivity activity;

    public WorkRecordListener(WorkRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only when the picker has a current note whose note text is non-null, yet it sends the
     * blinked string rather than p.note.
     */
    @Override
    public void onBlink(String string) {
        String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;
        SongPickerView.NoteInfo p = activity.binding.songPickerView.getCurrentNoteInfo();
        if (p != null && p.note != null) {
            activity.bleCore.cancelALl();
            activity.currentNote = string;
            activity.sendNote(string);
        }
    }

    // 五线谱行点击
    @Override
    public void onLineSelected(int i) {
        String[] REQUIRED_PERMISSIONS = WorkRecordActivity.REQUIRED_PERMISSIONS;
        SongPickerView.NoteInfo p = activity.binding.songPickerView.getCurrentNoteInfo();
        if (p != null) {
            activity.bleCore.cancelALl();
            activity.currentNote = p.note;
            activity.sendNote(activity.currentNote);
        }
    }

    //  音符播放(根据节拍index), 线条与音符(行数,在此行的第几个音符)
    @Override
    public void onNotePlayed(int i, int i2, String str) {
        // beatIndex sits one below the global index with a floor at zero: global 5 gives 4, global
        // 0 stays 0, and negative values pass through unchanged.
        int globalIndex = activity.getGlobalNoteIndex(i, i2);
        activity.beatIndex = globalIndex > 0 ? globalIndex - 1 : globalIndex;
        Log.d("RecordWork", "currentGlobalIndex: " + activity.beatIndex + " 播放音符: " + str + " 行: " + i + " 索引: " + i2);
    }

    @Override
    public void onSongFinished() {
        // The end of a song is ignored unless a recording is running.
        if (activity.recording) {
            activity.stopRecording();
        }
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        VideoRecorder recorder = activity.recorder;
        // CameraX holds back further frames until each ImageProxy is closed, so every path through
        // this method must close it, this early exit included.
        if (!activity.recording || recorder == null) {
            imageProxy.close();
            return;
        }

        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();

        // The bitmap is kept across frames and reallocated only when the frame size changes.
        if (activity.previewBitmap == null || activity.previewBitmap.getWidth() != width || activity.previewBitmap.getHeight() != height) {
            activity.previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // The bytes of plane 0 are copied raw into an ARGB_8888 bitmap, so they must already be
        // 4-byte pixels laid out as width×height.
        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        activity.previewBitmap.copyPixelsFromBuffer(buffer);

        Bitmap bitmap = activity.previewBitmap;
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();

        if (bitmap != null && !bitmap.isRecycled()) {
            Canvas canvas = null;
            // No lock is taken once the recorder is stopped, and a failed lock leaves canvas null;
            // either way the frame is dropped and drawFrame is not called.
            if (!recorder.stopped.get()) {
                try {
                    Surface surface = recorder.inputSurface;
                    if (surface != null) {
                        canvas = surface.lockHardwareCanvas();
                    }
                } catch (Exception e) {
                    canvas = null;
                }
            }

            if (canvas != null) {
                try {
                    Paint paint = activity.filterRenderer != null ? activity.filterRenderer.buildFilterPaint() : null;
                    canvas.drawColor(Color.BLACK);

                    canvas.save();
                    canvas.translate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);

                    // Adds a half turn to the reported rotation: 90 becomes 270, 270 becomes 90, 0
                    // becomes 180.
                    int rot = (rotationDegrees + 180) % 360;
                    canvas.rotate(rot);

                    // At 90 or 270 the bitmap lies sideways, so the fit uses swapped sides. For a
                    // 640×480 bitmap on a 1080×1920 canvas, srcW=480 and srcH=640, giving scaleX
                    // 2.25 and scaleY 3.0; max picks 3.0, so the frame covers the canvas and its
                    // edges are cropped.
                    boolean isSwap = rot % 180 != 0;
                    int srcW = isSwap ? bitmap.getHeight() : bitmap.getWidth();
                    int srcH = isSwap ? bitmap.getWidth() : bitmap.getHeight();

                    float scaleX = (float) canvas.getWidth() / srcW;
                    float scaleY = (float) canvas.getHeight() / srcH;
                    float scaleF = Math.max(scaleX, scaleY);

                    // The negative x scale mirrors the image, and drawing at minus half the width
                    // and height centres the bitmap on the translated origin, which is the canvas
                    // centre.
                    canvas.scale(-scaleF, scaleF);
                    canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
                    canvas.restore();

                    Bitmap frameRef;
                    // Only the reference is read under frameLock; the drawing happens after the
                    // lock is released.
                    synchronized (activity.frameLock) {
                        frameRef = activity.frameBitmap;
                    }

                    if (frameRef != null && !frameRef.isRecycled()) {
                        canvas.save();
                        float sX = (float) canvas.getWidth() / frameRef.getWidth();
                        float sY = (float) canvas.getHeight() / frameRef.getHeight();
                        // min fits the overlay inside the canvas and centres it. A 720×720 overlay
                        // on 1080×1920 gets sF=1.5, offsetX=0 and offsetY=(1920−1080)/2=420.
                        float sF = Math.min(sX, sY);

                        float offsetX = (canvas.getWidth() - frameRef.getWidth() * sF) / 2f;
                        float offsetY = (canvas.getHeight() - frameRef.getHeight() * sF) / 2f;

                        canvas.translate(offsetX, offsetY);
                        canvas.scale(sF, sF);
                        canvas.drawBitmap(frameRef, 0f, 0f, null);
                        canvas.restore();
                    }
                } catch (Exception e) {
                    Log.e("RecordWork", "Canvas drawing failed: " + e.getMessage());
                } finally {
                    // This sits in finally so the locked canvas is always handed back, even when
                    // drawing throws; canvas is known to be non-null here.
                    recorder.drawFrame(canvas);
                }
            }
        }

        // Closed only after drawing, which releases this frame so the next one can arrive.
        imageProxy.close();
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Both the old and the new position are refreshed so the highlight moves; when they are
        // equal, the one row is refreshed twice.
        int prev = activity.filterAdapter.selectedPosition;
        activity.filterAdapter.selectedPosition = i;
        activity.filterAdapter.notifyItemChanged(prev);
        activity.filterAdapter.notifyItemChanged(i);

        FilterItem item = (FilterItem) activity.filterAdapter.getItem(i);
        if (item != null) {
            // Enum valueOf throws IllegalArgumentException when item.getType() is not the exact
            // name of a FilterType constant.
            FilterRenderer.FilterType type = FilterRenderer.FilterType.valueOf(item.getType());
            activity.filterRenderer.filterType = type;
            // The cached paint and the last type are reset together with the new type, so no paint
            // from the previous filter is left on the renderer.
            activity.filterRenderer.cachedPaint = null;
            activity.filterRenderer.lastFilterType = null;

            Paint paint = activity.filterRenderer != null ? activity.filterRenderer.buildFilterPaint() : null;
            // A null paint removes the layer and the preview shows no filter; analyze builds its
            // recording paint from the same renderer.
            if (paint != null) {
                activity.binding.previewView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            } else {
                activity.binding.previewView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
