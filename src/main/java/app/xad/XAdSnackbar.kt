/*
 * Shows an XAd as a custom card inside an indefinite Snackbar, with a progress bar that counts
 * down and then dismisses it. Factory.create builds the Snackbar, and the XAdSnackbar constructor
 * hides the stock text, inflates a data-bound card and registers itself as the Snackbar's
 * callback, so the returned Snackbar is all the caller has to keep. The class is also the card's
 * LifecycleOwner: CREATED at construction, RESUMED in onShown and DESTROYED in onDismissed. The
 * countdown LiveData therefore runs only while the Snackbar is on screen.
 */
package app.xad

import timber.log.Timber
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.databinding.ProfileCardBinding
import app.util2.enumToJson
import app.util2.tryOrLog as withSafe
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ixrito.app.R
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.util.Analytics
import dagger.hilt.android.EntryPointAccessors
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.ticker

class XAdSnackbar(
    private val snackbar: Snackbar,
    private val xAd: XAd,
    private val timeoutInSeconds: Int,
    private val onShown: (() -> Unit)?,
    private val onPrimaryClicked: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?
) : BaseTransientBottomBar.BaseCallback<Snackbar>(), LifecycleOwner {

    private val lifecycleOwnerRegistry = LifecycleRegistry(this)

    /**
     * Points at the same registry as lifecycleOwnerRegistry; setLifecycleState goes through this
     * field.
     */
    private var lifecycleRegistry: LifecycleRegistry

    init {
        lifecycleRegistry = lifecycleOwnerRegistry
        lifecycleOwnerRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    companion object Factory {

        fun create(
            view: View,
            xAd: XAd,
            timeoutInSeconds: Int,
            anchorView: View? = null,
            onShown: (() -> Unit)? = null,
            onPrimaryClick: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): Snackbar {

            // The ok string is only a placeholder, since the init block makes the stock text view
            // invisible; LENGTH_INDEFINITE leaves dismissal to the countdown, the primary click or
            // the user.
            val snackbar = Snackbar.make(
                view,
                android.R.string.ok,
                Snackbar.LENGTH_INDEFINITE
            )
            if (anchorView != null) {
                snackbar.setAnchorView(anchorView)
            }
            // The instance is not stored here; it stays reachable because its init block adds it
            // as a callback on the Snackbar.
            XAdSnackbar(
                snackbar,
                xAd,
                timeoutInSeconds,
                onShown,
                onPrimaryClick,
                onDismiss
            )
            return snackbar
        }
    }

    /**
     * Resolved lazily from the application through a Hilt entry point, so nothing is looked up
     * until the first onShown.
     */
    private val analyticsProvider by lazy {
        EntryPointAccessors.fromApplication(snackbar.context, AnalyticsProvider::class.java)
    }

    private val analytics by lazy {
        analyticsProvider.getAnalytics()
    }

    val header = MutableLiveData(xAd.header)
    val hasHeader = header.map(NonEmptyText)
    val body = MutableLiveData(xAd.body)
    val positive = MutableLiveData(xAd.positive)
    val icon = MutableLiveData(xAd.icon)
    val dismissible = MutableLiveData(xAd.dismissible)

    // Counts down from 100 to 0 over the timeout in 33 ms ticks, then dismisses the snackbar.
    val progress: LiveData<Int> = liveData {
        // With a 3 s timeout: 3000 ms / 33 = 90 ticks, so indices 0..89. Index 0 uses duration 1
        // and emits 100; index 89 uses 2937 and emits 2. A timeout of 0 or less yields no ticks,
        // so the Snackbar is dismissed as soon as the block runs.
        val timeout = timeoutInSeconds
        val tick = ticker(33L, 0L)
        try {
            val timeoutMillis = timeout*1000.0
            val ticks = (timeoutMillis/33.0).toInt()
            for( ticker in 0 until ticks) {
                tick.receive()
                val duration = (ticker*33L).coerceAtLeast(1L)
                val progress = (100 - (duration/timeoutMillis) * 100).roundToInt()
                emit(progress)
            }
        } finally {
            // Cancelling the ticker in finally stops its producer even when the block is cancelled
            // mid-loop, for example after the lifecycle is destroyed.
            tick.cancel()
        }
        dismissSnackbar()
    }

    private fun bindProgress(binding: ProfileCardBinding, progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    /**
     * This block must follow the progress property, because addCustomSnackbarLayout observes
     * progress and would otherwise see it uninitialised.
     */
    init {
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textView =
            snackbarLayout.findViewById<View>(R.id.snackbar_text)
        textView.visibility = View.INVISIBLE
        // Clearing the padding and background lets the inflated card supply the whole look of the
        // bar.
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        addCustomSnackbarLayout(snackbarLayout)
        setLifecycleState(Lifecycle.State.CREATED)
        snackbar.addCallback(this)
    }

    private fun addCustomSnackbarLayout(snackbarLayout: Snackbar.SnackbarLayout) {
        Timber.d("addCustomSnackbarLayout")
        val inflater = LayoutInflater.from(snackbarLayout.context)
        val parent = snackbar.view as ViewGroup
        // attachToRoot is false so the parent only supplies layout params; the view is added at
        // index 0 below.
        val binding = DataBindingUtil.inflate<ProfileCardBinding>(
            inflater,
            R.layout.snackbar_xads,
            parent,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = this
        snackbarLayout.addView(binding.root, 0)
        binding.progressIndicator.max = 100
        binding.progressIndicator.setProgress(100)
        // The observer is tied to this lifecycle, so updates flow only between RESUMED in onShown
        // and DESTROYED in onDismissed.
        binding.lifecycleOwner?.let { owner ->
            progress.observe(owner, Observer { progress ->
                bindProgress(binding, progress)
            })
        }
    }

    fun dismissSnackbar() = this.withSafe {
        snackbar.dismiss()
    }

    /**
     * After the callback, dismiss() leads to onDismissed, so onDismiss also runs after
     * onPrimaryClicked.
     */
    fun onPrimaryClicked() {
        onPrimaryClicked?.invoke()
        snackbar.dismiss()
    }

    // A destroyed lifecycle is never revived, and a never-started one is not moved to DESTROYED.
    private fun setLifecycleState(state: Lifecycle.State) {
        this.withSafe {
            val registry = lifecycleRegistry
            val currentState = registry.currentState
            if (currentState == Lifecycle.State.DESTROYED) return@withSafe
            if (state == Lifecycle.State.DESTROYED && registry.currentState == Lifecycle.State.INITIALIZED) return@withSafe
            registry.currentState = state
        }
    }

    override val lifecycle: LifecycleRegistry
        get() = lifecycleOwnerRegistry

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Destroying the lifecycle first removes the progress observer, before the caller's
        // onDismiss runs.
        setLifecycleState(Lifecycle.State.DESTROYED)
        snackbar.removeCallback(this)
        onDismiss?.invoke()
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        setLifecycleState(Lifecycle.State.RESUMED)
        onShown?.invoke()
        // Logs the impressions count as stored on the ad; it is not incremented here.
        analytics.logEventWithPairs(
            "user_action_xad_shown",
            "packagename" to xAd.packageName,
            "amount" to xAd.impressions,
            "from" to xAd.trigger.enumToJson()
        )
    }

    object NonEmptyText : (String?) -> Boolean {
        override fun invoke(p1: String?) = !p1.isNullOrEmpty()
    }

    interface AnalyticsProvider {
        fun getAnalytics(): Analytics
    }
}
