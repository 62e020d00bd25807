/*
 * Exposes the holder's onCommentReported as a no-argument callback through delegation.
 */
package app.ui.detail

internal class CommentReportedRef(private val receiver: DetailViewHolder) : () -> Unit by receiver::onCommentReported
