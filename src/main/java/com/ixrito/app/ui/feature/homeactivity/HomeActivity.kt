/*
 * Hosts the app's main navigation screen and drives its startup. onCreate starts the consent flow
 * and may inflate the layout at once. initView then follows the AsyncInitializer state, and when
 * it reaches DONE, readyToProceed runs the initializers, wires every observer in init and routes
 * the launch intent. handleIntent acts only when both the AsyncInitializer and the main
 * initializer report DONE, and skips an intent identical to the last one handled. View model,
 * billing and intro events are collected in initObserver and turned into navigation, dialogs,
 * purchases or analytics, while viewInitialized makes initViewWithLauncher inflate the layout at
 * most once per instance.
 */
package com.ixrito.app.ui.feature.homeactivity

import timber.log.Timber
import android.Manifest
import android.app.assist.AssistContent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.billing.BillingManager
import app.billing.UserUtil
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.ixrito.app.R
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.ui.feature.detail.DetailFragment
import com.ixrito.app.ui.feature.filter.FilterFragment
import com.ixrito.app.ui.feature.tag.TagFragment
import com.ixrito.app.util.Analytics
import com.ixrito.common.intro.IntroEvent
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import app.remoteconfig.RemoteConfig
import app.consent.ConsentManager
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.components.ActivityComponent
import app.databinding.ActivityHomeBinding
import app.dialog2.DialogExecutor
import app.dialog2.DialogStack
import app.dialog2.showVerifyMailDialog
import app.dialog2.showDefaultConfigDialog as showPremiumThanksDialog
import app.dialog.DialogUi
import app.dialog.toDialogUi
import app.navigation2.HomeNavDirections
import app.ui.events.UiAction
import app.util2.ConsumableEvent
import app.util2.getFilterShareUri
import app.util2.getItemShareUri
import app.util2.getTagShareUri
import app.util2.BuildVersion.hasM as isAtLeastMarshmallow
import extensions.isNetworkAvailable
import app.util2.observe as launchCollect
import app.util2.observeLatest as launchCollectLatest
import app.util2.observeNotNull as observeSafe
import app.util2.openAppSettings
import app.util2.setOrPost as postValueSafe
import app.util2.navigateToDirections as safeNavigate
import app.util2.navigateIfExists as safeNavigateTo
import app.util2.setOrPost as setValueSafe
import app.util2.toJson2 as toJson
import app.util2.tryOrLog
import host.InfoHost
import app.intro.IntroUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import notification.NotificationPermissionManager
import notification.NotificationPermissionTrigger
import app.prefs.AppPrefs
import app.launch.AsyncInitializer
import app.launch.MainInitializer
import java.util.Locale

