/*
 * The invite trigger, read from the JSON string "main"; InviteConfig defaults to MAIN.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

enum class InviteTrigger {
    @SerializedName("main")
    MAIN
}
