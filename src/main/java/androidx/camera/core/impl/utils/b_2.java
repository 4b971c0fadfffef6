/*
 * Dispatches one deferred action per instance: the constructor stores a kind selector plus a
 * target and an argument, and run casts both to the types that kind expects, then performs the
 * action. Several kinds do storage or camera work on the calling thread, then post a follow-up
 * through runOnUiThread. Two of those follow-ups are new instances of this class, kinds 21 and 25,
 * which report a caught failure. Kinds mapped to an empty branch do nothing, and any value outside
 * 0 to 28 reaches the default branch that hands a list to a banner view.
 */
package androidx.camera.core.impl.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.processing.c;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.room.MultiInstanceInvalidationClient;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityScanBinding;
import com.daltafen.guitar_android.databinding.ActivityUpgradeBinding;
import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.page.UpgradeActivity;
import com.daltafen.guitar_android.page.UpgradeTaskRunnable;
import com.daltafen.guitar_android.page.device.ScanActivity;
import com.daltafen.guitar_android.page.fragment.LibraryFragment;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.page.setting.FeedbackActivity;
import com.daltafen.guitar_android.page.setting.OutputDirFailureRunnable;
import com.daltafen.guitar_android.page.song.work.WorkRecordActivity;
import com.daltafen.guitar_android.page.song.work.WorkRecordListener;
import com.daltafen.guitar_android.page.user.QrCodeUiTask;
import com.daltafen.guitar_android.page.user.UserQRCodeActivity;
import com.google.common.util.concurrent.ListenableFuture;
import com.iceteck.silicompressorr.SiliCompressor;
import com.king.zxing.util.CodeUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/* Runs one of several deferred actions, chosen by kind, on a target and an argument. */
public final class b_2 implements Runnable {

    /**
     * Selects the branch in run; each value from 0 through 28 has its own case label, and every
     * other value reaches the default branch.
     */
    public final int kind;

    /**
     * Object the action works on; run casts it to a type fixed by kind, so a mismatched pairing
     * throws ClassCastException only when run executes.
     */
    public final Object target;

    /**
     * Input to the action, cast per kind; for kinds 21 and 25 it is the exception caught by the
     * branch that posted them.
     */
    public final Object argument;

