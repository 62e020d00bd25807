/*
 * Lets a DetailViewHolder's commentVote be passed as a three-argument function, forwarding each
 * call's arguments unchanged.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Comment

/** Bound method reference `this@DetailViewHolder::commentVote`. */
class CommentVoteRef(private val receiver: DetailViewHolder) :
    (Comment, Boolean?, Boolean?) -> Unit {
    override fun invoke(p1: Comment, p2: Boolean?, p3: Boolean?) =
        receiver.commentVote(p1, p2, p3)
}
