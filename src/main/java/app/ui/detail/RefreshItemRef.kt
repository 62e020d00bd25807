/*
 * Lets a DetailViewHolder's refreshItem be passed as a no-argument function, calling it on each
 * invocation.
 */
package app.ui.detail

/** Bound method reference `this@DetailViewHolder::refreshItem`. */
class RefreshItemRef(private val receiver: DetailViewHolder) : () -> Unit {
    override fun invoke() {
        receiver.refreshItem()
    }
}
