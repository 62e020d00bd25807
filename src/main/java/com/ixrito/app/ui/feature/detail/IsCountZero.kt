/*
 * Predicate that is true only for exactly 0; null gives false.
 */
package com.ixrito.app.ui.feature.detail

object IsCountZero : (Int?) -> Boolean {
    override fun invoke(value: Int?): Boolean = value == 0
}
