/*
 * Returns its nullable Item input unchanged, so a null input gives null.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

internal object ItemPassthrough : (Item?) -> Item? {
    override fun invoke(p1: Item?) = p1
}
