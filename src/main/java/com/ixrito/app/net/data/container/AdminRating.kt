/*
 * Holds one app rating as read from JSON through Gson: the user, the score and review, device and
 * app details, two dates, an anonymity flag and a mail field. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor, and keys missing from the JSON keep
 * these defaults. Equality, hashing and the text form are written out by hand over all twelve
 * fields, including the three private ones, so they act like a data class.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both Date defaults take the moment the object is built, and osVersion falls back to -1 when no
 * value is given.
 */
class AdminRating(
    @SerializedName("userId")
    val userId: Int = 0,

    @SerializedName("displayName")
    val displayName: String = "",

    @SerializedName("rating")
    val rating: Float = 0f,

    @SerializedName("os")
    val os: String = "",

    @SerializedName("review")
    private val review: String = "",

    @SerializedName("versionName")
    val versionName: String = "",

    @SerializedName("model")
    private val model: String = "",

    @SerializedName("timestamp")
    val timestamp: Date = Date(),

    @SerializedName("firstInstallTime")
    val firstInstallTime: Date = Date(),

    @SerializedName("anonymous")
    val anonymous: Boolean = true,

    @SerializedName("mail")
    val mail: String = "",

    @SerializedName("osVersion")
    private val osVersion: Int = -1
) {
    /**
     * Compares every field in declaration order and returns false at the first one that differs.
     * The private review, model and osVersion count too, so two ratings that differ only there are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminRating) return false
        if (userId != other.userId) return false
        if (displayName != other.displayName) return false
        if (rating != other.rating) return false
        if (os != other.os) return false
        if (review != other.review) return false
        if (versionName != other.versionName) return false
        if (model != other.model) return false
        if (timestamp != other.timestamp) return false
        if (firstInstallTime != other.firstInstallTime) return false
        if (anonymous != other.anonymous) return false
        if (mail != other.mail) return false
        return osVersion == other.osVersion
    }

    /**
     * Folds the same fields that equals checks, multiplying by 31 at each step, so equal ratings
     * hash equal. For example, userId 5 with an empty displayName gives 31 * 5 + 0 = 155 before
     * rating is mixed in. The anonymous flag counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + displayName.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + os.hashCode()
        result = 31 * result + review.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + firstInstallTime.hashCode()
        result = 31 * result + (if (anonymous) 1 else 0)
        result = 31 * result + mail.hashCode()
        result = 31 * result + osVersion
        return result
    }

    /**
     * Prints the private fields and mail as well, so anything that logs this string shows them.
     */
    override fun toString(): String {
        return "AdminRating(userId=$userId, displayName=$displayName, rating=$rating, os=$os, review=$review, versionName=$versionName, model=$model, timestamp=$timestamp, firstInstallTime=$firstInstallTime, anonymous=$anonymous, mail=$mail, osVersion=$osVersion)"
    }
}
