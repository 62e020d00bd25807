/*
 * Sets up the card feed view model for tag screens so its empty state shows the default empty icon
 * and the tag no-items message; everything else is inherited from CardViewModel.
 */
package com.ixrito.app.ui.feature.tag.cardtag

import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import com.ixrito.app.R
import com.ixrito.app.util.Analytics

open class CardTagViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    context: com.ixrito.app.Application,
    analytics: Analytics,
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics) {
    init {
        emptyIcon.value = R.drawable.ic_default_empty
        messageText.value = context.getString(R.string.tag_no_items)
    }
}
