/*
 * Serializes one item id, which defaults to 0, as the Gson body.
 */
package com.ixrito.core.data.network.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookmarkRequest(
    @SerializedName("itemId")
    var itemId: Int = 0
): Serializable
