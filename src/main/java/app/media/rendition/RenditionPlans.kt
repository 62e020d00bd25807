/*
 * Ready-made lists of RenditionRequest steps for Giphy renditions, each ending in a TERMINATE
 * step. None of them ask for cached-only results.
 */
package app.media.rendition

import com.giphy.sdk.core.models.enums.RenditionType

object RenditionPlans {
    private val fixedWidthTerminal = RenditionRequest(RenditionType.fixedWidth, false, RenditionAction.TERMINATE).let {
        arrayListOf(it)
    }

    /**
     * Each read returns the same shared list, so changing it changes the plan for every caller.
     */
    val fixedWidthPlan: ArrayList<RenditionRequest>
        get() = fixedWidthTerminal

    private val fixedHeightTerminal = RenditionRequest(RenditionType.fixedHeight, false, RenditionAction.TERMINATE).let {
        arrayListOf(it)
    }

    private val fixedWidthThenOriginal = arrayListOf(
        RenditionRequest(RenditionType.fixedWidth, false, RenditionAction.NEXT),
        RenditionRequest(RenditionType.original, false, RenditionAction.TERMINATE)
    )

    private val fixedWidthSmallTerminal = RenditionRequest(RenditionType.fixedWidthSmall, false, RenditionAction.TERMINATE).let {
        arrayListOf(it)
    }

    val fixedWidthSmallPlan: ArrayList<RenditionRequest>
        get() = fixedWidthSmallTerminal

    // Tries fixedWidth first, then falls through to the requested rendition.
    fun buildPlan(targetRendition: RenditionType): List<RenditionRequest> {
        // Builds a new two-step list on each call: fixedWidth marked NEXT, then the target marked
        // TERMINATE. If the target is fixedWidth, it appears twice.
        return arrayListOf(
            RenditionRequest(RenditionType.fixedWidth, false, RenditionAction.NEXT),
            RenditionRequest(targetRendition, false, RenditionAction.TERMINATE)
        )
    }
}
