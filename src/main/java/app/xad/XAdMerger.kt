package app.xad

import android.content.Context
import app.ads.XAdRepository
import app.remoteconfig.RemoteConfig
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
 * Puts the stream cross-promotion ads (trigger STREAM) into the card list: the first at
 * streamXAdConfig.firstPosition, then one every repeatPosition cards, taking the ads in turn.
 */
class XAdMerger(
    viewModelScope: CoroutineScope,
    private val xAdRepository: XAdRepository?,
    private val context: Context,
    private val analytics: Analytics
) : PlacementCallback {

    private var ads: List<XAd> = emptyList()

    init {
        viewModelScope.launch {
            if (!RemoteConfig.streamConfig.streamXAdConfig.enabled) return@launch
            xAdRepository?.xAds()?.collectLatest { stored ->
                ads = RemoteConfig.xAdConfig.rcXAdsList?.toXAdList()
                    ?.let { mergeAds(it, context, stored, XAdTrigger.STREAM, analytics) }
                    ?: emptyList()
                Logger.log("XAd stream ads: ${ads.size}")
            }
        }
    }

    /**
     * currentIndex is the stream position of the page's first card; positions count the server's
     * cards only, so the rows that earlier mergers added do not move the placements.
     */
    override suspend fun reorderPlacement(currentIndex: Int, newItemCount: Int, totalItemCount: Int, itemList: MutableList<Any>) {
        val elements = ads
        if (elements.isEmpty()) return
        val config = RemoteConfig.streamConfig.streamXAdConfig
        val step = config.repeatPosition.coerceAtLeast(1)
        var inserted = 0
        for (position in currentIndex until currentIndex + newItemCount) {
            if (position < config.firstPosition || (position - config.firstPosition) % step != 0) continue
            val index = position - currentIndex + inserted
            if (index > itemList.size) break
            itemList.add(index, elements[counter++ % elements.size])
            inserted++
        }
    }

    companion object {
        /** Shared by all mergers, so the rotation goes on across lists. */
        private var counter = 0
    }
}
