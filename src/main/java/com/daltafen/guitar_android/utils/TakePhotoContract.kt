/*
 * Launches the camera to take a still photo into a destination created beforehand. createIntent
 * makes a JPEG MediaStore row under DCIM on Android 10 and later, or a FileProvider URI for a file
 * in the external cache otherwise. It stores that URI in photoUri, which parseResult returns when
 * the result is OK.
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

class TakePhotoContract : ActivityResultContract<Unit?, Uri?>() {

    var photoUri: Uri? = null

    override fun createIntent(context: Context, input: Unit?): Intent {
        val photoFileName = "IMG_${System.currentTimeMillis()}.jpg"
        photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = contentValuesOf(
                Images.Media.DISPLAY_NAME to photoFileName,
                Images.Media.MIME_TYPE to "image/jpeg",
                Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
            )
            // A failed insert leaves photoUri null, so the camera gets no output target.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            // The authority must match a FileProvider declared as <package>.fileprovider whose
            // paths include the external cache; otherwise getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                File(context.externalCacheDir, "/$photoFileName")
            )
        }

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        Log.d(
            "TakePhotoContract",
            "Take photo, resultCode: $resultCode, uri: $photoUri"
        )
        // The camera writes to the URI it was given, so the reply intent is not read.
        return if (resultCode == RESULT_OK) photoUri else null
    }
}
