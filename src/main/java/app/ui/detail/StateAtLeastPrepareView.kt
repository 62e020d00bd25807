/*
 * True for PREPARE_VIEW and every HolderState declared after it, going by enum declaration order.
 */
package app.ui.detail

object StateAtLeastPrepareView : (DetailViewHolder.HolderState) -> Boolean {
    override fun invoke(holderState: DetailViewHolder.HolderState): Boolean =
        holderState.ordinal >= DetailViewHolder.HolderState.PREPARE_VIEW.ordinal
}
