/*
 * Shows the purchase screen and closes it either when the purchase is marked complete or when the
 * piracy check rejects the install. Package lists come from the activity-wide home view model and
 * are copied into the fragment's own view model, which the data-bound layout reads. A stored
 * "premium dialog shown" preference is linked both ways with a LiveData, and a true value logs the
 * completion, tells ad mediation the user has paid and pops the screen. UI actions reach the
 * fragment through onUiEvent, where START_BUY hands the chosen package to the home view model to
 * start billing.
 */
package com.ixrito.app.ui.feature.buy

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.javiersantos.piracychecker.callbacks.AllowCallback
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp
import com.github.javiersantos.piracychecker.piracyChecker
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.revenuecat.purchases.Package
import base.ViewReplacer
import app.billing.UserUtil
import app.buy.di.BuyAction
import app.buy.di.BuyFragmentArgs
import app.buy.di.InjectableFragment
import app.databinding.FragmentBuyBinding
import events.observeEvents
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.util2.postValueIfChanged
import app.util2.resolveColorAttr
import app.util2.setNavigationBarColorForFragment
import app.util2.setStatusBarColorForFragment
import app.util2.setValueIfChanged
import ads.AdMediation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

@AndroidEntryPoint
class BuyFragment : InjectableFragment<BuyAction>() {
    private val args: BuyFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the package list and the billing call are shared with the host
     * activity rather than owned by this screen.
     */
    private val homeViewModel by activityViewModels<HomeActivityViewModel>()

    @Inject
    lateinit var mediation: AdMediation

    @Inject
    lateinit var sessionManager: UserUtil

    val viewModel by viewModels<BuyViewModel>()

    override fun getBaseViewModel() = viewModel

    override val screenName get() = "Buy"

    /**
     * All three setup steps run once per fragment instance, before any view exists, so the
     * observers registered here use the fragment as lifecycle owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initPreferences()
        startPiracyCheck()
    }

    private fun startPiracyCheck() {
        piracyChecker {
            enableStoresCheck()
            enableUnauthorizedAppsCheck()
            // The literal never contains "Staging", so the debug and emulator checks are always
            // added.
            if (!"ixritoLive".contains("Staging")) {
                enableDebugCheck()
                enableEmulatorCheck(false)
            }
            allowCallback(
                object : AllowCallback {
                    override fun allow() {
                        logEventWithParams("piracy", "state" to "allow")
                        Logger.debug("Piracy check: worked")
                    }
                }
            )
            doNotAllowCallback(
                object : DoNotAllowCallback {
                    override fun doNotAllow(
                        error: PiracyCheckerError,
                        app: PirateApp?
                    ) {
                        Logger.error("Piracy check: ${error.name}")
                        logEventWithParams("piracy", "state" to "doNotAllow", "error" to error.name)
                        // A rejected install leaves the buy screen by popping it off the
                        // navigation back stack.
                        findNavController().popBackStack()
                    }
                }
            )
            onErrorCallback(
                object : OnErrorCallback {
                    override fun onError(error: PiracyCheckerError) {
                        // Errors are only logged; unlike doNotAllow, the screen stays open.
                        super.onError(error)
                        Logger.error("Piracy check: ${error.name}")
                    }
                }
            )
        }.start()
    }

    private fun initPreferences() =
        ViewReplacer.attach(this)

    private fun initData() {
        // A null or empty list does not clear the view model; instead, once the view is resumed,
        // any event from the view model's event hub navigates up. A non-empty list goes to
        // packagesLiveData through setValueIfChanged.
        homeViewModel.purchasePackages.observe(this) { packages ->
            if (packages.isNullOrEmpty()) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    viewModel.eventHub.observeEvents {
                        findNavController().navigateUp()
                    }
                }
            } else {
                viewModel.packagesLiveData.setValueIfChanged(packages)
            }
        }

        // Mirror the preference into a LiveData, setting it up on the main thread
        val pref = AppPrefs.premiumDialogShown
        val completedLiveData = MutableLiveData<Boolean>()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            completedLiveData.value = pref.get()
            // Changes to the preference flow into the LiveData here, and the observer below writes
            // non-null LiveData values back, so the two stay linked for the life of the process.
            pref.addListener { value ->
                Logger.debug("[CHANGE] ${pref.key} value: ${completedLiveData.value}")
                completedLiveData.postValueIfChanged(value)
            }
            completedLiveData.observeForever { value ->
                if (value != null) {
                    Logger.debug("[LIVE] ${pref.key} value: ${completedLiveData.value}")
                    pref.set(value)
                }
            }
        } else {
            // LiveData.setValue and observeForever must run on the main thread, so off the main
            // thread the same wiring is switched to Dispatchers.Main.
            GlobalScope.launch {
                Logger.debug("[INIT ASYNC] ${pref.key}")
                withContext(Dispatchers.Main) {
                    completedLiveData.value = pref.get()
                    pref.addListener { value ->
                        completedLiveData.postValueIfChanged(value)
                    }
                    completedLiveData.observeForever { value ->
                        if (value != null) {
                            pref.set(value)
                        }
                    }
                }
            }
        }

        // For example, when the preference becomes true after a purchase, this logs the
        // completion, marks the user as purchased for ads and closes the screen. False or null
        // does nothing.
        completedLiveData.observe(this) { completed ->
            if (completed == true) {
                logGaEvent("user_action_buy_completed")
                mediation.markPurchased()
                findNavController().popBackStack()
            }
        }

        // whenResumed delays the system bar colours until the fragment is resumed.
        viewModel.viewModelScope.launch {
            whenResumed {
                setNavigationBarColorForFragment(R.color.transparent)
                setStatusBarColorForFragment(
                    requireContext().resolveColorAttr(
                        R.attr.colorSystemBarOnBackground
                    )
                )
            }
        }
    }

    private fun observeProducts() {
        // Captured by the observer below so that it remembers the last selection index across
        // emissions. For example, a change from index 0 to 1 logs once, and a repeat with index 1
        // logs nothing.
        var lastSelectedOffer: Any? = null

        viewModel.selectedProduct.observe(viewLifecycleOwner) { product ->
            if (product != null && lastSelectedOffer != viewModel.selectedIndexLiveData.value) {
                logGaEvent("user_action_buy_ready")
            }
            lastSelectedOffer = viewModel.selectedIndexLiveData.value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the app is not ready, the superclass view is returned and no binding, view model or
        // nav controller is attached.
        if (!ensureAppReady()) return super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentBuyBinding.inflate(LayoutInflater.from(context), null, false)
        // The view lifecycle owner lets the layout's LiveData bindings stop updating when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setNavController(findNavController())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same guard keeps product observation off a view that was never bound.
        if (!ensureAppReady()) return
        observeProducts()
    }

    private fun logGaEvent(name: String) {
        // If no product is selected yet, sku is logged as null.
        val product = viewModel.selectedProduct.value
        logEventWithParams(
            name,
            "sku" to product?.sku,
            "selection" to viewModel.selectedIndexLiveData.value,
            "uid" to UserUtil.getUserIdValue(),
            "text_version" to RemoteConfig.buyPanelTagsVersion,
            "from" to args.from,
        )
    }

    override suspend fun onUiEvent(action: BuyAction, param: Any?) {
        when (action) {
            BuyAction.START_BUY -> {
                logGaEvent("user_action_buy_start")
                logEvent("begin_checkout")
                // The param must be a Package, otherwise the cast throws ClassCastException. Every
                // other action is ignored.
                homeViewModel.startBuy(param as Package)
            }

            else -> {
            }
        }
    }
}
