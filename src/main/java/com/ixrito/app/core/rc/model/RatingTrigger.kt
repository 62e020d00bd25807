/*
 * Defines two trigger values that Gson maps from the strings main and share.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

enum class RatingTrigger {
    @SerializedName("main")
    MAIN,

    @SerializedName("share")
    SHARE
}
