/*
 * Binds a freshly inflated comments binding to the detail holder. It copies the view model, user
 * and lifecycle owner from the holder's own binding and lets the holder fill in the comments. It
 * then observes the input field's content URI and the holder's comment list updates. A null
 * binding is ignored.
 */
package app.ui.detail

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.binding.bindRightDrawableClick
import app.util2.setValueIfChanged
import app.databinding.DetailBinding
import kotlinx.coroutines.launch

internal class BottomCommentsBinder(private val holder: DetailViewHolder) : (DetailBinding?) -> Unit {
    override fun invoke(bottomBinding: DetailBinding?) {
        bindBinding(bottomBinding)
    }

    fun bindBinding(bottomBinding: DetailBinding?) {
        bottomBinding?.apply {
            // Each of these values is null when the holder's own binding is null.
            setViewModel(holder.binding?.viewModel)
            setItem(holder.binding?.user)
            lifecycleOwner = holder.binding?.lifecycleOwner

            holder.bindComments(this)

            // The observers are tied to the holder's lifecycle owner, so they stop when it is
            // destroyed. No observer or drawable click is wired when there is no owner.
            holder.binding?.lifecycleOwner?.let { lco ->
                inputField.contentUri.observe(lco) { input -> onContentUriChanged(holder, input) }
                // Tapping the input field's right-side drawable clears the holder's mention draft.
                bindRightDrawableClick(inputField, CommentInputEditHandler(holder))
                holder.commentListUpdates.observe(lco) { list -> onCommentListUpdated(holder, this, list) }
            }
        }
    }

    companion object {
        /**
         * Hands each new comment list pair straight to the holder, together with this bottom
         * binding.
         */
        private fun onCommentListUpdated(holder: DetailViewHolder, binding: DetailBinding, list: Pair<*, *>) {
            holder.updateCommentList(binding, list)
        }

        private fun onContentUriChanged(holder: DetailViewHolder, input: Uri) {
            holder.viewModel.viewModelScope.launch {
                // Runs in the view model scope; the attachment is reset before the image URI is
                // set to the new one.
                holder.commentAttachment.setValueIfChanged(null)
                holder.commentImageUri.setValueIfChanged(input)
            }
        }
    }

}
