/*
 * Keeps a list of pending DialogUi entries and one current dialog, and derives an initialized flag
 * from both initializers and dialog visibility. showDialog adds entries and emits INVOKE on
 * eventFlow when the list holds one entry; invokeNextDialog then pops one into current, and
 * dismissCurrent clears it so the next call can pop again. All mutators but emergencyClear run
 * through synced, one at a time on the main thread.
 */
package app.dialog2

import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.dialog.DialogUi
import app.launch.AsyncInitializer
import app.launch.MainInitializer
import logging.Logger
import app.prefs.AppPrefs
import app.util2.ConsumableEvent
import app.util2.createEventChannel
import app.util2.mapLiveData
import app.util2.mergeSumOrAnd
import app.util2.pop
import app.util2.toMediatorLiveData
import app.util2.zipPairs
import com.ixrito.app.ui.feature.dialog.DialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DialogStack(
    asyncInitializer: AsyncInitializer,
    mainInitializer: MainInitializer,
    private val _scope: CoroutineScope,
    private val _block: Mutex = Mutex()
) {
    private val dialogs = mutableListOf<DialogUi>()
    private val events = createEventChannel<DialogEvent>()

    // blockedState is a weak flag which can be set to prevent invoking dialogs on the next pop.
    private val current = MutableStateFlow<DialogUi?>(null)
    private val blockedState = MutableStateFlow(false)

    val blockedFlow = blockedState.asSharedFlow()
    val eventFlow = events.asSharedFlow()
    val currentFlow = current.asStateFlow()

    /**
     * True while AppPrefs reports updates or the shown dialog has byPassFileServer set.
     */
    private val showingDialog = AppPrefs.instance.hasUpdates
        .zipPairs(currentFlow.asLiveData())
        .map(VisibilityMapper)

    /**
     * Collected eagerly in _scope and starting at false, so a value is readable before any
     * subscriber; the main DONE, async DONE and showingDialog booleans are combined with
     * mergeSumOrAnd.
     */
    val initialized = mainInitializer.state.map(MainDoneMapper)
        .mergeSumOrAnd(asyncInitializer.state.map(AsyncDoneMapper))
        .mergeSumOrAnd(showingDialog)
        .toMediatorLiveData()
        .asFlow().stateIn(_scope, SharingStarted.Eagerly, false)

    fun size() = dialogs.size
    private fun isEmpty() = dialogs.size <= 0
    fun hasCurrent() = current.value != null
    fun isBlocked() = blockedState.value

    fun invokeNextDialog(): Job = synced {
        // Pops only when a dialog is waiting, none is shown and blocking is off; while current is
        // non-null, calls do nothing until dismissCurrent resets it.
        if (!isEmpty() && !hasCurrent() && !isBlocked()) {
            val nextDialog = pop(dialogs)
            Logger.log("DialogX stacked: ${dialogs.map { it.type }} POP-> ${nextDialog?.type}")
            current.emit(nextDialog)
        }
    }

    fun showDialog(dialogUi: DialogUi, next: Boolean = false) = synced {
        if (next) dialogs += dialogUi else dialogs.add(0, dialogUi)
        Logger.log(
            "DialogX stacked: ${dialogUi.type} [${dialogUi.hashCode()}] " +
                    "toFront: $next PUSH-> ${dialogs.map { it.type }}"
        )
        // A size of 1 after the insert means the list was empty, so INVOKE with count 1 is sent
        // only on that transition; later pushes send no event.
        if (size() <= 1) events.emit(ConsumableEvent(content = DialogEvent.INVOKE to dialogs.size))
    }

    fun dismissCurrent() = synced {
        current.emit(null)
    }

    fun blockDialogs(blocked: Boolean = true) = synced {
        val result = blockedState.emit(blocked)
        Logger.log("DialogX blockDialogs: $blocked result: $result")
    }

    /**
     * Runs in the caller's coroutine without taking _block, resetting list, current and the block
     * flag directly.
     */
    suspend fun emergencyClear(): Int {
        dialogs.clear()
        current.emit(null)
        blockedState.emit(false)
        return size()
    }

    private object MainDoneMapper: Function1<MainInitializer.State, Boolean> {
        override fun invoke(p1: MainInitializer.State): Boolean =  p1 == MainInitializer.State.DONE
    }

    private object AsyncDoneMapper: Function1<AsyncInitializer.LaunchState, Boolean> {
        override fun invoke(p1: AsyncInitializer.LaunchState): Boolean =  p1 == AsyncInitializer.LaunchState.DONE
    }

    private object VisibilityMapper: Function1<Pair<Boolean?, DialogUi?>, Boolean> {
        override fun invoke(p1: Pair<Boolean?, DialogUi?>): Boolean =  p1.first == true || p1.second?.byPassFileServer == true
    }

    /**
     * Launches on Dispatchers.Main and holds the mutex around block, so blocks never overlap;
     * callers get the Job and are not suspended.
     */
    fun synced(block: suspend () -> Unit): Job = _scope.launch(Dispatchers.Main) {
        _block.withLock { block() }
    }
}
