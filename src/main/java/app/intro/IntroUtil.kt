/*
 * Runs the intro dialog flows from remote config (onboarding steps, login prompt, detail intro)
 * and reports outcomes as IntroEvent values on introEvents. setMode picks a mode's config and
 * reloads dialogs, so each start method calls it before showing anything. nextStep shows
 * ONBOARDING_STEP dialogs one at a time, and showLastStep may chain newsletter, edit-profile and
 * notification prompts. mode, dialogs and onDismiss are mutable state that the button callbacks
 * read later.
 */
package app.intro

import app.billing.UserUtil
import app.dialog.DialogUi
import app.dialog.toDialogUiList
import app.dialog2.DialogStack
import app.prefs.AppPrefs
import app.prefs.defaultSettings as applicationScope
import app.remoteconfig.RemoteConfig
import app.util2.ConsumableEvent
import app.util2.asReceiveFlow
import app.util2.createEventChannel
import com.ixrito.app.Application
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.core.rc.model.IntroConfig
import com.ixrito.app.util.Analytics.LoginSource
import com.ixrito.common.intro.IntroEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import notification.NotificationPermissionManager
import notification.NotificationPermissionTrigger

class IntroUtil(
    private val dialogStack: DialogStack,
    private val permissionUtil: NotificationPermissionManager,
    private val application: Application,
) {

    enum class Mode {
        ONBOARDING,
        LOGIN,
        DETAIL,
    }

    /**
     * Set only by start; showLastStep invokes it at the end of onboarding if the onboarding
     * notification dialog has not been shown.
     */
    var onDismiss: (() -> Unit)? = null
    private var mode = Mode.ONBOARDING

    val config: IntroConfig?
        get() = when (mode) {
            Mode.ONBOARDING -> RemoteConfig.onboardingAppDialog
            Mode.LOGIN -> RemoteConfig.onboardingLoginDialog
            Mode.DETAIL -> RemoteConfig.onboardingDetailDialog
        }

    private val introEventFlow = createEventChannel<IntroEvent>()
    val introEvents: SharedFlow<ConsumableEvent<IntroEvent>> = introEventFlow.asReceiveFlow()

    var dialogs = mutableListOf<DialogUi>()
        private set
    /**
     * Rebuilt on every read as a new duplicate-free copy, so changes to the returned list leave
     * dialogs untouched; nextStep advances by removing from dialogs instead.
     */
    val onboardingDialogs
        get() = dialogs.filter {
            it.type == DialogType.ONBOARDING_STEP
        }.toMutableList().distinct().toMutableList()

    /**
     * Returns false and shows nothing when the detail intro preference is set and force is false;
     * otherwise starts the DETAIL steps and returns true.
     */
    fun startDetail(force: Boolean = false): Boolean {
        if (AppPrefs.instance.detailIntroductionShown.value && !force)
            return false
        setMode(Mode.DETAIL)
        Logger.log("Intro mode: $mode: force: $force onboradingDialogs: ${onboardingDialogs.size}")
        nextStep()
        return true
    }

    fun startLogin(source: LoginSource): Boolean {
        setMode(Mode.LOGIN)
        Logger.log("Intro mode: $mode: source: $source")
        showLoginDialogs(source)
        return true
    }

    /**
     * Does nothing once onboarding is recorded unless force is true; the onDismiss argument
     * replaces any earlier callback, even with null.
     */
    fun start(force: Boolean = false, onDismiss: (() -> Unit)? = null) {
        if (AppPrefs.instance.onboarded.value && !force)
            return
        this.onDismiss = onDismiss
        setMode(Mode.ONBOARDING)
        Logger.log("Intro mode: $mode: force: $force onboradingDialogs: ${onboardingDialogs.size}")
        nextStep()
    }

    /**
     * Emits asynchronously in the scope from applicationScope(), pairing the event with its
     * optional data; the returned Job can be awaited.
     */
    fun dispatch(event: IntroEvent, data: Any? = null) = applicationScope().launch {
        introEventFlow.emit(ConsumableEvent(content = event to data))
    }

    fun showDialog(dialog: DialogUi): Job {
        // next = true puts each step on top of the stack, so it is the next dialog shown.
        return dialogStack.showDialog(dialog, next = true)
    }

    fun setMode(nextMode: Mode) {
        mode = nextMode
        // With no config for the mode, dialogs keeps the previous mode's list.
        val cfg = config ?: return
        dialogs = cfg.dialogs.toDialogUiList().toMutableList()
    }

    fun findNewsletterDialog(): DialogUi? = dialogs.firstOrNull { it.type == DialogType.LOGIN_NEWSLETTER }
    fun findLoginStartDialog(): DialogUi? = dialogs.firstOrNull { it.type == DialogType.LOGIN_START }
    fun findLoginUserDialog(): DialogUi? = dialogs.firstOrNull { it.type == DialogType.LOGIN_USER }

    /**
     * Secondary click and cancel both report LOGIN_ABORTED; without a LOGIN_START dialog, LOGIN is
     * dispatched at once.
     */
    fun showLoginDialogs(source: LoginSource) {
        findLoginStartDialog()?.let {
            it.onPrimaryClick = {
                dispatch(IntroEvent.LOGIN, source)
            }
            it.onSecondaryClick = {
                dispatch(IntroEvent.LOGIN_ABORTED, source)
            }
            it.onCancel = {
                dispatch(IntroEvent.LOGIN_ABORTED, source)
            }
            it.let { dialog ->
                showDialog(dialog)
            }
        } ?: run {
            dispatch(IntroEvent.LOGIN, source)
        }
    }

    fun showLastStep() {
        onboardingDialogs.clear()
        Logger.log("Intro mode: $mode laststep")

        // Only email users get these prompts; when the feature flag is enabled or config has no
        // newsletter dialog, edit profile is shown directly.
        if (UserUtil.isEmailUser()) {
            findNewsletterDialog().takeUnless { UserUtil.isFeatureEnabled() }?.let {
                it.onPrimaryClick = {
                    showEditProfileDialog()
                    AppPrefs.instance.newsletter.set(true)
                    AppPrefs.instance.markServerUpdateRequired()
                    application.analytics.logEvent("user_action_newsletter_optin")
                }
                it.onSecondaryClick = {
                    showEditProfileDialog()
                    application.analytics.logEvent("user_action_newsletter_optout")
                }
                it.let { dialog ->
                    showDialog(dialog)
                }
            } ?: run {
                showEditProfileDialog()
            }
        }

        if (mode == Mode.ONBOARDING && !AppPrefs.instance.notificationDialogOnboardingShown.value) {
            onDismiss?.invoke()
        }
    }

    /**
     * Each call shows the first remaining step and removes it from dialogs: with three steps,
     * primary clicks bring up steps two and three, and the fourth call finds none and runs
     * showLastStep. Secondary click or cancel ends the sequence early.
     */
    fun nextStep() {
        Logger.log("Intro mode: $mode: nextStep: ${onboardingDialogs.size}")

        onboardingDialogs.firstOrNull()?.let { dialog ->
            dialogs.remove(dialog)
            dialog.onPrimaryClick = {
                nextStep()
            }
            dialog.onSecondaryClick = {
                showLastStep()
            }
            dialog.onCancel = {
                showLastStep()
            }
            dialog.onDismiss = IntroSeenAction
            showDialog(dialog)
            // mark onboarding as seen once the first step has been shown
            AppPrefs.instance.onboarded.set(true)
        } ?: run {
            showLastStep()
        }
    }

    fun isOnboardingDone(): Boolean = AppPrefs.instance.onboarded.value


    /**
     * One shared instance set as every step's onDismiss, so dismissing a step also records
     * onboarding as seen.
     */
    private object IntroSeenAction : () -> Unit {
        override fun invoke() {
            AppPrefs.instance.onboarded.set(true)
        }
    }

    fun showNotificationDialog() {
        val trigger = NotificationPermissionTrigger.LOGIN
        if (permissionUtil.checkPermission(trigger)) {
            dispatch(IntroEvent.NOTIFICATION_DIALOG, trigger)
        }
    }

    /**
     * The config title is a format string for the stored user name, and a null title gives an
     * empty one. The notification check runs whether or not a LOGIN_USER dialog exists.
     */
    fun showEditProfileDialog() {
        findLoginUserDialog()?.let { dialog ->
            val title = String.format(
                dialog.title ?: "",
                UserUtil.getStoredUserName()
            )
            dialog.title = title
            dialog.onPrimaryClick = {
                dispatch(IntroEvent.EDIT_PROFILE)
            }
            showDialog(dialog)
        }
        showNotificationDialog()
    }
}
