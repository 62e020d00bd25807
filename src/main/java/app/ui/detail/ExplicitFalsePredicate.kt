/*
 * True only for voted == false; a null state yields false.
 */
package app.ui.detail

import app.state2.ItemState

val shouldNotify = { it: ItemState? -> it?.voted == false }
