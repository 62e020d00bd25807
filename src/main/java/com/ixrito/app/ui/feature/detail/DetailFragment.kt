/*
 * Shows a swipeable pager of detail items and wires it to the shared detail and home view models.
 * Items come from one of two places: paging data handed over by the calling list through the
 * navigation info, or a single item loaded by its id. The fragment also runs the shared-element
 * and fallback transitions that finally set the view model's transitionDone flag. It turns UI
 * events from the view model into navigation, sharing, permission, ad, rating and limit actions.
 * It manages a banner slot whose ad view is held by the mediation and re-attached on each view.
 */
package com.ixrito.app.ui.feature.detail

import ads.AdMediation
import ads.AdState
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.transition.Transition
import androidx.viewpager2.widget.MarginPageTransformer
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.ixrito.app.R
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.core.rc.model.RatingTrigger
import com.ixrito.app.core.rc.model.ShareContent
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import notification.NotificationPermissionTrigger
import app.remoteconfig.RemoteConfig
import app.billing.UserUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailFragmentBinding
import app.databinding.DetailItemBannerBinding
import app.ui.detail.DetailFragmentArgs
import app.ui.detail.DetailFragmentDirections
import app.ui.detail.DetailItemAdapter
import app.ui.detail.HiltDetailFragment
import app.ui.detail.LimitDialogHelper
import app.ui.detail.UiEvent
import app.dialog2.showPermissionDownloadDialog
import app.util2.observe as collectWithLifecycle
import app.util2.currentItemView
import app.util2.getColorFromFragment as getColorCompat
import app.util2.resolveColorAttr as getColorFromAttr
import app.util2.isAndroidQ as isEdgeToEdgeSupported
import app.util2.BuildVersion.hasM as isLightStatusBarSupported
import app.util2.isPackageInstalled
import app.util2.mapLiveData as mapValue
import app.util2.navigateToDirections as navigateSafe
import app.util2.observeNotNull
import app.util2.removeSelf
import app.util2.tryOrLog as safeLet
import app.util2.setNavigationBarColorIntForFragment as setNavigationBarColor
import app.util2.setStatusBarColorForFragment as setStatusBarColor
import app.util2.setOrPost as setValueSafe
import app.util2.share as startShare
import app.intro.IntroUtil
import app.launch.AsyncInitializer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.AppPrefs
import app.base.postponeFragmentTransition as postponeTransition
import app.base.applyHoldTransitions as setupFragmentTransitions
import app.binding.setCurrentPage

/**
 * The fragment outlives its views: the adapter, the swipe position and the pending permission item
 * are kept on the instance. Only the binding is dropped and rebuilt with each view.
 */
@AndroidEntryPoint
class DetailFragment : HiltDetailFragment<UiEvent>() {
    @Inject
    lateinit var mediation: AdMediation

    @Inject
    lateinit var introUtil: IntroUtil

    @Inject
    lateinit var asyncInitializer: AsyncInitializer

    @Inject
    lateinit var limitUtil: LimitDialogHelper

    @Inject
    lateinit var reviewManager: ReviewManager
    /**
     * Last pager position seen by viewPagerPositionChanged, or null before the first one. It tells
     * a real swipe apart from a repeated or programmatic position.
     */
    private var lastPosition: Int? = null
    /**
     * Item waiting for the storage permission result. It is cleared as soon as a granted result is
     * handled.
     */
    private var pendingPermissionItem: Item? = null

