package app.ads

import bl.f_2
import com.ixrito.app.net.data.container.XAd

/**
 * getAds exposes the ad list, and loadAd suspends while one ad loads.
 */
interface AdDataSource {
    fun getAds(): f_2<List<XAd>>

    suspend fun loadAd(ad: XAd)
}
