/*
 * Zero-argument function that calls onItemReported on the held view model.
 */
package com.ixrito.app.ui.feature.detail

class ReportItemReference(
    private val receiver: DetailViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onItemReported()
    }
}
