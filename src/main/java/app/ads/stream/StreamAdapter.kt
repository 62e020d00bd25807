/*
 * Mixes ads into another adapter's rows. StreamAdCache loads ads and calls placeAds when one
 * arrives, and placeAds walks the ad positions in order, filling each free one that the list has
 * reached. placedAds maps adapter positions to ads. Any change in the wrapped adapter drops ads
 * past the new end, redraws every row and places ads again.
 */
package app.ads.stream

import ads.AdMediation
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.TreeMap

/**
 * Wraps a list adapter and puts stream ads between its rows: at the positioning's fixed positions,
 * then every interval rows, as ads arrive in the StreamAdCache. Positions count the wrapped rows
 * and the ads placed before them.
 */
class StreamAdapter<T : RecyclerView.ViewHolder>(
    private val activity: Activity,
    mediation: AdMediation,
    positioning: PositioningCopier.AdPositioning,
    private val originalAdapter: RecyclerView.Adapter<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val positioning = PositioningCopier.copy(positioning)
    private val adCache = StreamAdCache(mediation)
    /**
     * The sorted keys let headMap(p).size count the ads above adapter position p, which converts
     * adapter positions to wrapped positions and back.
     */
    private val placedAds = TreeMap<Int, StreamAdItem>()
    private var placement = ""
    private var parameters: RequestParameters? = null

    private class AdViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    init {
        adCache.setListener(object : StreamAdCache.AdAvailableListener {
            override fun onAdAvailable() = placeAds()
        })
        originalAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // An ad may sit at most one row past the last one. Example: with 5 rows and ads at
                // 2 and 9, 9 > 5 + 1, so the ad at 9 is destroyed while 2 stays.
                placedAds.keys.filter { it > originalAdapter.itemCount + placedAds.headMap(it).size }
                    .forEach { placedAds.remove(it)?.destroy() }
                notifyDataSetChanged()
                // Placing after the redraw fills the positions a longer list now reaches.
                placeAds()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
    }

    fun addRenderer(renderer: AdRenderer<*>) {
        adCache.registerRenderer(renderer)
    }

    fun loadAd(adUnitId: String, params: RequestParameters?) {
        placement = adUnitId
        parameters = params
        adCache.loadAds(activity, adUnitId, params)
    }

    /** Starts the stream over for another placement: the placed ads go, new ones are loaded. */
    fun setPlacement(adUnitId: String) {
        // The old placement's ads are destroyed and the rows redrawn before the new load starts,
        // and the earlier request parameters are kept.
        clear()
        loadAd(adUnitId, parameters)
    }

    fun clear() {
        placedAds.values.forEach { it.destroy() }
        placedAds.clear()
        notifyDataSetChanged()
    }

    fun destroy() {
        adCache.destroy()
    }

    /** The n-th ad position of the stream: the fixed positions, then one every interval. */
    private fun adPosition(n: Int): Int? {
        val fixed = positioning.getPositions()
        if (n < fixed.size) return fixed[n]
        val interval = positioning.getInterval()
        // An interval of Int.MAX_VALUE means no repeating ads, so only the fixed positions are
        // used.
        if (interval == Int.MAX_VALUE) return null
        val last = fixed.lastOrNull() ?: -1
        // Example: fixed [2, 7] with interval 5 gives 2, 7, 12, 17 for n = 0..3. With no fixed
        // positions, last is −1, so the first ad lands at interval − 1.
        return last + (n - fixed.size + 1) * interval
    }

    private fun placeAds() {
        var n = 0
        while (true) {
            val position = adPosition(n++) ?: return
            // Positions grow with n, so the first one past rows plus the ads above it ends the
            // walk. A position equal to that total is the slot just after the last row.
            if (position > originalAdapter.itemCount + placedAds.headMap(position).size) return
            // A filled position is skipped, so repeated calls after each new ad never move ads
            // already placed.
            if (placedAds.containsKey(position)) continue
            // With the cache empty, the walk stops; the next onAdAvailable starts again from n =
            // 0.
            val ad = adCache.pollAd() ?: return
            placedAds[position] = ad
            notifyItemInserted(position)
        }
    }

    /**
     * Example: with ads at 2 and 5, position 6 maps to wrapped row 6 − 2 = 4.
     */
    private fun originalPosition(position: Int) = position - placedAds.headMap(position).size

    override fun getItemCount(): Int = originalAdapter.itemCount + placedAds.size

    override fun getItemViewType(position: Int): Int {
        val ad = placedAds[position] ?: return originalAdapter.getItemViewType(originalPosition(position))
        // Ad rows take negative view types so they never meet the wrapped adapter's.
        return -adCache.getViewTypeForAd(ad)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType < 0) {
            // The renderer index is the view type negated back, undoing getItemViewType.
            val renderer = adCache.getRenderer(-viewType) ?: error("No renderer for stream ad type $viewType")
            return AdViewHolder(renderer.createView(activity, parent))
        }
        return originalAdapter.onCreateViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ad = placedAds[position]
        if (ad == null) {
            // The cast holds because non-negative view types came from the wrapped adapter's own
            // view holders.
            originalAdapter.onBindViewHolder(holder as T, originalPosition(position))
            return
        }
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = ad.fullSpan
        ad.ad.prepare(holder.itemView)
        ad.renderer.bind(holder.itemView, ad.ad)
    }
}
