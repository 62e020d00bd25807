/*
 * Carries a comment on an item as read through Gson, and it can also go through Java
 * serialization. After setState is given a LiveData of CommentState, liveState exposes formatted
 * up and down vote counts. These are recomputed from the comment's own mutable vote fields each
 * time the state emits. Until setState runs, liveState stays null.
 */
package com.ixrito.app.net.data.container

import androidx.lifecycle.LiveData
import app.state2.CommentState
import app.util2.formatIntCount
import app.util2.mapLiveData
import com.google.gson.annotations.SerializedName
import logging.Logger
import java.io.Serializable
import java.util.Date

/**
 * created defaults to the epoch, that is Date(0L), rather than the current time.
 */
class Comment(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("itemId")
    val itemId: Int = 0,

    @SerializedName("created")
    val created: Date = Date(0L),

    @SerializedName("userId")
    val userId: Int = 0,

    @SerializedName("username")
    val username: String = "",

    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String = "",

    @SerializedName("userLevel")
    val userLevel: Level = Level.NORMAL,

    @SerializedName("text")
    val text: String = "",

    @SerializedName("upvotes")
    var upvotes: Int = 0,

    @SerializedName("downvotes")
    var downvotes: Int = 0,

    @SerializedName("reports")
    val reports: Int = 0,

    @SerializedName("mediaUrl")
    val mediaUrl: String = "",

    @SerializedName("mentions")
    val mentions: Map<Int, String> = emptyMap()

) : Serializable {

    /**
     * Replaces any earlier LiveState, so each call builds new mapped LiveData objects on top of
     * the given source.
     */
    fun setState(stateLiveData: LiveData<CommentState>) {
        liveState = LiveState(stateLiveData)
    }

    /**
     * Marked transient, so a deserialized comment comes back with a null liveState and needs
     * setState again.
     */
    @Transient
    var liveState: LiveState? = null
        private set

    /**
     * Declared inner so the mappings read the current upvotes and downvotes of the enclosing
     * comment. The emitted state value is ignored and only triggers the recomputation.
     */
    inner class LiveState(val state: LiveData<CommentState>) {
        // Room emits null while the comment has no state row yet, so the mappings take a nullable state.
        val upVotes = state.mapLiveData { _: CommentState? ->
            Logger.i("item[$id] up = $upvotes")
            upvotes.formatIntCount()
        }
        val downVotes = state.mapLiveData { _: CommentState? ->
            Logger.i("item[$id] down = $downvotes")
            downvotes.formatIntCount()
        }
    }

    /**
     * Checks id, created and both vote counts, then the upVotes objects of the two live states.
     * Those are both null when neither comment has had setState called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // Comment.
        if (javaClass != other?.javaClass) return false
        other as Comment
        if (id != other.id) return false
        if (created != other.created) return false
        if (upvotes != other.upvotes) return false
        if (downvotes != other.downvotes) return false
        if (liveState?.upVotes != other.liveState?.upVotes) return false
        return true
    }

    /**
     * Uses only id, created and the votes, all of which equals also checks, so equal comments get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + created.hashCode()
        result = 31 * result + upvotes
        result = 31 * result + downvotes
        return result
    }

    override fun toString(): String {
        return "Comment(id=$id, itemId=$itemId, created=$created, userId=$userId, username=$username, userAvatarUrl=$userAvatarUrl, userLevel=$userLevel, text=$text, upvotes=$upvotes, downvotes=$downvotes, reports=$reports, mediaUrl=$mediaUrl, mentions=$mentions)"
    }
}
