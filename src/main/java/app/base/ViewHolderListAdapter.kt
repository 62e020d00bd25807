/*
 * Same holder lifecycle forwarding as the paging adapter, over a ListAdapter, with the holder list
 * exposed as a public field.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderListAdapter<DATA, VH : LifecycleViewHolder>(
	diffCallback: DiffUtil.ItemCallback<DATA>
) : ListAdapter<DATA, VH>(diffCallback) {

	/**
	 * JvmField exposes the list directly to Java callers as a public field, with no getter.
	 */
	@JvmField
	val holders: MutableList<LifecycleViewHolder> = mutableListOf()

	fun recycleAllHolders() {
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
		super.onViewRecycled(holder)
		// Unlike the paging base, the holder is told it was recycled after super runs.
		holder.onRecycled()
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
		recycleAllHolders()
	}
}
