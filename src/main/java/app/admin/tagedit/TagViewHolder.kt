/*
 * Row holder that binds a tag's name and id into the layout and registers itself as the click
 * handler, passing clicks on to the adapter's callback.
 */
package app.admin.tagedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailItemEditAddTagBinding
import com.ixrito.app.net.data.container.Tag

class TagViewHolder(
  private val tagListener: (Tag) -> Unit,
  private val binding: DetailItemEditAddTagBinding
) : RecyclerView.ViewHolder(binding.root), TagClickListener {

  private var tag: Tag? = null

  override fun onItemClick(view: View, value: String?, position: Int) {
    // A click on a row that is unbound or holds a null tag is ignored.
    tag?.let {
      tagListener(it)
    }
  }

  fun bind(tag: Tag?) {
    this.tag = tag
    binding.apply {
      setLabel(tag?.name)
      setTag(tag?.id)
      setHandler(this@TagViewHolder)
      executePendingBindings()
    }
  }

}
