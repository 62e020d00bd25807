/*
 * One appearance per limit dialog, each identified by its DialogType id, plus a success image and
 * its preview image.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

data class LimitDialogConfig(
    @SerializedName("appearences")
    val appearences: List<LimitDialogAppearence> = emptyList(),
    @SerializedName("successImage")
    val successImage: String? = null,
    @SerializedName("successPreviewImage")
    val successPreviewImage: String? = null
)
