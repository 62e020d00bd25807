/*
 * Zero-argument callback that copies the given text to the system clipboard as plain text labelled
 * with dialog_admin_rc; when no clipboard service is returned it does nothing.
 */
package com.ixrito.app.ui.feature.preferences

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import com.ixrito.app.R

internal class AdminRcClipboardCopy(
    private val fragment: PreferenceFragment,
    private val text: String
) : Function0<kotlin.Unit> {
    override fun invoke() {
        ContextCompat.getSystemService(fragment.requireContext(), ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.dialog_admin_rc), text))
    }
}
