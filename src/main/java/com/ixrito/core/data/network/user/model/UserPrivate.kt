/*
 * Holds the user's own profile as decoded from JSON, including counters, the daily upload quota
 * and an optional upload-ban end time. userId and level are plain constructor parameters copied
 * into properties with private setters. Outside code can read them, but only this class or
 * reflection such as Gson can write them. Every parameter has a default, so Kotlin emits a
 * parameterless constructor, and equals, hashCode and toString cover all twelve fields.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadLevel
import java.io.Serializable
import java.util.Date

class UserPrivate(
    userId: Int = -1,
    @SerializedName("userName") val userName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    level: Level? = Level.NORMAL,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("receivedUpvotes") val receivedUpvotes: Long = 0,
    @SerializedName("totalBookmarks") val totalBookmarks: Long = 0,
    @SerializedName("dailyUploadsLeft") val dailyUploadsLeft: Long = 0,
    @SerializedName("dailyUploadLimit") val dailyUploadLimit: Int = 0,
    @SerializedName("newsletter") val newsletter: Boolean = false,
    @SerializedName("uploadBannedUntil") val uploadBannedUntil: Date? = null,
    @SerializedName("uploadLevel") val uploadLevel: UploadLevel = UploadLevel.NOT_TRUSTED) : Serializable {

    @SerializedName("userId")
    var userId: Int = userId
        private set

    @SerializedName("level")
    var level: Level? = level
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPrivate) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false
        // level is nullable, so != here is Kotlin's null-aware equality, and two null levels count
        // as equal.
        if (level != other.level) return false
        if (statusText != other.statusText) return false
        if (receivedUpvotes != other.receivedUpvotes) return false
        if (totalBookmarks != other.totalBookmarks) return false
        if (dailyUploadsLeft != other.dailyUploadsLeft) return false
        if (dailyUploadLimit != other.dailyUploadLimit) return false
        if (newsletter != other.newsletter) return false
        if (uploadBannedUntil != other.uploadBannedUntil) return false
        if (uploadLevel != other.uploadLevel) return false

        return true
    }

    /**
     * Folds the same fields equals compares. Long counters go through Long.hashCode and the Int
     * limit is added directly. For a default instance the fold starts at -1 from userId, and the
     * first step gives 31 * -1 + 0 = -31 because the empty userName hashes to 0.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + userName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + statusText.hashCode()
        result = 31 * result + receivedUpvotes.hashCode()
        result = 31 * result + totalBookmarks.hashCode()
        result = 31 * result + dailyUploadsLeft.hashCode()
        result = 31 * result + dailyUploadLimit
        result = 31 * result + (if (newsletter) 1 else 0)
        result = 31 * result + (uploadBannedUntil?.hashCode() ?: 0)
        result = 31 * result + uploadLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserPrivate(userId=$userId, userName=$userName, avatarUrl=$avatarUrl, level=$level, statusText=$statusText, receivedUpvotes=$receivedUpvotes, totalBookmarks=$totalBookmarks, dailyUploadsLeft=$dailyUploadsLeft, dailyUploadLimit=$dailyUploadLimit, newsletter=$newsletter, uploadBannedUntil=$uploadBannedUntil, uploadLevel=$uploadLevel)"
    }
}
