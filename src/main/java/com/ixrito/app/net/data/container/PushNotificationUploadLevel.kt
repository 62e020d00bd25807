/*
 * Upload-level push payload whose setters are private and are not called here, so its values are
 * filled only by Gson parsing.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

import java.util.Date

class PushNotificationUploadLevel : PushNotification() {
    @SerializedName("dailyUploadLimit")
    var dailyUploadLimit = 0
        private set

    @SerializedName("uploadBannedUntil")
    var uploadBannedUntil: Date? = null
        private set

    @SerializedName("uploadLevel")
    var uploadLevel: UploadLevel? = null
        private set
}
