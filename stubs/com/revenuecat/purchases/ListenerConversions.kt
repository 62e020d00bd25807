// Stand-in for RevenueCat's callback extensions (com.revenuecat.purchases:purchases): customer info
// without entitlements, no offerings, a purchase fails as unavailable. No store, no network.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Callbacks run before the call returns, unlike the library, which answers later on the main
 * thread.
 */
fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = onSuccess(customerInfo())

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) = onSuccess(Offerings(null, emptyMap()))

fun Purchases.logInWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo, Boolean) -> Unit,
) {
    val created = this.appUserID != appUserID
    this.appUserID = appUserID
    onSuccess(customerInfo(), created)
}

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = onError(PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError), false)
