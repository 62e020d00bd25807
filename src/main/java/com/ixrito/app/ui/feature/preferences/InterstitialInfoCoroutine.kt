/*
 * Fills a preference summary with three lines: the current mediation interval, the remote config
 * limits and the device test id, followed by a trailing newline.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.preference.Preference
import app.remoteconfig.RemoteConfig

internal suspend fun PreferenceFragment.interstitialInfo(preference: Preference) {
    preference.setSummary(buildString {
            append("Interstitial Interval: ").append(RemoteConfig.mediationIntervalLive.value)
            append("\nLimits: ").append(RemoteConfig.limits)
            append("\nTest Id: ").append(mediation.deviceTestId(requireContext())).append('\n')
        })
}
