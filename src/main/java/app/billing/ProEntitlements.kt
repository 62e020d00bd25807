/*
 * Reports whether the "pro" entitlement is active, counting a missing entitlement as inactive, and
 * logs the customer info and the result.
 */
package app.billing

import com.revenuecat.purchases.CustomerInfo
import timber.log.Timber

fun CustomerInfo.isProActive(): Boolean {
    val hasPro =
        entitlements["pro"]?.isActive == true
    Timber.apply {
        d("Checking purchase: ${this@isProActive}")
        d("Purchase updated, pro state: $hasPro")
    }
    return hasPro
}
