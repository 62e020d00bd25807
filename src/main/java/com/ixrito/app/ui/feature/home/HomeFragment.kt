/*
 * Hosts the home screen: a nested NavHostFragment holds the bottom-navigation tabs, and this
 * fragment navigates to the detail, search, settings, upload and purchase screens. onCreate
 * registers back handling and the profile result listener and applies the navigation arguments.
 * onViewCreated creates the child nav host, binds the bottom bar to its controller and starts the
 * LiveData observers. onResume runs a fixed sequence: emergency check, onboarding, prompts after
 * returning from a detail screen, then pending deep links. View-model events arrive in onUiEvent
 * and go to the navigate methods, which set or reset ViewReplacer navigation state before moving.
 * The selected tab, kept in homeTab, decides which of the two back callbacks is active.
 */
package com.ixrito.app.ui.feature.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.ixrito.app.R
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.core.rc.model.EmergencyConfig
import com.ixrito.app.core.rc.model.InviteTrigger
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.net.data.container.Hipster
import sections.FilterEntry as DiscoverFilter
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import app.billing.AppBarStateListener as AppBarStateChangeListener
import app.billing.UserUtil
import com.ixrito.app.util.ext.Info
import notification.NotificationPermissionTrigger
import ads.AdMediation
import ads.AdState
import base.ViewReplacer
import app.consent.ConsentManager
import app.databinding.FragmentHomeBinding
import app.dialog2.showConfigDialogAndMark
import app.dialog2.showEmergencyUpdateDialog
import app.util2.observe as collectOnLifecycle
import app.util2.getThemeColor
import app.util2.navigateToDirections
import app.util2.runWithFragment
import app.util2.setStatusBarColorForFragment
import app.util2.setValueIfChanged
import ext.shareByType
import app.util2.shareDefaultMessage
import app.util2.toFilter
import app.util2.toPrettyJson
import insets.InsetsHelper
import insets.InsetsInitialState
import insets.InsetsListener
import app.intro.IntroUtil
import app.prompt.shouldShowInvite
import timber.log.Timber as AppLog
import app.navigation2.HomeNavTarget as HomeEvent
import navigation.HomeFragmentArgs
import app.navigation2.HomeNavDirections
import navigation.NavigationBaseFragment
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig

