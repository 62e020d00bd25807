/*
 * Click callback that TagViewHolder implements and hands to its row binding.
 */
package app.admin.tagedit

import android.view.View

interface TagClickListener {
  fun onItemClick(view: View, value: String?, position: Int)
}
