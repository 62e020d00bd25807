package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

/**
 * INSTANT features an item now, MARK queues it, UNMARK and UNFEATURE clear it.
 */
enum class FeatureState {

    @SerializedName("0")
    INSTANT,

    @SerializedName("1")
    MARK,

    @SerializedName("2")
    UNMARK,

    @SerializedName("3")
    UNFEATURE
}
