package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * The consent dialogs, one per consent step in step order; the one with id "system" explains the
 * system form. interval counts app starts between consent prompts.
 */
data class GdprDialogInfo(
    @SerializedName("interval")
    val interval: Int? = 3,
    @SerializedName("trigger")
    val trigger: String? = "main",
    @SerializedName("dialogs")
    val dialogs: List<GdprDialog>? = null
) {
    data class GdprDialog(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("body") val body: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("previewImage") val previewImage: String? = null,
        @SerializedName("primary") val primary: String? = null,
        @SerializedName("secondary") val secondary: String? = null
    )
}
