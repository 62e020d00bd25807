/*
 * View model for the card feed on the new-stream tab. It hands the hipster source to CardViewModel
 * only when AppPrefs.isOnlyNewStream() is true, and passes null otherwise.
 */
package com.ixrito.app.ui.feature.home.homenew

import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.hipster.HipsterDataSource
import app.launch.AsyncInitializer
import app.prefs.AppPrefs
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics

/**
 * The preference is read once, when the object is built, so changing it later does not change the
 * source of an existing instance.
 */
class CardNewViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    hipsterRepository: HipsterDataSource,
    context: Application,
    analytics: Analytics
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics, if (AppPrefs.isOnlyNewStream()) hipsterRepository else null) {
    /**
     * On creation it switches to the new source and sets messageText from a string resource.
     */
    init {
        showNewSource()
        messageText.value = context.getString(R.string.indexing_slice_error)
    }
}
