/*
 * True when UserUtil.isTrusted() holds and the state's bookmark is true.
 */
package app.ui.detail

import app.billing.UserUtil
import app.state2.ItemState

val trackable = { it: ItemState? -> UserUtil.isTrusted() && (it?.bookmark == true) }
