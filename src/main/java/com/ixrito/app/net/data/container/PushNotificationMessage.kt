/*
 * Push payload that carries a url and the sending user's name and id next to the shared fields.
 * The constructor hands these up to PushNotification and skips ruleId, so it keeps its default.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

class PushNotificationMessage(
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
    @SerializedName("url") val url: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("userId") val userId: Int? = null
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
     * Lists url and username but not userId, and the parent part uses PushNotification's inherited
     * toString.
     */
    override fun toString(): String {
        return "PushNotificationMessage(url=$url, username=$username) ${super.toString()}"
    }

}
