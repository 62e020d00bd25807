/*
 * Sealed holder for search-history rows whose single subtype wraps a SearchRowBinding root. The
 * adapter sets item before binding, and formatDate then reads it.
 */
package app.searchhistory

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SearchRowBinding

import app.util2.formatRelativeTime
import search.SearchItem

import java.util.Date

sealed class SearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class BindingViewHolder(val binding: SearchRowBinding) : SearchHistoryViewHolder(binding.root)

    var item: SearchItem? = null

    fun formatDate(): CharSequence {
        val date: Date? = item?.creationDate
        val context: Context = itemView.context
        // A missing item or date reaches formatRelativeTime as null.
        return date.formatRelativeTime(context)
    }
}
