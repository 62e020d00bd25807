package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

/**
 * The client sets STREAM for the hipsters it places in the card stream.
 */
enum class HipsterOrigin {

    @SerializedName("0")
    CAROUSEL,

    @SerializedName("1")
    STREAM,

    @SerializedName("2")
    DISCOVER
}
