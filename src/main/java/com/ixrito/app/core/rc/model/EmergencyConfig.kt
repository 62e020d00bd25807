package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * A versionCode above the app's own blocks the app with an update dialog that opens url.
 */
data class EmergencyConfig(
    @SerializedName("versionCode")
    val versionCode: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("message")
    val message: String? = null
)
