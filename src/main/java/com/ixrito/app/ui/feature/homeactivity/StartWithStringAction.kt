/*
 * Opens the URL carried by the event through the activity's navigateToUrl, reading it with
 * peekContent; the cast throws if the content is not a String.
 */
package com.ixrito.app.ui.feature.homeactivity

import app.ui.events.UiAction
import kotlinx.coroutines.CoroutineScope
import app.util2.ConsumableEvent

@Suppress("KotlinFunctionalInterface")
internal class StartWithStringAction(
    private val activity: HomeActivity,
    private val event: ConsumableEvent<UiAction>,
) : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) = invokeWithString(p1)

    fun invokeWithString(it: CoroutineScope) = activity.navigateToUrl(event.peekContent() as String)
}
