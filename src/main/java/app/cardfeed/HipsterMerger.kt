/*
 * Inserts groups of Hipster entries into a feed list as pages arrive. When remote config enables
 * it, the constructor starts collecting the hipster list. It keeps the latest non-empty list, with
 * the configured group sizes and spacing, as the pending block. Each reorderPlacement call then
 * merges that block into the list it is given, with failures passed to tryOrLog. The cycle
 * position lives in the companion, so a new merger continues where the last one stopped, unless
 * ordering is STATIC, which restarts at zero.
 */
package app.cardfeed

import app.hipster.HipsterDataSource
import app.remoteconfig.RemoteConfig
import app.util2.tryOrLog
import com.ixrito.app.core.rc.model.HipsterOrdering
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import stream.PlacementCallback
import stream.StreamPlacement

class HipsterMerger(hipsterRepository: HipsterDataSource?, viewModelScope: CoroutineScope) : PlacementCallback {

    private var pendingBlock: StreamPlacement<Hipster>? = null

    /**
     * Starts from the shared position, so each instance picks up where the previous one left off.
     */
    private var position = sharedPosition
    private var ordering = RemoteConfig.streamConfig.hipsterConfig.ordering

    init {
        if (RemoteConfig.streamConfig.hipsterConfig.enabled) {
            when (ordering) {
                HipsterOrdering.STATIC -> {
                    sharedPosition = 0
                    setPosition(0)
                }
                else -> {}
            }
            // collectLatest replaces pendingBlock on each non-empty emission; until the first one
            // arrives, reorderPlacement inserts nothing.
            viewModelScope.launch {
                hipsterRepository?.getHipsterList()?.collectLatest {
                    if (it.data?.isNotEmpty() == true) {
                        RemoteConfig.streamConfig.hipsterConfig.apply {
                            pendingBlock =
                                StreamPlacement(it.data, ordering, groupAmount, startGroupAmount, firstPosition, repeatPosition)
                        }
                    }
                }
            }
        }
    }

    override suspend fun reorderPlacement(
        currentIndex: Int,
        limit: Int,
        index: Int,
        list: MutableList<Any>
    ) {
        val block = pendingBlock
        if (block != null && block.elements.isNotEmpty()) {
            tryOrLog {
                mergeBlock(block, index, list, limit)
            }
        }
    }

    companion object {
        private var sharedPosition = 0
    }

    private fun createGroup(batchSize: Int, hipsters: List<Hipster>): HipsterGroup {
        return HipsterGroup(selectBatch(batchSize, hipsters))
    }

    /**
     * STATIC and CYCLE take hipsters in order, wrapping at the end. With 3 hipsters, position 2
     * and batchSize 2, the batch is indices 2 and 0 and position ends at 1. RANDOM draws from a
     * copy without repeats, so a batchSize above the list size empties the copy and random()
     * throws.
     */
    private fun selectBatch(batchSize: Int, hipsters: List<Hipster>): List<Hipster> {
        val batch = ArrayList<Hipster>()
        val elements = hipsters.toMutableList()
        for (objects in 0 until batchSize) {
            when (ordering) {
                HipsterOrdering.STATIC, HipsterOrdering.CYCLE -> {
                    if (position >= hipsters.size) {
                        setPosition(0)
                    }
                    position.let {
                        setPosition(it + 1)
                        batch.add(hipsters[it])
                    }
                    if (position == hipsters.size) {
                        setPosition(0)
                    }
                }
                HipsterOrdering.RANDOM -> {
                    elements.random().also {
                        batch.add(it)
                        elements.remove(it)
                    }
                }
            }
        }
        return batch.toList()
    }

    private fun insertBlocks(
        startPos: Int,
        streamSize: Int,
        stepSize: Int,
        listElements: MutableList<Any>,
        groupAmount: Int,
        template: List<Hipster>
    ) {

        // Groups go at startPos, then startPos plus stepSize, and so on up to streamSize
        // inclusive. Each group is added before the next index is used. For example, startPos 2,
        // streamSize 10 and stepSize 4 insert at 2, 6 and 10.
        if (startPos in 0 until streamSize) {
            for (i in startPos..streamSize step stepSize) {
                insertGroup(listElements, i, groupAmount, template)
                Logger.log("insertBlock: $i ($groupAmount)")
            }
        }
    }

    private fun insertGroup(listElements: MutableList<Any>, pos: Int, groupAmount: Int, template: List<Hipster>) {
        listElements.add(pos, createGroup(groupAmount, template))
    }

    private fun mergeBlock(
        block: StreamPlacement<Hipster>,
        index: Int,
        list: MutableList<Any>,
        limit: Int
    ) {
        val groupAmount = block.groupAmount
        val firstPosition = block.startGroupAmount
        val repeatPosition = block.stepSize
        var startPos = block.startPos
        val hipsters = block.elements
        // delta is how many entries lie past index. With none, a first group of startGroupAmount
        // goes at startPos and the repeating groups follow. Otherwise startPos is pushed forward
        // by whole steps past delta and measured from index: delta 5, step 4 and startPos 2 give
        // 10, so groups start at 5.
        val delta = list.size - index
        if (delta <= 0) {
            if (startPos < index) {
                insertGroup(list, startPos, firstPosition, hipsters)
                Logger.log("insertBlock start: $startPos ($firstPosition)")
                insertBlocks(startPos + repeatPosition, limit, repeatPosition, list, groupAmount, hipsters)
            } else Logger.log("startPos: \u00eds to big for batch")
        } else {
            if (startPos < delta) {
                startPos += (delta.floorDiv(repeatPosition) + 1) * repeatPosition
            }
            insertBlocks(startPos - delta, limit, repeatPosition, list, groupAmount, hipsters)
        }
    }

    // Updates both this merger's position and the position shared across instances
    private fun setPosition(position: Int) {
        sharedPosition = position
        this.position = position
    }
}
