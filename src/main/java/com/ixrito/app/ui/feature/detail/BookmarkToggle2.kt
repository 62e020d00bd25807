/*
 * Suspend block that flips the given button's checked state on each call. The coroutine scope is
 * unused, so two calls cancel out.
 */
package com.ixrito.app.ui.feature.detail

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope

class BookmarkToggle2 internal constructor(internal val button: MaterialButton) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        button.isChecked = !button.isChecked
    }
}
