package app.util2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.ixrito.app.R
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetInfo
import com.ixrito.app.ui.feature.dialog.DialogInfo
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Returns the fragment currently shown in the activity's [NavHostFragment], or `null` if there is none.
 */
private fun BaseActivity.currentNavFragment(): Fragment? {
    // Gives null when the activity's primary navigation fragment is unset or not a NavHostFragment.
    val navHostFragment = supportFragmentManager.primaryNavigationFragment as? NavHostFragment
    return navHostFragment?.childFragmentManager?.primaryNavigationFragment
}

/**
 * Fire a callback via the Navigation SavedStateHandle.
 */
fun Fragment.postCallback(callbackName: String) {
    val previousBackStackEntry = findNavController().previousBackStackEntry
    // Stores a plain true, which the text handler accepts and passes on as an empty string.
    previousBackStackEntry?.savedStateHandle?.set(callbackName, true)
}

fun Fragment.postCallbackWithText(callbackName: String, text: String) {
    // Stores the pair (true, text), which the text handler unpacks into the primary callback.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(callbackName, true to text)
}

/**
 * Helper to check if callback is set and invoke it
 */
private fun invokeCallbackIfSet(
    navController: NavController,
    entry: NavBackStackEntry,
    valueName: String,
    block: () -> Unit
) {
    // A missing key or a stored false means nothing is invoked.
    val shouldInvoke = entry.savedStateHandle.get<Boolean>(valueName) ?: false

    if (shouldInvoke) {
        block()
        // The value is first set to false, then the key is removed through clearCallback.
        entry.savedStateHandle.set(valueName, false)
        navController.clearCallback<Any>(valueName)
    }
}

/**
 * Navigation helper that only navigates if the current destination has the action
 */
fun NavController.navigateIfExists(
    id: Int,
    bundle: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val destination = currentDestination
    val action = destination?.getAction(id)
    // If the current destination lacks the action, nothing happens and no error is raised;
    // getAction also searches enclosing graphs, so global actions are found.
    if (action != null) {
        navigate(id, bundle, navOptions, navigatorExtras)
    }
}

/**
 * Navigation helper for NavDirections (type-safe args)
 */
fun NavController.navigateToDirections(
    directions: NavDirections,
    navigatorExtras: Navigator.Extras? = null,
    navOptions: NavOptions? = null
) {
    val destination = currentDestination
    val action = destination?.getAction(directions.actionId)
    if (action != null) {
        // Extras take priority: when both are given, navOptions is ignored.
        when {
            navigatorExtras != null -> navigate(directions, navigatorExtras)
            navOptions != null -> navigate(directions, navOptions)
            else -> navigate(directions)
        }
    }
}

/**
 * Attaches a callback to be invoked on resume, with automatic cleanup after execution.
 * Listens for ON_RESUME events and executes the block if the callback was set.
 *
 * @param navController The NavController to get the current back stack entry
 * @param lifecycle The Lifecycle to observe
 * @param valueName The key to check in SavedStateHandle for callback execution
 * @param block The callback to execute (invoked once, then removed)
 */
private fun attachCallback(
    navController: NavController,
    lifecycle: Lifecycle,
    valueName: String,
    block: () -> Unit
) {
    val previousBackStackEntry = navController.currentBackStackEntry
    // The observer has to remove itself, but the lambda cannot name itself, so it reads itself
    // back through this holder.
    val resumeCallback = Ref.ObjectRef<LifecycleEventObserver>()
    var paused = false

    // Attach resume callback with lifecycle cleanup
    resumeCallback.element = LifecycleEventObserver { _, event ->
        handleResumeCallback(
            event = event,
            entry = previousBackStackEntry,
            valueName = valueName,
            navController = navController,
            block = block,
            observerRef = resumeCallback
        )
        // The first resume after a pause means the shown destination has closed, so this
        // observer is done whichever button closed it.
        if (event == Lifecycle.Event.ON_PAUSE) {
            paused = true
        } else if (event == Lifecycle.Event.ON_RESUME && paused) {
            previousBackStackEntry?.lifecycle?.removeObserver(resumeCallback.element!!)
        }
    }

    // Observe the back stack entry's lifecycle
    previousBackStackEntry?.lifecycle?.addObserver(resumeCallback.element!!)

    // Single parent-lifecycle observer for cleanup only
    lifecycle.addObserver(LifecycleEventObserver { _, parentEvent ->
        Logger.d("MemoryLeakNav: ${parentEvent.name}")
        // Once the parent lifecycle is destroyed, the entry stops calling a block whose owner is
        // gone.
        if (parentEvent == Lifecycle.Event.ON_DESTROY) {
            previousBackStackEntry?.lifecycle?.removeObserver(resumeCallback.element!!)
        }
    })
}