    override fun getBaseViewModel(): DetailViewModel = detailViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a null
     * check.
     */
    private var binding: DetailFragmentBinding? = null
    /**
     * Created once per fragment instance in setupPager and reused when the view is recreated. It
     * is released only in onDestroy.
     */
    private var adapter: DetailItemAdapter? = null
    private val args: DetailFragmentArgs by navArgs()
    /**
     * Last query reported back by the adapter through onGiphySelected.
     */
    private var giphyQuery: String = ""
    private val onGiphySelected: (String) -> Unit = { giphyQuery = it }
    private val homeViewModel: HomeActivityViewModel by activityViewModels()
    val detailViewModel: DetailViewModel by viewModels()
    /**
     * Starts disabled. The progressLiveData observer enables it only while a host value is present, so
     * back presses otherwise reach normal navigation. Handling a press passes a value to the held
     * host and then clears the host, and clearing it disables this callback again.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            detailViewModel.progressLiveData.value?.setValueSafe(5)
            detailViewModel.progressLiveData.setValueSafe(null)
        }
    }

    override val screenName: String = "Details"

    private fun loadSingleDetail() {
        // An id that is missing or not numeric becomes -1. The pager is reset to page 0 before the
        // single item arrives.
        val value = args.itemId?.toIntOrNull() ?: -1
        detailViewModel.viewPagerPosition.value = 0
        // The callback pops back to home. The resulting LiveData is observed with the fragment's
        // own lifecycle, so delivery waits until the fragment is started, after setupPager has
        // installed the adapter.
        detailViewModel.loadSingleDetailItem(value) {
            popToHome()
        }.observe(this) { onPagingDataReset(it) }
        Logger.log("Transition: no content available, load single detail object for itemId $value")
    }

    companion object {
        /**
         * Shared by all instances for the life of the process. viewPagerPositionChanged reads and
         * post-increments it to pace the swipe interstitial.
         */
        var swipeCounter = 1
    }

    /**
     * Loads a new banner only when the slot's first child is not already an ad view. The loaded
     * banner is stored on the mediation and attached at index 0. The banner's load state, taken as
     * the first element of the mediation's pair, is mirrored into bannerState.
     */
    private fun showBannerArea() {
        val container = binding?.container ?: return
        val inside = container.findViewById<ViewGroup>(R.id.banner_frame_inside) ?: return
        inside.safeLet {
            if (!mediation.isAdView(inside.getChildAt(0))) {
                val bannerResult = mediation.loadBanner(requireActivity()) { banner ->
                    mediation.setBannerView(banner)
                    attachBannerView(inside, banner)
                }
                Logger.log("Banner create for bannerId")
                bannerResult?.second?.mapValue { it.first }?.observe(viewLifecycleOwner) { currentState ->
                    detailViewModel.bannerState.value = currentState
                }
                bannerResult?.first
            }
        }
        // Any state other than READY asks the mediation to show the banner in the first child of
        // the slot, together with the current item.
        if (detailViewModel.bannerState.value != AdState.READY) {
            Logger.log("showBannerArea: load banner with view ${inside.getChildAt(0)}")
            mediation.showBanner(inside.getChildAt(0), detailViewModel.currentItem)
        }
    }

    /**
     * Read from the pager rather than the field, so it is null whenever no view exists or no
     * adapter is attached.
     */
    private val pagerAdapter: DetailItemAdapter?
        get() = binding?.pager?.adapter as DetailItemAdapter?

    val selectedItem: Item?
        get() = detailViewModel.currentItem

    /**
     * Key under which this screen records its return position in the home view model's itemCounts
     * map. It is 0 when no navigation info was passed.
     */
    fun getScrollBackId(): Int = args.info?.scrollBackId ?: 0

    private fun openPublicProfile(view: View?, id: Int) {
        safeLet {
            // For example, id 42 gives "detail_42". The same name is passed in the directions, so
            // the target screen can match the shared element.
            val transitionName = "detail_$id"
            val extras = if (view != null) {
                ViewCompat.setTransitionName(view, transitionName)
                FragmentNavigatorExtras(view to (ViewCompat.getTransitionName(view) ?: ""))
            } else {
                null
            }
            val navController = findNavController()
            // The transition flag is true only when a source view was given and extras were built.
            val directions = DetailFragmentDirections.actionToPublicProfile(
                id,
                transition = extras != null,
                transitionName = transitionName,
            )
            if (extras != null) {
                navController.navigateSafe(directions, extras)
            } else {
                navController.navigateSafe(directions)
            }
        }
    }

    private fun setupTransitions() {
        // This call must set enterTransition and reenterTransition to Transition instances,
        // because both are cast below and a failed cast throws.
        setupFragmentTransitions()
        val isTransitionEnabled = hasDetailInfo()
        val overviewTransition = reenterTransition as Transition
        // The listeners come in pairs: one reacts to the end of the transition and the other to a
        // cancel. Each removes itself after its first callback, so a transition that runs again
        // does not call jumpToContentDone twice.
        overviewTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                jumpToContentDone()
                overviewTransition.removeListener(this)
            }
            override fun onTransitionCancel(transition: Transition) {
                overviewTransition.removeListener(this)
            }
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        overviewTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                overviewTransition.removeListener(this)
            }
            override fun onTransitionCancel(transition: Transition) {
                jumpToContentDone()
                overviewTransition.removeListener(this)
            }
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        val detailTransition = enterTransition as Transition
        // The plain enter transition marks content done only when no shared-element transition is
        // used. Otherwise the container transform below does it.
        detailTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                if (!isTransitionEnabled) {
                    jumpToContentDone()
                }
                detailTransition.removeListener(this)
            }
            override fun onTransitionCancel(transition: Transition) {
                detailTransition.removeListener(this)
            }
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        detailTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                detailTransition.removeListener(this)
            }
            override fun onTransitionCancel(transition: Transition) {
                if (!isTransitionEnabled) {
                    jumpToContentDone()
                }
                detailTransition.removeListener(this)
            }
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        // With detail info that enables transitions, the enter is postponed until ON_PRE_DRAW
        // calls jumpToContent. Shared-element container transforms replace the defaults.
        if (isTransitionEnabled) {
            postponeTransition()
            val duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            val enterTransform = MaterialContainerTransform()
            enterTransform.setDuration(duration)
            enterTransform.setFadeMode(2)
            enterTransform.setScrimColor(0)
            // A missing background color falls back to 0.
            enterTransform.setContainerColor(getColorCompat(R.color.background) ?: 0)
            enterTransform.setDrawDebugEnabled(false)
            enterTransform.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    jumpToContentDone()
                    enterTransform.removeListener(this)
                }
                override fun onTransitionCancel(transition: Transition) {
                    enterTransform.removeListener(this)
                }
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            enterTransform.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    enterTransform.removeListener(this)
                }
                override fun onTransitionCancel(transition: Transition) {
                    jumpToContentDone()
                    enterTransform.removeListener(this)
                }
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val returnTransform = MaterialContainerTransform()
            returnTransform.setDuration(duration)
            returnTransform.setFadeMode(2)
            returnTransform.setFadeProgressThresholds(MaterialContainerTransform.ProgressThresholds(0.5f, 0.9f))
            returnTransform.setScrimColor(0)
            returnTransform.setContainerColor(getColorCompat(R.color.background) ?: 0)
            returnTransform.setDrawDebugEnabled(false)
            returnTransform.setFitMode(1)
            returnTransform.setTransitionDirection(2)
            returnTransform.excludeChildren(R.id.container, true)
            // On return, content is marked done as soon as the transform starts, not when it ends.
            returnTransform.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    jumpToContentDone()
                }
                override fun onTransitionEnd(transition: Transition) {
                    returnTransform.removeListener(this)
                }
                override fun onTransitionCancel(transition: Transition) {
                    returnTransform.removeListener(this)
                }
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            returnTransform.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    returnTransform.removeListener(this)
                }
                override fun onTransitionCancel(transition: Transition) {
                    jumpToContentDone()
                    returnTransform.removeListener(this)
                }
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            sharedElementEnterTransition = enterTransform
            sharedElementReturnTransition = returnTransform
        }
    }

    /**
     * If no transition has marked content done, it is marked done 500 ms after the fragment is
     * resumed. The delay is cancelled if the lifecycle leaves the resumed state first.
     */
    private fun handleTransitionFallback() {
        if (detailViewModel.transitionDone.value == true) return
        lifecycleScope.launchWhenResumed {
            delay(500)
            jumpToContentDone()
        }
    }

    private fun initItemLoading() {
        // A missing id is only logged. With navigation info present, the caller's content is still
        // used.
        if (args.itemId.isNullOrEmpty()) {
            Logger.error("ItemId in detail screen is null")
        }
        // Only an id without navigation info loads the single item directly. If both are missing,
        // useContentFromCallingFragment returns without loading anything.
        if (!args.itemId.isNullOrEmpty() && args.info == null) {
            loadSingleDetail()
        } else {
            useContentFromCallingFragment()
        }
    }

    private fun initObserversInternal() {
        // Local to this call, so the default share target is seeded at most once per created view
        // while the history is still null.
        var addDefault = false
        detailViewModel.shareHistory.observe(viewLifecycleOwner) { value ->
            if (value == null && !addDefault) {
                addDefault = true
                // Runs on a background dispatcher in the view model's scope, so it can finish
                // after the view is gone. It stops if the fragment has no context by then.
                detailViewModel.viewModelScope.launch(Dispatchers.Default) {
                    val packageManager = context?.packageManager ?: return@launch
                    val sharing = listOf(
                        "com.whatsapp",
                        "com.google.android.apps.photos",
                        "com.facebook.orca",
                        "com.facebook.katana",
                        "com.instagram.android",
                        "com.google.android.gm",
                        "com.samsung.android.messaging",
                        "org.telegram.messenger",
                        "com.google.android.apps.docs",
                    )
                    // only the first installed sharing app is stored
                    sharing.forEach { packageSource ->
                        if (packageManager.isPackageInstalled(packageSource)) {
                            detailViewModel.detailRepository.saveShareHistory(packageSource)
                            return@launch
                        }
                    }
                }
            }
        }
        detailViewModel.bannerState.observe(viewLifecycleOwner) { onBannerStateChanged(it) }
        detailViewModel.isBannerVisible.observe(viewLifecycleOwner) { onBannerVisibilityChanged(it) }
        detailViewModel.filterState.observeNotNull(viewLifecycleOwner) { onFirstTimeChanged(it) }
        detailViewModel.progressLiveData.observe(viewLifecycleOwner) { backPressCallback.isEnabled = it != null }
        detailViewModel.enablePager.observe(viewLifecycleOwner) { onContentObserved(it) }
        detailViewModel.resumedState.observe(viewLifecycleOwner) { resumed -> onResumedChanged(resumed) }
        detailViewModel.viewPagerPosition.observe(
            viewLifecycleOwner,
            ::viewPagerPositionChanged,
        )
        // Each emission of this flow requests and launches the in-app review flow. Any failure is
        // only logged.
        collectWithLifecycle(detailViewModel.scrollToTopFlow) {
            lifecycleScope.launch {
                try {
                    val reviewInfo = reviewManager.requestReview()
                    reviewManager.launchReview(requireActivity(), reviewInfo)
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            }
        }
    }

    /**
     * True only when navigation info exists and its transitionEnabled flag is set.
     */
    private fun hasDetailInfo(): Boolean {
        val info = args.info
        return info != null && info.transitionEnabled
    }

    private fun jumpToContentDone() {
        Logger.log("handleTransition: jumpToContentDone")
        // This flag is what the fallback timer and the transition listeners set. onDestroyView
        // resets it to false for the next view.
        detailViewModel.transitionDone.setValueSafe(true)
    }

    private fun jumpToContent() {
        Logger.log("handleTransition: jumptToContent")
        // Starts the enter transition that was postponed in setupTransitions or onCreateView.
        startPostponedEnterTransition()
    }

    /**
     * Finds the calling screen's transition item in the adapter's current snapshot and moves the
     * pager to it. For example, with snapshot ids 7, 9, 12 and transitionItemId 12, the index is
     * 2. An id that is not loaded yet gives -1 and nothing happens.
     */
    private fun moveToTransitionPosition(): Job = viewLifecycleOwner.lifecycleScope.launch {
        if (hasDetailInfo()) {
            val info = args.info ?: return@launch
            val list = pagerAdapter?.snapshot() ?: return@launch
            val index = list.indexOfFirst { it?.id == info.transitionItemId }
            if (index >= 0) {
                // Set before the position LiveData changes, so viewPagerPositionChanged sees the
                // same position: it skips the swipe interstitial and keeps the navigation
                // argument's id.
                lastPosition = index
                detailViewModel.viewPagerPosition.value = index
                binding?.pager?.let {
                    Logger.log("scrollBackId cache loaded move to position: $index/${list.size} from item overview transitionItemId: ${info.transitionItemId}")
                    setCurrentPage(it, index)
                }
            }
        }
    }

    /**
     * A null position or -1 refreshes the whole adapter. Any other value must be an Int and
     * refreshes only that page; for example, 3 calls notifyItemChanged(3).
     */
    private fun notifyContentUpdated(position: Any?) {
        if (position != null && position != -1) {
            Logger.log("content updated ad adapter position: $position")
            pagerAdapter?.notifyItemChanged(position as Int)
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun onUiEvent(event: UiEvent, data: Any?) {
        super.onUiEvent(event, data)
        when (event) {
            UiEvent.SHOW_VERIFY_EMAIL -> {
                homeViewModel.showVerifyEmail()
            }
            UiEvent.PUBLIC_PROFILE -> {
                (data as Pair<Int, View?>?)?.let { openPublicProfile(it.second, it.first) }
            }
            UiEvent.SHARE -> shareContent(data as ShareContent)
            UiEvent.NOTIFY_DATASET_INVALIDATED -> notifyContentUpdated(data)
            UiEvent.ON_PRE_DRAW -> jumpToContent()
            UiEvent.GIPHY -> showGiphySearch(data as (String?) -> Unit)
            UiEvent.LOGIN -> homeViewModel.login(data as Analytics.LoginSource)
            UiEvent.SHOW_BUY -> homeViewModel.showBuy(data as String)
            UiEvent.PERMISSION -> requestPermissionForItem(data as Item)
            UiEvent.NOTIFICATION_DIALOG -> homeViewModel.showNotificationPermission(
                data as NotificationPermissionTrigger,
            )
            UiEvent.LIMIT -> userLimitExceeded(data as DialogType)
            UiEvent.SHOW_RATING -> showRating(RatingTrigger.SHARE)
            UiEvent.SHOW_XAD -> {
                // The placeholder is looked up in the view of the page currently shown and may be
                // null.
                val bottomPlaceholder = binding?.pager?.currentItemView()
                    ?.findViewById<View>(R.id.bottom_placeholder)
                showXAd(data as XAdTrigger, bottomPlaceholder)
            }

            UiEvent.POP_TO_HOME -> popToHome()
            UiEvent.CHECK_GDPR -> checkGdpr()
            UiEvent.NOTIFY_IGNORED_LIST_CHANGED -> pagerAdapter?.refresh()
            // Tells the fragment registered for the "HomeProfileFragment" result key to refresh.
            UiEvent.BOOKMARKED_REFERSH_PROFILE ->
                setFragmentResult("HomeProfileFragment", bundleOf("refresh" to true))

            UiEvent.SHOW_INTERSTITIAL_IF_NEEDED -> showInterstitialIfNeeded(data as String)
            else -> {
            }
        }
    }

    private fun popToHome() {
        safeLet {
            // Pops back to the home destination and keeps it on the stack. Failures go through
            // tryOrLog.
            findNavController().popBackStack(R.id.nav_home_fragment, false)
        }
    }

    private fun requestPermissionForItem(item: Item) {
        // Stored before the dialog is shown, so the permission result can start the download for
        // this item.
        pendingPermissionItem = item
        detailViewModel.eventHub.showPermissionDownloadDialog(
            {
                logEventWithParams("user_action_permission", "start_request" to true)
                requestStoragePermission()
            },
            {
                logEventWithParams("user_action_permission", "start_request" to false)
            },
        ) {
            logEventWithParams("user_action_permission", "start_request" to false)
        }
    }

    /**
     * Request code 1 is the one onRequestPermissionsResult handles.
     */
    fun requestStoragePermission(permission: Array<String> = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) {
        requestPermissions(permission, 1)
    }

    private fun shareContent(content: ShareContent) {
        // Consent is applied before the share sheet opens.
        checkGdpr()
        activity?.startShare(content)
    }

    private fun showGiphySearch(b: (String?) -> Unit) {
        val context = activity ?: return
        val supportFragmentManager = context.supportFragmentManager
        val settings = GPHSettings(
            gridType = GridType.waterfall,
            theme = GPHTheme.Dark,
            stickerColumnCount = 4,
        )
        settings.mediaTypeConfig = arrayOf(
            GPHContentType.gif,
            GPHContentType.sticker,
            GPHContentType.text,
            GPHContentType.recents,
            GPHContentType.emoji,
        )
        // Logged-in users get unrated content and everyone else gets pg13.
        settings.rating = if (UserUtil.isLoggedIn) {
            RatingType.unrated
        } else {
            RatingType.pg13
        }
        settings.showConfirmationScreen = false
        GiphyDialogFragment.newInstance(settings).apply {
            gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
                override fun onDismissed(selectedContentType: GPHContentType) {
                }
                override fun onGifSelected(
                    media: Media,
                    searchTerm: String?,
                    selectedContentType: GPHContentType,
                ) {
                    // Prefers the medium downsized GIF and falls back to the large one. If neither
                    // exists, the callback receives null.
                    val url = media.images.downsizedMedium?.gifUrl ?: media.images.downsizedLarge?.gifUrl
                    Logger.log("GIPHY search: $searchTerm onGifSelected: $url")
                    b.invoke(url)
                }
                override fun didSearchTerm(term: String) {
                    analytics.logEventWithPairs("user_action_giphy_search", "query" to term)
                }
            }
            show(supportFragmentManager, "gifs_dialog")
        }
    }

    private fun showInterstitialIfNeeded(trigger: String, force: Boolean = false) {
        // Only trusted users see interstitials. For them, force skips the mediation's own pacing
        // check.
        if (UserUtil.isTrusted() && (mediation.shouldShowInterstitial(trigger) || force)) {
            mediation.showInterstitial(requireContext(), trigger)
        }
    }

    /**
     * Stores the adapter's current item count. Once that count is not 0, onScrollBackChanged stops
     * trying to jump to the transition item.
     */
    private fun updateScrollBackId() {
        val adapter = pagerAdapter ?: return
        val size = adapter.itemCount
        Logger.log("scrollBackId cache items available $size")
        detailViewModel.cacheItemCount.setValueSafe(size)
    }

    private fun updateSystemBars() {
        // The status bar takes its color from the on-background attribute when
        // isLightStatusBarSupported is true, and from the on-primary attribute otherwise. Without
        // a context the color is 0.
        if (isLightStatusBarSupported()) {
            setStatusBarColor(context?.getColorFromAttr(R.attr.colorSystemBarOnBackground) ?: 0)
        } else {
            setStatusBarColor(context?.getColorFromAttr(R.attr.colorSystemBarOnPrimary) ?: 0)
        }
        // When isEdgeToEdgeSupported is true, the navigation bar color is set to 0.
        if (isEdgeToEdgeSupported()) {
            setNavigationBarColor(0)
        } else {
            setNavigationBarColor(context?.getColorFromAttr(R.attr.colorPrimary) ?: 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.log("LIFECYCLE onAttach DetailFragment")
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(this, backPressCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists. Observers tied to the fragment lifecycle deliver
        // data only once it is started, when the adapter is already attached.
        initItemLoading()
        setupTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When the superclass decides no view should be built, its default is returned and
        // onViewCreated returns early too.
        if (!shouldCreateView()) return super.onCreateView(inflater, container, savedInstanceState)
        val binding = DetailFragmentBinding.inflate(inflater, container, false)
        // Unbinds any binding left from an earlier view before replacing it.
        this.binding?.unbind()
        this.binding = binding
        Logger.log("LIFECYCLE create DetailFragment VIEW")
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = detailViewModel
        // Keeps one page on each side of the current one alive.
        binding.pager.offscreenPageLimit = 1
        binding.pager.setPageTransformer(
            MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.spacing_m)),
        )
        // When other entries are on the back stack, the enter transition is held until
        // jumpToContent starts it.
        if (backStackEntryCount() > 0) {
            postponeTransition()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("LIFECYCLE  onDestroy DetailFragment")
        // The adapter outlives views and is released only here.
        this.adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log("LIFECYCLE onDestroyView DetailFragment")
        // Detaches the long-lived adapter from the pager of the dying view before the binding is
        // dropped.
        this.binding?.pager?.adapter = null
        this.binding?.unbind()
        this.binding = null
        detailViewModel.transitionDone.setValueSafe(false)
    }

    override fun onDetach() {
        super.onDetach()
        Logger.log("LIFECYCLE onDetach DetailFragment")
    }

    override fun onPause() {
        super.onPause()
        Logger.log("LIFECYCLE onPause DetailFragment")
        // Marks the screen as not open and syncs the activity log. onResume sets the flag back.
        detailViewModel.detailScreenOpened = false
        detailViewModel.syncActivityLog()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            1 -> {
                // Only the first result is checked.
                if ((grantResults.isNotEmpty()) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    pendingPermissionItem?.let {
                        // Cleared before the download starts. Without a view the item is dropped
                        // and no download starts.
                        pendingPermissionItem = null
                        view?.let { v -> detailViewModel.download(v, it) }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("LIFECYCLE onResume DetailFragment")
        detailViewModel.detailScreenOpened = true
        updateSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("LIFECYCLE onViewCreated DetailFragment")
        if (!shouldCreateView()) return
        setupPager()
        initObserversInternal()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.log("LIFECYCLE onViewStateRestored DetailFragment")
        // Without a shared-element transition there is nothing to wait for, so content is marked
        // done right away.
        if (!hasDetailInfo()) {
            jumpToContentDone()
        }
    }

    private fun useContentFromCallingFragment() {
        val info = args.info ?: return
        // The supplier is invoked once and then cleared. A later call with the same info object
        // finds null and loads the single item instead.
        val content = info.content?.invoke()
        if (content != null) {
            Logger.log("Transition: scrollBackId: ${getScrollBackId()} itemId: ${args.itemId} cacheId: ${args.info?.transitionItemId}")
            info.content = null
            detailViewModel.setScrollBackId(getScrollBackId())
            detailViewModel.selectedItemId.setValueSafe(args.itemId?.toIntOrNull())
            // Keeps only Item entries and caches the paging stream in the view model's scope, so
            // it survives view recreation. It is observed with the fragment lifecycle.
            content.pagingData.map { pagingData -> pagingData.filter { it is Item } }
                .cachedIn(detailViewModel)
                .observe(this) { onPagingDataUpdated(it) }
            // Each change in the mediator's loading state retries the jump to the transition item
            // and updates the cached item count.
            content.mediator.loadingState.observe(this) { onScrollBackChanged() }
            return
        }
        loadSingleDetail()
        info.content = null
    }

    fun userLimitExceeded(e: DialogType) {
        // The first callback receives a count. Closing the banner stores the current app start
        // count in hideBannerSession. Every other dialog type asks the repository to reverse the
        // action with that count. The second callback closes the sheet and opens the purchase
        // screen, passing the dialog type's name.
        limitUtil.showLimitPrompt(
            e,
            { count: Int ->
                when (e) {
                    DialogType.LIMIT_CLOSEBANNER -> {
                        AppPrefs.hideBannerSession.set(AppPrefs.appStarts.value)
                    }
                    else -> {
                        lifecycleScope.launch {
                            detailViewModel.detailRepository.reverseAction(e, count)
                        }
                    }
                }
            },
        ) {
            it.dismissSheet()
            homeViewModel.showBuy(e.name)
        }
    }

    private fun viewPagerPositionChanged(pos: Int) {
        // A position that differs from the last one counts as a swipe. The swipe interstitial is
        // forced when the remote value N is above 0 and the counter, before its increment, is a
        // multiple of N. For example, with N = 3 and the counter starting at 1, the third counted
        // swipe forces it. Because of &&, N = 0 neither forces nor advances the counter.
        if (lastPosition == null || pos != lastPosition) {
            showInterstitialIfNeeded(
                "SwipeDetail",
                RemoteConfig.mediationInterstitialDetailsSwipe > 0 && swipeCounter++ % RemoteConfig.mediationInterstitialDetailsSwipe == 0,
            )
        }
        val returnItemCounts = homeViewModel.itemCounts
        val previousPosition = lastPosition
        lastPosition = pos
        // Only an actual change of position takes the id from the adapter snapshot, and an index
        // past the loaded items gives null. The first call, or a repeat of the same position, uses
        // the navigation argument's id.
        val itemIdToSet: Int? = if (previousPosition != null && previousPosition != pos) {
            pagerAdapter?.snapshot()?.getOrNull(pos)?.id
        } else {
            args.itemId?.toIntOrNull()
        }
        itemIdToSet?.let { id ->
            val map = returnItemCounts.value?.toMutableMap() ?: mutableMapOf()
            map[getScrollBackId()] = id
            returnItemCounts.postValue(map)
            detailViewModel.selectedItemId.setValueSafe(id)
            Logger.log("scrollBackId ${getScrollBackId()} move to itemId: $id")
        }
    }

    private fun attachBannerView(parent: ViewGroup, adView: View?) {
        if (adView == null) return
        // Inserted at index 0 because showBanner and showBannerArea use the slot's first child.
        // The parent must use FrameLayout parameters, or the cast below throws.
        parent.addView(adView, 0)
        val params = adView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        adView.layoutParams = params
    }

    private fun refreshBanner() {
        val container = binding?.container?.findViewById<ViewGroup>(R.id.banner_frame_inside)
        container?.removeAllViews()
        if (container != null) {
            try {
                // The mediation's banner view is shared between screens, so it is removed from any
                // previous parent before being added here. Errors are logged and the code
                // continues.
                mediation.bannerView?.removeSelf()
            } catch (e: Exception) {
                Logger.error(e)
            }
            attachBannerView(container, mediation.bannerView)
            // Copies the mediation's current load state, the first element of its pair, into this
            // screen's banner state.
            detailViewModel.bannerState.value = mediation.bannerLoadState.value?.first
            if (detailViewModel.bannerState.value != AdState.READY) {
                Logger.log("showBannerArea: load banner with view ${container.getChildAt(0)}")
                mediation.showBanner(container.getChildAt(0), detailViewModel.currentItem)
            }
        }
    }

    private fun applyAdapterState(adapter: DetailItemAdapter): DetailItemAdapter {
        binding?.pager?.apply {
            // Restores the page held in the view model, or 0, after a view is recreated.
            setCurrentPage(this, detailViewModel.viewPagerPosition.value ?: 0)
        }
        // Matches the adapter's playback state to the view model's resumed flag.
        if (detailViewModel.resumedState.value == true) {
            adapter.resume()
        } else {
            adapter.pause()
        }
        return adapter
    }

    private fun checkGdpr() {
        safeLet {
            mediation.applyConsent(ConsentTriggerType.INTERACTION)
        }
    }

    private fun setupPager() {
        if (this.adapter == null) {
            Logger.log("LIFECYCLEX create DetailFragment Adapter")
            this.adapter = DetailItemAdapter(
                detailViewModel,
                homeViewModel,
                onGiphySelected,
                giphyQuery,
                requireContext(),
                this,
            )
            // The calling list's pages reach the pager after its mediator's state was observed:
            // the jump to the transition item is tried again once they are shown.
            this.adapter?.addOnPagesUpdatedListener { onScrollBackChanged() }
        }
        // Input stays enabled unless the view model has set enablePager to false.
        binding?.pager?.let { pager ->
            pager.adapter = this.adapter
            pager.isUserInputEnabled = detailViewModel.enablePager.value ?: true
            this.adapter?.let { applyAdapterState(it) }
        }
    }

    private fun onBannerStateChanged(state: AdState?) {
        // Copies each banner state into the state the layout shows.
        detailViewModel.displayedBannerState.value = state
    }

    private fun onBannerVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Inflates the banner layout only once per view, checked by looking up its frame. A
            // missing mediation banner is loaded fresh, and an existing one is moved into this
            // view.
            viewLifecycleOwner.lifecycleScope.launch {
                val container = binding?.container ?: return@launch
                if (container.findViewById<View>(R.id.banner_frame) == null) {
                    Logger.log("showBannerArea: inflate view for details")
                    val inflatedBinding = DetailItemBannerBinding.inflate(layoutInflater, container, true)
                    inflatedBinding.viewModel = detailViewModel
                    inflatedBinding.lifecycleOwner = viewLifecycleOwner
                } else {
                    Logger.log("showBannerArea: already inflated banner view for detailview")
                }
                if (mediation.bannerView == null) {
                    showBannerArea()
                } else {
                    refreshBanner()
                }
            }
        }
        // Mirrored on every change, including when the banner is hidden.
        detailViewModel.displayedBannerVisibility.value = visible
    }

    private fun onFirstTimeChanged(filterState: Boolean) {
        // When the intro helper's startDetail returns true, the login notification dialog is
        // recorded as shown. The filter value itself is not used.
        if (introUtil.startDetail()) {
            AppPrefs.notificationDialogLoginShown.set(true)
        }
    }

    private fun onContentObserved(enabled: Boolean) {
        binding?.pager?.isUserInputEnabled = enabled
    }

    private fun onResumedChanged(resumed: Boolean) {
        // Resuming also starts the transition fallback timer in case no transition marks content
        // done.
        if (resumed) {
            pagerAdapter?.resume()
            handleTransitionFallback()
        } else {
            pagerAdapter?.pause()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPagingDataReset(data: PagingData<*>?) {
        Logger.log("RESET Pager add content, adapter ready:${pagerAdapter != null}")
        // The adapter may not be attached yet, in which case the data is not submitted. The cast
        // assumes the stream holds Item pages.
        pagerAdapter?.submitData(lifecycle, data as PagingData<Item>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPagingDataUpdated(data: PagingData<*>?) {
        pagerAdapter?.submitData(lifecycle, data as PagingData<Item>)
    }

    private fun onScrollBackChanged() {
        val itemCount = detailViewModel.cacheItemCount.value
        // Jumps to the transition item only while the cached count is exactly 0. A null count
        // skips the jump. Updating the count afterwards means that, once items are loaded, later
        // calls only refresh the count.
        if (itemCount != null && itemCount == 0) {
            moveToTransitionPosition()
        }
        updateScrollBackId()
    }
}
