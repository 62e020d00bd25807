/*
 * Connects a dialog stack to one activity and decides when its dialogs appear. The constructor
 * registers lifecycle callbacks and observes the stack's flows. Navigation changes set whether
 * dialogs may show and dismiss the current one when the user leaves the dialog destinations. The
 * ready signals, a stack event and resume all call invokeDialog, which advances the stack while
 * the activity is resumed. The current dialog is then shown as a dialog or bottom sheet, whose
 * dismissal pops it. When the tracked activity is destroyed, its listener and callbacks are
 * removed and the reference is cleared, so later calls that need the activity do nothing.
 */
package app.dialog2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import app.dialog.DialogUi
import app.launch.MainInitializer
import app.util2.and
import app.util2.observe
import app.util2.observeWhenTrue
import app.util2.runWith as onExecutor
import app.util2.pair
import app.util2.showBottomSheet
import app.util2.showDialog
import com.ixrito.app.R
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.ui.feature.dialog.DialogEvent

class DialogExecutor(
    private var activity: BaseActivity?,
    private val dialogStack: DialogStack,
    mainInitializer: MainInitializer
) : Application.ActivityLifecycleCallbacks {
    /**
     * Starts false, so nothing is shown before the first destination is applied; it becomes true
     * only on destinations whose parent label matches the home or rules string.
     */
    private val dialogVisible = MutableStateFlow(false)
    private val dialogVisibleFlow: StateFlow<Boolean> = dialogVisible.asStateFlow()
    /**
     * Kept in a field so the same listener instance can be removed in onActivityDestroyed.
     */
    private val navDestinationListener =
        NavController.OnDestinationChangedListener { controller, navDestination, arguments ->
            onNavDestinationChanged(controller, navDestination, arguments)
        }

    init {
        // With no activity at construction, nothing is registered or observed and the executor
        // stays inert.
        activity?.let { localActivity ->
            localActivity.application.registerActivityLifecycleCallbacks(this)
            // Nav binding waits until the initializer state is anything other than IDLE.
            mainInitializer.state.map { it != MainInitializer.State.IDLE }
                .observeWhenTrue(localActivity) { bindNavController(localActivity, it) }
            val isReady = dialogStack.initialized and dialogVisibleFlow
            // Asks for the next dialog when the stack is not blocked and the readiness flows allow
            // it.
            localActivity.observe(dialogStack.blockedFlow.map { !it } and isReady) {
                if (it) invokeDialog()
            }
            // When ready, a present dialog is shown, and a null current dialog triggers a request
            // for the next one.
            localActivity.observe(dialogStack.currentFlow pair isReady) { (dialog, ready) ->
                if (ready) if (dialog != null) showDialogOrSheet(dialog) else invokeDialog()
            }
            localActivity.observe(dialogStack.eventFlow) {
                if (it.primary == DialogEvent.INVOKE) invokeDialog()
            }
        }
    }

    private fun bindNavController(localActivity: BaseActivity, isFirstInstance: Boolean) {
        // Applies the current destination right away, then follows later destination changes.
        localActivity.getNavController()?.let { controller ->
            controller.currentDestination?.let { navDestination ->
                onNavDestinationChanged(controller, navDestination, null)
            }
        }
        localActivity.getNavController()?.addOnDestinationChangedListener(navDestinationListener)
    }

    private fun runIfSameActivity(eventActivity: Activity?, action: () -> Unit) {
        // Callbacks from other activities in the application are ignored, and once activity is
        // null no event activity matches.
        if (eventActivity == activity) {
            action.invoke()
        }
    }

    /**
     * launchWhenResumed holds the call until the activity is RESUMED, so the stack advances only
     * in the foreground; with no activity this returns null.
     */
    fun invokeDialog() = activity?.lifecycleScope?.launchWhenResumed {
        dialogStack.invokeNextDialog()
    }

    private fun onNavDestinationChanged(
        controller: NavController,
        navDestination: NavDestination,
        arguments: Bundle?
    ) {
        // For example, a destination whose parent label equals the deep_link_home string emits
        // true, while a destination with another parent or no parent emits false.
        activity?.let { localActivity ->
            dialogVisible.tryEmit(
                navDestination.parent?.label == localActivity.getString(R.string.deep_link_home) ||
                        navDestination.parent?.label == localActivity.getString(R.string.deep_link_rules)
            )
            // Moving to any destination other than the dialog or bottom-sheet destination removes
            // a dialog that is still current.
            if (navDestination.label != localActivity.getString(R.string.nav_destination_dialog)
                && navDestination.label != localActivity.getString(R.string.nav_destination_bottom_sheet_dialog)
                && dialogStack.hasCurrent()
            ) {
                dialogStack.dismissCurrent()
            }
        }
    }

    /**
     * DIALOG format uses a dialog and every other format uses a bottom sheet, with missing
     * callbacks replaced by no-ops.
     */
    private fun showDialogOrSheet(dialog: DialogUi) {
        activity?.let { activity ->
            if (dialog.format == DialogFormat.DIALOG) {
                // The dismiss callback runs the dialog's own handler, then pops it so currentFlow
                // can move on.
                activity.showDialog(
                    dialog.getDialogInfo(activity, dialog.type),
                    onCancel = dialog.onCancel ?: {},
                    onDismiss = {
                        dialog.onDismiss?.invoke()
                        dialogStack.dismissCurrent()
                    },
                    onSecondaryClick = dialog.onSecondaryClick ?: {},
                    onPrimaryClick = dialog.onPrimaryClick ?: {}
                )
            } else {
                activity.showBottomSheet(
                    dialog.getBottomSheetInfo(activity, dialog.type),
                    onCancel = dialog.onCancel ?: {},
                    onDismiss = {
                        dialog.onDismiss?.invoke()
                        dialogStack.dismissCurrent()
                    },
                    onSecondaryClick = dialog.onSecondaryClick ?: {},
                    onPrimaryClick = dialog.onPrimaryClick ?: {}
                )
            }
        }
    }

    override fun onActivityCreated(eventActivity: Activity, p1: Bundle?) =
        runIfSameActivity(eventActivity) {}

    override fun onActivityStarted(eventActivity: Activity) =
        runIfSameActivity(eventActivity) {}

    /**
     * Each resume of the tracked activity retries showing the next dialog.
     */
    override fun onActivityResumed(eventActivity: Activity) =
        runIfSameActivity(eventActivity) {
            invokeDialog()
        }

    override fun onActivityPaused(eventActivity: Activity) =
        runIfSameActivity(eventActivity) {}

    override fun onActivityStopped(eventActivity: Activity) =
        runIfSameActivity(eventActivity) {}

    override fun onActivitySaveInstanceState(eventActivity: Activity, p1: Bundle) =
        runIfSameActivity(eventActivity) {}

    override fun onActivityDestroyed(eventActivity: Activity) =
        runIfSameActivity(eventActivity) {
            // The cast holds because the event activity equals the tracked BaseActivity.
            onExecutor {
                (eventActivity as BaseActivity).getNavController()?.removeOnDestinationChangedListener(navDestinationListener)
            }
            // Any exception from unregistering is swallowed so the reference below is still
            // cleared.
            runCatching { activity?.application?.unregisterActivityLifecycleCallbacks(this) }
            // The executor keeps no reference to the destroyed activity.
            activity = null
        }

}
