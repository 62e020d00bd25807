/*
 * Extends the shared push fields with a ban end date and user and upload levels. The constructor
 * hands the shared fields to PushNotification by position, and passes trackingId by name so that
 * ruleId keeps its default.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

import java.util.Date

class PushNotificationBan(
    title: String? = null,
    message: String? = null,
    summary: String? = null,
    vibrate: Boolean = false,
    sound: Boolean = false,
    channel: String = "default",
    backStack: PushBackStack = PushBackStack.TOP,
    backStackId: Int? = null,
    backStackItemId: Int? = null,
    bigIconUrl: String? = null,
    trackingId: String? = null,
    @SerializedName("bannedUntil") val bannedUntil: Date? = null,
    @SerializedName("userLevel") val userLevel: Level? = null,
    @SerializedName("uploadLevel") val uploadLevel: UploadLevel? = null
) : PushNotification(
    title,
    message,
    summary,
    vibrate,
    sound,
    channel,
    backStack,
    backStackId,
    backStackItemId,
    bigIconUrl,
    trackingId = trackingId
) {

    /**
     * The parent part comes from PushNotification, which does not override toString.
     */
    override fun toString(): String {
        return "PushNotificationImage(bannedUntil=$bannedUntil) ${super.toString()}"
    }

}
