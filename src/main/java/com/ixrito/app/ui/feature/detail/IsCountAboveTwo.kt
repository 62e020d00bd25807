/*
 * Predicate that is true for counts of 3 or more; 2 gives false.
 */
package com.ixrito.app.ui.feature.detail

object IsCountAboveTwo : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = value > 2
}
