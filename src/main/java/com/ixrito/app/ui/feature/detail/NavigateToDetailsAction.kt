package com.ixrito.app.ui.feature.detail

import android.view.View
<<<<<<< HEAD
import b1.p_2
import directions.DetailDirections
import app.util2.navigateToDirections as navigateSafe
=======
import androidx.navigation.Navigation
import app.ui.detail.DetailFragmentDirections as DetailDirections
import util.navigateSafe
>>>>>>> h-detail

class NavigateToDetailsAction(
    private val view: View,
    private val id: Int
) : (DetailViewModel) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // Opens the public profile for id.
        Navigation.findNavController(view).navigateSafe(
            DetailDirections.actionToPublicProfile(
                userId = id
            )
        )
    }
}