private fun handleResumeCallback(
    event: Lifecycle.Event,
    entry: NavBackStackEntry?,
    valueName: String,
    navController: NavController,
    block: () -> Unit,
    observerRef: Ref.ObjectRef<LifecycleEventObserver>
) {
    // The observer is removed whenever the key is present on resume, even if it holds false, so a
    // stale false entry detaches it without running the block.
    if (event == Lifecycle.Event.ON_RESUME && entry?.savedStateHandle?.contains(valueName) == true) {
        // Invoke the callback
        invokeCallbackIfSet(navController, entry, valueName, block)

        // Remove the resume observer
        if (observerRef.element != null) {
            entry.lifecycle.removeObserver(observerRef.element!!)
        }
    }
}

private fun attachTextCallback(
    navController: NavController,
    lifecycle: Lifecycle,
    valueName: String,
    block: (String) -> Unit
) {
    val previousBackStackEntry = navController.currentBackStackEntry
    val resumeCallback = Ref.ObjectRef<LifecycleEventObserver>()
    var paused = false

    // Attach resume callback with lifecycle cleanup
    resumeCallback.element = LifecycleEventObserver { _, event ->
        handleTextResumeCallback(
            event = event,
            entry = previousBackStackEntry,
            valueName = valueName,
            navController = navController,
            block = block,
            observerRef = resumeCallback
        )
        // As in attachCallback, the first resume after a pause ends this observer.
        if (event == Lifecycle.Event.ON_PAUSE) {
            paused = true
        } else if (event == Lifecycle.Event.ON_RESUME && paused) {
            previousBackStackEntry?.lifecycle?.removeObserver(resumeCallback.element!!)
        }
    }

    // Observe the back stack entry's lifecycle
    previousBackStackEntry?.lifecycle?.addObserver(resumeCallback.element!!)

    // Single parent-lifecycle observer for cleanup only
    lifecycle.addObserver(LifecycleEventObserver { _, parentEvent ->
        removeObserverOnDestroy(
            event = parentEvent,
            entry = previousBackStackEntry,
            observerRef = resumeCallback
        )
    })
}

private fun handleTextResumeCallback(
    event: Lifecycle.Event,
    entry: NavBackStackEntry?,
    valueName: String,
    navController: NavController,
    block: (String) -> Unit,
    observerRef: Ref.ObjectRef<LifecycleEventObserver>
) {
    // Without the key the observer stays attached and checks again on each later resume of the
    // entry.
    if (event == Lifecycle.Event.ON_RESUME && entry?.savedStateHandle?.contains(valueName) == true) {
        val result = entry.savedStateHandle.get<Any?>(valueName)

        when (result) {
            is Pair<*, *> -> {
                // A Pair must hold a Boolean first and a String second, as postCallbackWithText
                // stores; any other Pair types make these casts throw.
                if (result.first as Boolean) {
                    block(result.second as String)
                    // Remove the resume observer
                    if (observerRef.element != null) {
                        entry.lifecycle.removeObserver(observerRef.element!!)
                    }
                }
            }
            is Boolean -> {
                if (result == true) {
                    block("")
                    // Remove the resume observer
                    if (observerRef.element != null) {
                        entry.lifecycle.removeObserver(observerRef.element!!)
                    }
                }
            }
        }

        // Runs whether or not the block ran, so a Pair with false or a value of another type still
        // clears the key while leaving the observer attached.
        entry.savedStateHandle.set(valueName, false to "") // Reset the value
        navController.clearCallback<Any>(valueName)
    }
}

/**
 * Lifecycle-safe cleanup observer that removes resume callback on destroy
 */
private fun removeObserverOnDestroy(
    event: Lifecycle.Event,
    entry: NavBackStackEntry?,
    observerRef: Ref.ObjectRef<LifecycleEventObserver>
) {
    if (event == Lifecycle.Event.ON_DESTROY && observerRef.element != null) {
        entry?.lifecycle?.removeObserver(observerRef.element!!)
    }
}

