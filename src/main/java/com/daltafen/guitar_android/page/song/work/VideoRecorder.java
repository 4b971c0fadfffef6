/*
 * Records the drawn preview frames and the microphone into one MP4. The caller fills the public
 * fields: the encoders, the encoder input surface, the AudioRecord, the muxer, the audio thread
 * and startTimeUs. drawFrame posts a frame and drainAudio collects audio output. Both go through
 * the synchronized drainEncoder, which adds tracks and starts the muxer when both formats are
 * known, then writes samples. stop flushes both encoders and releases everything under the same
 * lock, so a drain never meets a released codec or muxer.
 */
package com.daltafen.guitar_android.page.song.work;

import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the drawn preview frames (video encoder input surface) and the microphone (AAC) into one
 * MP4. WorkRecordClickListener sets up the encoders, the AudioRecord and the muxer; the audio
 * thread feeds the audio encoder and frames arrive through drawFrame.
 */
public class VideoRecorder {
    private static final String TAG = "VideoRecorder";

    public final File file;
    /**
     * 44100 Hz mono 16-bit PCM is 88200 bytes per second, so a 4096-byte buffer holds about 23 ms
     * of sound.
     */
    public final int sampleRate = 44100;
    public final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    public final int bufferSize;
    public final int audioBufferSize;
    /**
     * getAndSet in stop lets only the first call run the shutdown.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public MediaCodec videoEncoder;
    public MediaCodec audioEncoder;
    public AudioRecord audioRecord;
    public MediaMuxer muxer;
    /**
     * The video encoder's input surface. A frame drawn on a canvas from this surface is handed
     * over in drawFrame.
     */
    public Surface inputSurface;
    public Thread audioThread;
    // 录制开始时间（微秒）
    public long startTimeUs;

    /**
     * Stays -1 until that encoder reports its output format, so samples before then are not
     * written.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted = false;
    /**
     * Each encoder gets its own BufferInfo, because drainEncoder overwrites it on every dequeue.
     */
    private final MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
    private final MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();

    public VideoRecorder(File file) {
        this.file = file;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding);
        // getMinBufferSize gives a negative error code when the format is unsupported.
        this.bufferSize = Math.max(minSize, 4096);
        this.audioBufferSize = bufferSize;
    }

    // 将画好的帧提交给视频编码器
    public void drawFrame(Canvas canvas) {
        // Without a surface or canvas there is nothing to post, so nothing is drained either.
        if (canvas == null || inputSurface == null) return;
        try {
            inputSurface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            Log.e(TAG, "unlockCanvasAndPost error: " + e.getMessage());
            // A frame that failed to post is not followed by a drain.
            return;
        }
        // Non-blocking drain: it takes only the output that is already finished and returns.
        drainEncoder(videoEncoder, videoInfo, true, false);
    }

    /**
     * Takes only the audio output that is ready, without waiting, the same way drawFrame does for
     * video.
     */
    public void drainAudio() {
        drainEncoder(audioEncoder, audioInfo, false, false);
    }

    /**
     * Stops the audio thread, flushes both encoders into the muxer and releases everything. Safe
     * to call more than once.
     */
    public void stop() {
        // Later calls return at once, even while the first call is still shutting down.
        if (stopped.getAndSet(true)) return;
        if (audioThread != null) {
            try {
                // Gives the audio thread up to 500 ms to finish before the AudioRecord it reads
                // from is stopped and released.
                audioThread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioRecord != null) {
            try {
                // stop can throw if recording never started; release still runs.
                audioRecord.stop();
            } catch (Exception ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (videoEncoder != null) {
            try {
                // A surface-fed encoder has no input buffers, so the end of stream is signalled on
                // the surface side.
                videoEncoder.signalEndOfInputStream();
                drainEncoder(videoEncoder, videoInfo, true, true);
            } catch (Exception e) {
                Log.e(TAG, "video flush error: " + e.getMessage());
            }
        }
        if (audioEncoder != null) {
            try {
                // Waits up to 10 ms for an input buffer. If none comes, no end marker is queued
                // and the drain below stops after its wait limit.
                int index = audioEncoder.dequeueInputBuffer(10000);
                if (index >= 0) {
                    audioEncoder.queueInputBuffer(index, 0, 0,
                            System.nanoTime() / 1000 - startTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                drainEncoder(audioEncoder, audioInfo, false, true);
            } catch (Exception e) {
                Log.e(TAG, "audio flush error: " + e.getMessage());
            }
        }
        // Same monitor as drainEncoder, so an audio-thread drain cannot run while codecs and muxer
        // are being released.
        synchronized (this) {
            releaseCodec(videoEncoder);
            videoEncoder = null;
            releaseCodec(audioEncoder);
            audioEncoder = null;
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (muxer != null) {
                try {
                    // A muxer that never started, such as one that never got its tracks, is only
                    // released.
                    if (muxerStarted) muxer.stop();
                } catch (Exception e) {
                    Log.e(TAG, "muxer stop error: " + e.getMessage());
                }
                muxer.release();
                muxer = null;
            }
        }
    }

    private void releaseCodec(MediaCodec codec) {
        if (codec == null) return;
        try {
            // stop may throw for a codec that was never started; release still runs.
            codec.stop();
        } catch (Exception ignored) {
        }
        codec.release();
    }

    /**
     * Moves finished output into the muxer. The muxer starts once the video track and, when the
     * audio thread runs, the audio track are known; output before that is dropped.
     */
    private synchronized void drainEncoder(MediaCodec encoder, MediaCodec.BufferInfo info, boolean video, boolean endOfStream) {
        // After stop has cleared the encoder or muxer, a late drawFrame or drainAudio does
        // nothing.
        if (encoder == null || muxer == null) return;
        int waits = 0;
        while (true) {
            int index;
            try {
                // Waits 10 ms per try at the end of stream, otherwise 0 for a non-blocking poll.
                index = encoder.dequeueOutputBuffer(info, endOfStream ? 10000 : 0);
            } catch (IllegalStateException e) {
                // An encoder that is no longer executing ends the drain silently.
                return;
            }
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // At the end of stream, wait up to about one second for the last buffer.
                if (!endOfStream || ++waits > 100) return;
                continue;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = encoder.getOutputFormat();
                if (video) {
                    videoTrack = muxer.addTrack(format);
                } else {
                    audioTrack = muxer.addTrack(format);
                }
                // Example: with the audio thread running, video format first gives videoTrack 0
                // and audioTrack -1, so no start; the audio format then gives audioTrack 1 and the
                // muxer starts. Without an audio thread, the video track alone is enough.
                if (!muxerStarted && videoTrack >= 0 && (audioTrack >= 0 || audioThread == null)) {
                    muxer.start();
                    muxerStarted = true;
                }
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Codec config buffers are skipped because the muxer already got that data with
                // the track format.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                int track = video ? videoTrack : audioTrack;
                if (data != null && !config && info.size > 0 && muxerStarted && track >= 0) {
                    // Surface frames carry system time; they are moved to the same base as audio.
                    if (video && info.presentationTimeUs >= startTimeUs) {
                        info.presentationTimeUs -= startTimeUs;
                    }
                    // Sets the buffer window to exactly this sample before writing.
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track, data, info);
                }
                // Every dequeued buffer is returned, written or not, so the encoder does not run
                // out of output buffers.
                encoder.releaseOutputBuffer(index, false);
                // The end-of-stream buffer ends the flush loop in stop.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }
}
