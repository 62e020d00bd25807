/*
 * Gson-mapped admin user update: level, user name reset, upload ban level and ban removal, all
 * nullable. Equality, hash and text form use all four, and Serializable lets an instance be stored
 * or passed as one value.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so an instance can be built with only the fields one action needs.
 */
class AdminRequestUser(
    @SerializedName("level")
    private var level: Int? = null,
    @SerializedName("resetUserName")
    private val resetUserName: Boolean? = null,
    @SerializedName("uploadBanLevel")
    private val uploadBanLevel: Int? = null, // UploadBanLevel.code
    @SerializedName("removeUploadBan")
    private val removeUploadBan: Boolean? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminRequestUser) return false

        if (level != other.level) return false
        if (resetUserName != other.resetUserName) return false
        if (uploadBanLevel != other.uploadBanLevel) return false
        if (removeUploadBan != other.removeUploadBan) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: level 2 and the rest null gives 2, then 62, 1922 and 59582 after the
        // three multiply-by-31 steps; a true Boolean would add 1231 instead of 0.
        var result = level?.hashCode() ?: 0
        result = 31 * result + (resetUserName?.hashCode() ?: 0)
        result = 31 * result + (uploadBanLevel?.hashCode() ?: 0)
        result = 31 * result + (removeUploadBan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdminRequestUser(level=$level, resetUserName=$resetUserName, uploadBanLevel=$uploadBanLevel, removeUploadBan=$removeUploadBan)"
    }
}
