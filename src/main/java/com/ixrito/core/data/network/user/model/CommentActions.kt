/*
 * Holds nullable upvote and downvote counts for one comment. Gson leaves null fields out of the
 * JSON.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommentActions(
    @SerializedName("upvotes")
    var upvotes: Int? = null,
    @SerializedName("downvotes")
    var downvotes: Int? = null
): Serializable
