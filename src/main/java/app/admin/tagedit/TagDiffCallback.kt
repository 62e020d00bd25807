/*
 * Lets DiffUtil match tag rows by id, then compare them by full equality to decide whether a row
 * needs rebinding.
 */
package app.admin.tagedit

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.ixrito.app.net.data.container.Tag

object TagDiffCallback : DiffUtil.ItemCallback<Tag>() {

  override fun areItemsTheSame(oldItem: Tag, newItem: Tag) =
    oldItem.id == newItem.id

  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItem: Tag, newItem: Tag) =
    oldItem == newItem

}
