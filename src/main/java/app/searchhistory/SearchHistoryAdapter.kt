/*
 * Paging adapter that shows SearchItem rows through the SearchRowBinding data-binding layout.
 * onCreateViewHolder inflates a binding and wraps it in a BindingViewHolder. onBindViewHolder
 * takes the paged item and stores it on the holder. It then gives the holder, lifecycle owner and
 * view model to the binding, so the layout reads both the item and its formatted date from the
 * holder.
 */
package app.searchhistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import app.databinding.SearchRowBinding

import com.ixrito.app.R
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel

import androidx.paging.PagingDataAdapter

import search.SearchItem

open class SearchHistoryAdapter<T : SearchItem>(
    private val viewModel: SearchHistoryViewModel,
    private val lifecycleOwner: LifecycleOwner?
    ) : PagingDataAdapter<T, SearchHistoryViewHolder>(
        object : DiffUtil.ItemCallback<T>() {
            /**
             * Rows count as the same item when _id matches; T's equals then decides whether the
             * row needs rebinding.
             */
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem._id == newItem._id
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
) {
    // The layout id serves as the view type, so all rows share one type, and onCreateViewHolder
    // ignores it.
    override fun getItemViewType(position: Int): Int = R.layout.search_row

    fun bindItem(binding: SearchRowBinding, holder: SearchHistoryViewHolder.BindingViewHolder, item: T) {
        holder.item = item
        binding.item = holder
        binding.lifecycleOwner = lifecycleOwner
        binding.searchHistoryViewModel = viewModel
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is left
        // unbound.
        val item = getItem(position) ?: return
        if (holder is SearchHistoryViewHolder.BindingViewHolder) {
            val binding: SearchRowBinding = holder.binding
            bindItem(binding, holder, item)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SearchHistoryViewHolder {
        val binding: SearchRowBinding = SearchRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return SearchHistoryViewHolder.BindingViewHolder(binding)
    }
}
