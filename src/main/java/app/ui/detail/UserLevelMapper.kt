/*
 * Maps an item to its user level, or null without an item.
 */
package app.ui.detail

import com.ixrito.app.net.data.container.Item

val userLevel = { it: Item? -> it?.userLevel }
