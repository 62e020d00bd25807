/*
 * Checks how ConsentManager turns the UMP consent status and the stored IABTCF_PurposeConsents
 * string into its own ConsentStatus. The activity is only built, not created, so the test sets up
 * prefs and analytics itself. decide() replaces the manager's private consentInformation with
 * FixedUmp through reflection, then calls resetConsent to get a decision for a given status and
 * string.
 */
package app.consent

import android.os.Looper
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).get().also {
        // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer (prefs) runs here.
        com.ixrito.app.launch.AppInitializer().create(it.application)
        it.analytics = (it.application as com.ixrito.app.Application).analytics // injected when the activity is created
    }

    /** UMP answering with a fixed status, at once. */
    private class FixedUmp(private val status: Int) : ConsentInformation {
        override fun getConsentStatus() = status
        override fun isConsentFormAvailable() = false
        override fun requestConsentInfoUpdate(
            activity: android.app.Activity, params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) = onSuccess.onConsentInfoUpdateSuccess()
        override fun reset() = Unit
    }

    private fun decide(status: Int, purposeConsents: String?): ConsentStatus {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().apply {
            if (purposeConsents == null) remove("IABTCF_PurposeConsents") else putString("IABTCF_PurposeConsents", purposeConsents)
        }.commit()
        val manager = ConsentManager()
        manager.start(activity) {}
        // The field is swapped after start(), so the resetConsent call below runs against
        // FixedUmp.
        ConsentManager::class.java.getDeclaredField("consentInformation").apply { isAccessible = true }.set(manager, FixedUmp(status))
        manager.resetConsent(activity)
        return manager.consentStatusFlow.value
    }

    @Test
    fun umpNotRequiredIsAcceptedAndFinishesTheProcess() {
        var finished = false
        val manager = ConsentManager()
        manager.start(activity) { finished = true }
        // Runs the callbacks posted to the main looper before the status, the form state and the
        // finish flag are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConsentStatus.ACCEPTED, manager.consentStatusFlow.value)
        assertEquals(ConsentFormState.NOT_AVAILABLE, manager.formStateFlow.value)
        assertTrue(finished)
    }

    @Test
    fun requiredOrObtainedIsDecidedByTheStoredPurposeConsents() {
        // The stored string decides, not the UMP status. "0010" with REQUIRED gives ACCEPTED,
        // "000" with OBTAINED gives DECLINED, and no string gives DECLINED. An UNKNOWN status
        // stays UNKNOWN even with "1".
        assertEquals(ConsentStatus.ACCEPTED, decide(ConsentInformation.ConsentStatus.REQUIRED, "0010"))
        assertEquals(ConsentStatus.DECLINED, decide(ConsentInformation.ConsentStatus.OBTAINED, "000"))
        assertEquals(ConsentStatus.DECLINED, decide(ConsentInformation.ConsentStatus.REQUIRED, null))
        assertEquals(ConsentStatus.UNKNOWN, decide(ConsentInformation.ConsentStatus.UNKNOWN, "1"))
    }
}
