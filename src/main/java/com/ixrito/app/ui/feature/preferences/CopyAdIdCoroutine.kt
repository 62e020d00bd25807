/*
 * Copies the mediation device test id to the clipboard and, when that id is non-null, shows it as
 * info text through the view model.
 */
package com.ixrito.app.ui.feature.preferences

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat

internal class CopyAdIdCoroutine(
    private val fragment: PreferenceFragment
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val text = fragment.mediation.deviceTestId(fragment.requireContext())

        val clipboard = ContextCompat.getSystemService(
            fragment.requireContext(),
            ClipboardManager::class.java
        )
        val clip = ClipData.newPlainText("ad id", text)
        // If the clipboard service is missing, the copy is skipped silently.
        clipboard?.setPrimaryClip(clip)

        (text)?.let {
            fragment.preferenceViewModel.showInfoText(it)
        }

    }
}
