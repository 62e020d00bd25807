/*
 * Builds shared-flow event channels and collects flows from activity or fragment lifecycle scopes.
 * Every observer uses launchWhenStarted, so collection suspends below STARTED and ends when the
 * owning lifecycle is destroyed.
 */
package app.util2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Replay 0 means late collectors miss earlier events, and the 10 extra slots let emitters run
 * ahead of slow collectors before suspending.
 */
inline fun <T> createEventChannel(
) = MutableSharedFlow<ConsumableEvent<T>>(
    replay = 0,
    extraBufferCapacity = 10
)

// Exposes the channel as a read-only flow.
fun <T> MutableSharedFlow<ConsumableEvent<T>>.asReceiveFlow(): SharedFlow<ConsumableEvent<T>> = this

inline fun <T> AppCompatActivity.observe(
    event: Flow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = lifecycleScope.launchWhenStarted { event.collect { collect(this, it) } }

/**
 * Reading viewLifecycleOwner needs a fragment view, so call this between onCreateView and
 * onDestroyView.
 */
inline fun <T> Fragment.observe(
    event: Flow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted { event.collect { collect(this, it) } }

/**
 * Same body as observe; the SharedFlow parameter only narrows which arguments are accepted.
 */
inline fun <T> AppCompatActivity.observeEvent(
    event: SharedFlow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = lifecycleScope.launchWhenStarted { event.collect { collect(this, it) } }

inline fun <T> Fragment.observeEvent(
    event: SharedFlow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted { event.collect { collect(this, it) } }

/**
 * collectLatest cancels an unfinished handler when a newer value arrives, so only the newest
 * value's handler runs to completion.
 */
inline fun <T> Fragment.observeLatest(
    event: Flow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted { event.collectLatest { collect(this, it) } }

inline fun <T> AppCompatActivity.observeLatest(
    event: Flow<T>,
    noinline collect: suspend CoroutineScope.(T) -> Unit,
): Job = lifecycleScope.launchWhenStarted { event.collectLatest { collect(this, it) } }

/** Runs [block] only while the fragment is added to its activity. */
inline fun <F : Fragment> F.runWithFragment(block: F.() -> Unit) {
    // A detached fragment skips block with no signal to the caller.
    if (isAdded) block()
}
