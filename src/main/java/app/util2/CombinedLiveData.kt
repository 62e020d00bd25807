package app.util2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines the latest values of two LiveData with [combine]; a source without a value yet counts
 * as null. With [setInitial] the value is computed at once from the sources' current values, so
 * it is readable before anything observes; without it nothing is emitted until a source emits.
 */
class CombinedLiveData<A, B, R>(
    private val source1: LiveData<out A>,
    private val source2: LiveData<out B>,
    setInitial: Boolean = true,
    private val combine: (A?, B?) -> R,
) : MediatorLiveData<R>() {

    init {
        if (setInitial) value = combine(source1.value, source2.value)
        addSource(source1) { value = combine(it, source2.value) }
        addSource(source2) { value = combine(source1.value, it) }
    }
}
