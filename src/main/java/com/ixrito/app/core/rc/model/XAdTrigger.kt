/*
 * Lists the ad trigger kinds, which Gson maps from lowercase JSON strings.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

enum class XAdTrigger {
    @SerializedName("main")
    MAIN,
    @SerializedName("vote")
    VOTE,
    @SerializedName("stream")
    STREAM
}
