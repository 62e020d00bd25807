/*
 * Maps a path to a URL on a server from the configured pool, and leaves the path unchanged when
 * the pool is empty.
 */
package app.billing

import app.prefs.AppPrefs
import timber.log.Timber

fun String.toFileServerUrl(): String {
    val pool = AppPrefs.instance.getConfig()
    Timber.d("file server is ${pool.resolveUrl(this)}")
    return if (pool.hasServers()) {
        pool.resolveUrl(this)
    } else {
        this
    }
}
