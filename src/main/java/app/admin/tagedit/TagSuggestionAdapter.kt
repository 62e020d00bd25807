/*
 * Dropdown adapter for tag suggestions that inflates a data-bound autocomplete_tag view for each
 * entry and fills in the tag and a label with its post count.
 */
package app.admin.tagedit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.util2.formatIntCount
import com.ixrito.app.R
import app.databinding.TagLabelBaseBinding as AutocompleteTagBinding
import com.ixrito.app.net.data.container.Tag

class TagSuggestionAdapter(
  context: Context,
  resource: Int,
  tags: List<Tag>,
  private val lifecycleOwner: LifecycleOwner,
  private val inflater: LayoutInflater = LayoutInflater.from(context),
) : ArrayAdapter<Tag>(context, resource, tags) {

  /**
   * Inflates a new binding on every call and ignores convertView, so no dropdown row view is ever
   * reused.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val binding: AutocompleteTagBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.autocomplete_tag,
      parent,
      false
    )
    binding.tagItem = getItem(position)
    // The title stays null when the item is null or formatIntCount yields null; otherwise the
    // formatted count is placed into the tag_posts_amount string.
    binding.title = getItem(position)?.let { item ->
      item.totalItems.formatIntCount()?.let {
        getContext().getString(R.string.tag_posts_amount, it)
      }
    }
    binding.lifecycleOwner = lifecycleOwner
    return binding.root
  }

}
