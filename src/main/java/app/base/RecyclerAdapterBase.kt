/*
 * Forwards RecyclerView's attach, detach and recycle callbacks to each LifecycleViewHolder, so a
 * holder's lifecycle goes CREATED on attach, STARTED once it is also marked ready, and back to
 * CREATED on detach or recycle.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter

abstract class RecyclerAdapterBase<DATA : Any, VH : LifecycleViewHolder>(
	diffCallback: DiffUtil.ItemCallback<DATA>
) : PagingDataAdapter<DATA, VH>(diffCallback) {

	private val holders: MutableList<LifecycleViewHolder> = mutableListOf()

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
		// Leaving the RecyclerView destroys every listed holder's lifecycle; after DESTROYED its
		// state no longer changes.
		recycleAllHolders()
	}

	fun getHolders() = holders

	protected fun recycleAllHolders() {
		holders.forEach {
			it.onDetachedAndDestroyed()
		}
		holders.clear()
	}

	override fun onViewAttachedToWindow(holder: VH) {
		super.onViewAttachedToWindow(holder)
		holder.onAttached()
	}

	override fun onViewDetachedFromWindow(holder: VH) {
		super.onViewDetachedFromWindow(holder)
		holder.onDetached()
	}

	override fun onViewRecycled(holder: VH) {
		// The holder clears its ready flag before super runs.
		holder.onRecycled()
		super.onViewRecycled(holder)
	}
}
