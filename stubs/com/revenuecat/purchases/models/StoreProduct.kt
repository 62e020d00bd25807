// Stand-in for RevenueCat's models.StoreProduct / StoreTransaction (com.revenuecat.purchases:purchases,
// 5.x shape: sku, price as text, micros, ISO periods).
package com.revenuecat.purchases.models

class StoreProduct(
    val sku: String,
    val price: String,
    val priceAmountMicros: Long,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
)

class StoreTransaction(val orderId: String?, val skus: List<String>)
