// Stand-in for the image cropper com.canhub.cropper (Maven: com.vanniktech:android-image-cropper:4.6.0, served
// but not yet in pom.xml): only the members HomeProfileFragment calls. It picks an image and hands it back uncropped.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CropImageOptions

class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions)

class CropImageView private constructor() {
    class CropResult(val uriContent: Uri?, val isSuccessful: Boolean)
}

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val uri = intent?.data
        return CropImageView.CropResult(uri, resultCode == Activity.RESULT_OK && uri != null)
    }
}
