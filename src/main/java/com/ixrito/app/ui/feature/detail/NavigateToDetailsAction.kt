/*
 * Function on a DetailViewModel that ignores the model and navigates from the view's NavController
 * to the public-profile destination, passing id as userId through the imported
 * navigateToDirections helper.
 */
package com.ixrito.app.ui.feature.detail

import android.view.View
import androidx.navigation.Navigation
import app.ui.detail.DetailFragmentDirections as DetailDirections
import app.util2.navigateToDirections as navigateSafe

class NavigateToDetailsAction(
    private val view: View,
    private val id: Int
) : (DetailViewModel) -> Unit {
    /**
     * The model parameter only exists so the class fits the (DetailViewModel) -> Unit type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // Opens the public profile for id.
        Navigation.findNavController(view).navigateSafe(
            DetailDirections.actionToPublicProfile(
                userId = id
            )
        )
    }
}
