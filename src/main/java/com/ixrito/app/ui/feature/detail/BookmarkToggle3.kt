/*
 * Suspend block that inverts the button's isChecked value on each call. The scope is ignored, so
 * repeated calls alternate the state.
 */
package com.ixrito.app.ui.feature.detail

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope

class BookmarkToggle3 internal constructor(internal val button: MaterialButton) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        button.isChecked = !button.isChecked
    }
}
