package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * How hipster groups are placed in the stream: STATIC restarts at the first one, CYCLE continues
 * in turn, RANDOM shuffles.
 */
enum class HipsterOrdering {
    @SerializedName("static")
    STATIC,

    @SerializedName("cycle")
    CYCLE,

    @SerializedName("random")
    RANDOM
}
