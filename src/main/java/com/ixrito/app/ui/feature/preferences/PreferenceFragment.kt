/*
 * Runs the app's settings screen. It inflates either the preference layout passed in the
 * navigation arguments or the general layout, then attaches click and change listeners to
 * preferences looked up by key. Values come in from the user utility, billing, remote config and
 * stored app preferences. Changes go out through view-model event hubs that open dialogs, through
 * fragment results sent to the profile screen, and through writes to stored preferences. Most
 * wiring happens in onViewCreated once the binding exists, because the observers are tied to the
 * view lifecycle. The admin listeners are attached only for admin users.
 */
package com.ixrito.app.ui.feature.preferences

import app.billing.BillingManager
import app.billing.UserUtil
import app.billing.isProActive
import ads.AdMediation
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import com.applovin.sdk.AppLovinSdk
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import com.ixrito.common.widget.ManualSwitchPreferenceCompat
import com.revenuecat.purchases.CustomerInfo
import app.remoteconfig.RemoteConfig
import app.databinding.PreferenceFragmentBinding
import app.databinding.TextRecyclerBinding
import app.dialog2.DialogStack
import app.dialog2.showRcDialog
import app.dialog2.showIgnoredUsersDialog
import app.dialog2.showFileServerDialog
import app.dialog2.showConfigDialogAndMark
import app.dialog2.showLanguageDialog
import app.dialog2.showStatusMessageDialog
import app.dialog2.showUsernameDialog
import app.bottomsheet.IgnoredUsersAdapter
import app.intro.IntroUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import androidx.preference.PreferenceFragmentCompat
import app.preference.PreferenceFragmentArgs
import app.preference.PreferenceFragmentDirections
import app.preference.RingtonePickerContract
import app.preference.UserEvent
import app.prefs.AppPrefs
import app.notification.UserDialogManager
import app.prompt.RatingSnackbar
import app.launch.AsyncInitializer
import base.ViewReplacer
import app.util2.animateNavigationBarColorForFragment
import app.util2.observe as collectInLifecycle
import app.util2.observeLatest as collectLatestInLifecycle
import app.util2.formatDate
import app.util2.getFeedbackInfo
import app.util2.getThemeColor
import app.util2.isPlayServicesAvailable
import util.launchCustomerCenter
import app.util2.navigateToDirections as navigateSafe
import app.util2.openInCustomTab
import app.util2.sendEmailWithChooser
import app.util2.setStatusBarColorForFragment
import util.showShop
import app.util2.toPrettyJson
import insets.InsetsHelper
import window.applyInsets
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Settings screen. Shows the user settings instead when opened with [R.xml.pref_user].
 */
class PreferenceFragment : Hilt_PreferenceFragment() {

    /**
     * Passed to AppLovinSdk.getInstance when the admin debugger preferences are set up.
     */
    @Inject
    lateinit var application: Application

    @Inject
    lateinit var userSession: UserUtil

    @Inject
    lateinit var asyncInitializer: AsyncInitializer

    /**
     * Logs the screen on every resume and is handed to the shop launcher.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Opens the mediation debugger, both from the PII switch and from the admin ads entry, and
     * provides the summary text for that entry.
     */
    @Inject
    lateinit var mediation: AdMediation

    /**
     * Used only by the admin test-notification entry.
     */
    @Inject
    lateinit var pushService: UserDialogManager

    /**
     * Shows dialogs that arrive through the view model's dialogState. The rating snackbar blocks
     * it while the snackbar is up.
     */
    @Inject
    lateinit var dialogStack: DialogStack

    /**
     * Its customerInfoLiveData feeds the subscription summary each time it emits.
     */
    @Inject
    lateinit var billingUtil: BillingManager

    /**
     * Started with true when the app info entry is tapped.
     */
    @Inject
    lateinit var introUtil: IntroUtil

    /**
     * Scoped to this fragment. Its dialogState, events and info streams are collected in
     * initObservers.
     */
    internal val preferenceViewModel: PreferenceViewModel by viewModels()
    /**
     * Shared with the host activity, so login, logout, isPremium and isRefreshing go through the
     * same instance that other screens use.
     */
    internal val homeViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * Set in onViewCreated and set back to null in onDestroyView, so the fragment holds no views
     * between those two points.
     */
    private var binding: PreferenceFragmentBinding? = null

