package app.ui.detail

import android.text.Editable
import app.binding.moveCursorToEnd
import app.util2.setValueIfChanged

// Puts the mention into the comment editor and focuses it.
fun DetailViewHolder.mentionText(text: String) {
    mentionLiveData.setValueIfChanged(text)
    // The mention is stored even when no comment editor exists.
    DetailViewHolder.commentEditorOf(this)?.let { edit ->
        edit.setText(Editable.Factory().newEditable(text))
        edit.requestFocus()
        moveCursorToEnd(edit)
    }
    // The prompt comes after the text is stored, so the mention is kept.
    if (!isInflated) {
        showLoginPrompt()
    }
}
