package app.ads

import com.ixrito.app.net.data.container.XAd
import kotlinx.coroutines.flow.Flow

/**
 * The cross-promotion ads seen so far (table `xad`): impressions and clicks per package.
 */
interface XAdRepository {
    fun xAds(): Flow<List<XAd>>

    /** Stores the ad's impressions and click state. */
    suspend fun trackXAd(xAd: XAd)
}

class XAdRepositoryImpl(private val dao: AdDataSource) : XAdRepository {
    override fun xAds(): Flow<List<XAd>> = dao.getAds()

    override suspend fun trackXAd(xAd: XAd) = dao.loadAd(xAd)
}
