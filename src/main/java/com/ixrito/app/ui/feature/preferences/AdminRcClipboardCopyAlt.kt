/*
 * Zero-argument callback that places the held text on the system clipboard under the
 * dialog_admin_rc label; requireContext throws if the fragment is detached when it runs.
 */
package com.ixrito.app.ui.feature.preferences

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import com.ixrito.app.R

internal class AdminRcClipboardCopyAlt(
    private val fragment: PreferenceFragment,
    private val text: String
) : Function0<kotlin.Unit> {
    override fun invoke() {
        ContextCompat.getSystemService(fragment.requireContext(), ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.dialog_admin_rc), text))
    }
}
