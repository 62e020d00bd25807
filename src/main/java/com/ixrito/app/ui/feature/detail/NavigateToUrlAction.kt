/*
 * Ignores its DetailViewModel argument and navigates from the view's NavController to the search
 * destination with the stored query, through navigateToDirections.
 */
package com.ixrito.app.ui.feature.detail

import android.view.View
import androidx.navigation.Navigation
import app.ui.detail.DetailFragmentDirections as DetailDirections
import app.util2.navigateToDirections as navigateSafe

class NavigateToUrlAction(
    private val view: View,
    private val query: String
) : (DetailViewModel) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // findNavController throws if the view is not inside a navigation host.
        Navigation.findNavController(view).navigateSafe(
            DetailDirections.actionToSearch(query)
        )
    }
}
