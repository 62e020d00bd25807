/*
 * Dialog base that closes itself in onCreate unless both the main and the async initializers
 * report DONE. On every resume where dialogName is non-null, it logs a "dialog_shown" analytics
 * event carrying that name.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.launch.AsyncInitializer
import app.launch.MainInitializer
import com.ixrito.app.util.Analytics
import javax.inject.Inject

abstract class BaseDialogFragment : DialogFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mainInitializer: MainInitializer

    @Inject
    lateinit var asyncInitializer: AsyncInitializer

    val isReady: Boolean
        get() {
            // Unlike the bottom sheet base, there is no skip flag, so both injected initializers
            // must be set and DONE.
            return mainInitializer.state.value == MainInitializer.State.DONE &&
                    asyncInitializer.state.value == AsyncInitializer.LaunchState.DONE
        }

    /**
     * Open so subclasses can change how events are sent; by default it passes the pairs straight
     * through.
     */
    open fun logEvent(event: String, vararg pairs: Pair<String, *>) {
        analytics.logEvent(event, *pairs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isReady) {
            // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    /** The dialog builds its own content only once the app is ready; otherwise it is being dismissed. */
    fun useCustomDialog(): Boolean = isReady

    abstract val dialogName: String?

    override fun onResume() {
        super.onResume()
        val dialogName = dialogName
        if (dialogName != null) {
            analytics.logEvent("dialog_shown",
                "name" to dialogName)
        }
    }
}
