/*
 * Exposes the holder's adminBanUser as an (Int) -> Unit callback through delegation.
 */
package app.ui.detail

internal class AdminBanUserRef(private val receiver: DetailViewHolder) : (Int) -> Unit by receiver::adminBanUser
