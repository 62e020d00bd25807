/*
 * View model for the card feed on the popular tab. Unlike the new-stream variant, it passes no
 * hipster source to CardViewModel. On creation it calls showNewSource and sets messageText from a
 * string resource.
 */
package com.ixrito.app.ui.feature.home.popular

import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics

class CardPopularViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    context: Application,
    analytics: Analytics,
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics) {
    init {
        showNewSource()
        messageText.value = context.getString(R.string.indexing_slice_error)
    }
}
