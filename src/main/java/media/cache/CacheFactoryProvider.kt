/*
 * Defers building a CacheDataSourceFactory with default sizes until first access, then reuses it.
 */
package media.cache

import android.content.Context

class CacheFactoryProvider(private val context: Context) {

    private val factoryLazy = lazy {
        CacheDataSourceFactory(context)
    }

    val dataSourceFactory: CacheDataSourceFactory
        get() = factoryLazy.value

}
