package com.ixrito.app.ui.feature.detail

import app.ui.detail.DetailViewHolder

/**
 * The receiver must be a DetailViewHolder, or invoke throws ClassCastException.
 */
internal class RefreshItemAction(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as DetailViewHolder).refreshItem()
    }
}
