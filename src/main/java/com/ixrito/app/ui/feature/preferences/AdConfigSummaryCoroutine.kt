package com.ixrito.app.ui.feature.preferences

import androidx.preference.Preference
import app.remoteconfig.RemoteConfig
import app.util2.toJson2

/**
 * Passes the stream ad config, serialized to JSON, as the summary.
 */
internal fun Preference.adConfigSummary() {
    setSummary("Stream config: ${RemoteConfig.streamConfig.adConfig.toJson2()}")
}
