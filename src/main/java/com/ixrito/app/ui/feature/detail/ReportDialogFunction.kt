/*
 * Forwards a nullable Item to the receiver's showReportDialog; the receiver must be a
 * DetailViewModel.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item

internal class ReportDialogFunction(
    private val receiver: Any
) : Function1<Item?, Unit> {
  override fun invoke(item: Item?) = (receiver as DetailViewModel).showReportDialog(item)

}
