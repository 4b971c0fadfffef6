/*
 * Drives the video-recording flow end to end under Robolectric. A signed-in user opens the
 * recording screen from the song player and records until the 30-second limit stops it. The
 * resulting MP4 opens in the preview screen and is saved into the media store. The shadow and
 * provider classes supply what the emulated platform lacks, and the camera helper builds frames
 * that the test pushes through WorkRecordListener itself. A second test checks that refusing
 * either permission closes the page.
 */
package com.daltafen.guitar_android.page.song.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.database.Cursor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.page.song.SongPlayerActivityTest;
import com.daltafen.guitar_android.page.song.SongTests;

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
import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The camera stand-in: CameraX finds no camera under Robolectric, so the test hands 4x4 RGBA frames
 * to the app's own analyzer (WorkRecordListener) as CameraX would, and the encoder hands out an
 * input surface (Robolectric's codec has none) that the analyzer draws them into; the AAC encoder
 * takes the recorder's buffer size and passes the microphone's PCM through; the microphone gives
 * silence in real time; the media store keeps what the preview saves.
 */
@Config(shadows = WorkRecordActivityTest.EncoderWithInputSurface.class)
public class WorkRecordActivityTest extends AppTestCase {

    @Implements(MediaCodec.class)
    public static class EncoderWithInputSurface extends ShadowMediaCodec {
        /**
         * Replaces the codec's input-surface call so the video encoder gets a real Surface backed
         * by a SurfaceTexture; the class applies to every test here through the Config annotation
         * above.
         */
        @Implementation
        protected Surface createInputSurface() {
            return new Surface(new SurfaceTexture(0));
        }
    }

    /** The device's media store: an insert gets a file under its RELATIVE_PATH in external storage. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Maps each inserted item URI to the file that backs it; entries are never removed, so ids
         * stay unique for the provider's life.
         */
        final Map<Uri, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count from one by map size: the first insert gets id 1 appended to the
            // collection URI, the second gets id 2.
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            // With a RELATIVE_PATH of Movies/HappySoulmate/, the file lands in that folder of
            // external storage, which is where the first test looks for the saved copy.
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            files.put(item, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves only URIs handed out by insert; parseMode turns a mode string such as "w"
            // into open flags.
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations do nothing: update reports one row changed, query has no
         * cursor, delete removes nothing, and every item reports video/mp4.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /** A camera frame (ImageProxy) or its parts: 4x4 pixels, rotation 0. */
    private static <T> T camera(Class<T> type) {
        // Answers every interface call by method name through a dynamic proxy; the nested parts
        // (planes, image info) are proxies too, so one call builds a whole frame.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> switch (m.getName()) {
            case "getWidth", "getHeight" -> 4;
            // 4 x 4 pixels at 4 bytes each gives 64 bytes; each call allocates a fresh zero-filled
            // buffer.
            case "getBuffer" -> ByteBuffer.allocate(64);
            case "getPlanes" -> new ImageProxy.PlaneProxy[]{camera(ImageProxy.PlaneProxy.class)};
            case "getImageInfo" -> camera(ImageInfo.class);
            // Methods returning int or long must not get null, because unboxing null for a
            // primitive return throws; they get 0, which also makes the rotation 0, and
            // object-returning methods get null.
            default -> m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == long.class ? (Object) 0L : null;
        }));
    }

    /** Signed in, with the guitar connected, the player's record icon opens the recording screen. */
    private static WorkRecordActivity open() throws Exception {
        loginAtStandIn("alice", "alice2024");
        SongTests.guitar();
        SongPlayerActivity player = SongPlayerActivityTest.openFromSearch("Amazing");
        player.binding.ivRecordVideo.performClick();
        // The record icon only starts the activity; the test takes the intent from the shadow and
        // builds the real activity from it, so it carries the same extras, here fileId 1003.
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(WorkRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1003", intent.getStringExtra("fileId"));
        return Robolectric.buildActivity(WorkRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordingStopsAtThirtySecondsAndThePreviewPlaysAndSavesTheFile() throws Exception {
        // Granting the permissions before the screen opens lets it go straight to recording setup
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read blocks for as long as the bytes would take to capture: at 88200 bytes
                // per second, a 4096-byte read parks about 46 ms, so the audio keeps pace with
                // real time.
                LockSupport.parkNanos(size * 1_000_000_000L / 88200); // a microphone: 16-bit mono at 44.1 kHz
                return size;
            }
        });
        // Registers an AAC encoder whose buffers are 1 << 16 = 65536 bytes and whose output is its
        // input unchanged.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        WorkRecordActivity record = open();
        record.binding.recordButton.performClick();
        assertTrue(record.recording);
        // The analyzer is built by hand on the activity and fed ten blank frames about 30 ms
        // apart, so the video track has samples before the timer runs out.
        WorkRecordListener analyzer = new WorkRecordListener(record);
        for (int i = 0; i < 10; i++) {
            analyzer.analyze(camera(ImageProxy.class));
            Thread.sleep(30);
        }
        // Advances the main looper's clock by 29 seconds, so the timer reads 0:29 of 0:30; one
        // more second crosses the limit and stops recording.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals("0:29/0:30", record.binding.recordingTimer.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(record.recording);

        Intent preview = null;
        // Finishing the file and starting the preview happen asynchronously, so the loop settles
        // up to 20 times until the preview intent appears.
        for (int i = 0; i < 20 && preview == null; i++) {
            settle();
            preview = shadowOf(record).getNextStartedActivity();
        }
        File video = new File(preview.getStringExtra("videoFilePath"));
        assertTrue(video.length() > 0);
        WorkPreviewActivity previewActivity = Robolectric.buildActivity(WorkPreviewActivity.class, preview).setup().get();
        assertNotNull(previewActivity.player);

        // Registers the media store provider under the platform authority just before the save, so
        // the next button's save goes to it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        // The size is read before saving because the cache file is gone once its copy has been
        // made.
        long size = video.length();
        previewActivity.binding.nextButton.performClick();
        // Waits at most 20 rounds for the source file to disappear; the extra settle after the
        // loop lets the success toast be posted.
        for (int i = 0; i < 20 && video.exists(); i++) {
            settle();
        }
        settle();
        assertEquals(previewActivity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertFalse(video.exists());
        assertEquals(size, new File(Environment.getExternalStorageDirectory(), "Movies/HappySoulmate/" + video.getName()).length());
    }

    @Test
    public void deniedCameraOrMicrophoneClosesThePage() throws Exception {
        WorkRecordActivity record = open();
        // Without granted permissions the screen requests them at start, and the second one
        // requested is the microphone.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(record).getLastRequestedPermission().requestedPermissions[1]);
        // One denial among the REQUIRED_PERMISSIONS results is enough for the page to show its
        // permission message and finish.
        record.onRequestPermissionsResult(10, WorkRecordActivity.REQUIRED_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("未获得相机或录音权限，功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());
    }
}
