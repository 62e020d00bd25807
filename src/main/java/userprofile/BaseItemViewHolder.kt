package userprofile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Media may be null or of any type; each holder shows only what it recognizes.
     */
    abstract fun bind(media: Any?)
    abstract fun unbind()

    // Holders that handle a load request override this; by default none is handled.
    open fun onLoadRequested(onLoad: () -> Unit): Boolean {
        return false
    }
}
