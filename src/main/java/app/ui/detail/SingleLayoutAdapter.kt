/*
 * Shows exactly one row, inflated from the given layout resource with the parent supplying layout
 * params but not attached; binding does nothing, so the row shows only the layout's static
 * content.
 */
package app.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SingleLayoutAdapter(@LayoutRes private val layout: Int) : RecyclerView.Adapter<SingleLayoutViewHolder>() {
    override fun getItemCount() = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SingleLayoutViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)
    )

    override fun onBindViewHolder(holder: SingleLayoutViewHolder, position: Int) = Unit
}
