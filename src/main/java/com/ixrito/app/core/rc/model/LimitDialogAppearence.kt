package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * The look of one limit dialog and the amount a rewarded video grants.
 */
data class LimitDialogAppearence(
    @SerializedName("id")
    val id: DialogType? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("previewImageUrl")
    val previewImageUrl: String? = null,
    @SerializedName("successAmount")
    val successAmount: Int = 1
)
