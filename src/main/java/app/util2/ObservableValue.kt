package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData for one-time events. With [event] true every observer gets each value set
 * after it started observing exactly once; a value set before is not replayed to a new observer
 * (read [getValue] for it). With [event] false it behaves as a plain MutableLiveData.
 */
class ObservableValue<T>(private val event: Boolean = true) : MutableLiveData<T>() {

    private val wrappers = mutableMapOf<Observer<in T>, Pending<T>>()

    private class Pending<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false
        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (!event) return super.observe(owner, observer)
        super.observe(owner, wrappers.getOrPut(observer) { Pending(observer) })
    }

    override fun observeForever(observer: Observer<in T>) {
        if (!event) return super.observeForever(observer)
        super.observeForever(wrappers.getOrPut(observer) { Pending(observer) })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        wrappers.values.removeAll { it === observer }
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        wrappers.values.forEach { it.pending = true }
        super.setValue(value)
    }
}
