package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * A dialog as Remote Config describes it; toDialogUi turns it into a DialogUi.
 */
data class DialogConfig(
    @SerializedName("type") val type: DialogType = DialogType.NOT_DEFINED,
    @SerializedName("format") val format: DialogFormat = DialogFormat.DIALOG,
    @SerializedName("smallButtons") val smallButtons: Boolean = false,
    @SerializedName("cancelable") val cancelable: Boolean = true,
    @SerializedName("title") val title: String? = "",
    @SerializedName("body") val body: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = "",
    @SerializedName("previewImageUrl") val previewImageUrl: String? = "",
    @SerializedName("primaryButton") val primaryButton: String? = "",
    @SerializedName("secondaryButton") val secondaryButton: String? = "",
    @SerializedName("etHint") val etHint: String = "",
    @SerializedName("etText") val etText: String = ""
)
