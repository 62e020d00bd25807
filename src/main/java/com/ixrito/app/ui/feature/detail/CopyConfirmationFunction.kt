/*
 * Wraps DetailViewModel.showCopyConfirmation as a no-argument function value.
 */
package com.ixrito.app.ui.feature.detail

class CopyConfirmationFunction(
	val receiver: DetailViewModel
) : () -> Unit {
	override fun invoke() = receiver.showCopyConfirmation()
}
