/*
 * Inflates one of two placeholder layouts depending on whether the type is CAROUSEL or NORMAL. On
 * each bind, it passes the bound position and its ColorDrawable to setLoadingColor, then tints the
 * layout through the binding class that matches the same type.
 */
package app.ui.scroller

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SideScrollerPlaceholderBinding
import app.databinding.TintedViewBindingBase
import logging.Logger
import app.util2.setLoadingColor
import com.ixrito.app.R

class PlaceholderViewHolder(
    val type: PlaceholderAdapter.PlaceholderType, parent: ViewGroup, val layout: View =
        LayoutInflater.from(parent.context).inflate(
            if (type == PlaceholderAdapter.PlaceholderType.CAROUSEL) {
                R.layout.side_scroller_placeholder_hipster
            } else {
                R.layout.side_scroller_placeholder
            }, parent, false
        )
) :
    RecyclerView.ViewHolder(layout) {
    val colorDrawable = ColorDrawable()
    fun bind() {
        val context = itemView.context
        // This call fills the shared colorDrawable, whose color is read below, so it must run
        // before the tint is applied.
        context.setLoadingColor(bindingAdapterPosition, colorDrawable)
        try {
            if (type == PlaceholderAdapter.PlaceholderType.CAROUSEL) {
                SideScrollerPlaceholderBinding.bindView(layout).setTint(colorDrawable.color)
            } else {
                TintedViewBindingBase.bind(layout).setTint(colorDrawable.color)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
