/*
 * Handles the input field's callback by clearing the holder's mention draft, whatever field is
 * passed.
 */
package app.ui.detail

import android.widget.EditText

internal class CommentInputEditHandler(private val holder: DetailViewHolder) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        holder.clearMentionDraft()
    }
}
