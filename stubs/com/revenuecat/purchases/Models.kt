// Stand-in for RevenueCat's data classes (com.revenuecat.purchases:purchases): customer info,
// entitlements, offerings, packages and errors, with the members the app reads.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct
import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos, val originalAppUserId: String, val managementURL: android.net.Uri? = null) {
    override fun toString() = "CustomerInfo(originalAppUserId=$originalAppUserId, entitlements=${entitlements.all.keys})"
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
    operator fun get(s: String): EntitlementInfo? = all[s]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val expirationDate: Date?,
    val unsubscribeDetectedAt: Date?,
)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct)

/**
 * Holds a single code, unlike the library's enum, which also has codes such as
 * PurchaseCancelledError and NetworkError.
 */
enum class PurchasesErrorCode(val description: String) {
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