@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Set by showNotificationPermissionPrompt before its dialog appears, and read by the
     * permission callback and the settings branch to tag analytics with the trigger; reading it
     * before any prompt has run throws, since it is lateinit.
     */
    private lateinit var currentNotificationTrigger: NotificationPermissionTrigger

    @Inject
    lateinit var umpUtil: ConsentManager
    /**
     * Flipped to true by the first initViewWithLauncher call, so the later calls from onCreate,
     * the consent callback and initView return without inflating again.
     */
    private var viewInitialized = false

    internal val viewModel: HomeActivityViewModel by viewModels()
    @Inject
    lateinit var permissionUtil: NotificationPermissionManager
    @Inject
    lateinit var billingUtil: BillingManager

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; startLogin launches it and the FirebaseUI result goes to onSignInResult.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(FirebaseAuthUIActivityResultContract()) { res ->
            this.onSignInResult(res)
        }

    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val premiumEvent = currentNotificationTrigger
            // Permission result is logged as enabled or disabled together with the trigger that
            // opened the prompt, and mirrored into the notification_enabled user property as
            // "true" or "false".
            val event = if (isGranted) "user_action_notification_enabled" else "user_action_notification_disabled"
            analytics.logEventWithPairs(event, "from" to premiumEvent.toJson())
            analytics.setUserProperty("notification_enabled", isGranted.toString())
        }

    /**
     * Resolved on first access; each of the four properties below pulls one binding from this
     * entry point the first time it is read.
     */
    private val entryPointLazy: HomeActivityEntryPoint by lazy {
        EntryPoints.get(this, HomeActivityEntryPoint::class.java)
    }
    val dialogManager: DialogStack by lazy { entryPointLazy.dialogManager }
    private val launchControl: AsyncInitializer by lazy { entryPointLazy.launchControl }
    internal val accountManager: UserUtil by lazy { entryPointLazy.accountManager }
    val introUtil: IntroUtil by lazy { entryPointLazy.intro }

    /**
     * Takes the first child fragment of the nav host as the current screen; returns null when the
     * nav host fragment is not found.
     */
    private fun getCurrentNavFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navFragment)
        return navHostFragment?.childFragmentManager?.fragments?.get(0)
    }

    /**
     * Prefers the nav host fragment's own controller and falls back to a lookup on the navFragment
     * view.
     */
    override fun getNavController(): NavController {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navFragment)
        return navHostFragment?.findNavController()
                ?: findNavController(R.id.navFragment)
    }

    /**
     * Builds the layout if nothing has done it yet, then subscribes to launchControl's state;
     * every state change is routed to asyncInitializerStateChanged.
     */
    override fun initView(setListeners: Boolean?) {
        DialogExecutor(this, dialogManager, mainInitializer)
        if (!wasViewInitialized()) {
            Timber.d("resume homeActivity initView isRestored: ${savedStateRegistry.isRestored}")
            initViewWithLauncher(AsyncInitializer.ready.value)
        }
        launchControl.state.observe(this, ::asyncInitializerStateChanged)
        accountManager.initialize()
    }

    /**
     * IDLE starts the launch, DONE continues startup with the current intent, and every other
     * state is ignored until the next change. onDestroy resets the state to IDLE, so a recreated
     * activity launches again.
     */
    private fun asyncInitializerStateChanged(readyState: AsyncInitializer.LaunchState) {
        Timber.d("resume LaunchControl launched state changed to $readyState")
        when (readyState) {
            AsyncInitializer.LaunchState.IDLE -> {
                launchControl.launch(this)
            }
            AsyncInitializer.LaunchState.DONE -> {
                readyToProceed(intent)
                tryOrLog { reportFullyDrawn() }
                // The base initView runs only here, after the async launch is DONE, and is passed
                // false for setListeners.
                super.initView(false)
            }
            else -> {
            }
        }
    }

    /**
     * Only an exact true counts as a direct launch; null and false both make setupLayout keep the
     * graph's normal start destination.
     */
    fun initViewWithLauncher(skipSplashLauncher: Boolean?) {
        if (wasViewInitialized()) return
        viewInitialized = true
        Timber.d("resume homeActivity initView isRestored: ${savedStateRegistry.isRestored} skipLauncher: $skipSplashLauncher")
        setupLayout(skipSplashLauncher == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, so it is in place before any view is
        // inflated.
        setTheme(R.style.AppTheme_Main)
        super.onCreate(savedInstanceState)
        // The consent flow may finish later; its callback builds the layout if the locale check
        // below did not.
        umpUtil.start(this) { initViewWithLauncher(AsyncInitializer.ready.value) }
        val prefs = AppPrefs
        // Counted on every onCreate, and that includes recreation after a configuration change.
        prefs.incrementAppStarts()
        Timber.d("resume onCreate savedInstanceState: $savedInstanceState - appstart: ${prefs.appStarts.value.toLong()}")
        val langs = prefs.localeList.value
        // A stored locale list lets the layout be built right away instead of waiting for the
        // consent callback.
        if (langs.isNotEmpty()) {
            initViewWithLauncher(AsyncInitializer.ready.value)
        }
    }

    fun wasViewInitialized(): Boolean {
        return viewInitialized
    }

    internal fun navigateToUrl(url: String) {
        getNavController().safeNavigate(HomeNavDirections.buyAction(url))
    }

    private fun handleDeepLinkDetail(deepLink: String) {
        val navController = getNavController()
        // The deep link arrives as a URI string from the view model's deepLinkDetail and is parsed
        // with toUri before navigating.
        Timber.d("DEEP LINK Push go to detail from home fragment: $deepLink from ${navController.currentDestination?.label}")
        tryOrLog { navController.navigate(deepLink.toUri()) }
    }

    fun handleIntent(intent: Intent?, force: Boolean = false) {
        if (intent == null) return
        // Intents that arrive before both initializers finish are only logged and dropped;
        // readyToProceed calls handleIntent again once startup completes.
        if (launchControl.state.value == AsyncInitializer.LaunchState.DONE &&
                mainInitializer.state.value == MainInitializer.State.DONE) {
            // Intent does not override equals, so this catches only the same object, for example
            // the launch intent passed in a second time.
            if (lastHandledIntent == intent) {
                Timber.d("ABORT Intent action already handled: ${intent.action} - ${intent.data}")
                return
            }
            lastHandledIntent = intent
            Timber.d("Intent action: ${intent.action} - ${intent.data}")
            when (intent.action) {
                "com.google.android.gms.actions.SEARCH_ACTION" -> {
                    // A missing query becomes empty and replaces the {query} placeholder in the
                    // search deep-link template, so a query of "cats" yields the template with
                    // "cats" in its place.
                    val query = intent.getStringExtra("query") ?: ""
                    Timber.d("ACTION SEARCH: $query")
                    tryOrLog {
                        val navController = getNavController()
                        val searchLink = getString(R.string.deep_link_search)
                        navController.handleDeepLink(Intent(Intent.ACTION_VIEW, searchLink.replace("{query}", query).toUri()))
                    }
                    return
                }
                Intent.ACTION_SEND -> {
                    // The shared file's URI is read from EXTRA_STREAM; a share without a Uri
                    // stream does nothing, and both share outcomes return before the generic
                    // handling below.
                    val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    uri?.let {
                        val uriString = it.toString()
                        // shared files that point back into this app are ignored
                        if (uriString.lowercase(Locale.ROOT).contains(packageName)) {
                            Timber.e("We don't accept own uploads")
                            return
                        }
                        Timber.d("ACTION SEND - uri: $uri")
                        // The URI string is handed to a destination listener rather than used for
                        // navigation here.
                        tryOrLog { getNavController().addOnDestinationChangedListener(DestinationChangedListener(this, uriString)) }
                    }
                    return
                }
            }
            // Intents that are neither search nor share go through the dynamic-link task, the view
            // model and then deep-link handling, each wrapped in its own tryOrLog.
            tryOrLog { DynamicLinkTask(intent, this)(this) }
            tryOrLog { viewModel.onIntentReceived(intent) }
            tryOrLog {
                val navController = getNavController()
                if (intent.action == Intent.ACTION_VIEW) {
                    val handled = navController.handleDeepLink(intent)
                    if (handled) {
                        // Clearing the activity intent makes any later readyToProceed(intent) in
                        // this instance pass null, so the link is not replayed; private-profile
                        // links keep the intent.
                        if (!intent.data.toString().contains(getString(R.string.deep_link_private_profile))) {
                            setIntent(null)
                        }
                        Timber.d("ACTION DEEP LINK handleDeepLink: $handled ${intent.extras}")
                        return@tryOrLog
                    }
                }
                // Notification opens carry their tracking data in the navigation library's
                // deep-link extras bundle. The "from" label comes from the last id in deepLinkIds,
                // looked up in the graph, and is null when no id or node matches.
                intent.extras?.getBundle("android-support-nav:controller:deepLinkExtras")?.let { bundle ->
                    if (bundle.getBoolean("REQUEST_EXTRA_NOTIFICATION")) {
                        val from = intent.extras?.getIntArray("android-support-nav:controller:deepLinkIds")
                                ?.lastOrNull()
                                ?.let { navController.graph.findNode(it)?.label }
                        analytics.logEventWithPairs("notification_open_deep_link",
                                "name" to bundle.getString("REQUEST_EXTRA_NOTIFICATION_NAME"),
                                "type" to bundle.getString("REQUEST_EXTRA_NOTIFICATION_TYPE"),
                                "backStack" to bundle.getString("REQUEST_EXTRA_NOTIFICATION_BACKSTACK"),
                                "query" to bundle.getString("REQUEST_EXTRA_NOTIFICATION_TRACKING_ID"),
                                "from" to from)
                        // Only onNewIntent passes force, so a notification tapped while the
                        // activity already exists is navigated here.
                        if (force) {
                            navController.handleDeepLink(intent)
                        }
                    }
                }
            }
            return
        }
        Timber.d("ABORT Intent action: ${intent.action} - ${intent.data}")
    }

    @Suppress("DEPRECATION")
    private fun startLogin(event: ConsumableEvent<IntroEvent>) {
        // The intro event's payload must be a LoginSource; any other payload makes this cast
        // throw.
        val loginSource = event.payload as Analytics.LoginSource
        if (isNetworkAvailable()) {
            analytics.logEventWithPairs("login_start", "from" to loginSource.name)
            val signInIntent = AuthUI.getInstance()
                    .createSignInIntentBuilder()
                    .setTheme(R.style.AppTheme_Login)
                    .setLogo(R.mipmap.ic_launcher_round)
                    .setAvailableProviders(UserUtil.getAuthProviders(this))
                    .setIsSmartLockEnabled(true, true)
                    .setTosAndPrivacyPolicyUrls(RemoteConfig.terms, RemoteConfig.privacy)
                    .build()
            // The sign-in screen's result comes back through loginLauncher to onSignInResult.
            loginLauncher.launch(signInIntent)
        } else {
            // Without a network no sign-in is attempted; the user gets a connection error and the
            // abort is logged with its source.
            viewModel.showInfo(R.string.toast_connection_error)
            analytics.logEventWithPairs("login_abort_no_internet", "from" to loginSource.name)
        }
    }

    fun navigateToHome() {
        getNavController().safeNavigateTo(R.id.action_global_nav_home_fragment)
    }

    /**
     * Leaves any other destination for home first, then asks the home screen to select the profile
     * tab through the view model.
     */
    private fun navigateToProfile() {
        if (getNavController().currentDestination?.id != R.id.nav_home_fragment) {
            navigateToHome()
        }
        viewModel.nextBottomNavigationPosition.setValueSafe(R.id.action_profile)
    }

    private fun openFragmentForId(id: Int?) {
        tryOrLog {
            val navController = getNavController()
            // A null rule id is sent as -1.
            navController.safeNavigate(HomeNavDirections.uploadRulesOnlyAction(onlyShow = true, ruleId = id ?: -1))
        }
    }

    private fun showOnboardingIfNeeded() {
        if (permissionUtil.shouldRequestPermission(NotificationPermissionTrigger.ONBOARDING)) {
            showNotificationPermissionPrompt(NotificationPermissionTrigger.ONBOARDING)
        }
    }

    fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        viewModel.viewModelScope.launch {
            signInResultCoroutine(result, this@HomeActivity)
        }
    }

    /**
     * True shows the thanks dialog until its callback marks it shown, which it does once. False
     * loads ads only when a login prompt is due and ads are ready. Null does nothing.
     */
    private fun premiumState(premiumState: Boolean?) {
        Timber.d("User is premium premiumState: $premiumState")
        if (premiumState == true) {
            if (AppPrefs.isPremiumDialogNotShown()) {
                viewModel.eventHub.showPremiumThanksDialog { AppPrefs.premiumDialogShown.set(true) }
            }
        } else if (premiumState == false && UserUtil.shouldPromptLogin() && adManager.adsReady.value == true) {
            adManager.loadAds()
        }
    }

    private fun premiumStateChanged(isPremium: Boolean) {
        // Only real changes are applied. A downgrade for an admin is ignored while the admin's
        // own pro switch (admin_make_pro, stored as adminIgnorePurchaseEvents) is on.
        if (UserUtil.isPremium() != isPremium) {
            if (!isPremium && UserUtil.isAdmin() && AppPrefs.adminIgnorePurchaseEvents.value) {
                Timber.d("User is premium ADMIN not change to: $isPremium")
                return
            }
            Timber.d("User is premium premiumStateChanged: $isPremium")
            analytics.setUserProperty("premium", if (isPremium) "true" else "false")
            // The premium change work runs in the activity's lifecycle scope, so it is cancelled
            // if the activity is destroyed.
            lifecycleScope.launch {
                premiumStateChangeCoroutine(isPremium, this@HomeActivity)
            }
        }
    }

    /**
     * Order matters here: base setup, then observers, then billing. When the RevenueCat SDK is not
     * configured yet, launchControl configures billing before the observers attach.
     */
    suspend fun init() {
        initBase()
        initObserver()
        if (Purchases.isConfigured) {
            initBilling()
        } else {
            launchControl.initBilling()
            initBilling()
        }
    }

    /**
     * Purchase packages are posted to the view model, pro-state changes go through
     * premiumStateChanged, and a non-null customer info records its original app user id.
     */
    fun initBilling() {
        billingUtil.observePackages {
            viewModel.purchasePackages.postValueSafe(it)
        }
        billingUtil.observeProState {
            premiumStateChanged(it)
        }
        billingUtil.proCustomerInfo.observe(this) { info ->
            if (info != null) {
                UserUtil.setPurchaseUserId(info.originalAppUserId)
            }
        }
    }

    fun initObserver() {
        // Ads are initialized early only for logged-in users whose newsletter preference is off.
        if (UserUtil.isLoggedIn() && !AppPrefs.newsletter.value) {
            lifecycleScope.launch { adManager.initialize(this@HomeActivity) }
        }
        // Each time ads become ready, onAdsReady runs first and then a consent request with the
        // START trigger.
        adManager.adsReady.observeSafe(this) {
            onAdsReady()
            val gdprStart = requestConsent(ConsentTriggerType.START)
            Timber.d("DialogX1 ads are ready gdprStart: $gdprStart")
        }
        viewModel.isPremium.observe(this, ::premiumState)
        viewModel.checkForUpdate()
        // an available update starts Play's update flow of its type (flexible or immediate)
        launchCollect(viewModel.updateInstallStates) { viewModel.startUpdate(this@HomeActivity, it.appUpdateInfo, it.updateType) }

        // A true flag refreshes the user on the server and then clears itself; false is ignored.
        AppPrefs.serverUpdateRequired.observeSafe(this) { required ->
            if (!required) return@observeSafe
            Timber.d("OkHttpClient user update required...")
            viewModel.viewModelScope.launch { accountManager.updateUser(); AppPrefs.clearServerUpdateRequired() }
        }

        launchCollect(viewModel.purchaseRequests) { request ->
            viewModel.handlePurchase(this@HomeActivity, request.product, request.source)
        }

        // serializes the display of dialog items coming from the database
        val mutex = Mutex()
        // Every batch of dialogs waits until the activity is resumed, and the shared mutex keeps
        // two batches from showing at the same time.
        launchCollect(viewModel.dialogs) { dialogItems ->
            lifecycleScope.launchWhenResumed {
                dialogItems.show(mutex, this@HomeActivity)
            }
        }

        // The event is consumed before the screen is checked, so info is dropped when the current
        // fragment is missing or is not an InfoHost.
        launchCollectLatest(viewModel.info) { event ->
            val info = event.getIfNotHandled() ?: return@launchCollectLatest
            val fragment = getCurrentNavFragment() ?: return@launchCollectLatest
            if (fragment is InfoHost) {
                fragment.infoReceiver?.onInfo(info)
            }
        }

        launchCollectLatest(viewModel.dialogState) { event ->
            event.getIfNotHandled()?.let { showDialog(it) }
        }

        // Each action expects a fixed payload type: Package for START_BUY, LoginSource for LOGIN,
        // Boolean for ADMIN_MAKE_PRO, NotificationPermissionTrigger for the notification dialog
        // and Int? for RULES.
        launchCollectLatest(viewModel.events) { event ->
            when (event.getIfNotHandled()) {
                UiAction.START_BUY -> tryOrLog { billingUtil.purchasePackage(event.payload as Package) }
                UiAction.SHOW_BUY -> tryOrLog { StartWithStringAction(this@HomeActivity, event)(lifecycleScope) }
                UiAction.LOGIN -> loginOnboarding(event.payload as Analytics.LoginSource)
                UiAction.LOGOUT -> logout()
                UiAction.ADMIN_MAKE_PRO -> premiumStateChanged(event.payload as Boolean)
                UiAction.SHOW_VERIFY_EMAIL -> openSupportEmail()
                UiAction.SHOW_NOTIFICATION_DIALOG ->
                    showNotificationPermissionPrompt(event.payload as NotificationPermissionTrigger)
                UiAction.RULES -> openFragmentForId(event.payload as Int?)
                UiAction.ON_BOARDING_FINISHED -> showOnboardingIfNeeded()
                else -> {
                }
            }
        }

        // Intro events arrive as consumable events, so each is acted on at most once; unknown
        // types are ignored.
        launchCollectLatest(introUtil.introEvents) { event ->
            when (event.getIfNotHandled()) {
                IntroEvent.LOGIN -> startLogin(event)
                IntroEvent.EDIT_PROFILE -> navigateToProfile()
                IntroEvent.LOGIN_ABORTED ->
                    trackEventWithParams("login_onboarding_aborted", "from" to (event.payload as Analytics.LoginSource).toJson())
                IntroEvent.NOTIFICATION_DIALOG ->
                    showNotificationPermissionPrompt(event.payload as NotificationPermissionTrigger)
                else -> {
                }
            }
        }

        // Deep-link strings from the view model are sent to handleDeepLinkDetail for navigation.
        viewModel.deepLinkDetail.observe(this, ::handleDeepLinkDetail)
    }

    private fun openSupportEmail() {
        // The first callback opens an email app through the APP_EMAIL category in a new task, and
        // a failure such as no email app is only logged. The second callback resends the
        // verification mail.
        viewModel.eventHub.showVerifyMailDialog({
            try {
                val selectorIntent = Intent(Intent.ACTION_MAIN)
                selectorIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                selectorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(selectorIntent)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }, {
            UserUtil.resendVerificationEmail(this)
        })
    }

    private fun loginOnboarding(source: Analytics.LoginSource) {
        // Users who already have an account get nothing here; a false from introUtil.startLogin is
        // reported as a connection error.
        if (!UserUtil.hasAccount()) {
            if (introUtil.startLogin(source)) {
                analytics.logEventWithPairs("login_onboarding", "from" to source.toJson())
            } else {
                viewModel.showInfo(R.string.toast_connection_error)
                analytics.logEventWithPairs("login_onboarding_failed", "from" to source.toJson())
            }
        }
    }

    private fun logout() {
        // Once sign-out completes, the user sees a confirmation and the profile data is reloaded.
        accountManager.signOut(this) {
            viewModel.showInfo(R.string.toast_logout_done)
            viewModel.refreshProfile()
        }
    }

    fun readyToProceed(intent: Intent?) {
        // Suspends until the activity is resumed. The launch and main initializer start before
        // init, so that handleIntent, which needs both in DONE, can act; the last update time is
        // stored at the end.
        lifecycleScope.launchWhenResumed {
            launchControl.launch(this@HomeActivity)
            mainInitializer.launchAsync()
            init()
            handleIntent(intent)
            viewModel.updateLastUpdateTime()
        }
    }

    fun setupLayout(directLaunch: Boolean) {
        val inflate = ActivityHomeBinding.inflate(layoutInflater)
        // A direct launch sets nested_home as the start destination, and navigates there only when
        // the intent has no navigation deep-link extras, leaving those intents to the deep-link
        // handling.
        if (directLaunch) {
            val findNavController: androidx.navigation.NavController =
                    inflate.root.findNavController()
            findNavController.graph.setStartDestination(R.id.nested_home)
            val action = intent.extras?.getBundle("android-support-nav:controller:deepLinkExtras")
            if (action == null) {
                findNavController.navigate(R.id.nested_home)
            }
        }
        // Nothing is on screen until setContentView here, which runs after the start destination
        // has been adjusted.
        setContentView(inflate.root)
    }

    fun showAppBecomeAvailableInterstitial() {
        // Shown only when both initializers are DONE and the remote flag is on; the ad waits for
        // the resumed state and the next pre-draw of the window.
        if (mainInitializer.state.value == MainInitializer.State.DONE &&
                launchControl.state.value == AsyncInitializer.LaunchState.DONE &&
                RemoteConfig.isMediationAppBecomesActiveEnabled) {
            lifecycleScope.launchWhenResumed {
                val decorView = window.decorView
                decorView.doOnPreDraw {
                    launch { adManager.showInterstitial(this@HomeActivity) }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent==null){
            return
        }
        // force lets a notification intent delivered to a running activity navigate through
        // handleDeepLink.
        handleIntent(intent, force= true)
        Timber.d("NEW Intent action: ${intent.action} - ${intent.data}")
    }


    override fun onStart() {
        super.onStart()
        showAppBecomeAvailableInterstitial()
    }

    override fun onProvideAssistContent(outContent: AssistContent?) {
        super.onProvideAssistContent(outContent)
        // Works only on Marshmallow and later and after the layout exists. Detail, tag and filter
        // screens share their own URI, while other screens, or a missing item, fall back to the
        // https app-indexing host.
        if (isAtLeastMarshmallow() && wasViewInitialized()) {
            tryOrLog {
                val currentFragment = (supportFragmentManager.findFragmentById(R.id.navFragment)
                        ?.childFragmentManager?.primaryNavigationFragment)
                val defaultUri = Uri.parse("https://" + getString(R.string.app_indexing_host))
                if (outContent != null) {
                    val url = when (currentFragment) {
                        is DetailFragment -> {
                            currentFragment.selectedItem?.getItemShareUri(this@HomeActivity)
                        }
                        is TagFragment -> {
                            currentFragment.currentTag?.getTagShareUri(this@HomeActivity)
                        }
                        is FilterFragment -> {
                            currentFragment.filter?.getFilterShareUri(this@HomeActivity)
                        }
                        else -> {
                            defaultUri
                        }
                    }
                    outContent.webUri = url ?: defaultUri
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to IDLE makes the next activity instance start the async launch again through
        // asyncInitializerStateChanged.
        launchControl.state.value = AsyncInitializer.LaunchState.IDLE
        // The banner is destroyed and its reference cleared, so the ad manager keeps no view from
        // this destroyed activity.
        val bannerView = adManager.getBannerView()
        if (bannerView != null) {
            adManager.destroyBanner(bannerView)
        }
        adManager.setBannerView(null)
    }

    /**
     * Returns the dialog stack's Job so callers can wait for the dialog or cancel it.
     */
    fun showDialog(dialogUi: DialogUi): Job {
        return dialogManager.showDialog(dialogUi)
    }

    fun showInfoDialog(info: String): Job {
        return viewModel.showInfoText(info)
    }

    private fun showNotificationPermissionPrompt(trigger: NotificationPermissionTrigger) {
        currentNotificationTrigger = trigger
        // When the remote config holds no notification dialog, no prompt is shown, but the trigger
        // above is still recorded.
        val privacyData = RemoteConfig.onboardingNotificationDialog
        privacyData?.toDialogUi()?.let { dialog ->
            dialog.onPrimaryClick = {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // User has previously denied permission - take them to app settings
                    val premiumEvent = currentNotificationTrigger
                    val event = "user_action_notification_settings"
                    analytics.logEventWithPairs(event, "from" to premiumEvent.toJson())
                    openAppSettings()
                } else {
                    // Launch permission dialog
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            dialogManager.showDialog(dialog)
        }
    }

    /**
     * Exposes four activity-scoped bindings that the lazy properties above read through
     * EntryPoints.
     */
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface HomeActivityEntryPoint {
        val dialogManager: DialogStack
        val launchControl: AsyncInitializer
        val accountManager: UserUtil
        val intro: IntroUtil
    }

    companion object {
        /**
         * As a companion property it is shared by every instance and outlives activity recreation,
         * so an intent object handled before a recreate is still skipped afterwards.
         */
        var lastHandledIntent: Intent? = null
    }

}
