/*
 * Push payload that adds an image url to the shared fields. It forwards those fields to
 * PushNotification by position and trackingId by name, so ruleId keeps its default.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

class PushNotificationImage(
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
    @SerializedName("url") val url: String? = null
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
     * Prints url here, and the parent part comes from PushNotification, which does not override
     * toString.
     */
    override fun toString(): String {
        return "PushNotificationImage(url=$url) ${super.toString()}"
    }

}
