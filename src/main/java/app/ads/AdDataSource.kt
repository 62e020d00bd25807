/*
 * Declares a source that streams ad lists and loads single ads.
 */
package app.ads

import kotlinx.coroutines.flow.Flow
import com.ixrito.app.net.data.container.XAd

interface AdDataSource {
    fun getAds(): Flow<List<XAd>>

    suspend fun loadAd(ad: XAd)
}
