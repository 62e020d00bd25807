package com.ixrito.app.ui.feature.detail

import android.view.View
import androidx.navigation.Navigation
import directions.DetailDirections
import util.navigateSafe

class NavigateToDetailsAction(
    private val view: View,
    private val id: Int
) : (DetailViewModel) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // Opens the public profile for id, always with the fixed display name "Details".
        Navigation.findNavController(view).navigateSafe(
            DetailDirections.actionToPublicProfile(
                id = id,
                displayName = "Details"
            )
        )
    }
}
