/*
 * Request body that serializes a single comment status under the JSON key "status".
 */
package com.ixrito.core.data.network.admin.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.CommentStatus

data class AdminRequestComment(
    @SerializedName("status")
    val status: CommentStatus
)
