package com.ixrito.app.ui.feature.preferences

import androidx.core.net.toUri
import app.billing.UserUtil
import app.util2.openInCustomTab

internal class ManageSubscriptionAction(
    private val fragment: PreferenceFragment
) : Function1<PreferenceFragment, Any?> {
    override fun invoke(it: PreferenceFragment): Any? {
        // Logged-in users open the store's management URL, or the Play subscriptions page if it is
        // missing. Others are sent to the buy screen.
        return if (UserUtil.isLoggedIn) {
            (fragment.billingUtil.customerInfoLive.value?.managementURL?.toString()?.toUri() ?: "https://play.google.com/store/account/subscriptions".toUri())
                .openInCustomTab(fragment.context)
            Unit
        } else {
            fragment.homeViewModel.showBuy("settings")
        }
    }
}
