/*
 * Emits a share-loading flag into a LiveData scope and records the emit time on the holder for the
 * next call.
 */
package app.ui.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

class ShareStateEmitter(
    private val loadingShare: Boolean,
    private val holder: DetailViewHolder,
) {
    suspend fun emitTo(scope: LiveDataScope<Boolean>) {
        // A false value within 500 ms of the last emit waits 500 ms more. For example, one that
        // arrives 200 ms after the last emit goes out about 700 ms after it.
        if (!loadingShare &&
            System.currentTimeMillis() - holder.lastShareTime < 500
        ) delay(500)
        holder.lastShareTime = System.currentTimeMillis()
        scope.emit(loadingShare)
    }
}
