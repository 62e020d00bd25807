/*
 * Adapts DetailViewModel.showReportUserDialog into an (Item) -> Unit callback.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item

class ReportUserFunction(
	val receiver: DetailViewModel
) : (Item) -> Unit {
	override fun invoke(item: Item) = receiver.showReportUserDialog(item)
}
