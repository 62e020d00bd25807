/*
 * Holds the profile data of any user: name, avatar, status, level, upload level and activity
 * counts. userId, level and uploadLevel are constructor parameters copied into properties with
 * private setters. Callers can read them, while writes stay inside the class or come from
 * reflection such as Gson. All parameters have defaults, and equals, hashCode and toString cover
 * the same nine fields.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadLevel
import java.io.Serializable

class UserPublic(
    userId: Int = -1,
    @SerializedName("userName") val userName: String = "",
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    level: Level? = Level.NORMAL,
    uploadLevel: UploadLevel? = UploadLevel.NOT_TRUSTED,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("uploadCount") val uploadCount: Int = 0,
    @SerializedName("receivedUpvotes") val receivedUpvotes: Long = 0
) : Serializable {

    @SerializedName("userId")
    var userId: Int = userId
        private set

    @SerializedName("level")
    var level: Level? = level
        private set

    @SerializedName("uploadLevel")
    var uploadLevel: UploadLevel? = uploadLevel
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPublic) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (commentCount != other.commentCount) return false
        if (avatarUrl != other.avatarUrl) return false
        if (level != other.level) return false
        if (uploadLevel != other.uploadLevel) return false
        if (statusText != other.statusText) return false
        if (uploadCount != other.uploadCount) return false
        if (receivedUpvotes != other.receivedUpvotes) return false

        return true
    }

    /**
     * Int counters are added directly and receivedUpvotes goes through Long.hashCode. A null level
     * or uploadLevel contributes 0, which matches equals, where two nulls compare equal.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + userName.hashCode()
        result = 31 * result + commentCount
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (uploadLevel?.hashCode() ?: 0)
        result = 31 * result + statusText.hashCode()
        result = 31 * result + uploadCount
        result = 31 * result + receivedUpvotes.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserPublic(userId=$userId, userName=$userName, commentCount=$commentCount, avatarUrl=$avatarUrl, level=$level, uploadLevel=$uploadLevel, statusText=$statusText, uploadCount=$uploadCount, receivedUpvotes=$receivedUpvotes)"
    }
}
