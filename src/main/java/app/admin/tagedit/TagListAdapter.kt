/*
 * Paged RecyclerView adapter that shows each Tag in one data-bound row layout. Every holder shares
 * the same tag callback, and TagDiffCallback decides which rows change when new pages arrive.
 */
package app.admin.tagedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrito.app.R
import app.databinding.DetailItemEditAddTagBinding
import com.ixrito.app.net.data.container.Tag

class TagListAdapter(
  private val tagListener: (tag: Tag) -> Unit
) : PagingDataAdapter<Tag, RecyclerView.ViewHolder>(TagDiffCallback) {

  /**
   * Every loaded item maps to the single row layout, and a null item throws instead of getting a
   * view type.
   */
  override fun getItemViewType(position: Int): Int {
    return getItem(position)?.let {
      R.layout.detail_item_edit_add_tag
    } ?: throw IllegalStateException("Unknown view")
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val tag = getItem(position)
    if (holder is TagViewHolder) {
      holder.bind(tag)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
    val binding = DetailItemEditAddTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // Gives the binding the parent's view-tree lifecycle owner so that LiveData in the layout can
    // update; this is null if the parent has none.
    binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
    return TagViewHolder(tagListener, binding)
  }

}
