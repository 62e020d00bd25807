/*
 * Exposes the holder's blockUserDialog as a three-argument callback through delegation.
 */
package app.ui.detail

internal class BlockUserRef(private val receiver: DetailViewHolder) : (Int, String, Boolean) -> Unit by receiver::blockUserDialog
