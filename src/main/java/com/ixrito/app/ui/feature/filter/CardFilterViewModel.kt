/*
 * Specializes the card feed view model for filter results by setting its empty-state icon and its
 * no-items message from app resources when an instance is built.
 */
package com.ixrito.app.ui.feature.filter

import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics

open class CardFilterViewModel(
        asyncInitializer: AsyncInitializer,
        dataSourceRepository: ItemRepository,
        context: Application,
        analytics: Analytics) : CardViewModel(
    asyncInitializer,
    dataSourceRepository,
    context,
    analytics
) {

    /**
     * The superclass constructor runs before this block, so these values replace whatever
     * CardViewModel put in emptyIcon and messageText.
     */
    init {
        emptyIcon.value = R.drawable.ic_default_empty
        messageText.value = context.getString(R.string.filter_no_items)
    }
}
