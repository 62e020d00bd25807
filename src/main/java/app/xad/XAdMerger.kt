package app.xad

import android.content.Context
import app.remoteconfig.RemoteConfig
import app.ads.XAdRepository
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.net.data.container.toXAdList
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import stream.PlacementCallback

/**
 * Places the Remote Config cross-promotion ads (xad_config, trigger "stream") into the card stream
 * at stream_config's firstPosition and then every repeatPosition, as mergeAds picks them;
 * XAdViewHolder counts the impressions.
 */
class XAdMerger(
    viewModelScope: CoroutineScope,
    xAdRepository: XAdRepository,
    private val context: Context,
    private val analytics: Analytics
) : PlacementCallback {

    private var ads: List<XAd> = emptyList()
    private var counter = 0

    init {
        if (RemoteConfig.streamConfig.streamXAdConfig.enabled) {
            viewModelScope.launch {
                xAdRepository.xAds().collectLatest { tracked ->
                    ads = RemoteConfig.xAdConfig.rcXAdsList?.toXAdList()
                        ?.let { mergeAds(it, context, tracked, XAdTrigger.STREAM, analytics) }.orEmpty()
                }
            }
        }
    }

    override suspend fun reorderPlacement(currentIndex: Int, newItemCount: Int, totalItemCount: Int, itemList: MutableList<Any>) {
        val ads = ads
        if (ads.isEmpty()) return
        val config = RemoteConfig.streamConfig.streamXAdConfig
        val step = config.repeatPosition.coerceAtLeast(1)
        // Stream positions count server items from the first page; this page holds currentIndex
        // until totalItemCount, and each ad placed shifts the later ones by one.
        var position = config.firstPosition
        while (position < currentIndex) position += step
        var placed = 0
        while (position < totalItemCount && position - currentIndex + placed <= itemList.size) {
            val ad = ads[counter++ % ads.size]
            itemList.add(position - currentIndex + placed, ad)
            placed++
            position += step
        }
        Logger.log("xad stream: $placed placed from $currentIndex")
    }
}
