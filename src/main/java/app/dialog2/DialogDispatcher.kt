/*
 * Publishes DialogUi values as consumable events: dispatch launches in the given scope and emits
 * each value, paired with null, onto a channel exposed as events, while the helpers resolve string
 * resources through the application context.
 */
package app.dialog2

import androidx.annotation.StringRes
import app.dialog.DialogUi
import app.util2.ConsumableEvent
import app.util2.asReceiveFlow
import app.util2.createEventChannel
import com.ixrito.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogDispatcher(
    private val coroutineScope: CoroutineScope
) {

    private val mutableEvents = createEventChannel<DialogUi>()
    val events = mutableEvents.asReceiveFlow()

    /**
     * Returns the launched Job; the emit runs asynchronously, so callers are not suspended.
     */
    fun dispatch(value: DialogUi) = coroutineScope.launch {
        mutableEvents.emit(ConsumableEvent(content = value to null))
    }

    // Random Dispatch Helpers -----------------------------------------------------------------------------------------
    val context get() = Application.context
    fun getString(@StringRes resId: Int): String = context.getString(resId)
    fun getFormattedString(
        @StringRes resId: Int, vararg formatArgs: Any
    ): String = context.getString(resId, *formatArgs)
}
