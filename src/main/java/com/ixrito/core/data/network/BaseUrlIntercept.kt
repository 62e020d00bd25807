/*
 * Rewrites the host of each outgoing OkHttp request to the host of a server URL that is resolved
 * afresh for every request. The URL comes from stored preferences, then remote config, then a
 * bundled string resource. Only the host is replaced: scheme, port, path and query stay as they
 * were, and a request already on that host passes through unchanged.
 */
package com.ixrito.core.data.network

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.ixrito.app.R
import java.io.IOException
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig

class BaseUrlIntercept(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(updateHostConfiguration(chain.request()))
    }

    // Falls back to the remote config host, then to the bundled default URL.
    private val baseUrl: String
        get() {
            var baseUrl = AppPrefs.instance.serverHost.value!!
            if (baseUrl.isEmpty() || !URLUtil.isValidUrl(baseUrl)) {
                baseUrl = RemoteConfig.appConfigHost
            }
            // A value that does not start with http in any letter case, an empty remote config
            // value included, drops to the bundled default.
            if (!baseUrl.startsWith("http", ignoreCase = true)) {
                Timber.e("Error with content service! Settings are not available")
                Exception().printStackTrace()
                baseUrl = context.getString(R.string.default_url)
            }
            return baseUrl
        }

    private fun updateHostConfiguration(request: Request): Request {
        var result = request
        val serverUrl = baseUrl
        val newHost = Uri.parse(serverUrl).host
        // If Uri cannot extract a host from the URL, this is null and the request is sent
        // unchanged.
        if (newHost != null && newHost != result.url.host) {
            Timber.d("OkHttp: --> Change host to: $newHost old: ${result.url.host}")
            val urlBuilder = result.url.newBuilder().host(newHost).build()
            result = result.newBuilder().url(urlBuilder).build()
        }
        return result
    }
}
