/*
 * Asks a crop activity for a 300×300 square crop of an image and has it written to a new
 * destination. createIntent uses the source's MIME type to name the output, and creates it as a
 * DCIM MediaStore row on Android 10 and later or as a file in the external cache otherwise. It
 * saves the URI and name in cropOutput, which parseResult returns on success. The returned intent
 * is ignored, so the result depends entirely on state set at launch time.
 */
package com.daltafen.guitar_android.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.contentValuesOf
import androidx.core.net.toUri
import java.io.File

class SquareCropContract : ActivityResultContract<Uri, SquareCropContract.CropOutput?>() {

    var cropOutput: CropOutput? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        // getType returns null for an unknown type; the extension is then null too, and the
        // template writes the literal text null into the file name.
        val mimeType = context.contentResolver.getType(input)
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val fileName = "IMG_${System.currentTimeMillis()}.${ext}"
        val output = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = contentValuesOf(
                Images.Media.DISPLAY_NAME to fileName,
                Images.Media.MIME_TYPE to mimeType,
                Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
            )
            // The !! throws NullPointerException if the MediaStore insert fails.
            context.contentResolver
                .insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
        } else {
            // The !! throws when the external cache directory is unavailable.
            File(context.externalCacheDir!!.absolutePath, fileName).toUri()
        }
        cropOutput = CropOutput(
            uri = output,
            fileName = fileName
        )
        // This is a widely used action, not a platform-defined one. The read grant lets the
        // cropper open the source URI. Setting return-data to false means the image is written to
        // EXTRA_OUTPUT instead of being returned as a bitmap in the reply.
        return Intent("com.android.camera.action.CROP")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(input, "image/*")
            .putExtra("outputX", 300)
            .putExtra("outputY", 300)
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("scale", true)
            .putExtra("crop", true)
            .putExtra("return-data", false)
            .putExtra("noFaceDetection", true)
            .putExtra(
                MediaStore.EXTRA_OUTPUT, output
            )
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropOutput? {
        Log.d(
            "CropPhotoContract",
            "Crop photo, resultCode: $resultCode output: $cropOutput"
        )
        // Any non-OK code, including a cancel, yields null; otherwise the output saved at launch
        // is returned.
        return if (resultCode == RESULT_OK) cropOutput else null
    }

    class CropOutput(
        @JvmField val uri: Uri,
        val fileName: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CropOutput) return false

            if (uri != other.uri) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + fileName.hashCode()
            return result
        }

        override fun toString(): String {
            return "{ uri: $uri, fileName: $fileName }"
        }
    }

}
