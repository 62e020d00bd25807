/*
 * Pairs the shared card feed view model with an empty-state look for a public user's uploads,
 * reusing all loading behaviour from CardViewModel.
 */
package com.ixrito.app.ui.feature.publicuser

import app.cardfeed.CardViewModel
import app.datasource.ItemRepository
import app.launch.AsyncInitializer
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.util.Analytics

open class CardPublicUserContentViewModel(
    asyncInitializer: AsyncInitializer,
    dataSourceRepository: ItemRepository,
    context: Application,
    analytics: Analytics
) : CardViewModel(asyncInitializer, dataSourceRepository, context, analytics) {

    /**
     * Runs after the superclass constructor, so it overrides whatever empty icon and message
     * CardViewModel set.
     */
    init {
        emptyIcon.value = R.drawable.ic_uploads_empty
        messageText.value = context.getString(R.string.public_profile_no_uploads)
    }
}
