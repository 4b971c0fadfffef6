package com.daltafen.guitar_android.page.song.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.daltafen.guitar_android.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The camera stand-in: CameraX finds no camera under Robolectric, so the test hands 4x4 RGBA frames
 * to the app's own analyzer (WorkRecordListener) as CameraX would, and the encoder hands out an
 * input surface (Robolectric's codec has none) that the analyzer draws them into; the AAC encoder
 * takes the recorder's buffer size and passes the microphone's PCM through; the microphone gives
 * silence in real time.
 */
@Config(shadows = WorkRecordActivityTest.EncoderWithInputSurface.class)
public class WorkRecordActivityTest extends AppTestCase {

    @Implements(MediaCodec.class)
    public static class EncoderWithInputSurface extends ShadowMediaCodec {
        @Implementation
        protected Surface createInputSurface() {
            return new Surface(new SurfaceTexture(0));
        }
    }

    /** A camera frame (ImageProxy) or its parts: 4x4 pixels, rotation 0. */
    private static <T> T camera(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> switch (m.getName()) {
            case "getWidth", "getHeight" -> 4;
            case "getBuffer" -> ByteBuffer.allocate(64);
            case "getPlanes" -> new ImageProxy.PlaneProxy[]{camera(ImageProxy.PlaneProxy.class)};
            case "getImageInfo" -> camera(ImageInfo.class);
            default -> m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == long.class ? (Object) 0L : null;
        }));
    }

    private static WorkRecordActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WorkRecordActivity.class).putExtra("fileId", "1001").putExtra("isMidi", false);
        return Robolectric.buildActivity(WorkRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordingStopsAtThirtySecondsAndThePreviewPlaysTheFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                LockSupport.parkNanos(size * 1_000_000_000L / 88200); // a microphone: 16-bit mono at 44.1 kHz
                return size;
            }
        });
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        WorkRecordActivity record = open();
        record.binding.recordButton.performClick();
        assertTrue(record.recording);
        WorkRecordListener analyzer = new WorkRecordListener(record);
        for (int i = 0; i < 10; i++) {
            analyzer.analyze(camera(ImageProxy.class));
            Thread.sleep(30);
        }
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals("0:29/0:30", record.binding.recordingTimer.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(record.recording);

        Intent preview = null;
        for (int i = 0; i < 20 && preview == null; i++) {
            settle();
            preview = shadowOf(record).getNextStartedActivity();
        }
        File video = new File(preview.getStringExtra("videoFilePath"));
        assertTrue(video.length() > 0);
        WorkPreviewActivity previewActivity = Robolectric.buildActivity(WorkPreviewActivity.class, preview).setup().get();
        assertNotNull(previewActivity.player);
    }

    @Test
    public void deniedCameraOrMicrophoneClosesThePage() {
        WorkRecordActivity record = open();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(record).getLastRequestedPermission().requestedPermissions[1]);
        record.onRequestPermissionsResult(10, WorkRecordActivity.REQUIRED_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("未获得相机或录音权限，功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());
    }
}
