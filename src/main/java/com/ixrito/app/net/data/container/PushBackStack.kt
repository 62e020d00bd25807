/*
 * Only TOP exists; JSON carries it as the string "0".
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

enum class PushBackStack {

    @SerializedName("0")
    TOP
}
