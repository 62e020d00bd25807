/*
 * True only when the holder state is exactly PREPARE_VIEW, not for any later state.
 */
package app.ui.detail

object StateIsPrepareViewCheck : (DetailViewHolder.HolderState) -> Boolean {
    override fun invoke(holderState: DetailViewHolder.HolderState): Boolean =
        holderState == DetailViewHolder.HolderState.PREPARE_VIEW
}
