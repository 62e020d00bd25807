package app.prompt

import timber.log.Timber
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.databinding.ProgressRatingBinding
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.data.moderation.ModerationApi
import app.util2.runWith as runOnMain
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ixrito.app.R
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.ReviewRequest
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import dagger.hilt.android.EntryPointAccessors

/**
 * Turns a plain Snackbar into a timed rating prompt. It hides the snackbar's own text, inflates a
 * rating layout bound to this object and acts as its own LifecycleOwner, so its LiveData observers
 * follow the bar being created, shown and dismissed.
 */
class RatingSnackbar(
    private val snackbar: Snackbar, private val timeoutInSeconds: Int,
    private val minRating: Float,
    onGoodRating: ((Float) -> Unit)?, onBadRating: ((Float) -> Unit)?,
    private val onDismiss: (() -> Unit)?
) : BaseTransientBottomBar.BaseCallback<Snackbar>(), LifecycleOwner {
    /**
     * Lifecycle moves INITIALIZED → CREATED in init, RESUMED in onShown and DESTROYED in
     * onDismissed; observers only receive values from STARTED onward.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.INITIALIZED }

    /**
     * Resolved lazily from the application-level Hilt entry point through the snackbar's context,
     * so nothing is looked up until analytics or the repository is first used.
     */
    private val dependencies by lazy {
        EntryPointAccessors.fromApplication(snackbar.context, RatingDependencies::class.java)
    }
    val analytics by lazy { dependencies.analytics }
    private val repository by lazy { dependencies.repository }

    val title =
        MutableLiveData(snackbar.context.getString(R.string.rating_title, snackbar.context.getString(R.string.app_name)))

    /**
     * A value of 0 means nothing is chosen yet; the observer in init ignores it, so only a real
     * pick from the layout triggers the flow.
     */
    val rating = MutableLiveData(0.0f)

    // Counts down from 100 to 0 over the timeout, one step every 33 ms, then dismisses
    private val progress = liveData {
        // Fires every 33 ms with no initial delay; the builder block only starts once progress has
        // an active observer, that is after onShown resumes the lifecycle.
        val tickerChannel = ticker(33, 0)
        val totalTime = timeoutInSeconds * 1000.0
        // For a 5 s timeout, totalTime is 5000 and steps is 151; a timeout of 0 gives no steps and
        // dismisses at once.
        val steps = (totalTime / 33.0).toInt()
        try {
            repeat(steps) {
                tickerChannel.receive()
                // At it = 0, max gives 1, so 100 − 0.02 rounds to 100; at the last step, it = 150,
                // 100 − 99 gives 1.
                val progress = (100.0 - max(1L, it * 33L).toDouble() / totalTime * 100.0).roundToInt()
                emit(progress)
            }
        } finally {
            // Runs both after the loop and when the coroutine is cancelled, so the ticker does not
            // keep firing once the bar is gone.
            tickerChannel.cancel()
        }
        dismissSnackbar()
    }

    init {
        // Assumes the snackbar's root view is a SnackbarLayout, which is true for the snackbars
        // built by create2.
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.findViewById<View>(R.id.snackbar_text).visibility = View.INVISIBLE
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        addRatingView(snackbarLayout)
        setLifecycleState(Lifecycle.State.CREATED)
        snackbar.addCallback(this)

        rating.observe(this) { rating ->
            if (rating != 0.0f) {
                analytics.logEventWithPairs("user_action_rate", "amount" to rating)

                // Sent to the server for every non-zero rating, whether it counts as good or bad.
                dispatchRating(rating)

                runOnMain {
                    // With minRating 4, a rating of 4 counts as good and marks the app as rated in
                    // preferences; 3.5 goes to onBadRating.
                    if (rating >= minRating) {
                        AppPrefs.instance.rated.set(true)
                        onGoodRating?.invoke(rating)
                    } else
                        onBadRating?.invoke(rating)
                }
                dismissSnackbar()
            }
        }
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Moving to DESTROYED removes the rating and progress observers, which also stops the
        // countdown.
        setLifecycleState(Lifecycle.State.DESTROYED)
        snackbar.removeCallback(this)

        onDismiss?.invoke()
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        setLifecycleState(Lifecycle.State.RESUMED)
        analytics.logEvent("user_action_rate_shown")
    }

    private fun setLifecycleState(state: Lifecycle.State) {
        runOnMain {
            // Once DESTROYED, the state never changes again, and a move from INITIALIZED straight
            // to DESTROYED is skipped instead of being applied.
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                if (state == Lifecycle.State.DESTROYED && lifecycleRegistry.currentState == Lifecycle.State.INITIALIZED)
                    return@runOnMain
                lifecycleRegistry.currentState = state
            }
        }
    }

    private fun addRatingView(snackbarLayout: Snackbar.SnackbarLayout) {
        val inflater = LayoutInflater.from(snackbarLayout.context)

        // Inflated without attaching and then added at index 0, so the rating view sits ahead of
        // the snackbar's hidden default content.
        val binding =
            DataBindingUtil.inflate<ProgressRatingBinding>(
                inflater,
                R.layout.snackbar_rating,
                snackbar.view as ViewGroup,
                false
            )

        binding.lifecycleOwner = this
        // The layout reads title and rating from this object, and writes the user's pick back into
        // rating.
        binding.viewModel = this

        snackbarLayout.addView(binding.root, 0)

        // Matches the 100-to-1 scale emitted by progress.
        binding.progressIndicator.max = 100

        binding.progressIndicator.progress = 100

        binding.lifecycleOwner?.run {
            progress.observe(this) {
                binding.progressIndicator.setProgressCompat(it, true)
            }
        }
    }

    fun dismissSnackbar() = runOnMain { snackbar.dismiss() }

    private fun dispatchRating(rating: Float?) {
        defaultSettings().launch {
            val response = repository.usersReview(ReviewRequest(rating = rating))
            when (response) {
                is ApiSuccessResponse -> response.body
                is ApiErrorResponse -> {
                    val errorResponse = response.toErrorResponse()

                    // Uses a parsed error code when the body can be decoded; otherwise it falls
                    // back to the raw error message under a different key.
                    val messagePairs =
                        if (errorResponse != null) "errorCode" to errorResponse.asEnum().name
                        else "errorMessage" to response.errorMessage
                    val errorMessagePairs =
                        if (errorResponse != null) "errorMessage" to errorResponse.message
                        else "errorMessage" to "${response.code} ${response.errorMessage}"


                    Timber.e("server error: rating_snackbar: (${response.code}) ${messagePairs.second}")
                    analytics?.logEventWithPairs(
                        "server",
                        "from" to "rating_snackbar",
                        "type" to response.code,
                        messagePairs,
                        errorMessagePairs
                    )
                }
                is ApiEmptyResponse -> {
                }
            }.also {
                // Logs a short debug line for error responses only, after the analytics event
                // above.
                if (response is ApiErrorResponse) {
                    val errorResponse = response.toErrorResponse()

                    val error =
                        if (errorResponse != null) "Error: ${errorResponse.code} - ${errorResponse.message}" else "Error: ${response.code}"
                    Timber.d(error)
                }
            }
        }
    }

    /**
     * Fetched through EntryPointAccessors.fromApplication, so both members come from the
     * application's dependency graph.
     */
    interface RatingDependencies {
        val analytics: Analytics
        val repository: ModerationApi
    }

    companion object {
        /**
         * Builds an indefinite snackbar whose ok text is hidden by the wrapper, which registers
         * itself as a callback and so stays reachable through it; the caller must still call show
         * on the returned snackbar.
         */
        fun create2(
            view: View, timeoutSeconds: Int, minRating: Float,
            onGoodRating: ((Float) -> Unit)?,
            onBadRating: ((Float) -> Unit)?, onDismiss: (() -> Unit)?
        ): Snackbar {
            val s = Snackbar.make(view, android.R.string.ok, Snackbar.LENGTH_INDEFINITE)

            RatingSnackbar(s, timeoutSeconds, minRating, onGoodRating, onBadRating, onDismiss)

            return s
        }
    }
}
