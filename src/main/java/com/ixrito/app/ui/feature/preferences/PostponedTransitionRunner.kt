/*
 * Runnable that resumes the fragment's postponed enter transition when it runs.
 */
package com.ixrito.app.ui.feature.preferences

import android.view.View

internal class PostponedTransitionRunner(
    private val view: View,
    private val fragment: PreferenceFragment
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
