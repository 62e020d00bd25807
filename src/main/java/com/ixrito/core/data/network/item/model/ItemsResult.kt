/*
 * Response carrying lists of Item and Comment plus a serverTS date. When built without arguments,
 * each list is empty and serverTS is null.
 */
package com.ixrito.core.data.network.item.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import java.io.Serializable
import java.util.Date

data class ItemsResult(
    @SerializedName("items") var items: List<Item> = emptyList(),
    @SerializedName("comments") var comments: List<Comment> = emptyList(),
    @SerializedName("serverTS") private var serverTS: Date? = null,
) : Serializable
