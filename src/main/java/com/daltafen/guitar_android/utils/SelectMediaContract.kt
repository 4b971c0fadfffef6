/*
 * Opens a picker limited to images and videos and returns the chosen content URI, or null.
 */
package com.daltafen.guitar_android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract

class SelectMediaContract : ActivityResultContract<Unit?, Uri?>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_PICK).setType("*/*").apply {
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }

    /**
     * resultCode is not checked; a cancel gives null only because no data comes back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        Log.d(
            "SelectMediaContract",
            "Select media uri: ${intent?.data}"
        )
        return intent?.data
    }
}
