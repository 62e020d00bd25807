package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.delay

/** Emits the share state, holding back a true value for one second. */
object ShareStateDelayedMapper : (Boolean) -> LiveData<Boolean> {
    /**
     * A zero timeout cancels the block once observers go inactive, dropping a pending delayed
     * true.
     */
    override fun invoke(p: Boolean): LiveData<Boolean> = liveData(timeoutInMs = 0) {
        if (p) delay(1_000)
        emit(p)
    }
}
