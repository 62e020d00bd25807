/*
 * Accepts pairs whose item has at least one comment; a null item counts as zero.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

internal object HasCommentsFilter : (Pair<Item?, Long>) -> Boolean {
    override fun invoke(p1: Pair<Item?, Long>) = (p1.first?.totalComments ?: 0) > 0
}
