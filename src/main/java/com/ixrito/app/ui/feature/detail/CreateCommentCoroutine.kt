/*
 * Builds a CommentRequest from the holder's text and attachment, normalizing whitespace, masking a
 * leading URL and resolving @mentions to user ids through detailRepository.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.core.data.network.item.model.CommentRequest
import logging.Logger
import app.ui.detail.DetailViewHolder

suspend fun DetailViewModel.createCommentCoroutine(
    holder: DetailViewHolder
): CommentRequest {
    val markups = linkedMapOf<Int, String>()
    // The URL pattern is anchored with ^, so only a URL at the very start becomes *URL*; for
    // example "a\n\n b" becomes "a b".
    val cleanText = holder.commentText.value.orEmpty()
        .replace("\r", " ")
        .replace("\n", " ")
        .replace("\t", " ")
        .replace(Regex("\\s+"), " ")
        .replace(
            regex = Regex("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", RegexOption.IGNORE_CASE),
            replacement = "*URL*"
        )
        .trim()
    Logger.debug("text: $cleanText")
    Regex("(?<=^|\\s)@[^\\ ]+(?=\\s|$)").findAll(input = cleanText).forEach { markupMatch ->
        markupMatch.value.also { markup ->
            val markupId =
                detailRepository.findIdByName(markup)
            Logger.debug("Found user: $markup with id: $markupId")
            // Mentions are keyed by id, so repeating the same user keeps one entry, and a null or
            // 0 id drops the mention.
            if (markupId != null && markupId != 0) {
                markups[markupId] = markup
            }
        }
    }
    return CommentRequest(
        itemId = holder.item?.id ?: -1,
        text = cleanText,
        mediaUrl = if (!holder.commentAttachment.value.isNullOrEmpty()) {
            holder.commentAttachment.value
        } else {
            null
        },
        mentions = markups
    )
}
