/*
 * Bottom sheet base that dismisses itself while main start-up is unfinished, and logs a
 * "dialog_shown" event with its name on each resume.
 */
package app.base

import android.os.Bundle
import app.launch.MainInitializer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrito.app.util.Analytics
import javax.inject.Inject

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mainInitializer: MainInitializer

    val isReady: Boolean
        get() {
            // The initializer state is read before skipChecks, so the injected field must be set
            // even when skipping.
            return mainInitializer.state.value == MainInitializer.State.DONE || skipChecks
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isReady) {
            dismissAllowingStateLoss()
        }
    }

    /** The sheet inflates its own layout only once the app is ready; otherwise it is being dismissed. */
    fun useCustomLayout(): Boolean = isReady

    abstract val dialogName: String?

    override fun onResume() {
        super.onResume()
        val dialogName = dialogName
        if (dialogName != null) {
            analytics.logEvent("dialog_shown",
                "name" to dialogName)
        }
    }

    companion object {
        /**
         * Shared by all subclasses: true makes isReady true whatever the initializer state.
         */
        var skipChecks = false
    }
}
