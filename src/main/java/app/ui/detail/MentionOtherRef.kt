/*
 * Exposes the holder's mentionOther as a (String, Comment?) callback through delegation.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Comment

internal class MentionOtherRef(private val receiver: DetailViewHolder) : (String, Comment?) -> Unit by receiver::mentionOther