    /**
     * Stores the three values as given, with no check that target and argument suit the kind.
     */
    public b_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts, performs one action and returns, so the only sharing of code between
        // labels is the grouped empty cases.
        switch (kind) {
            case 0:
                ((MappingRedirectableLiveData) target).redirectTo((LiveData) argument);
                return;
            case 1:
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 14:
            case 2:
            case 3:
                // Internal lambdas of Threads, LifecycleCamera, AudioSource, ViewTransition,
                // DispatchQueue, ProfileInstallerInitializer, TransactionExecutor and
                // DualSurfaceProcessor; they have no public equivalent.
                return;
            case 5:
                ((AudioSource) target).setBufferProvider((BufferProvider) argument);
                return;
            case 6:
                ((AudioSource.AudioSourceCallback) target).onError((Throwable) argument);
                return;
            case 10:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 13:
                ((MultiInstanceInvalidationClient) target).getInvalidationTracker().notifyObserversByTableNames((String[]) argument);
                return;
            case 15:
                // Stood for the private CSCBLECore.writeCommandToDevice(byte[]), which CSCBLECore
                // schedules through its own lambda.
                return;
            case 16: {
                UpgradeActivity upgradeActivity = (UpgradeActivity) target;
                String line = (String) argument;
                int baseFlag = UpgradeActivity.BASE_FLAG;
                // Appends the line plus a newline, then posts a task to the scroll view's queue,
                // so it runs after this call returns rather than inside it.
                upgradeActivity.binding.tvLog.append(line + "\n");
                upgradeActivity.binding.scrollLog.post(new UpgradeTaskRunnable(upgradeActivity, 0));
                return;
            }
            case 17: {
                ScanActivity scanActivity = (ScanActivity) target;
                String text = (String) argument;
                // The clear view shows only while the text is non-empty. A null text throws here.
                if (!text.isEmpty()) {
                    scanActivity.binding.tvClearCache.setVisibility(View.VISIBLE);
                    return;
                } else {
                    scanActivity.binding.tvClearCache.setVisibility(View.GONE);
                    return;
                }
            }
            case 18: {
                LibraryFragment libraryFragment = (LibraryFragment) target;
                TypeResponse typeResponse = (TypeResponse) argument;
                // Only load types 1 and 2 map to a tab. For example, loadType 2 sends
                // typeResponse.getData() to the second tab list, while loadType 0 drops the
                // response with no adapter update.
                int loadType = libraryFragment.loadType;
                if (loadType == 1) {
                    libraryFragment.typeAdapter.setTab1Items(typeResponse.getData());
                    return;
                } else if (loadType == 2) {
                    libraryFragment.typeAdapter.setTab2Items(typeResponse.getData());
                    return;
                } else {
                    return;
                }
            }
            case 19:
                ((MineFragment) target).bleManager.connectDevice((CSCDevice) argument);
                return;
            case 20: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                Uri uri = (Uri) argument;
                int defaultValue = FeedbackActivity.DEFAULT_VALUE;
                try {
                    // The name embeds the current time in milliseconds, so repeated runs normally
                    // differ; a clash with an existing name is still handled below by deleting the
                    // old entry or file.
                    String outputName = "COMPRESSED_" + System.currentTimeMillis() + ".mp4";
                    Uri outputUri = null;
                    // On API 29 and above the output is a MediaStore video row under the Movies
                    // relative path; below that it is a plain file in the app's external Movies
                    // directory.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", outputName);
                        contentValues.put("mime_type", "video/mp4");
                        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES);
                        // Deletes any row with the same display name before inserting, so the
                        // insert creates the only entry with that name.
                        feedbackActivity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_display_name=?", new String[]{outputName});
                        ContentResolver contentResolver = feedbackActivity.getContentResolver();
                        Uri collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        outputUri = contentResolver.insert(collectionUri, contentValues);
                        // A null insert result becomes an IOException, which the catch below
                        // reposts as kind 21 so the user sees the error toast.
                        if (outputUri == null) {
                            throw new IOException("Failed to create output URI");
                        }
                    } else {
                        File externalFilesDir = feedbackActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                        // With no external files directory, the failure runnable is posted to the
                        // UI thread and the method returns without compressing.
                        if (externalFilesDir == null) {
                            feedbackActivity.runOnUiThread(new OutputDirFailureRunnable(feedbackActivity));
                            return;
                        }
                        if (!externalFilesDir.exists()) {
                            externalFilesDir.mkdirs();
                        }
                        File file = new File(externalFilesDir, outputName);
                        if (file.exists()) {
                            file.delete();
                        }
                        outputUri = Uri.fromFile(file);
                    }
                    String compressedPath;
                    if (Build.VERSION.SDK_INT >= 29) {
                        // A content URI has no file path, so the video is compressed into the
                        // cache directory and then copied into the MediaStore entry.
                        compressedPath = SiliCompressor.with(feedbackActivity).compressVideo(uri, feedbackActivity.getCacheDir().getPath());
                        // The try-with-resources closes the MediaStore stream even when the copy
                        // throws; a copy failure then reaches the outer catch.
                        try (OutputStream outputStream = feedbackActivity.getContentResolver().openOutputStream(outputUri)) {
                            Files.copy(new File(compressedPath).toPath(), outputStream);
                        }
                    } else {
                        // Below API 29 the compressor gets the output file's path directly, so no
                        // copy step is needed.
                        compressedPath = SiliCompressor.with(feedbackActivity).compressVideo(uri, outputUri.getPath());
                    }
                    // Sends the compressed path and the source URI to the UI thread for the
                    // activity to act on.
                    feedbackActivity.runOnUiThread(new c(feedbackActivity, compressedPath, 10, uri));
                    return;
                } catch (Exception e) {
                    // Any exception from the steps above, including the IOExceptions, is reposted
                    // as kind 21 so the loading state is cleared on the UI thread.
                    feedbackActivity.runOnUiThread(new b_2(21, feedbackActivity, e));
                    return;
                }
            }
            case 21: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                Exception exc = (Exception) argument;
                int defaultValue = FeedbackActivity.DEFAULT_VALUE;
                // Hides the loading state before logging, then shows a toast whose string resource
                // is formatted with the exception message.
                feedbackActivity.hideLoading();
                Log.e("FeedbackActivity", "Video compression error", exc);
                feedbackActivity.showToast(feedbackActivity.getString(R.string.video_processing_error, new Object[]{exc.getMessage()}));
                return;
            }
            case 22: {
                WorkRecordActivity workRecordActivity = (WorkRecordActivity) target;
                ListenableFuture listenableFuture = (ListenableFuture) argument;
                String[] requiredPermissions = WorkRecordActivity.REQUIRED_PERMISSIONS;
                try {
                    // get blocks until the provider future completes; a failed or interrupted
                    // future throws here, and the catch only logs it.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) listenableFuture.get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(workRecordActivity.binding.previewView.getSurfaceProvider());
                    ImageAnalysis analysis = new ImageAnalysis.Builder().setBackpressureStrategy(0).setOutputImageFormat(2).build();
                    // Frames from the analysis use case run on the activity's executor and go to a
                    // listener bound to the activity.
                    analysis.setAnalyzer(workRecordActivity.executor, new WorkRecordListener(workRecordActivity));
                    CameraSelector selector = new CameraSelector.Builder().requireLensFacing(0).build();
                    // Unbinding first removes use cases bound by an earlier call, then the preview
                    // and analysis are bound to the activity's lifecycle with the selected lens.
                    processCameraProvider.unbindAll();
                    processCameraProvider.bindToLifecycle(workRecordActivity, selector, preview, analysis);
                    return;
                } catch (Exception e) {
                    Log.e("RecordWork", "Binding failed", e);
                    return;
                }
            }
            case 23: {
                UserQRCodeActivity userQRCodeActivity = (UserQRCodeActivity) target;
                String content = (String) argument;
                int defaultValue = UserQRCodeActivity.DEFAULT_VALUE;
                // Builds the QR bitmap with size 600 and no logo and stores it on the activity
                // before posting the UI task. This branch has no catch, so a failure in
                // createQRCode propagates out of run.
                userQRCodeActivity.qrBitmap = CodeUtils.createQRCode(content, 600, (Bitmap) null);
                userQRCodeActivity.runOnUiThread(new QrCodeUiTask(userQRCodeActivity, 1));
                return;
            }
            case 24: {
                UserQRCodeActivity userQRCodeActivity = (UserQRCodeActivity) target;
                Bitmap bitmap = (Bitmap) argument;
                int defaultValue = UserQRCodeActivity.DEFAULT_VALUE;
                try {
                    String fileName = "qr_" + System.currentTimeMillis() + ".png";
                    // On API 29 and above the PNG goes through a MediaStore image row in
                    // Pictures/QRCode; below that it is written directly into the public
                    // Pictures/QRCode directory and then handed to the media scanner.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/QRCode");
                        Uri imageUri = userQRCodeActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (imageUri != null) {
                            try (OutputStream openOutputStream = userQRCodeActivity.getContentResolver().openOutputStream(imageUri)) {
                                // Quality 100 is passed, but PNG is lossless and the quality value
                                // has no effect on it.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                            }
                        }
                    } else {
                        File qrCodeDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCode");
                        if (!qrCodeDir.exists()) {
                            qrCodeDir.mkdirs();
                        }
                        File imageFile = new File(qrCodeDir, fileName);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        }
                        // Registers the new file with the media scanner so it appears in the media
                        // store; no completion listener is given.
                        MediaScannerConnection.scanFile(userQRCodeActivity, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/png"}, (MediaScannerConnection.OnScanCompletedListener) null);
                    }
                    // Posts the QR UI task with argument 0 once the bitmap has been written; the
                    // error path posts kind 25 instead.
                    userQRCodeActivity.runOnUiThread(new QrCodeUiTask(userQRCodeActivity, 0));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // After printing the trace, reposts on the UI thread as kind 25, which logs
                    // the exception and shows the save-failed toast.
                    userQRCodeActivity.runOnUiThread(new b_2(25, userQRCodeActivity, e));
                    return;
                }
            }
            case 25: {
                UserQRCodeActivity userQRCodeActivity = (UserQRCodeActivity) target;
                Exception exc = (Exception) argument;
                int defaultValue = UserQRCodeActivity.DEFAULT_VALUE;
                // Logs under the activity's tag with the caught exception attached, then shows the
                // save-failed string as a toast.
                Log.e("UserQRCodeActivity", "saveImageToGallery: 保存失败", exc);
                userQRCodeActivity.showToast(userQRCodeActivity.getString(R.string.save_failed));
                return;
            }
            case 26:
            case 27:
            case 28:
                // Internal lambdas of the JieLi OTA SDK (BluetoothOTAManager, RcspAuth); they have
                // no public equivalent.
                return;
            default:
                ((BannerViewPager) target).create((List) argument);
                return;
        }
    }
}
