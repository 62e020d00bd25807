/*
 * Gson-mapped admin response holding one optional string under the key in its annotation.
 * Equality, hash and text form depend only on that value.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdminResult(
    @SerializedName("whatever")
    private val whatever: String? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminResult) return false

        if (whatever != other.whatever) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes to 0, matching equals, under which two null-valued results are equal.
        return whatever?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdminResult(whatever=$whatever)"
    }
}