class HomeFragment :
    NavigationBaseFragment<HomeEvent>() {

    /**
     * Child nav host for the tab content, created in onViewCreated and cleared in onDestroyView;
     * navigateToStartDestination reaches it only through a safe call, so it does nothing while no
     * view exists.
     */
    private var navHostFragment: NavHostFragment? = null

    private val args: HomeFragmentArgs by navArgs()
    private val viewModel: HomeViewModel by viewModels()
    private val activityViewModel by activityViewModels<HomeActivityViewModel>()
    /**
     * Null outside the view lifecycle, so every binding access goes through a safe call and
     * becomes a no-op after onDestroyView.
     */
    private var binding: FragmentHomeBinding? = null

    private var bottomNavigation: BottomNavigationView? = null
    /**
     * Must be assigned before onViewCreated, where its adState is observed, and before onResume,
     * where initAds may run; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mediation: AdMediation

    /**
     * Read in onResume and cleared in onDestroy, so both must be assigned before either runs.
     */
    lateinit var introUtil: IntroUtil
    lateinit var umpUtil: ConsentManager

    override fun getBaseViewModel() = viewModel

    // set when the fab navigation was started, skips the next return transition
    private var skipNextViewCheck = false
    /**
     * Counts resumes so restoreScrollPosition can skip the first one: the first resume gives 1 and
     * is skipped, a return gives 2 and passes the check.
     */
    private var resumeCount = 0

    /**
     * Starts disabled; positionSelectedChanged enables it on every tab except the default home
     * tab, so a back press there goes back to the home tab instead of leaving.
     */
    private val homeBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Only posts the id; the nextBottomNavigationPosition observer then selects that item
            // on the bottom bar, and the destination listener moves homeTab, which swaps the
            // callbacks.
            activityViewModel.nextBottomNavigationPosition.postValue(R.id.app_setting_default_home)
        }
    }

    /**
     * Always in the opposite state to homeBackCallback, so it handles back only on the default
     * home tab and needs two presses to close the app.
     */
    private val closeBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // A second press while the close snackbar is still on screen finishes the activity;
            // otherwise this press only shows the snackbar, and both branches log whether the
            // close was forced.
            if (exitSnackbar?.isShown == true) {
                analytics.logEvent("user_action_close_app", "force" to true.toString())
                // close app
                activity?.finish()
            } else {
                // show close message
                exitSnackbar = binding?.coordinatorLayout?.let {
                    Info(resId = R.string.navigation_close_app_toast).makeSnackbar(it).apply {
                        show()
                        analytics.logEvent("user_action_close_app", "force" to false.toString())
                    }
                }
            }
        }
    }

    /**
     * Holds the last close snackbar so the next back press can check isShown; cleared in
     * onDestroy.
     */
    private var exitSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both callbacks are tied to this fragment's lifecycle, so they are removed when it is
        // destroyed, and they are never enabled together, so their order does not matter.
        requireActivity().onBackPressedDispatcher.addCallback(this, homeBackCallback)
        requireActivity().onBackPressedDispatcher.addCallback(this, closeBackCallback)

        ViewReplacer.resetNavigationState(this)
        // Registered in onCreate so results sent with the "HomeProfileFragment" key are received
        // even if they arrive before the view is created again.
        registerProfileResultListener()
        // Arguments are applied once per fragment instance here, not on each view creation, so
        // returning to the fragment does not replay them.
        handleDeepLink()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When canCreateView() is false no binding is made and the base class view is used;
        // onViewCreated checks the same condition and stops early.
        if (!canCreateView()) return super.onCreateView(inflater, container, savedInstanceState)

        // Data binding gets both view models and the view lifecycle owner so bound LiveData stops
        // updating when the view is destroyed.
        binding = FragmentHomeBinding.inflate(inflater, container, false).apply {
            homeViewModel = viewModel
            homeActivityViewModel = activityViewModel
            lifecycleOwner = viewLifecycleOwner
        }.also { binding ->
            ViewCompat.setTransitionName(binding.root, "base")
        }

        // A fresh start with an empty back stack, or a return from the upload screen flagged by
        // onFabClicked, clears the flag and skips the restore; any other return with back-stack
        // entries calls ViewReplacer.restoreNavigationState.
        if (backStackEntryCount <= 0 || skipNextViewCheck) {
            skipNextViewCheck = false
        } else {
            ViewReplacer.restoreNavigationState(this)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener lambdas held by introUtil and umpUtil, which capture this fragment,
        // so they do not outlive it.
        exitSnackbar = null
        introUtil.onDismiss = null
        umpUtil.onGdprProcessFinished = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navHostFragment = null
        // Also cleared so the lambdas in the back callbacks and observers cannot reach a destroyed
        // view.
        binding = null
        bottomNavigation = null
    }

    override fun onResume() {
        super.onResume()
        // The block runs only while resumed, and each resume launches one more block.
        lifecycleScope.launchWhenResumed {
            resumeCount++

            restoreExpandedState()

            // show force update
            if (showEmergencyDialog()) {
                // A blocking emergency dialog stops the rest of the sequence, so no onboarding,
                // prompts or deep-link navigation start behind it.
                return@launchWhenResumed
            }

            // consent
            val consentRunning = (activity as BaseActivity?)?.isConsentProcessRunning() == true

            // Must be read before handleReturnFromDetails, because reading it also clears the
            // detail-opened flag, so the prompts run once for each return.
            val startUserGuide = consumeUserGuideStart()

            showBottomNavigationBar(consentRunning)

            if (!consentRunning) {
                // on return from other fragment
                val callbackHandled = handleReturnFromDetails(startUserGuide)
                // The main interstitial is tried only when no rating, ad or invite was shown and
                // no dialog is current, so two overlays never stack.
                if (!callbackHandled && !dialogStack.hasCurrent()) {
                    restoreScrollPosition()
                }

                // deep link
                if (activityViewModel.pendingDeepLink) {
                    // The flag is cleared before navigating so the next resume does not jump to
                    // the start tab again.
                    activityViewModel.pendingDeepLink = false
                    navigateToStartDestination()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!canCreateView()) return

        // The tab content lives in its own NavHostFragment inside the placeholder; the bottom bar
        // is bound to that child controller, not to the controller this fragment is in.
        val childFragment = (replaceChildFragment(
            R.id.placeholder_nav_home,
            NavHostFragment.create(R.navigation.home_content),
        ) as NavHostFragment?)?.apply {
            // Deferred until the child is created, because a NavHostFragment's navController is
            // not available before its onCreate.
            lifecycleScope.launchWhenCreated {
                setupBottomNavigation(navController)
            }
        }
        navHostFragment = childFragment

        InsetsHelper.applyInsets(view, object : InsetsListener {
            override fun onApplyInsets(
                view: View,
                insets: WindowInsetsCompat,
                initialState: InsetsInitialState,
            ) {
                val hasStatusBar = insets.isVisible(WindowInsetsCompat.Type.statusBars())
                // The bottom navigation and the extended button are shown while the status bar is.
                // appBarStateChanged also drives the same flag: true on expanded, false on collapsed.
                updateHomeState(hasStatusBar)
            }
        })

        // Also applied again in onResume through restoreExpandedState, because other screens may
        // have changed the system bar colors.
        applyStatusBarColors()
        initHomeObservers()
    }

    private fun initHomeObservers() {
        // Every observer uses the view lifecycle owner, so observers from a destroyed view are
        // removed and a new view does not register duplicates.
        val owner = viewLifecycleOwner

        // homeTab drives the back callbacks; it is written by the destination listener in
        // setupBottomNavigation.
        viewModel.homeTab.observe(owner, ::positionSelectedChanged)

        viewModel.sheetState.observe(owner, ::appBarStateChanged)

        activityViewModel.nextBottomNavigationPosition.observe(owner, ::nextBottomNavigationPositionChanged)

        // Once an ad is closed, consent is requested with the AD trigger type.
        mediation.adState.observe(owner) { adState ->
            if (adState == AdState.CLOSED) {
                runWithFragment {
                    (activity as BaseActivity?)?.requestConsent(ConsentTriggerType.AD)
                }
            }
        }

        // Forwards the home counter to the activity view model so views outside this fragment can
        // show it.
        viewModel.newItemCounter.observe(owner) { counter ->
            activityViewModel.setNewItemCounter(counter)
        }

        // Each emission from downloadedUpdates shows the update-ready snackbar.
        collectOnLifecycle(activityViewModel.downloadedUpdates) {
            showUpdateReadySnackbar()
        }
    }

    /**
     * When the binding is already gone the bar is not bound, but the destination listener is still
     * added to the controller.
     */
    private fun setupBottomNavigation(navController: NavController) {
        binding?.let { binding ->
            bottomNavigation = binding.bottomNavigation
            binding.bottomNavigation.setupWithNavController(navController)
            binding.bottomNavigation.setOnItemReselectedListener { item ->
                onMenuItemReselected(item)
            }
        }
        // On each tab change: the interstitial check, then homeTab, which through its observer
        // swaps the back callbacks, then an analytics event with the destination's resource entry
        // name.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onMenuDestinationChanged(destination.id)
            viewModel.homeTab.setValueIfChanged(destination.id)
            analytics.logEvent(
                "navigation_home_bottom",
                "position" to resources.getResourceEntryName(destination.id),
            )
        }
    }

    private fun registerProfileResultListener() {
        // The bundle is passed to navigationEvents as it is; setValueIfChanged is used, so a
        // repeated identical value is not pushed again.
        setFragmentResultListener("HomeProfileFragment") { _, bundle ->
            viewModel.navigationEvents.setValueIfChanged(bundle)
        }
    }

    /**
     * enableConsent receives whether consent is running. Onboarding not done: the intro starts,
     * ads are initialised, and the bar is shown when the intro is dismissed, or later if consent
     * is still running then. Onboarding done and no consent running: the bar is shown at once.
     * Onboarding done and consent running: nothing happens here.
     */
    private fun showBottomNavigationBar(enableConsent: Boolean) {
        val mainActivity = activity as BaseActivity?

        if (!introUtil.isOnboardingDone()) {
            introUtil.start(
                onDismiss = {
                    if (mainActivity?.isConsentProcessRunning() == true) {
                        // show bottom navigation once the consent process has finished
                        umpUtil.onGdprProcessFinished = {
                            activityViewModel.showBottomNavigation()
                        }
                    } else {
                        // show bottom navigation
                        activityViewModel.showBottomNavigation()
                    }
                })

            mediation.initAds()
        } else if (!enableConsent) {
            // show bottom navigation
            activityViewModel.showBottomNavigation()
        }
    }

    private fun restoreExpandedState() {
        applyStatusBarColors()
        // Forcing EXPANDED makes the sheetState observer mark the app bar as not collapsed and
        // show the buy button, just as a real expand would.
        viewModel.sheetState.setValueIfChanged(AppBarStateChangeListener.AppBarState.EXPANDED)
    }

    private fun applyStatusBarColors() {
        val color = requireContext().getThemeColor(R.attr.colorSystemBarOnPrimary)
        setStatusBarColorForFragment(color)
        setNavigationBarColorAttr(R.attr.colorNavigationOnPrimary)
    }

    // shows the main interstitial once the view is drawn again
    private fun restoreScrollPosition() {
        // Needs both the remote flag and a resume after the first; the pre-draw wait sends "Main"
        // only once the returning view is laid out.
        if (RemoteConfig.isMediationMainEnabled && resumeCount > 1) {
            view?.doOnPreDraw {
                runWithFragment {
                    activityViewModel.handleFromWhere("Main")
                }
            }
        }
    }

    /**
     * Returns true exactly once after a detail screen was opened, because it resets the activity's
     * flag as it reads it.
     */
    private fun consumeUserGuideStart(): Boolean {
        if (activityViewModel.isDetailOpened) {
            activityViewModel.setDetailScreenOpened(false)
            return true
        }
        return false
    }

    /**
     * Tries the rating, then the MAIN interstitial trigger, then the invite; the first one shown
     * returns true and stops the chain. If none is shown, the notification-permission check runs
     * and false is returned, so onResume may still try the interstitial.
     */
    private fun handleReturnFromDetails(comingBackFromDetails: Boolean): Boolean {
        if (comingBackFromDetails) {
            // rating dialog
            if (showRating()) {
                return true
            }

            // interstitial
            if (showAdTrigger(XAdTrigger.MAIN)) {
                return true
            }

            // invite
            if (showInviteIfNeeded()) {
                return true
            }

            // notification permission
            viewModel.showNotificationDialogIfNeeded()
        }

        return false
    }

    private fun handleDeepLink() {
        runWithFragment {
            // handle intent for navigation between bottom items
            if (args.bottomNavigationId != 0) {
                activityViewModel.nextBottomNavigationPosition
                    .setValueIfChanged(args.bottomNavigationId)
            }

            // bottom item given by its id name
            if (args.privacyId != null) {
                // privacyId is a resource entry name; getIdentifier returns 0 when no id with that
                // name exists, and that case is ignored. Applied after bottomNavigationId, so it
                // wins when both are given.
                val privacyId = resources.getIdentifier(
                    args.privacyId,
                    "id",
                    requireContext().packageName,
                )
                if (privacyId != 0) {
                    activityViewModel.nextBottomNavigationPosition.setValueIfChanged(privacyId)
                }
            }

            // A non-empty sharedText is shared only when the remote shop config has a host; in the
            // else branch, a non-empty buyId opens the buy screen, tagged "notification".
            if (!args.sharedText.isNullOrEmpty()) {
                val shopConfig = RemoteConfig.shopConfig
                if (shopConfig?.host != null) {
                    val sharedText = args.sharedText
                    if (sharedText != null) {
                        // share url if not empty
                        if (sharedText.isNotEmpty()) {
                            requireActivity().shareByType(
                                analytics,
                                sharedText,
                                "notification",
                            )
                        } else {
                            // share app otherwise
                            requireActivity().shareByType(
                                analytics,
                                tracking = "notification",
                            )
                        }
                    } else if (activity?.intent?.data?.toString()
                            ?.contains(getString(R.string.deep_link_shop)) == true
                    ) {
                        // share app if the intent has the shop deep link
                        requireActivity().shareByType(analytics)
                    }
                }
            } else {
                // open buy fragment
                if (!args.buyId.isNullOrEmpty()) {
                    AppLog.d(
                        "Buy fragment ${args.buyId}"
                    )
                    activityViewModel.showBuy("notification")
                }
            }

            // handle tag or user deep link
            args.deepLinkId?.let {
                activityViewModel.deepLinkDetail
                    .setValueIfChanged(it)
            }
        }
    }

    private fun nextBottomNavigationPositionChanged(posRes: Any?) {
        // A null position falls back to the profile tab; the comparison stops the bar from being
        // set again to the item already selected.
        val posToSelect = if (posRes != null) posRes as Int else R.id.action_profile
        val navigationView = binding?.bottomNavigation
        if (navigationView != null && navigationView.selectedItemId != posToSelect) {
            navigationView.selectedItemId = posToSelect
            AppLog.d(
                "LiveData deep link navigate to $posRes",
            )
        }
    }

    private fun onMenuDestinationChanged(toPosition: Int) {

        AppLog.d(
            "Menu Destination changed to: $toPosition",
        )

        // All four main tabs try the tab-switch interstitial; any other destination, including the
        // default home tab, does not.
        when (toPosition) {
            R.id.action_discover -> showTabSwitchInterstitial()
            R.id.action_new -> showTabSwitchInterstitial()
            R.id.action_popular -> showTabSwitchInterstitial()
            R.id.action_profile -> showTabSwitchInterstitial()
        }
    }

    private fun onMenuItemReselected(item: MenuItem) {
        // Reselecting a tab first expands the app bar, then refreshes that tab's list; the default
        // home tab refreshes the new or popular list depending on AppPrefs.isOnlyNewStream().
        viewModel.sheetState.setValueIfChanged(AppBarStateChangeListener.AppBarState.EXPANDED)
        when (item.itemId) {
            R.id.action_discover -> activityViewModel.refreshDiscover()
            R.id.action_new -> activityViewModel.refreshNew()
            R.id.action_popular -> activityViewModel.refreshPopular()
            R.id.action_profile -> activityViewModel.refreshProfile()
            R.id.app_setting_default_home -> {
                if (AppPrefs.isOnlyNewStream()) {
                    activityViewModel.refreshNew()
                } else {
                    activityViewModel.refreshPopular()
                }
            }
        }
    }

    private fun positionSelectedChanged(pos: Int) {
        // Example: on action_new the home callback is enabled and back returns to the home tab; on
        // app_setting_default_home the close callback takes over.
        homeBackCallback.isEnabled = pos != R.id.app_setting_default_home
        closeBackCallback.isEnabled = !homeBackCallback.isEnabled
        AppLog.d(
            "backPressHandler enabled: " + homeBackCallback.isEnabled + " for pos: " +
                context?.resources?.getResourceEntryName(pos),
        )
    }

    private fun appBarStateChanged(state: AppBarStateChangeListener.AppBarState) {
        AppLog.d("appBarState: " + state.name)
        // appBarCollapsed is true only for COLLAPSED; any other state clears it.
        activityViewModel.appBarCollapsed
            .setValueIfChanged(state == AppBarStateChangeListener.AppBarState.COLLAPSED)
        // Collapsing hides the buy button and expanding shows it; any other state leaves it as it
        // is.
        when (state) {
            AppBarStateChangeListener.AppBarState.COLLAPSED -> updateHomeState(false)
            AppBarStateChangeListener.AppBarState.EXPANDED -> updateHomeState(true)
            else -> Unit
        }
    }

    private fun navigateToStartDestination() {
        // Resets the navigation state, then waits for the next pre-draw so the child nav host's
        // view exists before navigating.
        ViewReplacer.resetNavigationState(this)

        view?.doOnPreDraw {
            runWithFragment {
                // The same preference picks the start tab here and the list that a reselect of the
                // default home tab refreshes.
                val destinationId = if (AppPrefs.isOnlyNewStream()) {
                    R.id.app_setting_default_home
                } else {
                    R.id.action_new
                }
                navHostFragment?.navController?.navigate(destinationId)
            }
        }
    }

    /****************************************
     ***************  Actions  **************
     ****************************************/

    private fun navigateToHipster(hipster: Hipster, hipsterView: View?) {
        // Taken before runWithFragment, so the controller found from the fragment at the time of
        // the call is the one used.
        val navController = findNavController()
        runWithFragment {
            // The name is unique per item, for example id 42 gives "hipster_42", and hipsterExtras
            // puts it on the shared view so both screens can match the element.
            val transitionName = "hipster_" + hipster.id
            val extras = hipsterExtras(hipsterView, transitionName)
            val directions = HomeNavDirections.filterAction(
                hipster.id,
                hipster.toFilter(),
                transition = extras != null,
                transitionName = transitionName,
                from = "hipster",
            )
            // The navigation state is recorded on the enclosing HomeFragment, since this fragment
            // may be nested inside another.
            ViewReplacer.setNavigationState(findParentFragment(HomeFragment::class))
            if (extras != null) {
                navController.navigateToDirections(directions, extras)
            } else {
                navController.navigateToDirections(directions)
            }
        }
    }

    /**
     * Same flow as navigateToHipster, but the filter is built from the id, name and desc instead
     * of toFilter().
     */
    private fun navigateToHipsterFilter(hipster: Hipster, hipsterView: View?) {
        val navController = findNavController()
        runWithFragment {
            val transitionName = "hipster_" + hipster.id
            val extras = hipsterExtras(hipsterView, transitionName)
            val directions = HomeNavDirections.filterAction(
                hipster.id,
                Filter(hipster.id, hipster.name, hipster.desc),
                extras != null,
                transitionName,
                "hipster",
            )
            ViewReplacer.setNavigationState(findParentFragment(HomeFragment::class))
            if (extras != null) {
                navController.navigateToDirections(directions, extras)
            } else {
                navController.navigateToDirections(directions)
            }
        }
    }

    private fun navigateToFilter(filter: DiscoverFilter, text: String) {
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            // No shared element is passed; the filter id as text, such as 12 becoming "12", is
            // only sent as the transition name argument.
            findNavController().navigateToDirections(
                HomeNavDirections.filterAction(
                    filter.filterId,
                    transitionName = filter.filterId.toString(),
                    from = text,
                ),
            )
        }
    }

    private fun navigateToTag(tagId: Int, tagName: String) {
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            // The tag id, such as 7 becoming "7", is the transition name, and the tag name is sent
            // as from.
            findNavController().navigateToDirections(
                HomeNavDirections.tagAction(
                    tagId,
                    transitionName = tagId.toString(),
                    from = tagName,
                ),
            )
        }
    }

    private fun navigateToSearch(search: String) {
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            findNavController().navigateToDirections(
                HomeNavDirections.searchAction(
                    query = search,
                    transition = true,
                ),
            )
        }
    }

    private fun navigateToSettings() {
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            findNavController().navigateToDirections(
                HomeNavDirections.preferenceAction(),
            )
        }
    }

    private fun navigateToUserSettings() {
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            findNavController().navigateToDirections(
                HomeNavDirections.preferenceAction(R.xml.pref_user),
            )
        }
    }

    private fun navigateToPublicProfile(avatarView: View?, userId: Int) {
        // The avatar gets the user id as its transition name, for example 15 becoming "15", so the
        // profile screen and the return transition can match it.
        val extras = avatarView?.let { view ->
            // the transition name is needed to transition back to this fragment
            ViewCompat.setTransitionName(view, userId.toString())
            FragmentNavigatorExtras(view to (ViewCompat.getTransitionName(view) ?: ""))
        }

        findNavController().let { navController ->
            val directions = HomeNavDirections.publicProfileAction(
                userId,
                transition = extras != null,
            )
            // The navigation state is set only when a shared element is passed and reset
            // otherwise, so onCreateView restores it only after an animated transition.
            if (extras != null) {
                ViewReplacer.setNavigationState(this)
                navController.navigateToDirections(directions, extras)
            } else {
                ViewReplacer.resetNavigationState(this)
                navController.navigateToDirections(directions)
            }
        }
    }

    private fun navigateToBuy(cta: String) {
        // Logged-in users never open the buy screen from here.
        if (UserUtil.isLoggedIn()) return
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            findNavController().navigateToDirections(
                HomeNavDirections.buyAction(from = cta),
            )
        }
    }

    private fun navigateToAdmin() {
        // Only admins can open the admin screen; for anyone else the call does nothing.
        if (!UserUtil.isAdmin()) return
        ViewReplacer.resetNavigationState(this)
        runWithFragment {
            findNavController().navigateToDirections(
                HomeNavDirections.adminAction(),
            )
        }
    }

    private fun onFabClicked(v: View?) {
        val navController = findNavController()

        // The FAB's existing transition name is used; it is not set here, so an unnamed FAB gets
        // an empty name.
        val fabExtras = v?.let { view ->
            FragmentNavigatorExtras(view to (ViewCompat.getTransitionName(view) ?: ""))
        }

        val directions = HomeNavDirections.uploadAction(
            transition = fabExtras != null,
        )

        // Set before navigating so that when this fragment's view is created again, onCreateView
        // skips the navigation-state restore once.
        skipNextViewCheck = true

        runWithFragment {
            ViewReplacer.setNavigationState(this)
            // navigate
            if (fabExtras != null) {
                navController.navigateToDirections(directions, fabExtras)
            } else {
                navController.navigateToDirections(directions)
            }
        }
    }

    override suspend fun onUiEvent(event: HomeEvent, data: Any?) {
        // data is cast to each event's expected type: a View, a String, or a Pair; a value of the
        // wrong type throws ClassCastException. PUBLIC_PROFILE sends (userId, view), and the order
        // is swapped for the call below.
        when (event) {
            HomeEvent.SETTINGS -> navigateToSettings()
            HomeEvent.SETTINGS_USER -> navigateToUserSettings()
            HomeEvent.FAB -> onFabClicked(data as View?)
            HomeEvent.PUBLIC_PROFILE -> (data as Pair<Int, View?>).let {
                navigateToPublicProfile(it.second, it.first)
            }
            HomeEvent.SHOW_ADMIN -> navigateToAdmin()
            HomeEvent.SHOW_BUY -> navigateToBuy(data as String)
            HomeEvent.SHOW_INVITE -> showInviteDialog()
            HomeEvent.SEARCH -> navigateToSearch(data as String)
            HomeEvent.TAG -> (data as Pair<Int, String>).let {
                navigateToTag(it.first, it.second)
            }
            HomeEvent.TAG_HIPSTER -> (data as Pair<Hipster, View>).let {
                navigateToHipster(it.first, it.second)
            }
            HomeEvent.FILTER_HIPSTER -> (data as Pair<Hipster, View>).let {
                navigateToHipsterFilter(it.first, it.second)
            }
            HomeEvent.FILTER -> (data as Pair<DiscoverFilter, String>).let {
                navigateToFilter(it.first, it.second)
            }
            HomeEvent.NOTIFICATION_DIALOG -> {
                activityViewModel.showNotificationPermission(data as NotificationPermissionTrigger)
            }

            else -> Unit
        }
    }

    private fun hipsterExtras(view: View?, transitionName: String): FragmentNavigator.Extras? =
        view?.let {
            // The shared element is always the hipster_item view: either the given view itself or
            // its descendant with that id.
            val hipsterItem: View = if (it.id != R.id.hipster_item) {
                it.findViewById(R.id.hipster_item)
            } else {
                it
            }
            ViewCompat.setTransitionName(hipsterItem, transitionName)
            FragmentNavigatorExtras(hipsterItem to (ViewCompat.getTransitionName(hipsterItem) ?: ""))
        }

    private fun showInviteIfNeeded(): Boolean {
        val inviteConfig = RemoteConfig.invite
        // shouldShowInvite with the MAIN trigger decides; the log line records the decision, the
        // app start count and the config as JSON.
        val inviteEnabled =
            inviteConfig.shouldShowInvite(InviteTrigger.MAIN)
        AppLog.d(
            "show invite: (" + inviteEnabled + ") " +
                "startNr: " +
                AppPrefs.appStarts.value + " - " +
                inviteConfig.toPrettyJson(),
        )
        if (inviteEnabled) {
            showInviteDialog()
            return true
        }
        return false
    }

    private fun showInviteDialog() {
        // The dialog's action logs the invite and shares the default message through the activity.
        viewModel.eventHub
            .showConfigDialogAndMark {
                logAction("user_action_invite_send")
                activity.shareDefaultMessage()
            }
    }

    private fun updateHomeState(hasConsentProcess: Boolean) {
        // Called with the status-bar visibility from the insets listener and with the expanded
        // state from appBarStateChanged, so the latest of the two sets whether the buy button
        // shows.
        viewModel.setShowBuyButton(show = hasConsentProcess)
    }

    private fun showEmergencyDialog(): Boolean {
        // The emergency config is read from RemoteConfig at each resume, so a newly fetched config
        // blocks at the next resume.
        if (isEmergencyBlocking(RemoteConfig.emergency)) {
            viewModel.eventHub
                .showEmergencyUpdateDialog {
                    logAction("emergency_dialog")
                    // Any failure to build or start the browser intent, such as a missing URL or
                    // no browser, is only printed; the activity finishes either way.
                    try {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(RemoteConfig.emergency?.url),
                        )
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity?.finish()
                }
            // Returning true makes onResume stop before onboarding and the other prompts.
            return true
        }
        return false
    }

    private fun showTabSwitchInterstitial() {
        // Waits for resume and then for the next pre-draw, so the tab that was just selected is
        // laid out before "SwitchTab" goes to handleFromWhere.
        if (RemoteConfig.isMediationTabswitchEnabled) {
            lifecycleScope.launchWhenResumed {
                view?.doOnPreDraw {
                    this@HomeFragment.runWithFragment {
                        activityViewModel.handleFromWhere("SwitchTab")
                    }
                }
            }
        }
    }

    private fun showUpdateReadySnackbar() {
        // Uses an indefinite duration, so the snackbar stays until its action calls completeUpdate
        // or it is dismissed.
        viewModel.showInfoDefaults(
            resId = R.string.dialog_update_ready,
            duration = Snackbar.LENGTH_INDEFINITE,
            action = Info.Action(
                resId = R.string.dialog_update_ready_btn,
            ) {
                activityViewModel.completeUpdate()
            },
        )
    }

    override fun getSnackbarContainer(): View? {
        // Snackbars go into the coordinator layout while a view exists, otherwise into the base
        // class container.
        return binding?.coordinatorLayout ?: super.getSnackbarContainer()
    }

    companion object {

        /**
         * A null config or null versionCode never blocks; otherwise, for example, versionCode 629
         * gives true and 628 gives false.
         */
        private fun isEmergencyBlocking(config: EmergencyConfig?): Boolean =
            config?.versionCode?.let { currentCode ->
                currentCode > 628
            } ?: false
    }
}
