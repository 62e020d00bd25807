/*
 * Gson-mapped admin item update: an upload status, a feature type, a feature time and a rule id,
 * all nullable and defaulting to null. Only ruleId can be read or reassigned from outside.
 * Equality, hash and text form cover all four fields.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.FeatureState
import com.ixrito.app.net.data.container.UploadState
import java.io.Serializable
import java.util.Date

class AdminRequestItem(
    @SerializedName("status")
    private var status: UploadState? = null,
    @SerializedName("featuredType")
    private var featuredType: FeatureState? = null,
    @SerializedName("featuredAt")
    private var featuredAt: Date? = null,
    @SerializedName("ruleId")
    var ruleId: Int? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminRequestItem) return false

        if (status != other.status) return false
        if (featuredType != other.featuredType) return false
        // Date equality compares millisecond time values, so two separate Date objects for the
        // same instant count as equal.
        if (featuredAt != other.featuredAt) return false
        if (ruleId != other.ruleId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and adds the next field's hash, with null
        // adding 0; an instance with every field null hashes to 0.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (featuredType?.hashCode() ?: 0)
        result = 31 * result + (featuredAt?.hashCode() ?: 0)
        result = 31 * result + (ruleId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdminRequestItem(status=$status, featuredType=$featuredType, featuredAt=$featuredAt, ruleId=$ruleId)"
    }
}
