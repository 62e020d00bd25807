/*
 * Starts HomeActivity with a purchased_dialog value in Remote Config and checks that no thanks
 * appear while billing reports the user as unpaid. It then hands the billing library's
 * customer-info listener a paid entitlement and waits for the dialog. Tapping the dialog's button
 * must set premiumDialogShown, which is cleared before start so the flag shows the tap set it. The
 * listener is read only after the first wait has seen Purchases configured.
 */
package app.dialog2

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import app.billing.UserUtil
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.UpdatedCustomerInfoListener
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The premium-thanks dialog of Remote Config (purchased_dialog), shown once the billing reports the user paid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PremiumThanksJobsTest {
    /**
     * Each test instance starts its own server on a free port.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        // Clears the activated Remote Config values for later tests in the JVM.
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    /**
     * The first dialog on screen that contains the text, or null.
     */
    private fun showing(text: String): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    /** Test code only: the billing stand-in answers unpaid; here its customer-info listener is handed a paid "pro" entitlement. */
    private fun billingReportsPaid() {
        // Reads the private listener field by reflection; the field name must match the library's
        // own.
        val listener = Purchases::class.java.getDeclaredField("updatedCustomerInfoListener").apply { isAccessible = true }
            .get(Purchases.sharedInstance) as UpdatedCustomerInfoListener
        // An active, renewing pro entitlement with no expiry date.
        val pro = EntitlementInfo("pro", isActive = true, willRenew = true, expirationDate = null, unsubscribeDetectedAt = null)
        // Posted to the main looper, so the next runFrames delivers it along with the UI's own
        // work.
        Handler(Looper.getMainLooper()).post { listener.onReceived(CustomerInfo(EntitlementInfos(mapOf("pro" to pro)), Purchases.sharedInstance.appUserID)) }
    }

    @Test
    fun aPaidUserIsThankedOnceWithTheDialogOfRemoteConfig() {
        start.appComponentOn(backend)
        start.activateRemoteConfig(mapOf("purchased_dialog" to """{"title":"Thank you for going premium","body":"No more ads","primaryButton":"Great"}"""))
        runBlocking { AppPrefs.premiumDialogShown.setAsync(false) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Waits for home to be laid out and billing to be configured.
        runFrames(root, 30_000) { root.findViewById<View>(R.id.action_new) != null && Purchases.isConfigured }
        // Two more seconds with no condition, giving a thanks dialog time to appear if it were
        // going to appear for an unpaid user.
        runFrames(root, 2_000)
        // unpaid: no thanks
        assertFalse(UserUtil.isPremium())
        assertNull(showing("Thank you for going premium"))

        billingReportsPaid()
        // Waits up to 15 s for the thanks dialog to show.
        runFrames(root, 15_000) { showing("Thank you for going premium") != null }
        assertTrue(UserUtil.isPremium())
        val dialog = showing("Thank you for going premium")
        // On failure, the message lists the texts of every dialog shown.
        assertNotNull(ShadowDialog.getShownDialogs().map { visibleTexts(it.window!!.decorView) }.toString(), dialog)
        tap(find(dialog!!.window!!.decorView, "Great"))
        // Waits until the tap has stored the shown flag.
        runFrames(root, 3_000) { AppPrefs.premiumDialogShown.value }
        assertTrue(AppPrefs.premiumDialogShown.value)
    }
}
