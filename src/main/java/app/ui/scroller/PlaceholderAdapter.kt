/*
 * Shows four placeholder rows while a paging load is Loading or Error, and none otherwise. The
 * stored state changes only through setLoadState, which compares footer visibility before and
 * after and sends a matching insert, remove or change notice for rows 0 to 3. Every row gets view
 * type 0 and a PlaceholderViewHolder built with the adapter's type.
 */
package app.ui.scroller

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter(private val type: PlaceholderType = PlaceholderType.NORMAL) : RecyclerView.Adapter<PlaceholderViewHolder>() {

    fun shouldShowFooter(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading || loadState is LoadState.Error
    }

    private var loadState : LoadState = LoadState.NotLoading(false)

    enum class PlaceholderType {
        NORMAL, CAROUSEL
    }

    public override fun getItemCount(): Int {
        return if (shouldShowFooter(loadState)) 4 else 0
    }

    public override fun getItemViewType(position: Int): Int {
        return footerViewType(loadState)
    }

    fun footerViewType(loadState: LoadState): Int {
        return 0
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        return PlaceholderViewHolder(type, parent)
    }

    fun setLoadState(loadState: LoadState) {
        // An equal state is ignored, and two different NotLoading states both hide the footer, so
        // no notice is sent.
        if (loadState != this.loadState) {
            val old = shouldShowFooter(this.loadState)
            val new = shouldShowFooter(loadState)
            if (old && !new) {
                notifyItemRangeRemoved(0, 4)
            } else if (new && !old) {
                notifyItemRangeInserted(0, 4)
            } else if (old && new){
                notifyItemRangeChanged(0, 4)
            }
            this.loadState = loadState
        }
    }


}
