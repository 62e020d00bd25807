package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

/**
 * Shown at app start number minSession, then on every start divisible by repeat.
 */
data class InviteConfig(
    @SerializedName("trigger")
    val trigger: InviteTrigger? = InviteTrigger.MAIN,
    @SerializedName("minSession")
    val minSession: Int = 5,
    @SerializedName("repeat")
    val repeat: Int = 20
)
