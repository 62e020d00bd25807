/*
 * Adapts the shared card feed view model for the bookmarks screen. Loading and display come from
 * CardViewModel; this subclass only sets its own empty-state icon.
 */
package com.ixrito.app.ui.feature.home.profile.bookmarks

import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics
import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer

class CardBookmarksViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    context: Application,
    analytics: Analytics
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics) {

    init {
        // Plain assignment, unlike the uploads model, which uses setValueIfChanged.
        emptyIcon.value = R.drawable.ic_likey_empty
    }

}
