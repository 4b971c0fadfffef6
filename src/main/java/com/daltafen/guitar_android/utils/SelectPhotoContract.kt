/*
 * Opens an image picker and returns the selected URI, or null when nothing is returned.
 */
package com.daltafen.guitar_android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract

class SelectPhotoContract : ActivityResultContract<Unit?, Uri?>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_PICK).setType("image/*")

    /**
     * The result code is ignored; the outcome relies solely on whether the reply carries data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        Log.d(
            "SelectPhotoContract",
            "Select photo uri: ${intent?.data}"
        )
        return intent?.data
    }
}