    private val args: PreferenceFragmentArgs by navArgs()

    /**
     * Chooses the toolbar title, and decides whether a logout pops this screen off the back stack.
     */
    private fun isUserPreferenceScreen() = args.layoutRes == R.xml.pref_user

    /**
     * Lateinit: it is assigned in onCreate, and launchRingtonePicker would throw
     * UninitializedPropertyAccessException if it ran before then.
     */
    private lateinit var resultRingTone: ActivityResultLauncher<Int>

    private fun registerRingtoneResult() {
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment reaches the started state.
        resultRingTone = registerForActivityResult(
            RingtonePickerContract()
        ) { uri -> onRingtoneSelected(uri) }
    }

    private fun onRingtoneSelected(uri: Uri?) {
        // A null uri is ignored, so the stored sound stays unchanged.
        if (uri != null) {
            Logger.debug("Ringtone set to: $uri")
            AppPrefs.sound.set(uri.toString())
        }
    }

    /**
     * Hold values restored from saved state, and only while UserUtil has no value of its own. The
     * summaries and the login entry fall back to them.
     */
    private var savedUsername: String? = null
    private var savedEmail: String? = null
    private var savedStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewReplacer.init(this)
        registerRingtoneResult()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // -1 means the navigation argument was not given. For example, layoutRes -1 loads
        // pref_general, while pref_user loads the user screen.
        val layoutId = if (args.layoutRes != -1) args.layoutRes else R.xml.pref_general
        setPreferencesFromResource(layoutId, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreen(getAnalyticsScreenName(), javaClass.simpleName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved for empty values. The "username" key is filled from getDisplayName, but
        // the check is made on getUserName.
        if (!UserUtil.getUserName().isNullOrEmpty()) {
            outState.putString("username", UserUtil.getDisplayName())
        }
        if (!UserUtil.getEmail().isNullOrEmpty()) {
            outState.putString("email", UserUtil.getEmail())
        }
        if (!UserUtil.getStatus().isNullOrEmpty()) {
            outState.putString("status", UserUtil.getStatus())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PreferenceFragmentBinding.bind(view)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                // The app bar takes the top inset and the scroll view the bottom inset, so content
                // stays clear of the system bars.
                appBar.applyInsets(top = true)
                scrollView.applyInsets(bottom = true)
                toolbar.apply {
                    if (isUserPreferenceScreen()) {
                        setTitle(R.string.pref_title_user_settings)
                    } else {
                        setTitle(R.string.pref_title_settings)
                    }
                    setOnMenuItemClickListener { onMenuItemSelected(it) }
                    setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                    // Back navigation pops the nav back stack directly and does not go through the
                    // activity.
                    setNavigationOnClickListener { findNavController().popBackStack() }
                }
            }.also {
                ViewReplacer.attach(this)
                // The postponed enter transition starts only when the toolbar is about to draw, so
                // the transition runs on a laid-out screen.
                it.toolbar.doOnPreDraw {
                    startPostponedEnterTransition()
                }
            }
        observeToolbarColor(R.attr.colorNavigationOnContent)
        initObservers()
        // Must run after the binding is set, because everything it calls observes
        // viewLifecycleOwner.
        setupLoginObserver()
    }

    /**
     * Restore values from saved instance if available.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // A saved value is taken only when UserUtil returns null for that field, for example after
        // the process was recreated before the user was loaded. This runs after onViewCreated, so
        // any refresh here replaces the summaries set during setup.
        super.onViewStateRestored(savedInstanceState)
        if (UserUtil.getUserName() == null) savedUsername = savedInstanceState?.getString("username")
        if (UserUtil.getEmail() == null) savedEmail = savedInstanceState?.getString("email")
        if (UserUtil.getStatus() == null) savedStatus = savedInstanceState?.getString("status")
        // The summaries are redrawn only if at least one saved value was restored.
        if (savedUsername != null || savedEmail != null || savedStatus != null) {
            refreshUserPreferences()
        }
    }

    private fun initObservers() {
        // Events for dialogs
        collectInLifecycle(preferenceViewModel.dialogState) { event ->
            val dialog = event.getIfNotHandled() ?: return@collectInLifecycle
            // Handlers return early when getIfNotHandled yields null, so only events it hands out
            // are acted on.
            dialogStack.showDialog(dialog)
        }
        // Save changes of a user
        collectLatestInLifecycle(preferenceViewModel.events) { event ->
            when (event.getIfNotHandled()) {
                // The payload is cast to String; a payload of any other type throws
                // ClassCastException here.
                UserEvent.USER_MESSAGE_UPDATED -> {
                    setStatusMessage(event.payload as String)
                }
                UserEvent.USER_NAME_UPDATED -> {
                    setDisplayName(event.payload as String)
                }
                UserEvent.RESET_USERNAME_FIELD -> {
                    resetUsernameField()
                }
                // A null result from getIfNotHandled falls through with no action.
                null -> {}
            }
        }
        // Show Snackbar or Toast
        collectInLifecycle(preferenceViewModel.info) { event ->
            val info = event.getIfNotHandled() ?: return@collectInLifecycle
            // With no context nothing is shown. Without a view, the message is shown as a toast
            // instead of a snackbar.
            context?.let { context ->
                val view = view
                if (view != null) {
                    Logger.debug("Show snackbar with $info")
                    info.makeSnackbar(view).show()
                } else {
                    Logger.debug("Snackbar does not have a container, we show it as toast instead")
                    Toast.makeText(context, info.getMessage(context), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupLoginObserver() {
        // The login observer is registered before the sections are set up. It rewrites the login
        // entry on every emission, whatever the section order.
        UserUtil.loggedInLiveData().observe(viewLifecycleOwner, ::loggedInOrPendingChanged)
        setupAdminSection()
        setupAboutPreferences()
        setupPreferences()
        setupNotificationPreferences()
    }

    /**
     * Stays null until the first login emission, which lets a real change be told apart from the
     * initial value.
     */
    private var wasLoggedIn: Boolean? = null

    private fun loggedInOrPendingChanged(isLoggedIn: Boolean) {
        findPreference<Preference>("about_login")
            ?.let { pref ->
                val email = UserUtil.getEmail() ?: savedEmail
                val username = UserUtil.getUserName() ?: savedUsername
                pref.title = getString(if (isLoggedIn) R.string.pref_user_logout else R.string.pref_user_login)
                pref.summary = if (isLoggedIn) {
                    getString(R.string.pref_user_login_name, username) + "\n" + email
                } else {
                    getString(R.string.profile_login_description)
                }
                // Setting the listener again on each emission replaces the old one, so a click
                // always acts on the latest login state.
                pref.setOnPreferenceClickListener {
                    if (isLoggedIn) {
                        // The profile screen is told to refresh before logout starts.
                        notifyUserUpdated()
                        homeViewModel.logout()
                    } else {
                        homeViewModel.login(Analytics.LoginSource.SETTINGS)
                    }
                    true
                }
            }
        // Back to Home fragment when logout
        if (wasLoggedIn != null && !isLoggedIn && isUserPreferenceScreen()) {
            findNavController().popBackStack()
        }
        wasLoggedIn = isLoggedIn
    }

    private fun setupPreferences() {
        // Runs the subscription, user summary, profile, ignore-list, language and PII setup in
        // this order, all on the view lifecycle.
        setupSubscriptionPreference()
        refreshUserPreferences()
        setupProfilePreferences()
        setupResetIgnoreUser()
        setupLocaleList()
        setupPiiPreference()
    }

    private fun notifyUserUpdated() {
        // Marks the shared model as refreshing. The fragment result is sent only while the
        // fragment is added, because setFragmentResult needs the parent fragment manager.
        homeViewModel.isRefreshing.value = true
        // Notify HomeProfileFragment to refresh
        if (isAdded) {
            setFragmentResult(
                "HomeProfileFragment",
                bundleOf("updateUser" to true)
            )
        }
    }

    private fun setupProfilePreferences() {
        // Both entries post a flag under the "HomeProfileFragment" key and pop back, leaving the
        // action itself to the screen that receives the result.
        addClickPreference("login_public_profile", false) {
            setFragmentResult(
                "HomeProfileFragment",
                bundleOf("publicProfile" to true)
            )
            findNavController().popBackStack()
        }
        addClickPreference("userAvatar", false) {
            setFragmentResult(
                "HomeProfileFragment",
                bundleOf("changeAvatar" to true)
            )
            findNavController().popBackStack()
        }
    }

    private fun setupLocaleList() {
        // Without a context, the language entry is left unwired.
        val res = context?.resources ?: return
        val localeNames = res.getStringArray(R.array.languages)
        val localeIds = res.getStringArray(R.array.languages_id)
        Logger.debug("localeIds.size ${localeIds.size}")
        // Once the entry is removed, findPreference no longer finds it, so the click listener
        // below is not attached.
        if (localeIds.size == 1) {
            // Remove localeList if there is only one option
            removePreferenceFromGroup("user_category", findPreference("locale_list"))
        }
        addClickPreference("locale_list", false) {
            preferenceViewModel.eventHub.showLanguageDialog(LocaleListSetup(this, localeNames, localeIds))
        }
    }

    private fun setupPiiPreference() {
        // Cast to ManualSwitchPreferenceCompat. A preference of another type under this key throws
        // ClassCastException.
        val pii = findPreference<Preference>("userPII") as ManualSwitchPreferenceCompat?
        pii?.isChecked = AppPrefs.userPii.get()
        // Tapping the switch opens the mediation debugger. Returning true marks the click as
        // handled.
        pii?.setOnPreferenceClickListener {
            val activity = requireActivity()
            mediation.showMediationDebugger(activity)
            true
        }
        // Mirror the stored value in a LiveData and keep both in sync
        val piiPref = AppPrefs.userPii
        val piiLiveData = MutableLiveData<Boolean>()
        // LiveData values must be set on the main thread. Off the main thread, the same setup is
        // dispatched to Dispatchers.Main. The preference listener pushes stored changes into the
        // LiveData, and the forever observer writes back only when the values differ, which stops
        // the two from feeding each other endlessly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            piiLiveData.value = piiPref.get()
            piiPref.addListener { piiLiveData.value = piiPref.get() }
            piiLiveData.observeForever { if (it != piiPref.get()) piiPref.set(it) }
        } else {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    piiLiveData.value = piiPref.get()
                    piiPref.addListener { piiLiveData.value = piiPref.get() }
                    piiLiveData.observeForever { if (it != piiPref.get()) piiPref.set(it) }
                }
            }
        }
        // Example: the switch shows checked, and the stored value changes to false elsewhere. The
        // switch is unchecked and the app restarts. If the switch is missing, it never counts as
        // checked, so a mismatch happens only for true, and true never restarts.
        piiLiveData
            .observe(viewLifecycleOwner) { liveValue ->
                if (liveValue == null) return@observe
                if ((pii?.isChecked == true) != liveValue) {
                    val wasChecked = pii?.isChecked ?: true
                    pii?.isChecked = liveValue
                    if (wasChecked && !liveValue) {
                        (activity as BaseActivity?)?.restartApp()
                    }
                }
            }
    }

    /**
     * Holds the running collection of ignored users, so a later click can cancel it.
     */
    private var ignoredUsersJob: Job? = null

    private fun setupResetIgnoreUser() {
        addClickPreference("about_reset_ignore_user", false) {
            // Each row's delete action goes to the view model, and the pager flow then delivers
            // the shortened list.
            val adapter = IgnoredUsersAdapter { userIgnoreEntity ->
                preferenceViewModel.deleteIgnoreUser(userIgnoreEntity)
            }
            // Keeps the dialog list in step with the ignored users while the view is alive, so
            // removals show up at once. A new click replaces the earlier collection.
            ignoredUsersJob?.cancel()
            ignoredUsersJob = viewLifecycleOwner.lifecycleScope.launch {
                preferenceViewModel.ignoreUserPager.collect { adapter.submitData(it) }
            }
            // The dialog's binding is cast to TextRecyclerBinding; any other binding type throws
            // here.
            preferenceViewModel.eventHub.showIgnoredUsersDialog { binding, _ ->
                (binding as TextRecyclerBinding).recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Called during setup and again after state restore. Each call rewrites the summaries and
     * resets the click listeners.
     */
    private fun refreshUserPreferences() {
        updateStatusMessagePref()
        updateDisplayNamePref()
    }

    private fun updateStatusMessagePref() {
        findPreference<Preference>("userStatusMessage")?.let {
            // Falls back in this order: live status, saved status, then the placeholder string.
            it.summary = UserUtil.getStatus() ?: savedStatus ?: getString(R.string.pref_pro_status_sum)
        }
        // Null dialog input is turned into an empty string before it reaches StatusMessageSaver.
        addClickPreference("userStatusMessage", false) {
            preferenceViewModel.eventHub.showStatusMessageDialog(
                StatusEditTextConfigurator,
                { rawInput -> StatusMessageSaver(this)(rawInput.orEmpty()) }
            )
        }
    }

    private fun updateDisplayNamePref() {
        findPreference<Preference>("userDisplayName")?.let {
            // Falls back in this order: display name, user name, saved user name. The summary can
            // end up null.
            it.summary = UserUtil.getDisplayName() ?: UserUtil.getUserName() ?: savedUsername
        }
        addClickPreference("userDisplayName", false) {
            preferenceViewModel.eventHub.showUsernameDialog(
                DisplayNameEditTextConfigurator,
                { rawInput -> DisplayNameChangeHandler(this)(rawInput.orEmpty()) }
            )
        }
        // A null user maps to null, and that hides the verification notice, because only an exact
        // false from isAnonymous shows it.
        UserUtil.userLiveData().map { it?.isAnonymous }
            .observe(viewLifecycleOwner) { isAnonymous ->
                findPreference<Preference>("login_not_verified")?.let {
                    it.isVisible = isAnonymous == false
                    it.summary =
                        getString(R.string.login_mail_verification_msg, UserUtil.getEmail())
                    // Load in the background, only if we have shown this setting
                    if (it.isVisible) lifecycleScope
                        .launchWhenResumed {
                            // Runs on the fragment's lifecycleScope once resumed. It hides the
                            // notice only if the reloaded user reports that it is verified.
                            val user = UserUtil.loadUser()
                            if (user?.isVerified == true) it.isVisible = false
                        }
                }
            }
    }

    private fun resetUsernameField() {
        // Restores the single-line title, the same reset that setDisplayName ends with.
        findPreference<Preference>("userDisplayName")?.isSingleLineTitle = true
        findPreference<Preference>("userDisplayName")?.setTitle(R.string.pref_pro_name_title)
    }

    private fun setupSubscriptionPreference() {
        // The subscription entry is enabled only while isPremium is exactly true; null counts as
        // false.
        homeViewModel.isPremium.observe(viewLifecycleOwner) { isLoggedInOrPending ->
            setSubscriptionSummaryEnabled(isLoggedInOrPending == true)
        }
        billingUtil.customerInfoLiveData.observe(viewLifecycleOwner, ::updateSubscriptionSummary)
        // isEnabled false makes the click listener return false, so the preference still runs its
        // default click handling after the customer center opens.
        addClickPreference("about_subscription", isEnabled = false) {
            launchCustomerCenter { notifyUserUpdated() }
        }
    }

    private fun setSubscriptionSummaryEnabled(isEnabled: Boolean) {
        findPreference<Preference>("about_subscription")
            ?.let {
                it.isEnabled = isEnabled
            }
    }

    /**
     * Example: an active "pro" entitlement that will renew shows the expiry date with the running
     * text. If unsubscribeDetectedAt is set, a second line with that date is added. If isProActive
     * is true but no "pro" entitlement exists, the date defaults to now and the canceled text is
     * shown. When not active, the generic premium summary is used.
     */
    private fun updateSubscriptionSummary(customerInfo: CustomerInfo?) {
        val pref = findPreference<Preference>("about_subscription") ?: return
        val entitlement = customerInfo?.entitlements?.active?.get("pro")
        val willRenew = entitlement?.willRenew == true
        val active = customerInfo?.isProActive() == true
        val expire =
            entitlement?.expirationDate ?: Date()

        val baseSummary = getString(
            R.string.pref_premium_sum_on, expire.formatDate(),
            if (willRenew) getString(R.string.pref_pro_sub_running)
            else getString(R.string.pref_pro_sub_canceled)
        )

        val cancelSummary = if (entitlement?.unsubscribeDetectedAt != null) {
            "\n${
                getString(
                    R.string.pref_premium_sum_canceled,
                    entitlement.unsubscribeDetectedAt?.formatDate()
                )
            }"
        } else ""

        pref.summary = if (active) baseSummary + cancelSummary
        else getString(R.string.pref_premium_sum)
    }

    private fun setupAboutPreferences() {
        addClickPreference("app_info", false) {
            showIntro()
        }
        addClickPreference("about_email", false) {
            openSupportEmail()
        }
        addClickPreference("privacy", false) {
            val url = RemoteConfig.privacy.toUri()
            url.openInCustomTab(context)
        }
        addClickPreference("terms", false) {
            val url = RemoteConfig.terms.toUri()
            url.openInCustomTab(context)
        }
        addClickPreference("about_apps", false) {
            // The other-apps link is first opened with ACTION_VIEW in a new task. If starting the
            // activity throws, the error is logged and the link opens in a custom tab.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.otherApps))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Logger.error(e)
                val url = RemoteConfig.otherApps.toUri()
                url.openInCustomTab(context)
            }
        }
        addClickPreference("about_invite", false) {
            homeViewModel.eventHub.showConfigDialogAndMark(InviteSendHandler(this))
        }
        findPreference<Preference>("about_version_2")?.run {
            title = getString(R.string.pref_copyright) + Calendar.getInstance().get(Calendar.YEAR)
        }
        addClickPreference("shop", false) {
            activity?.showShop(analytics)
        }
        findPreference<Preference>("shop")?.run {
            // Hidden unless remote config has a shop config with showInPreferences true; a null
            // config hides it.
            isVisible = RemoteConfig.shopConfig?.showInPreferences ?: false
        }
        findPreference<Preference>("about_version")?.let { pref ->
            var version = ""
            var versionCode = ""
            var updated = ""
            try {
                val pInfo: PackageInfo = pref.context.packageManager
                    .getPackageInfo(pref.context.applicationContext.packageName, 0)
                version = pInfo.versionName
                versionCode = PackageInfoCompat.getLongVersionCode(pInfo).toString()
                // Premium users get a tag on the version name. Otherwise, users without ads get a
                // tag on the version code.
                if (UserUtil.isPremium())
                    version += " (PREMIUM)"
                else if (!UserUtil.isAdsShown())
                    versionCode += " (NO_ADS)"
                // The last update time is formatted with the device's locale date format.
                updated = DateFormat.getDateFormat(pref.context).format(Date(pInfo.lastUpdateTime))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            pref.title = "Version $version"
            pref.summary = getString(R.string.pref_app_created, versionCode, updated)
        }
    }

    private fun setupNotificationPreferences() {
        // Google Play services availability decides which set of notification entries is shown.
        // The same check picks the listeners below.
        isPlayServicesAvailable().also { available ->
            findPreference<Preference>("pref_noty_old")?.isVisible = !available
            findPreference<Preference>("notifications_settings")?.isVisible = available
            findPreference<Preference>("notifications_new_message_ringtone")?.isVisible = !available
        }
        if (isPlayServicesAvailable()) {
            addClickPreference("notifications_settings", false) {
                // On devices with Play services, this opens the system per-app notification
                // settings, identified by the action string and package extra.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                startActivity(intent)
            }
        } else {
            addClickPreference("notifications_new_message_ringtone", false) {
                launchRingtonePicker()
            }
            // These keep the switches consistent. Turning general notifications off also turns
            // private off, and turning private or daily on also turns general on. Passing true
            // lets each switch store its new value.
            addChangePreference("notificationEnabled", true) { newValue ->
                if (newValue == false) AppPrefs.notificationPrivateEnabled.set(false)
            }
            addChangePreference("notificationPrivateEnabled", true) { newValue ->
                if (newValue == true) AppPrefs.notificationEnabled.set(true)
            }
            addChangePreference("notificationDailyEnabled", true) { newValue ->
                if (newValue == true) AppPrefs.notificationEnabled.set(true)
            }
        }
    }

    private fun showIntro() = introUtil.start(true)

    private fun showRatingDialog() {
        view?.let { view ->
            val config = RemoteConfig.rating
            // Dialogs stay blocked until the snackbar's third callback unblocks them. If there is
            // no view, nothing is shown and nothing is blocked.
            dialogStack.blockDialogs(true)
            RatingSnackbar.create2(
                view,
                config.timeout,
                config.successRate,
                {
                    // Primary
                    preferenceViewModel.showReviewDialogs()
                },
                {
                    // Secondary
                    preferenceViewModel.showReviewDialogs()
                }, {
                    dialogStack.blockDialogs(false)
                }
            ).show()
        }
    }

    private fun openReport() {
        preferenceViewModel.showReviewDialogs()
    }

    /**
     * Returns true for every item, so all menu clicks count as consumed, including unknown ids.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_feedback -> showRatingDialog()
            R.id.action_report -> openReport()
        }
        return true
    }

    private fun getAnalyticsScreenName(): String = "Settings"

    private fun openSupportEmail() = activity?.let { activity ->
        val supportMail: String = RemoteConfig.supportMail
        // Without a context, the email is sent with empty extra text.
        val additionalText = context?.getFeedbackInfo() ?: ""
        activity.sendEmailWithChooser(supportMail, additionalText)
    }

    private fun launchRingtonePicker() {
        resultRingTone.launch(RingtoneManager.TYPE_NOTIFICATION)
    }

    /**
     * isEnabled is returned from the click listener. True consumes the click; false lets the
     * preference go on to its default handling. Missing keys are ignored without error.
     */
    private fun addClickPreference(
        key: String,
        isEnabled: Boolean = true,
        onClick: () -> Unit
    ) {
        findPreference<Preference>(key)?.setOnPreferenceClickListener {
            onClick()
            isEnabled
        }
    }

    private fun addChangePreference(
        key: String,
        isEnabled: Boolean = true,
        onChanged: (Any) -> Unit
    ) {
        findPreference<Preference>(key)?.setOnPreferenceChangeListener { _, newValue ->
            onChanged(newValue)
            // For a change listener, false tells the library to reject the change, so the
            // preference does not store newValue itself. Only the notification switches pass true.
            isEnabled
        }
    }

    /**
     * Does nothing if the preference is null or the category key is not found.
     */
    private fun removePreferenceFromGroup(key: String, preference: Preference?) {
        if (preference != null) {
            Logger.debug("removePreference")
            findPreference<PreferenceCategory>(key)?.removePreference(preference)
        }
    }

    private fun setupAdminSection() {
        // Non-admins get none of the admin listeners. Those preferences still exist, with no
        // behavior attached.
        if (!UserUtil.isAdmin()) return
        // These change listeners pass false, so the library does not store the new value. The
        // callbacks alone decide what happens.
        addChangePreference("admin_make_pro", false) { newValue ->
            lifecycleScope.launch {
                adminState(newValue)
            }
        }
        addChangePreference("admin_short_cut", false) { newValue ->
            if (UserUtil.isAdmin()) {
                lifecycleScope.launch {
                    AdminShortcutCoroutine(newValue, this@PreferenceFragment)()
                }
            } else {
                Logger.debug("No Admin: premium admin_short_cut: $newValue admin: ${UserUtil.isAdmin()}")
            }
        }
        addChangePreference("admin_show_impressions", false) { }
        addClickPreference("admin_test_notification", false) {
            pushService.test()
        }
        addChangePreference("admin_open_detail", false) { newValue ->
            val id = (newValue as String).trim()
            findNavController().navigateSafe(PreferenceFragmentDirections.create(id))
        }
        // Rebuilds the debugger entries on each interval emission. The direct call below fills
        // them in before the first emission.
        RemoteConfig.mediationIntervalLive
            .observe(viewLifecycleOwner) { interval ->
                Logger.debug("Remote Config interval: $interval")
                setupAdminPreferences()
            }
        setupAdminPreferences()
        // Mirror the stored API value in a LiveData and keep both in sync
        val apiPref = AppPrefs.serverHost
        val apiLiveData = MutableLiveData<String>()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apiLiveData.value = apiPref.get()
            apiPref.addListener { apiLiveData.value = apiPref.get() }
            apiLiveData.observeForever { if (it != apiPref.get()) apiPref.set(it) }
        } else {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    apiLiveData.value = apiPref.get()
                    apiPref.addListener { apiLiveData.value = apiPref.get() }
                    apiLiveData.observeForever { if (it != apiPref.get()) apiPref.set(it) }
                }
            }
        }
        // Each host value rewrites the version entry with the user ids, the A/B header and the
        // current API host.
        apiLiveData.observe(viewLifecycleOwner) { apiText ->
            findPreference<Preference>("admin_version")
                ?.run {
                    title = "UID ${UserUtil.getUid()}\nFID ${UserUtil.getFid()}"
                    summary = "Config: ${RemoteConfig.abTestHeader}\nAPI: $apiText\n"
                }
        }
        findPreference<Preference>("pref_admin_category")
            ?.let { pref ->
                pref.title =
                    "Admin (${FirebaseApp.getInstance().options.projectId})"
                // Shows "loading..." until the launched block sets the last remote-config fetch
                // time.
                pref.summary = "loading..."
                lifecycleScope.launch {
                    pref.summary = Date(FirebaseRemoteConfig.getInstance().info.fetchTimeMillis).toString()
                }
                // Always true at this point, because of the early return above.
                pref.isVisible = UserUtil.isAdmin()
            }
        findPreference<Preference>("admin_fileserver")
            ?.run {
                this.title = getString(R.string.dialog_admin_fileserver)
                // Counts each pool entry. For example, a pool of a, a, b becomes {a=2, b=1} as
                // pretty JSON.
                summary = AppPrefs.getConfig().getPool().groupingBy { it }.eachCount().toPrettyJson()
                setOnPreferenceClickListener {
                    val txt = Fresco.getImagePipelineFactory().diskCachesStoreSupplier.get().mainFileCache.toPrettyJson()
                    preferenceViewModel.eventHub.showFileServerDialog(txt, ResetCacheAction)
                    // Returning false leaves the click to the preference's default handling after
                    // the dialog is requested.
                    false
                }
            }
        addClickPreference("admin_version", false) {
            val sharedPreferences =
                PreferenceManager
                    .getDefaultSharedPreferences(requireContext())
            // Shared preferences are sorted by key for stable output. If serializing fails, the
            // exception message is shown instead.
            val savedSharedPrefs = try {
                sharedPreferences.all.toList().sortedBy { it.first }.toMap().toPrettyJson()
            } catch (e: Exception) {
                Logger.error(e)
                e.message ?: ""
            }
            val cachedRc = FirebaseRemoteConfig.getInstance().all.toList()
                .sortedBy { it.first }.toMap().toPrettyJson()
            // Both dialogs are requested in turn. Each copy action puts its own text on the
            // clipboard.
            preferenceViewModel.eventHub.showRcDialog(savedSharedPrefs) {
                requireContext().getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText(null, savedSharedPrefs))
            }
            preferenceViewModel.eventHub.showRcDialog(cachedRc) {
                requireContext().getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText(null, cachedRc))
            }
        }
        addClickPreference("expired_consent_toggle", false) { }
    }

    private fun setupAdminPreferences() {
        // The SDK instance is captured here, and clicks reuse it until setupAdminPreferences runs
        // again.
        val appLovinSdk = AppLovinSdk.getInstance(application)
        findPreference<Preference>("admin_max_debugger")?.let { pref ->
            pref.title = "AppLovin MAX debugger"
            // The summaries are filled in only once the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                pref.summary = AppLovinSdk.VERSION
            }
        }
        addClickPreference("admin_max_debugger", false) {
            appLovinSdk.showMediationDebugger()
        }
        findPreference<Preference>("admin_ads")?.let { pref ->
            pref.title = "Mediation ${mediation.javaClass.simpleName}"
            lifecycleScope.launchWhenResumed {
                pref.summary = mediation.toString()
            }
        }
        addClickPreference("admin_ads", false) {
            // The debugger opens only once the fragment is resumed, since it needs the activity.
            lifecycleScope.launchWhenResumed {
                mediation.showMediationDebugger(requireActivity())
            }
        }
    }

    private fun setDisplayName(data: String) {
        // The same preference is found twice. Its summary is set first, then the value is stored
        // and the profile is notified, and the title is reset last.
        val oldPref = findPreference<Preference>("userDisplayName")
        findPreference<Preference>("userDisplayName")?.let {
            it.summary = data
        }
        AppPrefs.userDisplayName.set(data)
        notifyUserUpdated()
        oldPref?.isSingleLineTitle = true
        oldPref?.setTitle(R.string.pref_pro_name_title)
    }

    private fun setStatusMessage(data: String) {
        // Updates the summary at once, stores the value, then tells the profile screen to refresh.
        findPreference<Preference>("userStatusMessage")?.let {
            it.summary = data
        }
        AppPrefs.userStatusMessage.set(data)
        notifyUserUpdated()
    }

    private fun observeToolbarColor(@AttrRes colorAttr: Int) {
        // A dark value of true makes the status bar transparent. Otherwise the navigation bar
        // animates to the theme color of colorAttr.
        InsetsHelper.instance.darkLiveData().observe(viewLifecycleOwner) { isTransparent ->
            if (isTransparent) setStatusBarColorForFragment(R.color.transparent)
            else animateNavigationBarColorForFragment(
                requireContext().getThemeColor(colorAttr)
            )
        }
    }
}
