/*
 * Yields true only for a null or false flag, a logged-in user and the remote banner setting
 * enabled.
 */
package com.ixrito.app.ui.feature.detail

import app.billing.UserUtil
import app.remoteconfig.RemoteConfig

private object BooleanFlagPredicate : Function1<Boolean?, Boolean> {
    override fun invoke(p1: Boolean?): Boolean {
        val flag = p1 ?: false
        return !flag && UserUtil.isLoggedIn && RemoteConfig.isMediationDetailsBannerEnabled
    }
}
