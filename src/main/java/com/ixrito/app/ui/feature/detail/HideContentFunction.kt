/*
 * Adapts DetailViewModel.hideContent into an (Item) -> Unit function value for callers.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item

class HideContentFunction(
	val receiver: DetailViewModel
) : (Item) -> Unit {
	override fun invoke(item: Item) {
		receiver.hideContent(item)
	}
}
