/*
 * Adapts DetailViewModel.showIngoreUserDialog into an (Item) -> Unit function value.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item

class IgnoreUserFunction(
	val receiver: DetailViewModel
) : (Item) -> Unit {
	override fun invoke(item: Item) {
		receiver.showIngoreUserDialog(item)
	}
}