fun BaseActivity.showBottomSheet(
    bottomSheetInfo: BottomSheetInfo,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: (String) -> Unit
) {
    // Prefer the nav fragment's view lifecycle, falling back to the activity's lifecycle.
    val navFragment = currentNavFragment()
    val lifecycle = navFragment?.viewLifecycleOwner?.lifecycle ?: this.lifecycle
    val navController = this.getNavController()

    // Without a NavController, nothing is shown and no callbacks are attached.
    navController?.let { controller ->
        showBottomSheetWithLifecycle(
            navController = controller,
            lifecycle = lifecycle,
            info = bottomSheetInfo,
            onCancel = onCancel,
            onDismiss = onDismiss,
            onSecondaryClick = onSecondaryClick,
            onPrimaryClick = onPrimaryClick,
        )
    }
}

private fun showBottomSheetWithLifecycle(
    navController: NavController,
    lifecycle: Lifecycle,
    info: BottomSheetInfo,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: (String) -> Unit
) {
    val bundle = bundleOf(
        "bottomSheetInfo" to info
    )

    val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .build()
    // All four keys share the screen name, so "rating" gives "primaryCallbackrating" and so on;
    // two sheets with the same screen name read each other's results.
    attachTextCallback(
        navController = navController,
        lifecycle = lifecycle,
        valueName = "primaryCallback${info.screenName}",
        block = onPrimaryClick
    )
    attachCallback(
        navController = navController,
        lifecycle = lifecycle,
        valueName = "secondaryCallback${info.screenName}",
        block = onSecondaryClick
    )
    attachCallback(
        navController = navController,
        lifecycle = lifecycle,
        valueName = "cancelCallback${info.screenName}",
        block = onCancel
    )
    attachCallback(
        navController = navController,
        lifecycle = lifecycle,
        valueName = "dismissCallback${info.screenName}",
        block = onDismiss
    )

    // Callbacks are attached before navigating, so if navigation throws or is skipped they stay
    // attached until the parent lifecycle is destroyed.
    try {
        navController.navigateIfExists(
            R.id.action_global_bottomSheetDialog,
            bundle,
            navOptions,
            null
        )
    } catch (e: Exception) {
        Logger.d(e)
    }
}

fun BaseActivity.showDialog(
    dialogInfo: DialogInfo,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: (String) -> Unit
) {
    // Prefer the nav fragment's view lifecycle, falling back to the activity's lifecycle.
    val navFragment = currentNavFragment()
    val lifecycle = navFragment?.viewLifecycleOwner?.lifecycle ?: this.lifecycle
    val navController = this.getNavController()

    // Returns before attaching any callbacks when there is no NavController.
    showDialogWithLifecycle(
        navController = navController ?: return,
        lifecycle = lifecycle,
        info = dialogInfo,
        onCancel = onCancel,
        onDismiss = onDismiss,
        onSecondaryClick = onSecondaryClick,
        onPrimaryClick = onPrimaryClick,
    )
}

private fun showDialogWithLifecycle(
    navController: NavController,
    lifecycle: Lifecycle,
    info: DialogInfo,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: (String) -> Unit
) {
    val bundle = bundleOf("dialogInfo" to info)
    val navOptions = NavOptions.Builder().setLaunchSingleTop(false).build()
    attachTextCallback(navController, lifecycle, "primaryCallback${info.screenName}", onPrimaryClick)
    attachCallback(navController, lifecycle, "secondaryCallback${info.screenName}", onSecondaryClick)
    attachCallback(navController, lifecycle, "cancelCallback${info.screenName}", onCancel)
    attachCallback(navController, lifecycle, "dismissCallback${info.screenName}", onDismiss)
    // Unlike the bottom sheet path, exceptions from navigation are not caught here.
    navController.navigateIfExists(R.id.action_global_dialog, bundle, navOptions, null)
}

/**
 * Removes [valueName] from the back stack entry's SavedStateHandle
 */
fun <T> NavController.clearCallback(valueName: String) {
    // Does nothing when no entry is returned.
    currentBackStackEntry?.savedStateHandle?.remove<T>(valueName)
}
