package app.ui.detail

/** Bound method reference `this@DetailViewHolder::adminDeleteComment`. */
class AdminDeleteCommentRef(private val receiver: DetailViewHolder) : (Int) -> Unit {
    /**
     * The id goes to adminDeleteComment without any check here.
     */
    override fun invoke(p1: Int) = receiver.adminDeleteComment(p1)
}
