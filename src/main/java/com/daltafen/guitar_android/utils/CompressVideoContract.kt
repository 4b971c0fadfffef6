/*
 * Builds the launch intent for a video-compression activity and turns its result into a
 * CompressResult. createIntent makes a new destination URI and stores it in outputUri: on Android
 * 10 and later this is a new MediaStore row under Movies, and on older versions it is a file in
 * the app's external Movies folder. parseResult then reads that same field. So createIntent must
 * run before parseResult on the same instance, and launching again replaces the earlier
 * destination.
 */
package com.daltafen.guitar_android.utils

import android.app.Activity.RESULT_OK
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class CompressVideoContract :
    ActivityResultContract<Uri, CompressVideoContract.CompressResult?>() {

    var outputUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        val outputFileName = "COMPRESSED_${System.currentTimeMillis()}.mp4"
        outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, outputFileName)
                put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
            // insert can return null, leaving outputUri null so that parseResult yields null even
            // when the activity succeeds.
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            Uri.fromFile(
                File(
                    context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                    outputFileName
                )
            )
        }

        return Intent().apply {
            putExtra("input_uri", input)
            putExtra("output_uri", outputUri)
            // Bitrate, frame rate, width and height are all sent as 0; how the receiving activity
            // reads them is decided there.
            putExtra("bitrate", 0)
            putExtra("frame_rate", 0)
            putExtra("width", 0)
            putExtra("height", 0)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CompressResult? {
        // The result is the URI chosen in createIntent, not one read from the reply;
        // compressedPath becomes an empty string when the intent or its extra is missing.
        return if (resultCode == RESULT_OK && outputUri != null)
            CompressResult(
                outputUri = outputUri!!,
                compressedPath = intent?.getStringExtra("compressed_path") ?: ""
            )
        else null
    }

    /**
     * Equality and hashing cover both fields, so two results with the same URI and path compare
     * equal.
     */
    class CompressResult(
        val outputUri: Uri,
        val compressedPath: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompressResult) return false

            if (outputUri != other.outputUri) return false
            if (compressedPath != other.compressedPath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = outputUri.hashCode()
            result = 31 * result + compressedPath.hashCode()
            return result
        }

        override fun toString(): String {
            return "{ outputUri: $outputUri, compressedPath: $compressedPath }"
        }
    }
}
