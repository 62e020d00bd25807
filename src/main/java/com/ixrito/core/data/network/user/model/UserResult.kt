/*
 * Receives a user record decoded from JSON. It has no constructor parameters, so every field
 * starts at its default (0, null or false) and is filled by reflection from the keys named in
 * SerializedName. Most fields have public getters and private setters, while lastOnline and
 * nextNameChange are fully private and are read only by equals, hashCode and toString.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Level
import java.io.Serializable
import java.util.Date

class UserResult : Serializable {
    @SerializedName("userId")
    var userId: Int = 0
        private set

    @SerializedName("userName")
    var userName: String? = null
        private set

    @SerializedName("avatarUrl")
    var avatarUrl: String? = null
        private set

    @SerializedName("level")
    var level: Level? = null
        private set

    @SerializedName("statusText")
    var statusText: String? = null
        private set

    /**
     * lastOnline is a nullable Boolean with three states. Null contributes 0 to the hash, and true
     * or false contribute their Boolean hash codes.
     */
    @SerializedName("lastOnline")
    private var lastOnline: Boolean? = null

    @SerializedName("newsletter")
    var newsletter: Boolean = false
        private set

    @SerializedName("nextNameChange")
    private var nextNameChange: Date? = null

    /**
     * Compares all eight fields, including the two private ones, so two results that differ only
     * in lastOnline or nextNameChange are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserResult) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (level != other.level) return false
        if (statusText != other.statusText) return false
        if (lastOnline != other.lastOnline) return false
        if (newsletter != other.newsletter) return false
        if (nextNameChange != other.nextNameChange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (statusText?.hashCode() ?: 0)
        result = 31 * result + (lastOnline?.hashCode() ?: 0)
        result = 31 * result + (if (newsletter) 1 else 0)
        result = 31 * result + (nextNameChange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserResult(userId=$userId, userName=$userName, avatarUrl=$avatarUrl, level=$level, statusText=$statusText, lastOnline=$lastOnline, newsletter=$newsletter, nextNameChange=$nextNameChange)"
    }
}
