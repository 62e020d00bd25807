package app.ui.detail

import com.ixrito.app.net.data.container.Comment

/** Bound method reference `this@DetailViewHolder::mentionOther`. */
class MentionOtherRef(private val receiver: DetailViewHolder) :
    (String, Comment?) -> Unit {
    override fun invoke(p1: String, p2: Comment?) =
        receiver.mentionOther(p1, p2)
}
