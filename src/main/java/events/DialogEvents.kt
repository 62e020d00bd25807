package events

import app.dialog2.DialogDispatcher

/**
 * Runs action for each event the hub emits from now on, until the collecting coroutine ends.
 */
suspend fun DialogDispatcher.observeEvents(action: suspend () -> Unit): Nothing = events.collect { action() }
