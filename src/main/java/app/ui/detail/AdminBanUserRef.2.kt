package app.ui.detail

/** Bound method reference `this@DetailViewHolder::adminBanUser`. */
class AdminBanUserRef(private val receiver: DetailViewHolder) : (Int) -> Unit {
    /**
     * The id goes to adminBanUser without any check here.
     */
    override fun invoke(p1: Int) = receiver.adminBanUser(p1)
}
