/*
 * Gson-mapped request body carrying a list of tag ids, defaulting to empty. Equality, hash and
 * text form delegate to that list.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdminUpdateTagRequest(
    @SerializedName("tagIds")
    private var tagIds: List<Int> = emptyList()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminUpdateTagRequest) return false

        // Order counts: ids [1, 2] and [2, 1] are not equal and usually hash differently.
        if (tagIds != other.tagIds) return false

        return true
    }

    override fun hashCode(): Int {
        return tagIds.hashCode()
    }

    override fun toString(): String {
        return "AdminUpdateTagRequest(tagIds=$tagIds)"
    }
}
