/*
 * Exposes the holder's adminDeleteComment as an (Int) -> Unit callback through delegation.
 */
package app.ui.detail

internal class AdminDeleteCommentRef(private val receiver: DetailViewHolder) : (Int) -> Unit by receiver::adminDeleteComment
