/*
 * Sends item and comment action maps keyed by Int. The userId defaults to UserUtil.storedLevelId,
 * read at construction, and either map may be null.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import app.billing.UserUtil

data class UserActionsRequest(
        @SerializedName("itemActions")
        val itemActions: MutableMap<Int, ItemActions>?,
        @SerializedName("commentActions")
        val commentActions: MutableMap<Int, CommentActions>?,
        @SerializedName("userId")
        var userId: Int = UserUtil.storedLevelId,
): Serializable
