/*
 * Builds an upload body from an optional title and the default locale's language, read at
 * construction.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

data class UploadRequest(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("hl")
    var hl: String = Locale.getDefault().language
): Serializable
