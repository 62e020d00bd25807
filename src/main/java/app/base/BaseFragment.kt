/*
 * Gives app screens a shared base that waits for app startup, connects view-model streams to the
 * UI, and offers rating prompts, ad snackbars, analytics and child-fragment helpers. Until the
 * initializer state is DONE, onCreateView shows only the loading layout and onViewCreated returns
 * early. When startup finishes, ensureAppReady navigates to the current destination again so a
 * fresh screen is built. On a ready screen, initObservers routes UI events to onUiEvent, dialog
 * requests to the dialog stack, and info messages to a host view model, a snackbar or a toast. The
 * rating and ad prompts both use the dialog stack: each blocks other dialogs while its snackbar
 * shows and unblocks them in onDismiss.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.RatingTrigger
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.toXAdList
import com.ixrito.app.util.Analytics
import app.databinding.EmptyLoadingViewBinding
import app.launch.MainInitializer
import app.dialog2.DialogStack
import app.remoteconfig.RemoteConfig
import app.prefs.AppPrefs
import app.billing.UserUtil
import app.xad.XAdSnackbar
import app.xad.mergeAds
import app.xad.openAd
import app.xad.shouldShowXAd
import app.prompt.RatingSnackbar
import app.prompt.shouldShowRating
import app.util2.observe
import app.util2.observeEvent
import app.util2.observeWhenTrue
import app.util2.rateApp
import app.util2.showToast
import app.util2.setNavigationBarColorForFragment
import app.util2.setNavigationBarColorIntForFragment
import app.util2.resolveColorAttr
import app.util2.toJson2
import app.util2.tryOrLog
import insets.InsetsHelper
import host.InfoHost
import logging.Logger
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subclasses supply the view model through getBaseViewModel and may set screenName for screen
 * analytics; EVENT is the enum type of the UI events that view model sends.
 */
abstract class BaseFragment<EVENT : Enum<*>> : Fragment(), InfoHost {
    /**
     * Stays at zero for as long as every onViewCreated returned early because the app was not
     * ready.
     */
    private var observeCount = 0

    /**
     * The injected fields must be set before any method here reads them, since reading an unset
     * lateinit property throws.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mainInitializer: MainInitializer

    @Inject
    lateinit var dialogStack: DialogStack

    /**
     * Counts how often the observers were set up in [onViewCreated].
     */
    fun getObserveCount(): Int {
        return observeCount
    }

    /**
     * A null result turns off observer setup, info messages, the rating cancel callback and ad
     * collection, because every call site goes through a safe call.
     */
    abstract fun getBaseViewModel(): BaseViewModel<EVENT>?
    open val screenName: String?
        get() = null

