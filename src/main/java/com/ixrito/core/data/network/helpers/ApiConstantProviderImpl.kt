/*
 * Picks the API base URL in order: the saved server host if it is a valid URL, otherwise
 * RemoteConfig.appConfigHost, and finally the default_url string resource if the result does not
 * start with "http" (case-insensitive). The fallback is logged along with a stack trace.
 */
package com.ixrito.core.data.network.helpers

import android.content.Context
import android.webkit.URLUtil
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import com.ixrito.app.R
import logging.Logger

class ApiConstantProviderImpl(
    private val context: Context
) : ApiConstantProvider {

    override fun apiBaseUrl(): String {

        var url = AppPrefs.serverHost.value
        if (url.isEmpty() || !URLUtil.isValidUrl(url)) {
            url = RemoteConfig.appConfigHost
        }

        if (!url.startsWith("http", true)) {
            Logger.log("Error with content service! Settings are not available")
            Exception().printStackTrace()

            url = context.getString(R.string.default_url)
        }

        return url
    }

}
