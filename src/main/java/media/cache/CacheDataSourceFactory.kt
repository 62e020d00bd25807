/*
 * Builds media data sources that read through a disk cache in the app cache directory, fetch
 * misses over HTTP and write them back into that cache. Every source this factory creates shares
 * the one cache and HTTP factory.
 */
package media.cache

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

class CacheDataSourceFactory(
    private val context: Context,
    private val maxCacheSize: Long = 90L * 1024 * 1024,
    private val maxFileSize: Long = 5L * 1024 * 1024
) : DataSource.Factory {

    /**
     * Opened on first access. ExoPlayer allows only one SimpleCache per directory, so a second
     * factory on the same directory fails when it opens its cache.
     */
    private val cacheLazy: Lazy<SimpleCache> = lazy {
        SimpleCache(
            context.cacheDir,
            LeastRecentlyUsedCacheEvictor(maxCacheSize),
            StandaloneDatabaseProvider(context)
        )
    }

    val cache: SimpleCache
        get() = cacheLazy.value

    private val httpFactory: DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().apply {
            val userAgent = Util.getUserAgent(context, context.packageName)
            setUserAgent(userAgent)
        }

    override fun createDataSource(): DataSource {
        // Block-on-cache waits while another reader holds the same span, and ignore-cache-on-error
        // bypasses the cache after a cache read error.
        return CacheDataSource(
            cache,
            httpFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(cache, maxFileSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
