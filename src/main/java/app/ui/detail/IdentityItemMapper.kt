/*
 * Mapping function that returns the same Item it receives, unchanged.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

internal object IdentityItemMapper : (Item) -> Item {
    override fun invoke(p1: Item) = p1
}
