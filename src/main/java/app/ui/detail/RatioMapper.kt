/*
 * Maps an item to its ratio, or null without an item.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

val ratio = { it: Item? -> it?.ratio }
