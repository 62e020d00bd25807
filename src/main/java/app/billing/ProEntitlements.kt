package app.billing

import com.revenuecat.purchases.CustomerInfo
import lm.a_2

val CustomerInfo.isProActive: Boolean
    get() {
        // A missing "pro" entitlement counts as inactive. Every read also logs.
        val hasPro =
            entitlements["pro"]?.isActive == true
        a_2.a.apply {
            a("Checking purchase: ${this@isProActive}")
            a("Purchase updated, pro state: $hasPro")
        }
        return hasPro
    }
