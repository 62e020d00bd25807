/*
 * Comment status carried in JSON as the string "0" for RELEASED or "1" for REJECTED.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

enum class CommentStatus {

    @SerializedName("0")
    RELEASED,

    @SerializedName("1")
    REJECTED
}
