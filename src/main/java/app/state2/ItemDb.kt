/*
 * Holds a serializable snapshot of a feed item, with Gson keys spelled like the property names.
 * Every field has a default, so a record missing a key still gets a value: empty strings, an epoch
 * creation date, user id -1 and zero votes. Type and user level are stored as enum ordinals rather
 * than enum values, so reordering ItemType or Level changes what existing stored numbers mean.
 * equals, hashCode and toString are written by hand over all seventeen fields.
 */
package app.state2

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Level
import java.io.Serializable
import java.util.Date

/**
 * Default type is ItemType.IMAGE.ordinal and default userLevel is Level.NORMAL.ordinal, plain ints
 * that are only as stable as the enum order.
 */
class ItemDb constructor(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("type")
    val type: Int = ItemType.IMAGE.ordinal,
    @SerializedName("ratio")
    val ratio: Float = 1f,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("thumbUrl")
    val thumbUrl: String = "",
    @SerializedName("animatedThumbUrl")
    val animatedThumbUrl: String = "",
    @SerializedName("shareUrl")
    val shareUrl: String = "",
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("created")
    val created: Date = Date(0),
    @SerializedName("username")
    val username: String = "",
    @SerializedName("userId")
    val userId: Int = -1,
    @SerializedName("userLevel")
    val userLevel: Int = Level.NORMAL.ordinal,
    @SerializedName("tags")
    val tags: List<String> = listOf(),
    @SerializedName("commentsAllowed")
    val commentsAllowed: Boolean = true,
    @SerializedName("upvotes")
    val upvotes: Int = 0,
    @SerializedName("downvotes")
    val downvotes: Int = 0
) : Serializable {
    /**
     * Two items are equal only when all seventeen fields match, so the same id with a changed vote
     * count or title counts as a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this is-check admits only ItemDb itself.
        if (other !is ItemDb) return false

        if (id != other.id) return false
        if (type != other.type) return false
        // boxed-float semantics: NaN equals NaN, 0.0 differs from -0.0
        if (ratio.compareTo(other.ratio) != 0) return false
        if (url != other.url) return false
        if (thumbUrl != other.thumbUrl) return false
        if (animatedThumbUrl != other.animatedThumbUrl) return false
        if (shareUrl != other.shareUrl) return false
        if (userAvatarUrl != other.userAvatarUrl) return false
        if (title != other.title) return false
        if (created != other.created) return false
        if (username != other.username) return false
        if (userId != other.userId) return false
        if (userLevel != other.userLevel) return false
        // List equality compares elements in order, so the same tags in another order make the
        // items unequal.
        if (tags != other.tags) return false
        if (commentsAllowed != other.commentsAllowed) return false
        if (upvotes != other.upvotes) return false
        if (downvotes != other.downvotes) return false

        return true
    }

    /**
     * Folds each field into the running total as result = 31 * result + fieldHash, wrapping
     * silently on Int overflow. For example id 1 and type 0 give 31 * 1 + 0 = 31 before ratio is
     * added.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type
        // Float.hashCode works on the float's bit pattern, so it agrees with the compareTo check
        // in equals for NaN and for -0.0 versus 0.0.
        result = 31 * result + ratio.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + animatedThumbUrl.hashCode()
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + userAvatarUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + userId
        result = 31 * result + userLevel
        result = 31 * result + tags.hashCode()
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (commentsAllowed) 1 else 0)
        result = 31 * result + upvotes
        result = 31 * result + downvotes
        return result
    }

    override fun toString(): String {
        return "ItemDB(id=$id, type=$type, ratio=$ratio, url=$url, thumbUrl=$thumbUrl, animatedThumbUrl=$animatedThumbUrl, shareUrl=$shareUrl, userAvatarUrl=$userAvatarUrl, title=$title, created=$created, username=$username, userId=$userId, userLevel=$userLevel, tags=$tags, commentsAllowed=$commentsAllowed, upvotes=$upvotes, downvotes=$downvotes)"
    }
}
