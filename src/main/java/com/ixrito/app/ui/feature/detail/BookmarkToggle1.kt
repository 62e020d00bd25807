/*
 * Suspend block that inverts a MaterialButton's checked state on each call. The scope argument is
 * ignored, so calling it twice restores the state.
 */
package com.ixrito.app.ui.feature.detail

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope

class BookmarkToggle1 internal constructor(internal val button: MaterialButton) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        button.isChecked = !button.isChecked
    }
}
