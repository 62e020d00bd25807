package com.ixrito.app.ui.feature.detail

import android.view.View
import b1.p_2
import directions.DetailDirections
import app.util2.navigateToDirections as navigateSafe

class NavigateToUrlAction(
    private val view: View,
    private val query: String
) : (DetailViewModel) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // Opens the search destination with query as its argument.
        p_2.a(view).navigateSafe(
            DetailDirections.actionToSearch(query)
        )
    }
}
