/*
 * Gson-mapped response wrapping a list of Comment objects, defaulting to empty. Equality, hash and
 * text form delegate to that list.
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Comment
import java.io.Serializable

/**
 * Because comments is a var, reassigning it changes hashCode, so an instance held in a hash-based
 * set or map key must not be reassigned.
 */
class CommentsResult(
    @SerializedName("comments")
    var comments: List<Comment> = emptyList()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsResult) return false

        if (comments != other.comments) return false

        return true
    }

    override fun hashCode(): Int {
        return comments.hashCode()
    }

    override fun toString(): String {
        return "CommentsResult(comments=$comments)"
    }
}
