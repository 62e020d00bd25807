package app.billing

import app.prefs.AppPrefs
import lm.a_2

fun String.toFileServerUrl(): String {
    val pool = AppPrefs.instance.getConfig()
    a_2.a.a("file server is ${pool.resolveUrl(this)}")
    // With no servers the path is returned unchanged.
    return if (pool.hasServers()) {
        pool.resolveUrl(this)
    } else {
        this
    }
}
