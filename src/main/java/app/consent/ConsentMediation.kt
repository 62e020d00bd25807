/*
 * Drives a GDPR consent flow on top of AdMediation. On app start, updateGdprSession decides from
 * stored start counts and remote config whether the process may run. requestConsent then matches
 * the trigger type against the remote trigger and launches checkGoogleAdsPrivacy, which reads the
 * advertising-ID limit flag and the stored userPii consent to pick a ConsentStep whose
 * remote-configured bottom sheet is shown through HomeActivity. Dialog buttons lead to the UMP
 * consent form or the system ads privacy screen; the flags wasConsentDialogOpened and
 * wereSettingsOpened mark those exits, and startProcess re-evaluates them when HomeActivity
 * resumes. Status changes from the ConsentManager flows update userPii and restart the activity's
 * initializer.
 */
package app.consent

import ads.AdMediation
import ads.testDeviceIds
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.billing.UserUtil
import app.billing.toFileServerUrl
import app.dialog.DialogUi
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ixrito.app.R
import com.ixrito.app.ads.consent.ConsentStep
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Lives as long as the application and reacts only to HomeActivity through the lifecycle
 * callbacks; runIfHomeActivity filters out every other activity.
 */
public abstract class ConsentMediation(
    private val application: Application,
    private val umpUtil: ConsentManager,
) : AdMediation(application, umpUtil),
    Application.ActivityLifecycleCallbacks {
    /**
     * Trigger accepted by requestConsent; showConsentForTriggerType maps AD to BANNER and the
     * other triggers to ONBOARDING, and null means no flow is running.
     */
    private var consentTriggerType: ConsentTriggerType? = null
    /**
     * Step whose dialog was last dispatched; resetConsent clears it, and handleConsentResult
     * checks it to decide whether a refusal leads to DECLINED.
     */
    private var consentStep: ConsentStep? = null
    /**
     * Set while the UMP form is open, so that startProcess, on the next resume, reads the stored
     * consent and continues the flow.
     */
    private var wasConsentDialogOpened: Boolean = false
    /**
     * Set while the system ads privacy screen is open; startProcess rechecks the advertising-ID
     * limit flag once the user comes back.
     */
    private var wereSettingsOpened: Boolean = false
    /**
     * Keeps the start-count check in updateGdprSession from enabling the process twice in one
     * process lifetime.
     */
    private var enabledInThisSession: Boolean = false

    /**
     * Collector of consentStatusFlow, kept so that initConsent can cancel it before launching a
     * new one.
     */
    private var activityJob: Job? = null
    /**
     * Collector of formStateFlow, replaced in the same way.
     */
    private var statusJob: Job? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * True while any consent step is in progress: a step or trigger is set, or the user is in the
     * form or the settings screen. showDeclineDialog uses this to avoid stacking a DECLINED dialog
     * on a running flow.
     */
    public override fun isRewardedAvailable(): Boolean {
        return consentStep != null || consentTriggerType != null || wasConsentDialogOpened || wereSettingsOpened
    }

    fun checkGoogleAdsPrivacy() {
        val activity = baseActivity ?: return
        val scope = activity.lifecycleScope ?: return
        // Deferred until the activity is at least started, so the dialog has a host.
        scope.launchWhenStarted {
            // Personalization counts as on when limit-ad-tracking is off or the ID can't be read.
            // With it on and consent already stored, nothing is shown; otherwise the step for the
            // current trigger is shown.
            val personalizationOn = isPersonalizationOn()
            if (personalizationOn) {
                val personalizationSetting = isPersonalizationSetting()
                if (personalizationSetting) {
                    resetConsent()
                } else {
                    showConsentForTriggerType()
                }
            } else {
                // With limit-ad-tracking on, the SYSTEM step asks the user to change the device
                // setting first.
                showConsentStep(ConsentStep.SYSTEM)
            }
        }
    }

    private fun handleConsentResult(hasConsent: Boolean) {
        // A refusal after ONBOARDING or BANNER leads to DECLINED; a refusal after DECLINED or
        // SYSTEM, or any acceptance, ends the flow.
        if (!hasConsent && consentStep == ConsentStep.ONBOARDING || !hasConsent && consentStep == ConsentStep.BANNER) {
            showConsentStep(ConsentStep.DECLINED)
        } else {
            resetConsent()
        }
    }

    /**
     * Returns null when no activity is attached, and the dialog is then skipped.
     */
    fun showDialog(dialog: DialogUi): Job? {
        return (baseActivity as HomeActivity?)?.showDialog(dialog)
    }

    open fun updateGdprSession() {
        val settings = AppPrefs.instance
        // The first start is treated as 0, so the modulo check passes on it.
        val appStarts = settings.appStarts.get().toInt().run { if (this == 1) 0 else this }
        val fromRemoteConfig = RemoteConfig.gdprDialog?.interval ?: 3
        // A stored interval of 0 or less falls back to the remote value, which defaults to 3.
        // tryMarkConsentStarted runs first and writes its preference; its true result
        // short-circuits the count check.
        val interval = settings.gdprInterval.get().toInt().run { if (this <= 0) fromRemoteConfig else this }
        // A zero interval makes the modulo throw; the process is then enabled.
        val result = tryMarkConsentStarted() || runCatching { appStarts % interval == 0 && !enabledInThisSession }.getOrElse { true }
        // Enabling is skipped when consent is already stored in userPii.
        if (result && !isPersonalizationSetting()) {
            settings.canStartGdprProcess.set(result)
            enabledInThisSession = result
            // Grows the interval geometrically. With a remote value of 3, a stored 0 gives
            // max(0*3, 3) = 3, then 9, then 27, so later runs need start counts divisible by ever
            // larger intervals.
            settings.gdprInterval.set(settings.gdprInterval.get().toInt().times(fromRemoteConfig).coerceAtLeast(fromRemoteConfig))
        }
        Logger.log("GDPR enabledInThisSession: $enabledInThisSession - appStarts: $appStarts interval: $interval fromRemoteConfig: $fromRemoteConfig Settings.gdprInterval: ${settings.gdprInterval.get().toInt()} Settings.canStartGdprProcess: ${settings.canStartGdprProcess.get()}")
    }

    fun runIfHomeActivity(activity: Activity, block: () -> Unit) {
        if (activity is HomeActivity) {
            block()
        }
    }

    /**
     * Fetches the advertising ID info on the IO dispatcher; any exception while connecting or
     * reading yields null.
     */
    suspend fun getAdvertisingClient(): AdvertisingIdClient.Info? {
        return withContext(Dispatchers.IO) {
            runCatching {
                AdvertisingIdClient(application)
                    .apply { start() }
                    .run { info }
            }.getOrNull()
        }
    }

    /**
     * Stored consent for personalized ads, written by updateConsentInternal from the UMP status.
     */
    private fun isPersonalizationSetting(): Boolean {
        return AppPrefs.instance.userPii.get()
    }

    private suspend fun isPersonalizationOn(): Boolean {
        val clientInfo = getAdvertisingClient()
        // takeIf keeps the info only when tracking is limited. The result is therefore false only
        // for a readable ID with the limit on, and a null info counts as on.
        return clientInfo?.takeIf { newValue -> newValue.isLimitAdTrackingEnabled } == null
    }

    /**
     * Ends the flow by clearing the step, the trigger and both exit flags, and blocks further
     * starts until updateGdprSession enables the process again.
     */
    private fun resetConsent() {
        consentTriggerType = null
        wasConsentDialogOpened = false
        wereSettingsOpened = false
        consentStep = null
        AppPrefs.instance.canStartGdprProcess.set(false)
    }

    /**
     * Keys must match restoreState; the enums are written as Parcelables.
     */
    private fun saveState(outState: Bundle) {
        with(outState) {
            putParcelable("currentGdprStep", consentStep)
            putParcelable("gdprTriggerType", consentTriggerType)
            putBoolean("wasConsentDialogOpened", wasConsentDialogOpened)
            putBoolean("wereSettingsOpened", wereSettingsOpened)
        }
    }

    /**
     * Missing keys give a null step and trigger and false flags, which is the state of no running
     * flow.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        with(savedInstanceState) {
            consentTriggerType = getParcelable("gdprTriggerType")
            consentStep = getParcelable("currentGdprStep")
            wasConsentDialogOpened = getBoolean("wasConsentDialogOpened", false)
            wereSettingsOpened = getBoolean("wereSettingsOpened", false)
        }
    }

    /**
     * Records the HomeActivity before the inherited init runs.
     */
    public override suspend fun runBlockingInit(activity: Activity) {
        runIfHomeActivity(activity) {
            baseActivity = activity as HomeActivity
        }
        super.runBlockingInit(activity)
    }

    /**
     * Each call cancels the previous collectors, leaving one per flow. Form availability goes to
     * applyUmpConsent, and every status emission goes to updateConsent with the given activity,
     * which must be a BaseActivity.
     */
    fun initConsent(activity: Activity) {
        val scope = defaultSettings()
        statusJob?.cancel()
        statusJob = scope.launch {
            umpUtil.formStateFlow
                .collect { state ->
                    applyUmpConsent(state == ConsentFormState.AVAILABLE)
                }
        }

        activityJob?.cancel()
        activityJob = scope.launch {
            umpUtil.consentStatusFlow
                .collect { status ->
                    updateConsent(status, activity as BaseActivity)
                }
        }
    }

    /**
     * Starts the AppLovin MAX SDK with the stored consent; onInitialized runs in the SDK's callback.
     */
    fun initSdk(activity: Activity, onInitialized: () -> Unit) {
        // Consent is taken from userPii and set before the SDK instance is configured and
        // initialized.
        AppLovinPrivacySettings.setHasUserConsent(isPersonalizationSetting(), application)
        AppLovinSdk.getInstance(activity).apply {
            mediationProvider = AppLovinMediationProvider.MAX
            settings.setTestDeviceAdvertisingIds(testDeviceIds)
            initializeSdk { onInitialized() }
        }
    }

    /**
     * Returns true only once for a logged-in user whose adsShownBefore flag is unset, because the
     * flag is set here and later calls return false.
     */
    fun tryMarkConsentStarted(): Boolean {
        if (UserUtil.isLoggedIn() && !AppPrefs.instance.adsShownBefore.get()) {
            AppPrefs.instance.adsShownBefore.set(true)
            return true
        } else {
            return false
        }
    }

    /**
     * The remote dialog list is indexed by the step's ordinal. If no entry is found or anything in
     * the block throws, the flow is reset and ads are disabled; otherwise ads are enabled and the
     * dialog is shown.
     */
    private fun showConsentStep(step: ConsentStep) {
        runCatching {
            consentStep = step
            RemoteConfig.gdprDialog
                ?.dialogs
                ?.get(step.ordinal)
                ?.run {
                    setAdsEnabled(true)
                    val dialogType = when (step) {
                        ConsentStep.ONBOARDING -> DialogType.GDPR_ONBOARDING
                        ConsentStep.DECLINED -> DialogType.GDPR_DECLINED
                        ConsentStep.BANNER -> DialogType.GDPR_BANNER
                        ConsentStep.SYSTEM -> DialogType.GDPR_SYSTEM
                    }
                    // The entry with id "system" uses title and body as given and adds a custom
                    // layout, while other entries swap the two. The sheet is not cancelable, so it
                    // closes only through its buttons or onDismiss.
                    showDialog(
                        DialogUi(
                            type = dialogType,
                            format = DialogFormat.BOTTOM,
                            cancelable = false,
                            title = (if (id == "system") title else body) ?: "",
                            body = (if (id == "system") body else title) ?: "",
                            imageUrl = image?.toFileServerUrl() ?: "",
                            previewImageUrl = previewImage?.toFileServerUrl() ?: "",
                            primaryButton = primary ?: "",
                            secondaryButton = secondary ?: "",
                            extraLayout = if (id == "system") R.layout.bottom_sheet_gdpr_system else null,
                            onPrimaryClick = {
                                if (id == "system") {
                                    // On the system dialog, both the primary button and dismissal
                                    // lead to DECLINED; on the others they end the flow and tell
                                    // the ConsentManager it has finished.
                                    showConsentStep(ConsentStep.DECLINED)
                                } else {
                                    resetConsent()
                                    umpUtil.notifyGdprProcessFinished()
                                }
                            },
                            onDismiss = {
                                if (id == "system") {
                                    showConsentStep(ConsentStep.DECLINED)
                                } else {
                                    resetConsent()
                                    umpUtil.notifyGdprProcessFinished()
                                }
                            },
                            onSecondaryClick = {
                                if (step == ConsentStep.DECLINED) {
                                    // From DECLINED and ONBOARDING the form is reopened without
                                    // cache, the system dialog's secondary button opens the device
                                    // settings, and any other step uses the cached form.
                                    showConsentDialog(true)
                                } else if (step == ConsentStep.ONBOARDING) {
                                    showConsentDialog(true)
                                } else if (id == "system") {
                                    openAdsPrivacySettings()
                                } else {
                                    showConsentDialog()
                                }
                            },
                        )
                    )
                    Logger.log("Dispatched for ConsentMediation: $step")
                } ?: run {
                resetConsent()
                setAdsEnabled(false)
            }
        }.onFailure {
            resetConsent()
            setAdsEnabled(false)
        }
    }

    private fun showConsentForTriggerType() {
        when (consentTriggerType) {
            // With no trigger there is nothing to show, so the flow ends.
            null -> return resetConsent()
            ConsentTriggerType.AD -> ConsentStep.BANNER
            ConsentTriggerType.START,
            ConsentTriggerType.INTERACTION,
            ConsentTriggerType.MAIN,
            ConsentTriggerType.AVAILABLE,
            ConsentTriggerType.MANUALLY,
            -> ConsentStep.ONBOARDING
        }.run {
            showConsentStep(this)
        }
    }

    private fun showConsentDialog(ignoreCache: Boolean = false) {
        // The flag is set before the form is requested, so that a resume after the form is handled
        // by startProcess.
        wasConsentDialogOpened = true
        val activity = baseActivity ?: return
        // With no form shown, no dismissal comes, so the flag is cleared here.
        if (!showConsentDialog(activity, ignoreCache) { consentResult ->
            wasConsentDialogOpened = false
            if (!consentResult) {
                // A refusal reported by the form shows DECLINED at once.
                showConsentStep(ConsentStep.DECLINED)
            }
        }) wasConsentDialogOpened = false
    }

    private fun openAdsPrivacySettings() {
        wereSettingsOpened = true
        // Opens the Google Play services ads privacy screen; startProcess reads the outcome when
        // HomeActivity resumes.
        val intent = Intent("com.google.android.gms.settings.ADS_PRIVACY")
        baseActivity?.startActivity(intent)
    }

    private fun startProcess() {
        val activity = baseActivity ?: return
        val scope = activity.lifecycleScope ?: return
        // Runs on each HomeActivity resume, deferred until the activity is resumed. If the form
        // callback has already cleared the flag, the first branch does nothing; otherwise it waits
        // a second before reading userPii and passing it to handleConsentResult.
        scope.launchWhenResumed {
            if (wasConsentDialogOpened) {
                Logger.log("GDPR wasConsentDialogOpened: $wasConsentDialogOpened wereSettingsOpened: $wereSettingsOpened gdpron: ${isPersonalizationSetting()}|${AppPrefs.instance.userPii.getAsync()}")
                delay(1_000)
                Logger.log("GDPR wasConsentDialogOpened: $wasConsentDialogOpened wereSettingsOpened: $wereSettingsOpened gdpron: ${isPersonalizationSetting()}")
                wasConsentDialogOpened = false
                val hasConsent = isPersonalizationSetting()
                handleConsentResult(hasConsent)
            }
            if (wereSettingsOpened) {
                Logger.log("GDPR enabledInThisSession: $enabledInThisSession wasConsentDialogOpened: $wasConsentDialogOpened wereSettingsOpened: $wereSettingsOpened gdpron: ${isPersonalizationSetting()}")
                wereSettingsOpened = false
                // After the settings screen, an ID that is no longer limited continues with the
                // step for the trigger, and a still limited one ends the flow.
                val personalizationOn = isPersonalizationOn()
                Logger.log("GDPR personalizationOn: $personalizationOn")
                if (personalizationOn) {
                    showConsentForTriggerType()
                } else {
                    resetConsent()
                }
            }
        }
    }

    /**
     * Shows DECLINED only when no flow is in progress, as reported by isRewardedAvailable.
     */
    open fun showDeclineDialog() {
        if (!isRewardedAvailable()) {
            showConsentStep(ConsentStep.DECLINED)
        } else {
            Logger.log("Can't start decline dialog -> $consentStep")
        }
    }

    fun updateConsent(newConsent: ConsentStatus, activity: BaseActivity) {
        // UNKNOWN is ignored; ACCEPTED stores true and every other status stores false. Only a
        // real change logs an analytics event, marks the server for update and, after five
        // seconds, restarts the activity's initializer.
        if (newConsent != ConsentStatus.UNKNOWN) {
            defaultSettings().launch {
                val isChanged = updateConsentInternal(newConsent == ConsentStatus.ACCEPTED)
                if (isChanged) {
                    activity.analytics.logEvent(
                        if (newConsent == ConsentStatus.ACCEPTED) {
                            "user_action_gdpr_enabled"
                        } else {
                            "user_action_gdpr_disabled"
                        },
                    )
                    AppPrefs.instance.markServerUpdateRequired()
                    delay(5_000)
                    activity.restartInitializer()
                }
            }
        }
    }

    suspend fun updateConsentInternal(newConsent: Boolean): Boolean {
        val isChanged = AppPrefs.instance.run {
            // Compares with the stored value, so a repeated status returns false and triggers no
            // restart.
            if (newConsent != userPii.get()) {
                userPii.setAsync(newConsent)
                true
            } else {
                false
            }
        }
        return isChanged
    }

    override fun onAppStarted() {
        updateGdprSession()
    }

    override fun onDeclineRequested() {
        showDeclineDialog()
    }

    override fun requestConsent(triggerType: ConsentTriggerType): Boolean {
        val trigger = RemoteConfig.gdprDialog?.trigger ?: "main"
        // MANUALLY skips the enable, mediation and block checks. AVAILABLE and MANUALLY match any
        // remote trigger, the others only their own name; with trigger "ad", START returns false,
        // while AD starts the flow if the process is enabled.
        val canStart = triggerType == ConsentTriggerType.MANUALLY ||
            (AppPrefs.instance.canStartGdprProcess.get() && isMediationReady() && !isConsentBlocked())
        Logger.log("UMP GDPR availableTrigger: $trigger - triggerType: $triggerType canStart: $canStart Mediation: ${isMediationReady()} Settings: ${AppPrefs.instance.userPii.get()}")
        if (canStart && (
                triggerType == ConsentTriggerType.AVAILABLE ||
                    triggerType == ConsentTriggerType.MANUALLY ||
                    triggerType == ConsentTriggerType.START && trigger == "start" ||
                    triggerType == ConsentTriggerType.AD && trigger == "ad" ||
                    triggerType == ConsentTriggerType.INTERACTION && trigger == "interaction" ||
                    triggerType == ConsentTriggerType.MAIN && trigger == "main"
                )
        ) {
            // The trigger is kept for choosing the step once checkGoogleAdsPrivacy has checked the
            // ID.
            consentTriggerType = triggerType
            checkGoogleAdsPrivacy()
            return true
        }
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        runIfHomeActivity(activity) {
            if (savedInstanceState != null) {
                // Restores the flow state when HomeActivity is recreated, so a pending form or
                // settings return is still handled.
                restoreState(savedInstanceState)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        runIfHomeActivity(activity) {
            // Tracks the latest started HomeActivity as the host for dialogs and the settings
            // screen.
            baseActivity = activity as HomeActivity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        runIfHomeActivity(activity) {
            // Every resume rechecks pending form or settings returns.
            startProcess()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        runIfHomeActivity(activity) {

        }
    }

    override fun onActivityStopped(activity: Activity) {
        runIfHomeActivity(activity) {

        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        runIfHomeActivity(activity) {
            // Only HomeActivity's flow state is written to its bundle.
            saveState(outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        runIfHomeActivity(activity) {
            // Drops the destroyed activity. The callbacks stay registered, as this object lives as
            // long as the application, so the next HomeActivity is tracked again.
            baseActivity = null
        }
    }
}
