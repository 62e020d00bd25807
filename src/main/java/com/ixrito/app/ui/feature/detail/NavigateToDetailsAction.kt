package com.ixrito.app.ui.feature.detail

import android.view.View
import b1.p_2
import directions.DetailDirections
import app.util2.navigateToDirections as navigateSafe

class NavigateToDetailsAction(
    private val view: View,
    private val id: Int
) : (DetailViewModel) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") model: DetailViewModel) {
        // Opens the public profile for id, always with the fixed display name "Details".
        p_2.a(view).navigateSafe(
            DetailDirections.actionToPublicProfile(
                id = id,
                displayName = "Details"
            )
        )
    }
}
