/*
 * Starts a purchase of the package carried by the event, read with peekContent; the cast throws if
 * the content is not a Package.
 */
package com.ixrito.app.ui.feature.homeactivity

import com.revenuecat.purchases.Package
import app.ui.events.UiAction
import app.util2.ConsumableEvent
import kotlinx.coroutines.CoroutineScope

@Suppress("KotlinFunctionalInterface")
internal class PurchasePackageAction(
    private val activity: HomeActivity,
    private val event: ConsumableEvent<UiAction>
) : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) {
        activity.billingUtil.purchasePackage(event.peekContent() as Package)
    }
}
