/*
 * True only when the holder state is exactly BOUND.
 */
package app.ui.detail

object StateIsBoundCheck : (DetailViewHolder.HolderState) -> Boolean {
    override fun invoke(holderState: DetailViewHolder.HolderState): Boolean =
        holderState == DetailViewHolder.HolderState.BOUND
}
