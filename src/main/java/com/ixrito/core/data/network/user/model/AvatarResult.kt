/*
 * Holds the avatar URL that Gson reads from the JSON key "url".
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

data class AvatarResult(
    @SerializedName("url")
    val url: String = ""
)
