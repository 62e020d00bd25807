/*
 * Hosts the signed-in user's profile screen inside the home screen and relays events between three
 * view models, its child ProfileFragment and the image cropper. UI events arrive through onUiEvent
 * and go to the home or activity model. Navigation bundles arrive through resultForProfile.
 * Commands reach the child as empty fragment results on childFragmentManager, using the keys
 * "submissions", "bookmarks" and "refresh". The view model's pager LiveData drives attaching a
 * TabLayoutMediator to the tab layout, and both are released in onDestroyView along with the view
 * bindings.
 */
package com.ixrito.app.ui.feature.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.viewpager2.widget.ViewPager2
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.home.HomeViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import com.ixrito.app.util.ext.Info
import app.cardfeed.TabPagerAdapter
import app.cardfeed.TabPagerAdapter.TabInfo
import app.billing.AppBarStateListener.AppBarState
import app.billing.UserUtil
import app.databinding.HomeProfileFragmentBinding
import app.databinding.ProfileHeaderBinding
import app.ui.events.RefreshType
import insets.InsetsHelper
import insets.InsetsInitialState
import insets.InsetsListener
import logging.Logger
import app.prefs.AppPrefs
import app.profile.HiltEventFragment
import app.profile.ProfileEvent
import app.profile.ProfileFragment
import app.util2.inflateOnce as inflateAsyncSuspend
import app.util2.observeDistinct
import app.util2.observeEvent
import app.util2.runWithFragment as runWhen
import app.util2.setValueIfChanged
import app.util2.zipPairs
import kotlinx.coroutines.delay

