/*
 * Adapts the shared card feed view model for the uploads screen. At construction it sets its own
 * empty-state icon and message; everything else is inherited from CardViewModel.
 */
package com.ixrito.app.ui.feature.home.profile.uploads

import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics
import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import app.util2.setValueIfChanged

class CardUploadsViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    context: Application,
    analytics: Analytics
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics) {

    init {
        emptyIcon.setValueIfChanged(R.drawable.ic_uploads_empty)
        // The message is resolved once, at construction, through the Application passed to the
        // constructor.
        messageText.setValueIfChanged(context.getString(R.string.profile_no_uploads))
    }

}
