/*
 * Holds one content item as Gson reads it from the server, with defaults for any field the JSON
 * leaves out, and can be passed between components through Java serialization. A caller attaches
 * observable state with setState, and the resulting LiveState turns each emission into vote-count
 * strings read from this same Item. Equality and hashing look only at identity, author, date and
 * counter fields, so two items that differ only in URLs, tags, comments or status still compare
 * equal.
 */
package com.ixrito.app.net.data.container

import androidx.lifecycle.LiveData
import app.state2.ItemState
import app.util2.formatIntCount
import app.util2.mapLiveData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson leave missing fields at these values.
 */
data class Item(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: ItemType? = ItemType.IMAGE,
    @SerializedName("ratio") val ratio: Float = 1f,
    @SerializedName("url") val url: String = "",
    @SerializedName("thumbUrl") val thumbUrl: String = "",
    @SerializedName("animatedThumbUrl") val animatedThumbUrl: String = "",
    @SerializedName("shareUrl") val shareUrl: String = "",
    @SerializedName("userAvatarUrl") val userAvatarUrl: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("created") val created: Date = Date(0),
    @SerializedName("releasedAt") val released: Date = Date(0),
    @SerializedName("username") val username: String = "",
    @SerializedName("userId") val userId: Int = -1,
    @SerializedName("userLevel") val userLevel: Level = Level.NORMAL,
    @SerializedName("tags") var tags: List<Tag> = emptyList(),
    @SerializedName("commentsAllowed") val commentsAllowed: Boolean = true,
    @SerializedName("upvotes") var upvotes: Int = 0,
    @SerializedName("downvotes") var downvotes: Int = 0,
    @SerializedName("totalComments") var totalComments: Int = 0,
    @SerializedName("shares") val shares: Int = 0,
    @SerializedName("views") val views: Int = 0,
    @SerializedName("downloads") val downloads: Int = 0,
    @SerializedName("reports") val reports: Int = 0,
    @SerializedName("status") val status: UploadState? = UploadState.PROCESSING,
    @SerializedName("statusText") val statusText: String? = null,
    @SerializedName("comments") var comments: MutableList<Comment> = mutableListOf(),
    @SerializedName("ruleId") val ruleId: Int? = null,
    @SerializedName("shopProductHandle") val shopProductHandle: String? = null,
    @SerializedName("shopProductName") val shopProductName: String? = null
) : Serializable {


    // Transient keeps this observer out of Java serialization and, by Gson's default rules, out of
    // JSON, so a deserialized Item starts with it null until setState runs.
    @Transient
    var liveState: LiveState? = null

    // Inner, so the mappings read the enclosing Item's current upvotes and downvotes on each
    // emission and ignore the ItemState value itself; changing those vars shows up only when the
    // state next emits.
    inner class LiveState(
        val state: LiveData<ItemState>
    ) {
        // Room emits null while the item has no state row yet, so the mappings take a nullable state.
        val upVotes: LiveData<String> = state.mapLiveData { _: ItemState? ->
            upvotes.formatIntCount()
        }

        val downVotes: LiveData<String> = state.mapLiveData { _: ItemState? ->
            downvotes.formatIntCount()
        }
    }

    // Compares eleven fields: id, title, created, username, userId, upvotes, downvotes,
    // totalComments, shares, views and statusText; any field added here must also go into
    // hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Item

        if (id != other.id) return false
        if (title != other.title) return false
        if (created != other.created) return false
        if (username != other.username) return false
        if (userId != other.userId) return false
        if (upvotes != other.upvotes) return false
        if (downvotes != other.downvotes) return false
        if (totalComments != other.totalComments) return false
        if (shares != other.shares) return false
        if (views != other.views) return false
        if (statusText != other.statusText) return false

        return true
    }

    // Mixes the same eleven fields as equals with the usual multiply-by-31 step, and a null
    // statusText counts as 0.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + userId
        result = 31 * result + upvotes
        result = 31 * result + downvotes
        result = 31 * result + totalComments
        result = 31 * result + shares
        result = 31 * result + views
        result = 31 * result + (statusText?.hashCode() ?: 0)
        return result
    }

    // Each call builds a fresh LiveState and replaces any earlier one; until the first call
    // liveState stays null.
    fun setState(stateLiveData: LiveData<ItemState>) {
        this.liveState = LiveState(stateLiveData)
    }

}
