/*
 * Lists the stream ad formats, with the JSON strings Gson maps to each one.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * The Parcel code elsewhere stores the Kotlin constant names, not these JSON strings.
 */
enum class StreamType {
    @SerializedName("banner")
    BANNER,

    @SerializedName("MRECT")
    MRECT,

    @SerializedName("native")
    NATIVE
}
