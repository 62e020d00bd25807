/*
 * Suspends while the repository saves a Report keyed "item_" plus the item id, then tells the view
 * model the item was reported.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item
import app.state2.Report

class HideContentCoroutine(
    private val item: Item,
    private val model: DetailViewModel
) {
    suspend fun hideContent() {
        model.detailRepository
            .saveState(
                Report("item_${item.id}")
            )
        // Runs only after saveState returns; if saving throws, onItemReported is not called.
        model.onItemReported()
    }
}
