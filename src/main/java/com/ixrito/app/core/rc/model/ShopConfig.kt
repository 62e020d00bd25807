package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * host is the shop's web address; product links are "{host}/products/{handle}".
 */
data class ShopConfig(
    @SerializedName("host")
    val host: String? = null,
    @SerializedName("showInPreferences")
    val showInPreferences: Boolean? = false
)
