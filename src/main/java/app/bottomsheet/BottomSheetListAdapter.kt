/*
 * Shows a fixed array of items in a RecyclerView, with each row inflated from one data-binding
 * layout. The caller's elementBinding lambda is handed to every holder and run on each bind to
 * fill that row's binding.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BottomSheetListAdapter<T, B : ViewDataBinding>(
    private val layoutResId: Int,
    private val items: Array<T>,
    private val elementBinding: (element: T, binding: B) -> Unit

) : RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder<T, B>>() {

    class ViewHolder<T, B : ViewDataBinding>(
        itemView: View,
        private val binding: B,
        private val elementBinding: (element: T, binding: B) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: T) {
            elementBinding(item, binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<T, B>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Items come from a fixed array, so the count cannot change after construction.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(layout: ViewGroup, viewType: Int): ViewHolder<T, B> {
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        val view = LayoutInflater.from(layout.context).inflate(layoutResId, layout, false)
        val binding = DataBindingUtil.bind<ViewDataBinding>(view) as B
        return ViewHolder(view, binding, elementBinding)
    }
}