class HomeProfileFragment :
    HiltEventFragment<ProfileEvent>() {
    private val activityModel: com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel by activityViewModels()
    // The home view model is shared with the enclosing HomeFragment
    private val homeModel: HomeViewModel by viewModels(
        ownerProducer = {
            generateSequence(parentFragment) { it.parentFragment }
                .first { HomeFragment::class.isInstance(it) }
        }
    )
    private val profileModel: com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel by viewModels()
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    private val cropLauncher =
        registerForActivityResult(CropImageContract(), ::onCropResult)

    /**
     * Both bindings are valid only between onCreateView and onDestroyView; headerBinding stays
     * null until the asynchronous header inflation finishes.
     */
    private var binding: HomeProfileFragmentBinding? = null
    private var headerBinding: ProfileHeaderBinding? = null
    /**
     * Remembers the last tab name logged to analytics, so selecting the same tab again logs
     * nothing.
     */
    private var selectedTabName: CharSequence? = null

    override fun getBaseViewModel(): HomeProfileViewModel = profileModel

    override fun getSnackbarHost(): HomeViewModel = homeModel

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // A deep link sent here reaches the child later, because FragmentManager keeps a fragment
        // result until a listener registers for its key.
        handleDeepLink()
        observePrivateUser()
        registerForUploadButtonEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding =
            HomeProfileFragmentBinding.inflate(inflater, container, false).also {
                it.homeModel = homeModel
                it.activityModel = activityModel
                it.profileModel = profileModel
                it.lifecycleOwner = viewLifecycleOwner
            }
        // The header is inflated off the main path once the fragment is resumed; until then,
        // events that need headerBinding (PUBLIC_PROFILE) return early.
        lifecycleScope.launchWhenResumed {
            inflateAsyncSuspend(
                R.layout.fragment_profile_header,
                binding?.contentContainer,
                true,
                true,
                false,
                true
            ) { header: ProfileHeaderBinding? ->
                header?.apply {
                    headerBinding = this
                    viewModel = profileModel
                    lifecycleOwner = viewLifecycleOwner
                    // The motion layout's start state is set just before the first draw: progress
                    // 1 (end state) for a logged-in user, 0 otherwise.
                    profileMotionLayout.doOnPreDraw {
                        profileMotionLayout.progress =
                            if (UserUtil.isLoggedIn()) 1f else 0f
                    }
                }
            }
        }
        return binding!!.root
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The pager is also released when the fragment itself is destroyed.
        profileModel.pager.value = null
    }

    override fun onDestroyView()
    {
        // The mediator is detached only while a pager is still published; clearing pager
        // afterwards is harmless because attachTabLayoutMediator ignores null.
        if (profileModel.pager.value != null) {
            tabLayoutMediator?.detach()
        }
        tabLayoutMediator = null
        profileModel.pager.value = null
        headerBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Observers are registered before super, and they bind to viewLifecycleOwner, so they stop
        // with this view.
        initProfileObservers()
        super.onViewCreated(view, savedInstanceState)
        // The child ProfileFragment is added only when the view is about to draw, so the
        // placeholder container already exists.
        view.doOnPreDraw {
            addChildFragment(
                R.id.placeholder_content_profile,
                ProfileFragment()
            )
        }

        binding?.collapsingToolbar?.let { toolbar ->
            InsetsHelper.applyInsets(toolbar, object : InsetsListener {
                override fun onApplyInsets(
                    view: View,
                    insets: WindowInsetsCompat,
                    initialState: InsetsInitialState
                ) {
                    // Example: a 24 px top inset plus the top_scrim_offset dimension gives the
                    // height at which the toolbar scrim starts to appear.
                    binding?.collapsingToolbar?.scrimVisibleHeightTrigger =
                        insets.systemWindowInsetTop + resources.getDimensionPixelOffset(
                            R.dimen.top_scrim_offset
                        )
                }
            })
        }
    }

    private fun initProfileObservers()
    {
        with(viewLifecycleOwner) {
            homeModel.navigationEvents.observe(this, ::resultForProfile)
            profileModel.pager.observe(this, ::attachTabLayoutMediator)

            binding?.collapsingToolbar?.let { toolbar ->
                InsetsHelper.applyInsets(toolbar, object : InsetsListener {
                    override fun onApplyInsets(
                        view: View,
                        insets: WindowInsetsCompat,
                        initialState: InsetsInitialState
                    ) {
                        // This listener sets the same property from twice the top inset, for
                        // example 24 px gives 48.
                        binding?.collapsingToolbar?.scrimVisibleHeightTrigger =
                            insets.systemWindowInsetTop * 2
                    }
                })
            }

            this@HomeProfileFragment.observeEvent(activityModel.refreshRequests) { event ->
                @Suppress("NON_EXHAUSTIVE_WHEN")
                when (event.primary) {
                    RefreshType.REFRESH_PROFILE -> {
                        sendRefreshResult()
                    }
                    else -> {}
                }
            }
        }
    }

    override suspend fun onUiEvent(
        event: ProfileEvent,
        data: Any?
    ) {
        super.onUiEvent(event, data)
        when (event) {
            ProfileEvent.LOGOUT -> showLogoutConfirm()
            ProfileEvent.LOGIN -> activityModel.login(Analytics.LoginSource.PROFILE)
            ProfileEvent.CHANGE_PROFILE_PICTURE -> launchCropper()
            ProfileEvent.UPLOAD_ERROR -> setToolbarTitleRes(R.string.upload_error_default)
            ProfileEvent.SHOW_ADMIN -> homeModel.showAdmin()
            ProfileEvent.SETTINGS -> homeModel.showSettings()
            ProfileEvent.SETTINGS_USER -> homeModel.showSettingsUser()
            ProfileEvent.PUBLIC_PROFILE -> {
                // data must be a Pair whose first value is the user id; a null payload or a
                // missing header ends handling without navigating.
                val (userId, _) = data as Pair<Int, String?>? ?: return
                val avatarView = headerBinding?.avatarView ?: return
                showPublicProfile(
                    avatarView,
                    userId
                )
            }
            ProfileEvent.SHOW_USER_UP_VOTES -> setToolbarTitleRes(R.string.public_profile_upvotes_hint)
            // data must be an Int page index; any other type makes the cast throw.
            ProfileEvent.PAGE_SELECTED -> onPageSelected(data as Int)
            ProfileEvent.SHOW_BUY -> homeModel.showBuy(data as String)
            ProfileEvent.REFRESH -> sendRefreshResult()
            else -> {}
        }
    }

    /**
     * With no arguments, this opens the current user's own public profile and uses no shared view.
     */
    private fun showPublicProfile(view: View? = null, userId: Int = UserUtil.currentUserId()) =
        homeModel.showPublicProfile(userId, view)

    /**
     * The empty bundles carry no data; the key alone tells the child what to show or do.
     */
    private fun showSubmissions() =
        childFragmentManager.setFragmentResult("submissions", bundleOf())

    private fun showBookmarks() =
        childFragmentManager.setFragmentResult("bookmarks", bundleOf())

    private fun sendRefreshResult() =
        childFragmentManager.setFragmentResult("refresh", bundleOf())

    private fun refreshProfile() = profileModel.requestRefresh()

    private fun launchCropper()
    {
        // Opens the cropper with no source uri and default crop options; the outcome comes back
        // through onCropResult.
        cropLauncher.launch(
            CropImageContractOptions(
                uri = null,
                cropImageOptions = CropImageOptions()
            )
        )
    }

    private fun onCropResult(result: CropImageView.CropResult)
    {
        // A successful crop passes its content uri on for upload; any unsuccessful result,
        // whatever its cause, shows the upload error instead.
        if (result.isSuccessful) {
            profileModel.onAvatarPicked(result.uriContent)
        } else {
            profileModel.showUploadError()
        }
    }

    private fun observePrivateUser()
    {
        // Bound to the fragment lifecycle rather than the view, and it fires only when the value
        // changes, so each change in admin status triggers one profile refresh.
        activityModel.isAdmin.observeDistinct(this) {
            Logger.log("private user changedTo premium: $it")
            refreshProfile()
        }
    }

    private fun registerForUploadButtonEvents()
    {
        AppPrefs.instance.run {
            // The whole wiring exists only when the upload-button preference is on; otherwise
            // avatarLoadingDefault is never driven from here.
            if (isUploadPrivateProfileButton()) {
                childFragmentManager.run {
                    addFragmentOnAttachListener { _, fragment ->
                        if (fragment is ProfileFragment) {
                            // Waits until this fragment is resumed and then until the child's view
                            // is resumed, so the child's view model and the home sheet state are
                            // both ready before they are paired.
                            lifecycleScope.launchWhenResumed {
                                fragment.viewLifecycleOwner.whenResumed {
                                    fragment.getBaseViewModel().selectedTabIndex
                                        .zipPairs(homeModel.sheetState)
                                        .observe(this@HomeProfileFragment, ::handleAppBarState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleAppBarState(it: Pair<Int?, AppBarState?>)
    {
        // Only tab index 1 reacts to the sheet: EXPANDED sets true and COLLAPSED sets false, while
        // any other state leaves the value as it is. Example: (1, EXPANDED) gives true, while (0,
        // EXPANDED) or a null value gives false.
        if (it.second != null && it.first != null && it.first == 1) {
            if (it.second == AppBarState.EXPANDED) {
                profileModel.avatarLoadingDefault.setValueIfChanged(true)
            } else if (it.second == AppBarState.COLLAPSED) {
                profileModel.avatarLoadingDefault.setValueIfChanged(false)
            }
        } else {
            profileModel.avatarLoadingDefault.setValueIfChanged(false)
        }
    }

    private fun resultForProfile(result: Bundle?)
    {
        result?.run {
            // The first true flag in this order wins, so a bundle carrying both updateUser and
            // refresh only refreshes the profile.
            when {
                getBoolean("changeAvatar", false) -> {
                    Logger.log("private user RESULT_BUNDLE_CHANGE_AVATAR")
                    // After resume, the cropper opens with a 300 ms delay.
                    lifecycleScope.launchWhenResumed {
                        delay(300)
                        launchCropper()
                    }
                }
                getBoolean("updateUser", false) -> {
                    Logger.log("private user RESULT_BUNDLE_UPDATE_USER")
                    refreshProfile()
                }
                getBoolean("publicProfile", false) -> {
                    Logger.log("private user RESULT_BUNDLE_PUBLIC_PROFILE")
                    showPublicProfile()
                }
                getBoolean("submissions", false) -> {
                    Logger.log("private user RESULT_BUNDLE_SHOW_SUBMISSIONS")
                    showSubmissions()
                }
                getBoolean("refresh", false) -> {
                    Logger.log("private user RESULT_BUNDLE_REFRESH")
                    sendRefreshResult()
                }
            }
        }
    }

    private fun onPageSelected(position: Int)
    {
        // A position outside the current tab list is skipped, but the interstitial check still
        // runs.
        profileModel.tabs.value?.getOrNull(position)?.let(::onTabSelected)
        showInterstitialIfNeeded()
    }

    private fun showInterstitialIfNeeded()
    {
        lifecycleScope.launchWhenResumed {
            // Runs only after resume and just before the next draw; if the view is already gone,
            // the safe call skips it.
            view?.doOnPreDraw {
                runWhen {
                    activityModel.handleFromWhere("SwipePageOverview")
                }
            }
        }
    }

    private fun onTabSelected(tab: TabInfo)
    {
        Logger.log("selectedTabChanged: ${tab.name}")
        if (AppPrefs.instance.isUploadPrivateProfileButton()) {
            // The home loading flag is true only while the uploads tab is selected, and only when
            // the upload-button preference is on.
            homeModel.setLoading(tab.name == getString(R.string.profile_tab_uploads))
        }
        if (selectedTabName != tab.name) {
            analytics.logEvent(
                "navigation_home_user_tab",
                "name" to tab.name
            )
            selectedTabName = tab.name
        }
    }

    private fun handleDeepLink()
    {
        val data = activity?.intent?.data?.toString()
        // Matches any intent data string that contains the private-profile deep link text; intents
        // with no data leave this null and do nothing.
        val showBookmarks = data?.contains(getString(R.string.deep_link_private_profile))
        if (showBookmarks == true) {
            showBookmarks()
        }
    }

    private fun attachTabLayoutMediator(pager: ViewPager2?)
    {
        // Null pagers are published during teardown and are ignored here.
        pager ?: return
        try {
            // Any previous mediator is detached first, so the tab layout is never bound to two
            // pagers at once.
            tabLayoutMediator?.detach()
            tabLayoutMediator = binding?.tabLayout?.let {
                // Tab titles come from the pager's adapter, which must be a TabPagerAdapter.
                TabLayoutMediator(it, pager) { tab, position ->
                    tab.text = (pager.adapter as TabPagerAdapter).getTabTitle(position)
                }.apply {
                    try {
                        // TabLayoutMediator.attach throws when the pager has no adapter, so it is
                        // called only once an adapter is set.
                        if (pager.adapter != null) {
                            attach()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showLogoutConfirm()
    {
        // Logout runs only if the user taps the "yes" action on the info message.
        profileModel.showInfoWithAction(
            titleRes = R.string.toast_logout,
            action = Info.Action(R.string.yes) { activityModel.logout() }
        )
    }

    companion object
    {
    }
}