    /**
     * @return owning viewmodel
     */
    fun initObservers(): BaseViewModel<EVENT>? {
        // With a null model nothing is observed and null is returned.
        return getBaseViewModel()?.also { model ->
            observe(model.uiEvents) { data ->
                val event = data.peek() ?: return@observe
                // An event whose peek is null is skipped; otherwise the payload carried with it
                // goes to onUiEvent as the second argument.
                onUiEvent(event, data.payload)
            }

            observeEvent(model.dialogState) { event ->
                event.peek()?.also {
                    dialogStack.showDialog(it)
                }
            }

            // Info goes to the first target that exists: a host view model, then a snackbar on the
            // container, then a toast. With no context and no host, nothing is shown.
            observeEvent(model.info) { event ->
                val info = event.peek() ?: return@observeEvent

                (getSnackbarHost())?.also { host ->
                    Logger.logger.info("Show snackbar relayed to " + host.javaClass.name)
                    // A subclass that returns a host from getSnackbarHost hands all its info to
                    // that view model, so the message appears on the host's screen instead.
                    host.showInfo2(info)
                } ?: run {
                    context?.also { context ->
                        getSnackbarContainer()?.also { snackbarView ->
                            Logger.logger.info("Show snackbar with $info")
                            with(info.makeSnackbar(snackbarView)) {
                                // onSnackbarCreated runs before show, so subclasses can change the
                                // snackbar before it appears.
                                onSnackbarCreated(this)
                                show()
                            }
                        } ?: run {
                            Logger.logger.info("Snackbar does not have a container, we show it as toast instead")
                            Toast.makeText(context, info.getMessage(context), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    @CallSuper
    fun ensureAppReady(): Boolean {
        // Readiness is read once at call time; any state other than DONE, including null, counts
        // as not ready.
        val isReady = mainInitializer.state.value == MainInitializer.State.DONE
        if (!isReady) {
            Logger.logger.info("APP IS READY-> $isReady -> ${javaClass.name}")
            // The mapped data can become true again after turning false, and this flag keeps the
            // re-navigation to a single run.
            var executedOnce = false
            val mainLd = mainInitializer.state.map { it == MainInitializer.State.DONE }.distinctUntilChanged()
            mainLd.observeWhenTrue(this) {
                if (!executedOnce) {
                    executedOnce = true
                    tryOrLog {
                        val navController = findNavController()
                        navController.currentDestination?.id?.also { id ->
                            Logger.logger.info("APP IS READY -> POP -> ${navController.javaClass.name}")
                            // Navigating to the same destination with the same arguments, while
                            // popping that destination inclusively, swaps the loading placeholder
                            // for a new instance that now finds the state DONE.
                            navController.navigate(id, arguments, NavOptions.Builder().setPopUpTo(id, true).build())
                        }
                        navController
                    }
                }
            }
        }
        // A false result tells the caller to stop now; the later rebuild is handled by the
        // observer registered above.
        return isReady
    }

    open fun logEvent(event: String) {
        analytics.logEventFiltered(event)
    }

    open fun logEventWithParams(event: String, vararg pairs: Pair<String, *>) {
        analytics.logEventWithPairs(event, *pairs)
    }

    /**
     * The base version only logs. Overrides must call super, and because the method is suspend,
     * overrides may suspend.
     */
    @CallSuper
    open suspend fun onUiEvent(event: EVENT, data: Any?) {
        Logger.logger.info("onUIEvent: ${event} data: $data")
    }

    /**
     * The toast is shown even when there is no activity to open the store from, and requireContext
     * throws if the fragment is detached.
     */
    fun openStoreRating() {
        activity?.also { it.rateApp() }
        requireContext().showToast(getString(R.string.dialog_rate_store))
    }

    fun launchInAppRating() {
        // This is a two-step flow: request the review info, then launch it. Every failure path
        // ends in openStoreRating, and the rated preference is set only when the launch succeeds.
        val manager = ReviewManagerFactory.create(requireContext())
        Logger.logger.info("show rating INAPP check if rateing is availble...")
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                lifecycleScope.launchWhenResumed {
                    val flow = manager.launchReviewFlow(requireActivity(), task.result)
                    flow.addOnFailureListener { failure ->
                        Logger.logger.info("show rating INAPP failure")
                        Logger.logger.error(failure)
                        logEventWithParams("user_action_rate_inapp_error", "error" to failure.message.toString())
                        openStoreRating()
                    }
                    flow.addOnSuccessListener {
                        logEventWithParams("user_action_rate_inapp_shown", "type" to "system")
                        AppPrefs.instance.rated.set(true)
                        Logger.logger.info("show rating INAPP launched isSuccessful")
                    }
                }
            } else if (task.exception == null) {
                // There was some problem, log or handle the error code.
                logEventWithParams("user_action_rate_inapp_error", "error" to "not successful")
                // An unsuccessful task that carries an exception skips this branch; the request's
                // failure listener below handles that case.
                Logger.logger.info("show rating INAPP launched not succesfull: " + task.exception)
                openStoreRating()
            }
        }
        request.addOnFailureListener { failure ->
            Logger.logger.info("show rating INAPP failure")
            Logger.logger.error(failure)
            logEventWithParams("user_action_rate_inapp_error", "error" to failure.message.toString())
            openStoreRating()
        }
    }

    fun setToolbarTitleRes(@StringRes candyRes: Int) {
        // The resource is passed to the view model as an info message; without a view model the
        // call does nothing.
        getBaseViewModel()?.showInfoResource(candyRes)
    }

    /**
     * Override this to anchor snackbars elsewhere. Returning null sends info to a toast and stops
     * rating and ad snackbars from showing.
     */
    open fun getSnackbarContainer(): View? {
        return view
    }

    open fun getSnackbarHost(): BaseViewModel<*>? = null

    open fun onSnackbarCreated(snackbar: Snackbar) {
    }

    /**
     * Returns true only when a rating snackbar was built and shown. It returns false when dialogs
     * are blocked, when the config declines for this trigger, or when there is no container.
     */
    fun showRating(pos: RatingTrigger = RatingTrigger.MAIN): Boolean {
        var isShowing = false
        if(dialogStack.isBlocked()) {
            Logger.logger.info("show rating: blocked by dialogs")
        } else {
            val rating = RemoteConfig.rating
            val show = rating.shouldShowRating(pos)
            Logger.logger.info("show rating: ($show) startNr: ${AppPrefs.instance.appStarts.value} - ${rating.toJson2()} - ${pos.name}")

            if (show) {
                getSnackbarContainer()?.also {
                    // Dialogs stay blocked from this point until the snackbar's onDismiss runs.
                    dialogStack.blockDialogs()
                    RatingSnackbar.create2(
                        it,
                        rating.timeout,
                        rating.successRate,
                        { trial ->
                            if (RemoteConfig.isInAppReview) {
                                // Remote config decides whether the positive action opens the
                                // in-app review or the store page.
                                launchInAppRating()
                            } else {
                                openStoreRating()
                            }
                        }, { trial ->
                            getBaseViewModel()?.onRatingCancelled()
                        },
                        onDismiss = {
                            dialogStack.blockDialogs(false)
                        },
                    ).show()
                    isShowing = true
                }
            }
        }
        return isShowing
    }

    /**
     * Unlike showRating, this returns the config decision right away, before any ad is chosen. So
     * true does not mean a snackbar appeared, and a blocked dialog stack returns false without
     * collecting anything.
     */
    @CallSuper
    fun showXad(pos: XAdTrigger, startAnimView: View? = null): Boolean {
        var isShowing = false

        if(dialogStack.isBlocked()) {
            Logger.logger.info("show Xad: blocked by dialogs")
        } else {
            val xAdConfig = RemoteConfig.xAdConfig
            val show = xAdConfig.shouldShowXAd()
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs in the view lifecycle scope and only while the fragment is
                // resumed; collectLatest restarts the body each time the view model sends a new ad
                // list.
                getBaseViewModel()?.xAds?.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)?.collectLatest { xAds ->
                    Logger.logger.info("show xAd: ($show) startNr: ${AppPrefs.instance.appStarts.value} - ${xAdConfig.toJson2()} - ${pos.name}")

                    // An ad is picked only when the config allows it and the user is trusted.
                    // mergeAds combines the config list with the view model's ads for this
                    // trigger, and one entry is picked at random; a null or empty result means no
                    // snackbar.
                    val xad  = if(show && UserUtil.isTrusted())
                        xAdConfig.rcXAdsList
                            ?.toXAdList()
                            ?.let { mergeAds(it, requireContext(), xAds, pos, analytics)?.random() }
                    else
                        null

                    xad?.also { adResult ->
                        getSnackbarContainer()?.also {
                            dialogStack.blockDialogs()
                            XAdSnackbar.create(
                                it,
                                adResult,
                                xAdConfig.timeout,
                                startAnimView,
                                {
                                    // The first callback counts one impression. The second opens
                                    // the ad and marks it clicked. Both report the changed ad to
                                    // the view model.
                                    adResult.impressions = adResult.impressions + 1
                                    getBaseViewModel()?.xAdAction(adResult)
                                }, {
                                    openAd(requireContext(), adResult, analytics)
                                    adResult.clicked = true
                                    getBaseViewModel()?.xAdAction(adResult)
                                },
                                onDismiss = {
                                    dialogStack.blockDialogs(false)
                                },
                            ).show()
                            // After one snackbar, cancelling the launched coroutine stops later ad
                            // lists from showing more snackbars for this call.
                            this.cancel()
                        }

                    }
                }

            }

            isShowing = show
        }
        return isShowing
    }

    /** Info relayed by the activity goes through the view model, so it shows like the screen's own. */
    override val infoReceiver: InfoHost.InfoReceiver?
        get() = getBaseViewModel()?.let { model -> InfoHost.InfoReceiver { model.showInfo2(it) } }

    /** The screen builds its own view only once the app is ready; until then the loading view stands. */
    fun canCreateView() = ensureAppReady()
    /**
     * These aliases all call ensureAppReady, so while the app is not ready, each call registers
     * another readiness observer.
     */
    fun shouldCreateView() = ensureAppReady()
    fun shouldInflate() = ensureAppReady()
    /**
     * isAdded is checked first, so a detached fragment returns false without touching the
     * initializer.
     */
    fun isAttachedSafe() = isAdded && ensureAppReady()

    /** Entries on the back stack of the navigation host this screen sits in. */
    val backStackCount get() = parentFragmentManager.backStackEntryCount
    /**
     * Every member below returns the same back stack entry count.
     */
    val backStackEntryCount get() = backStackCount
    fun backStackCount() = backStackCount
    fun backStackEntryCount() = backStackCount
    fun pendingTransitionCount() = backStackCount

    /**
     * replaceContent and replaceFragment pass passArgument through; replaceChildFragment and
     * addNavHost always use false.
     */
    fun replaceContent(@IdRes placeholder: Int, fragment: Fragment, passArgument: Boolean = false) =
        addChildFragment(placeholder, fragment, passArgument)

    fun replaceFragment(@IdRes placeholder: Int, fragment: Fragment, passArgument: Boolean = false) =
        addChildFragment(placeholder, fragment, passArgument)

    fun replaceChildFragment(@IdRes placeholder: Int, fragment: Fragment) = addChildFragment(placeholder, fragment)
    fun addNavHost(@IdRes placeholder: Int, fragment: Fragment) = addChildFragment(placeholder, fragment)

    /**
     * Returns the nearest fragment, starting with this one, that is an instance of kclass, or the
     * topmost ancestor if none matches.
     */
    fun findParentFragment(kclass: KClass<*>): Fragment = findAncestorOfClass(kclass)

    fun logAction(event: String) = logEvent(event)

    fun showAdTrigger(pos: XAdTrigger) = showXad(pos)
    fun showXAd(pos: XAdTrigger, startAnimView: View? = null) = showXad(pos, startAnimView)

    /**
     * The attribute is resolved against the context's theme to get a color value before it is
     * applied.
     */
    fun setNavigationBarColorAttr(@AttrRes colorAttr: Int) =
        setNavigationBarColorIntForFragment(requireContext().resolveColorAttr(colorAttr))

    /**
     * Before a view exists, the super call throws. In that case the fragment itself is returned,
     * so observers bound at that point follow the fragment's lifecycle instead of the view's.
     */
    override fun getViewLifecycleOwner(): LifecycleOwner {
        return try {
            super.getViewLifecycleOwner()
            } catch (e: Exception) {
                e.printStackTrace()
                return this
            }
        }

    /**
     * The default view is the empty loading layout, bound to the view lifecycle; screens with real
     * content override this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return EmptyLoadingViewBinding.inflate(inflater, container, false).apply { this.lifecycleOwner = viewLifecycleOwner }.root
    }

    /**
     * Clearing the transitions after destruction drops this fragment's references to its
     * transition objects.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedElementEnterTransition = null
        sharedElementReturnTransition = null
        enterTransition = null
        reenterTransition = null
        exitTransition = null
    }

    override fun onResume() {
        super.onResume()
        // The screen is logged on every resume, but only when screenName is not null.
        screenName?.also {
            analytics.logScreen(it, javaClass.simpleName)
        }
        Logger.logger.info("onResume ${javaClass.simpleName}")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On an early return the loading view is left without observers, and the observer
        // registered by ensureAppReady takes over.
        if (!ensureAppReady()) {
            return
        }
        initObservers()
        observeCount += 1
    }

    /**
     * The dark flag is followed for the view's lifetime: dark gives a transparent navigation bar,
     * light gives the color resolved from the attribute.
     */
    fun observeBackgroundState(@AttrRes lightDarkColorAttr: Int) {
        InsetsHelper.instance.darkLiveData().observe(
            viewLifecycleOwner
        ) { isDark -> applyBackground(lightDarkColorAttr, isDark) }
    }

    private fun applyBackground(@AttrRes lightDarkColorAttr: Int, isDark: Boolean) {
        if (isDark) {
            setNavigationBarColorForFragment(R.color.transparent)
        } else {
            setNavigationBarColorIntForFragment(
                requireContext().resolveColorAttr(lightDarkColorAttr)
            )
        }
    }

    /**
     * Child fragments are keyed by their simple class name. If a fragment with that tag exists, it
     * is returned and the new instance is never added. Any exception is logged and the result is
     * null.
     */
    @CallSuper
    fun addChildFragment(@IdRes placeholder: Int, fragment: Fragment, passArgument: Boolean = false): Fragment? {
        var usedFragment: Fragment? = null;
        try {
            // Arguments are set even when an existing child is returned in place of this fragment.
            if (passArgument) {
                fragment.arguments = arguments
            }
            val name = fragment.javaClass.simpleName
            val existing = childFragmentManager.findFragmentByTag(name)
            if (existing != null) {
                Logger.logger.info("addChildFragment fragment NEW: ${fragment.javaClass.simpleName} OLD: ${existing.javaClass.simpleName}")
                usedFragment =  existing
            } else {
                view?.also { placeholderView ->
                    placeholderView.findViewById<ViewGroup>(placeholder)?.also {
                        Logger.logger.info("addChildFragment remove old views: ${it.childCount}")
                        // Views sitting directly in the placeholder are removed, so only the new
                        // fragment's view remains in it.
                        it.removeAllViews()
                    }
                }
                // The transaction adds the fragment to an empty placeholder, or replaces whatever
                // fragment holds it, and tags it with the class name the lookup above uses.
                childFragmentManager.beginTransaction().let { trans ->
                        if (childFragmentManager.findFragmentById(placeholder) == null) {
                            Logger.logger.info("addChildFragment add new fragment ${fragment.javaClass.simpleName}")
                            trans.add(placeholder, fragment, fragment.javaClass.simpleName)
                        } else {
                            Logger.logger.info("addChildFragment replace new fragment ${fragment.javaClass.simpleName}")
                            trans.replace(placeholder, fragment, fragment.javaClass.simpleName)
                        }
                        // commit throws once state is saved, so that case uses
                        // commitAllowingStateLoss, and the change may be lost if the saved state
                        // is restored later.
                        if (!childFragmentManager.isStateSaved) {
                            trans.commit()
                        } else {
                            trans.commitAllowingStateLoss()
                        }
                    }
                usedFragment = fragment
            }
        } catch (e: Exception) {
            Logger.logger.error(e)
        }
        return usedFragment
    }

    /**
     * The recursion walks parentFragment. For example, a child inside a matching MainFragment
     * checks itself, then moves up and returns the MainFragment. The cast is unchecked, so a wrong
     * F fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> Fragment.findAncestorOfClass(kclass: KClass<*>): F {
        Logger.logger.info("Find viewModel kclass: ${this.javaClass.name}")
        return (if(kclass.isInstance(this))
            this
        else
            parentFragment?.findAncestorOfClass<F>(kclass) ?: this) as F
    }
}
