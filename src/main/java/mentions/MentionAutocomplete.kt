/*
 * Keeps an edit field's autocomplete list in step with the detail view model's mentions, replacing
 * its adapter with the nicknames from each emitted list.
 */
package mentions

import android.widget.ArrayAdapter
import app.state2.Mention
import com.ixrito.app.R
import com.ixrito.common.widget.ImageEditText
import app.ui.detail.DetailViewHolder

fun bindMentions(content: ImageEditText?, dvh: DetailViewHolder?) {
    // Does nothing when either argument is null.
    if (content != null && dvh != null) {
        dvh.viewModel.mentions.observe(dvh) { mentions ->
            showMentions(content, mentions)
        }
    }
}

private fun showMentions(content: ImageEditText, mentions: List<Mention>) {
    val context = content.context
    content.setAdapter(ArrayAdapter(context, R.layout.autocomplete_row, mentions.map { it.nickname }))
}
