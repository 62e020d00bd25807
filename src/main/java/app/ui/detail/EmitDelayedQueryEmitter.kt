/*
 * Applies a mention query to the holder, then emits it into a LiveData scope. When the holder's
 * current mention search is already non-empty, it first waits 400 ms.
 */
package app.ui.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

class EmitDelayedQueryEmitter(
    private val holder: DetailViewHolder,
    private val query: String,
) {
    suspend fun emitTo(scope: LiveDataScope<String>) {
        if (!holder.currentMentionSearch().isNullOrEmpty()) delay(400)
        holder.applyMentionQuery(query)
        scope.emit(query)
    }
}
