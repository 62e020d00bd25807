/*
 * Checks isProActive on CustomerInfo values built from hand-made EntitlementInfo values.
 */
package app.billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Premium comes only from an active "pro" entitlement; the billing stand-in answers unpaid. */
class ProEntitlementsTest {

    /**
     * associateBy keys the entitlements by their identifier, the way EntitlementInfos holds them.
     */
    private fun info(vararg entitlements: EntitlementInfo) =
        CustomerInfo(EntitlementInfos(entitlements.associateBy { it.identifier }), "user")

    private fun entitlement(id: String, active: Boolean) = EntitlementInfo(id, active, false, null, null)

    @Test
    fun unpaidIsNotPremium() {
        // No entitlements, an inactive "pro", and an active entitlement under another id all count
        // as unpaid.
        assertFalse(info().isProActive())
        assertFalse(info(entitlement("pro", active = false)).isProActive())
        assertFalse(info(entitlement("other", active = true)).isProActive())
    }

    @Test
    fun activeProIsPremium() {
        assertTrue(info(entitlement("pro", active = true)).isProActive())
    }
}
