/*
 * Tracks GDPR consent through Google's User Messaging Platform and publishes two StateFlows: one
 * for whether a consent form is loading, loaded or unavailable, and one for whether consent counts
 * as accepted, declined or unknown. start must run first, because it sets the lateinit consent
 * information and analytics. It syncs status from the stored purpose consents, then requests an
 * SDK update whose listeners decide whether to load a form. A loaded form is kept in consentForm
 * and shown by showConsentForm, and dismissing it re-syncs the status. Each path that ends in
 * ACCEPTED calls the finish callback, so the callback can run more than once.
 */
package app.consent

import android.app.Activity
import app.consent2.GdprConsent
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class ConsentManager {

    /**
     * Holds the last form loaded by loadConsentForm and is set back to null when a load fails.
     */
    var consentForm: ConsentForm? = null

    private lateinit var consentInformation: ConsentInformation
    lateinit var analytics: Analytics
    /**
     * Invoked by notifyGdprProcessFinished; while it is null, notifications do nothing.
     */
    var onGdprProcessFinished: (() -> Unit)? = null

    private val consentFormState =
        // erster wert
        MutableStateFlow(ConsentFormState.NOT_AVAILABLE)
    private val consentStatusState =
        MutableStateFlow(ConsentStatus.UNKNOWN)

    // kotlin flows
    val formStateFlow: StateFlow<ConsentFormState> = consentFormState
    val consentStatusFlow: StateFlow<ConsentStatus> = consentStatusState

    /**
     * Maps the SDK status to ConsentStatus, reading the stored purpose consents only when the SDK
     * says REQUIRED or OBTAINED; NOT_REQUIRED counts as ACCEPTED without looking at them. Example:
     * OBTAINED with a stored value containing "1" gives ACCEPTED and fires the finish callback.
     */
    private fun syncConsentStateFromPrefs(): ConsentStatus {
        val cookieValue = GdprConsent.purposeConsents
        Timber.d("UMP updateConsentStateWithSharedPreferencesValues, SHARED_PREF_CONSENT: $cookieValue")

        val consentState = consentInformation.consentStatus
        val finalStatus = when (consentState) {
            ConsentInformation.ConsentStatus.UNKNOWN -> ConsentStatus.UNKNOWN
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentStatus.ACCEPTED
            ConsentInformation.ConsentStatus.REQUIRED,
            ConsentInformation.ConsentStatus.OBTAINED -> parseConsentValue(cookieValue)
            else -> ConsentStatus.UNKNOWN
        }

        if (finalStatus == ConsentStatus.ACCEPTED) {
            notifyGdprProcessFinished()
        }

        if (consentStatusState.value != finalStatus) {
            consentStatusState.value = finalStatus
        }

        Timber.d("UMP updateConsentStateWithSharedPreferencesValues, Consent: $finalStatus")
        return finalStatus
    }

    /**
     * Works like the sync above but ignores stored purpose consents: OBTAINED and NOT_REQUIRED
     * become ACCEPTED, and REQUIRED becomes DECLINED. It returns true only for REQUIRED, which the
     * caller reads as a signal to show the form.
     */
    private fun refreshConsentStateWithoutPrefs(): Boolean {
        Timber.d("UMP updateConsentStateWithoutSharedPreferencesValues() called")

        val consentState = consentInformation.consentStatus
        val finalStatus: ConsentStatus
        val showConsentForm = consentState == ConsentInformation.ConsentStatus.REQUIRED

        when (consentState) {
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                finalStatus = ConsentStatus.UNKNOWN
            }

            ConsentInformation.ConsentStatus.OBTAINED,
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                finalStatus = ConsentStatus.ACCEPTED
            }

            ConsentInformation.ConsentStatus.REQUIRED -> {
                finalStatus = ConsentStatus.DECLINED
            }

            else -> {
                finalStatus = ConsentStatus.UNKNOWN
            }
        }

        if (consentStatusState.value != finalStatus) {
            consentStatusState.value = finalStatus
        }

        val status =
            "UMP updateConsentStateWithoutSharedPreferencesValues: newConsent=$finalStatus, ShowConsentForm=$showConsentForm"
        Timber.d(status)
        return showConsentForm
    }

    /**
     * Any "1" anywhere in the value counts as acceptance, so "0100" gives ACCEPTED while "0000" or
     * null give DECLINED.
     */
    private fun parseConsentValue(value: String?): ConsentStatus {
        return when {
            value == null -> ConsentStatus.DECLINED
            value.contains("1") -> ConsentStatus.ACCEPTED
            else -> ConsentStatus.DECLINED
        }
    }

    /**
     * Marks the user as not under the age of consent and attaches debug settings that place one
     * listed test device in the EEA, without forcing testing.
     */
    private fun createConsentRequestParams(activity: Activity): ConsentRequestParameters {
        val builder = ConsentRequestParameters.Builder()
        builder.setTagForUnderAgeOfConsent(false)

        val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("C49E0395BFA84626F81F6741BE94210A")
            .setForceTesting(false)
            .build()
        builder.setConsentDebugSettings(debugSettings)

        return builder.build()
    }

    /**
     * Requires a HomeActivity, since its analytics are taken by cast. The finish callback is
     * stored only after the sync and the update request, so the sync here invokes whatever
     * callback was set before, if any; the update's listeners read the field at the time they run.
     */
    fun start(activity: Activity, onGDPRProcessFinished: () -> Unit) {
        analytics = (activity as HomeActivity).analytics
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        syncConsentStateFromPrefs()
        requestConsentInfoUpdate(activity)
        this.onGdprProcessFinished = onGDPRProcessFinished
    }

    fun isConsentAccepted(): Boolean {
        return consentStatusState.value == ConsentStatus.ACCEPTED
    }

    // is ready to display
    fun isFormAvailable(): Boolean {
        return consentFormState.value == ConsentFormState.AVAILABLE
    }

    private fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters = createConsentRequestParams(activity)
    ) {
        // LOADING is published before the request, so observers see it until a listener below sets
        // AVAILABLE or NOT_AVAILABLE.
        consentFormState.value = ConsentFormState.LOADING // notify UI: loading

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // check if consent form needs to be shown
                val shouldForceUpdateGdprConsent = try {
                    GdprConsent.shouldForceUpdateGdprConsent()
                } catch (e: Exception) {
                    Timber.e("UMP loadConsentInformation -> shouldForceUpdateGPDRUserConsent error: ${e.message}")
                    false
                }

                // A failing expiry check counts as not expired. When expired, status is recomputed
                // from the SDK alone, and a form is loaded only if the SDK reports REQUIRED.
                // Otherwise the stored consents decide, and a form loads whenever consent is not
                // accepted.
                if (shouldForceUpdateGdprConsent) {
                    analytics.logEvent("user_gdpr_consent_expired")

                    val showConsentForm = refreshConsentStateWithoutPrefs()
                    if (isConsentAccepted()) {
                        notifyGdprProcessFinished()
                    }
                    if (consentInformation.isConsentFormAvailable && showConsentForm) {
                        loadConsentForm(activity)
                    } else {
                        consentFormState.value = ConsentFormState.NOT_AVAILABLE
                    }
                } else {
                    syncConsentStateFromPrefs()
                    if (consentInformation.isConsentFormAvailable && !isConsentAccepted()) {
                        loadConsentForm(activity)
                    } else {
                        consentFormState.value = ConsentFormState.NOT_AVAILABLE
                    }
                }
            },
            { error ->
                Timber.e("UMP requestConsentInfoUpdate error: ${error.message}")
                // On failure no form is loaded, but a status that is already ACCEPTED from earlier
                // syncing still completes the process.
                consentFormState.value = ConsentFormState.NOT_AVAILABLE
                if (isConsentAccepted()) {
                    notifyGdprProcessFinished()
                }
            }
        )
    }

    fun notifyGdprProcessFinished() {
        onGdprProcessFinished?.invoke()
    }

    /**
     * Loads with the application context. Success stores the form and marks it AVAILABLE; failure
     * clears it and marks NOT_AVAILABLE.
     */
    private fun loadConsentForm(activity: Activity) {
        val onConsentFormLoadSuccess: (ConsentForm) -> Unit = {
            this.consentForm = it

            // notify ui with new state after loading form
            consentFormState.value = ConsentFormState.AVAILABLE
            Timber.d("UMP prepareForm loaded.")
        }

        val onConsentFormLoadFailure: (FormError) -> Unit = {
            Timber.e("UMP prepareForm error: ${it.message}")
            this.consentForm = null

            consentFormState.value = ConsentFormState.NOT_AVAILABLE
        }

        UserMessagingPlatform.loadConsentForm(
            activity.applicationContext,
            onConsentFormLoadSuccess,
            onConsentFormLoadFailure
        )
    }

    /**
     * Clears the SDK's stored consent information, republishes the status, then requests a new
     * update, which may load a fresh form.
     */
    fun resetConsent(activity: Activity) {
        consentInformation.reset()
        syncConsentStateFromPrefs()
        requestConsentInfoUpdate(activity)
    }

    /**
     * Returns true only when a loaded form was handed to the SDK without throwing. The dismiss
     * listener re-syncs from stored consents and passes the resulting status to onDismissed. With
     * isDialog set, consent is reset first.
     */
    fun showConsentForm(
        activity: Activity,
        isDialog: Boolean,
        onDismissed: ((ConsentStatus) -> Unit)?
    ): Boolean {
        if (isDialog) {
            resetConsent(activity)
        }

        // the form is only shown while consent is required or still unknown
        val success =
            if (((consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) || (consentInformation.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) && !activity.isFinishing
            ) {
                try {
                    // With no loaded form nothing is shown and the result is false.
                    consentForm?.show(activity) {
                        Timber.d("UMP: DISMISS")
                        onDismissed?.invoke(syncConsentStateFromPrefs())
                    }
                    consentForm != null
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
            } else {
                Timber.d("UMP: UNKOWN ${consentInformation.consentStatus}")
                false
            }

        return success
    }
}
