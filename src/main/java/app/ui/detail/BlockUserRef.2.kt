package app.ui.detail

/** Bound method reference `this@DetailViewHolder::blockUserDialog`. */
class BlockUserRef(private val receiver: DetailViewHolder) :
    (Int, String, Boolean) -> Unit {
    /**
     * Arguments reach blockUserDialog in order, with no checks on the way.
     */
    override fun invoke(p1: Int, p2: String, p3: Boolean) =
        receiver.blockUserDialog(p1, p2, p3)
}
