/*
 * Deletes an ignored user by passing it straight to the fragment's preference view model.
 */
package com.ixrito.app.ui.feature.preferences

import app.user.IgnoredUser

internal class DeleteIgnoredUserHandler(
    private val fragment: PreferenceFragment
) : (IgnoredUser) -> Unit {
    override operator fun invoke(it: IgnoredUser) {

        fragment.preferenceViewModel
            .deleteIgnoreUser(it)

    }
}
