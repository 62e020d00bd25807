/*
 * Gson-mapped tag search response that wraps a list of Tag objects, defaulting to empty. Equality,
 * hash and text form delegate to the list.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Tag
import java.io.Serializable

class AdminTagSearchResult(
    @SerializedName("tags")
    val tags: List<Tag> = emptyList()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminTagSearchResult) return false

        // List equality checks size, then each pair in order with Tag's own equals.
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "AdminTagSearchResult(tags=$tags)"
    }
}
