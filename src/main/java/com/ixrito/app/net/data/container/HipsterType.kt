package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

/**
 * TAG leads to the tag with the hipster's id, FILTER to the filter.
 */
enum class HipsterType {

    @SerializedName("0")
    TAG,

    @SerializedName("1")
    FILTER
}
