/*
 * Exposes shareAsLink as a suspending invoke, so callers need a coroutine.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item

class ShareAsLinkFunction(
	val receiver: DetailViewModel
) {
	suspend operator fun invoke(item: Item) = receiver.shareAsLink(item)
}
