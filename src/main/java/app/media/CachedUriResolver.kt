package app.media

import android.net.Uri
import app.prefs.AppPrefs
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory

object CachedUriResolver : DefaultCacheKeyFactory() {

    public override fun getCacheKeySourceUri(remoteUri: Uri): Uri {
        val prefix = "${remoteUri?.scheme}://${remoteUri?.host}/"

        // Strip a known scheme and host so the cache key holds only the path
        var uri: Uri? = if (AppPrefs.getConfig().getPool().contains(prefix)) {
            val url = "$remoteUri"
            val prefixLength = prefix.length
            Uri.parse(url.removeRange(0, prefixLength))
        } else {
            super.getCacheKeySourceUri(remoteUri)
        }

        // Local files registered by prefetch reuse the cache key of their remote source
        if ("$remoteUri".startsWith("file://") && remoteUri != null && cacheKeys.containsKey(remoteUri)) {
            val cacheKey = cacheKeys[remoteUri]
            uri = cacheKey?.uriString?.let { Uri.parse(it) }
        }

        // Throws if the file lookup left no key URI.
        return uri!!
    }
}
