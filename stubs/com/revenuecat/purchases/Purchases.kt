// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases:purchases; the served versions lack the
// StoreProduct fields the app reads). Billing answers unpaid: no active entitlement, no offerings.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class Purchases private constructor(appUserID: String) {
    var appUserID: String = appUserID
        internal set
    private var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /**
     * These do nothing here; in the library they set store account sharing, the push token and
     * device identifiers, or sync purchases.
     */
    fun setAllowSharingPlayStoreAccount(allowSharing: Boolean) = Unit
    fun setPushToken(fcmToken: String?) = Unit
    fun collectDeviceIdentifiers() = Unit
    fun syncPurchases() = Unit

    /** Like the SDK, hands the listener the current (unpaid) customer info, later on the main thread. */
    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        updatedCustomerInfoListener = listener
        Handler(Looper.getMainLooper()).post { updatedCustomerInfoListener?.onReceived(customerInfo()) }
    }

    fun removeUpdatedCustomerInfoListener() {
        updatedCustomerInfoListener = null
    }

    internal fun customerInfo() = CustomerInfo(EntitlementInfos(emptyMap()), appUserID)

    companion object {
        @JvmStatic
        var debugLogsEnabled = false
        private var instance: Purchases? = null

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        // Ignores the configuration, including its API key, and replaces any earlier instance.
        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases("\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")).also { instance = it }
    }
}

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}
