/*
 * Launches the camera to record a video into a destination created in advance and returns that URI
 * on success. createIntent makes an MP4 MediaStore row under Movies on Android 10 and later, or a
 * FileProvider URI in the external cache otherwise. The URI is stored in videoUri for parseResult.
 * durationLimit and videoQuality must be set before launching, because they are read only while
 * the intent is built.
 */
package com.daltafen.guitar_android.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import java.io.File

class TakeVideoContract : ActivityResultContract<Unit?, Uri?>() {

    /**
     * Set by createIntent and read by parseResult, so one instance tracks one recording at a time.
     */
    var videoUri: Uri? = null

    // In milliseconds; passed to the camera in seconds.
    @JvmField
    var durationLimit: Int = 0
    /**
     * Sent unchanged as EXTRA_VIDEO_QUALITY, where MediaStore defines 0 as low quality and 1 as
     * high.
     */
    @JvmField
    var videoQuality: Int = 0

    override fun createIntent(context: Context, input: Unit?): Intent {
        val photoFileName = "VID_${System.currentTimeMillis()}.mp4"
        videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The Images.Media column constants name the same shared media columns, so they also
            // apply to the video collection.
            val values = contentValuesOf(
                Images.Media.DISPLAY_NAME to photoFileName,
                Images.Media.MIME_TYPE to "video/mp4",
                Images.Media.RELATIVE_PATH to Environment.DIRECTORY_MOVIES
            )
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                File(context.externalCacheDir, "/$photoFileName")
            )
        }
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            // Integer division truncates: 15500 ms becomes 15 seconds, and any value below 1000
            // becomes 0.
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit / 1000)
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        Log.d(
            "TakeVideoContract",
            "Take video, resultCode: $resultCode, uri: $videoUri"
        )
        // Any result other than OK, such as a cancel, returns null; the reply intent is not read.
        return if (resultCode == RESULT_OK) videoUri else null
    }
}
