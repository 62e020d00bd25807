/*
 * Attaches LinkifyListener text watchers to detail-screen text views and routes link, name and
 * comment taps back to the owning holder. Both binders do nothing when the holder is null.
 */
@file:JvmName("TextBindingsKt")

package app.billing

import android.os.Build
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import logging.Logger
import app.ui.detail.CommentDetailHolder
import app.ui.detail.DetailViewHolder

fun TextView.bindSearchTextWatcher(
    detailHolder: DetailViewHolder?
) {
    // The comment list and item are passed as lambdas, so the listener reads the holder's current
    // values each time it runs rather than values captured at binding.
    detailHolder?.let {
        this.addTextChangedListener(
            LinkifyListener(detailHolder.itemView.context,
                detailHolder.lifecycleScope,
                getCommentList = { detailHolder.commentList },
                getItem = { detailHolder.item })
        )
    }
}

fun TextView.bindCommentTextWatcher(
    detailHolder: CommentDetailHolder?
) {
    detailHolder?.let {
        // Clickable links plus LinkMovementMethod let tapped spans in the text receive clicks.
        setLinksClickable(true)
        movementMethod = LinkMovementMethod.getInstance()

        this.addTextChangedListener(
            LinkifyListener(detailHolder.itemView.context,
                detailHolder.lifecycleScope,
                clickableNameSpan = true,
                onSearchClicked = {view, text ->
                    Logger.info(
                        "On search clicked2: $text"
                    )
                    detailHolder.postSearchClicked(view, text)
                },
                onNameClicked = { userName -> detailHolder.postMention(userName, detailHolder.selectedComment.value) },
                onCommentClicked = {
                    Logger.info(
                        "On comment clicked: " + detailHolder.selectedComment.value
                    )
                    detailHolder.selectedComment.value?.also {
                        // Runs only when a comment is selected; with none selected, the tap is
                        // only logged.
                        detailHolder.mention()
                    }
                },
                getCommentList = { detailHolder.getCommentList() },
                getItem = { detailHolder.getItem() }
            )
        )
        // Long clicks are consumed on Xiaomi devices
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            // Returning true reports the long click as handled, so no further long-press handling
            // runs.
            this.setOnLongClickListener {
                return@setOnLongClickListener true
            }
        }
    }
}

fun String.toHandle(): String {
    return "@${this.replace(" ", "")}"
}
