package com.ixrito.app.ui.feature.detail

import viewmodel.ItemViewModel

/**
 * The receiver must be an ItemViewModel, or invoke throws ClassCastException.
 */
internal class RefreshItemAction(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as ItemViewModel).refreshItem()
    }
}
