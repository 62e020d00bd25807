/*
 * Loads shop products for entitled users when remote config enables the shop, and inserts them
 * into stream batches. The init coroutine collects the repository flow with collectLatest and
 * keeps the latest non-empty list as a placement holding the configured start position and repeat
 * step. Until that happens, productList stays null and reorderPlacement does nothing. Products are
 * picked round-robin through a counter that is mirrored in a companion field, so a new instance
 * continues from where earlier ones stopped.
 */
package app.shop

import app.billing.UserUtil
import app.datasource.ItemRepository
import app.remoteconfig.RemoteConfig
import app.util2.toJson2
import app.util2.tryOrLog
import com.ixrito.app.core.rc.model.HipsterOrdering
import com.ixrito.app.net.data.container.ShopProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import stream.PlacementCallback
import stream.StreamPlacement

class ShopMerger(
    viewModelScope: CoroutineScope,
    private val dataSourceRepo: ItemRepository?
) : PlacementCallback {

    /**
     * Instance copy of the counter, seeded from the shared value; setCounter keeps the two equal.
     */
    private var position = sharedPosition
    private var productList: StreamPlacement<ShopProduct>? = null

    init {
        viewModelScope.launch {
            if (!UserUtil.isEntitled()) return@launch

            val config = RemoteConfig.streamConfig.shopConfig
            if (!config.enabled) return@launch
            Logger.log("Shop load with config (${dataSourceRepo != null}): $config")
            // An empty or null result leaves the previous placement in place.
            dataSourceRepo?.shopProductsFlow(config.collectionId, config.maxImpressions)?.collectLatest {
                val list = it.data
                Logger.log("Shop loaded: ${list?.size}")
                if (!list.isNullOrEmpty()) {
                    productList = StreamPlacement(
                        list,
                        HipsterOrdering.RANDOM,
                        1,
                        startPos = config.firstPosition,
                        stepSize = config.repeatPosition
                    )
                }

            }
        }
    }

    override suspend fun reorderPlacement(currentIndex: Int, page: Int, batchSize: Int, list: MutableList<Any>) {
        productList?.let { placement ->
            val tag = "Shop"
            Logger.log("$tag: ${RemoteConfig.streamConfig.toJson2()}")
            // A STATIC ordering restarts the round-robin at the first product on every call.
            if (placement.random == HipsterOrdering.STATIC) {
                setCounter(0)
            }
            // A new shuffled copy is made on each call, so the counter indexes a different order
            // each time.
            val elements = placement.elements.shuffled()
            val nSize = placement.stepSize
            val startPosition = placement.startPos
            // Zero or less means the list already fills the batch.
            val batch = batchSize - list.size
            tryOrLog {
                insertFromStart(batch, startPosition, batchSize, list, elements, nSize, page)
            }
        }
    }

    private fun insertBlocks(
        startIndex: Int,
        totalLength: Int,
        nSize: Int,
        list: MutableList<Any>,
        elements: List<ShopProduct>
    ) {
        if (startIndex in 0 until totalLength) {
            // The range includes totalLength, and indexes are not adjusted for earlier inserts.
            for (index in startIndex..totalLength step nSize) {
                insertBlock(list, index, elements)
                Logger.log("insertBlock: $index (1)")
            }
        }
    }

    private fun insertBlock(list: MutableList<Any>, index: Int, elements: List<ShopProduct>) {
        tryOrLog {
            val count = position
            setCounter(count + 1)
            // The modulo wraps the counter: count 5 with 3 products picks element 2. Elements are
            // never empty because only non-empty lists are stored.
            list.add(index, elements[count % elements.size])
        }
    }

    private fun insertFromStart(
        batch: Int,
        startPosition: Int,
        batchSize: Int,
        list: MutableList<Any>,
        elements: List<ShopProduct>,
        nSize: Int,
        page: Int
    ) {
        if (batch <= 0) {
            when {
                startPosition < batchSize -> {
                    insertBlock(list, startPosition, elements)
                    Logger.log("insertBlock start: $startPosition (1)")
                    insertBlocks(startPosition + nSize, page, nSize, list, elements)
                }
                else -> Logger.log("startPos: \u00eds to big for batch")
            }
        } else {
            // With startPosition 2, batch 5 and nSize 3, t = 2 + (1 + 1) * 3 = 8, so inserts begin
            // at index 3.
            val t = when {
                startPosition >= batch -> startPosition
                // Shift the start by whole steps past the batch offset
                else -> startPosition + (batch.floorDiv(nSize) + 1) * nSize
            }
            insertBlocks(t - batch, page, nSize, list, elements)
        }
    }

    /**
     * Writes both the shared and the instance copy, so later instances start at this value.
     */
    private fun setCounter(value: Int) {
        sharedPosition = value
        position = value
    }

    companion object {
        private var sharedPosition = 0
    }
}
