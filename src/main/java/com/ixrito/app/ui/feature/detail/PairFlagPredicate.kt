/*
 * Yields true only when the pair's flag is true and its ad state is present and counts as
 * displayed.
 */
package com.ixrito.app.ui.feature.detail

import ads.AdState
import ads.isDisplayed

private object PairFlagPredicate : Function1<Pair<AdState?, Boolean?>, Boolean> {
    override fun invoke(p1: Pair<AdState?, Boolean?>): Boolean {
        val state = p1.first
        val flag = p1.second ?: false
        return flag && state != null && state.isDisplayed()
    }

}
