/*
 * Observer that logs each non-null value and copies it into the pref; the log shows the LiveData's
 * value at that moment, not the argument.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import pref.Pref

internal class LiveValueObserver<T : Any>(
    private val pref: Pref<T>,
    private val liveData: MutableLiveData<T>
) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value == null) return
        Timber.d("[LIVE] ${pref.key} value: ${liveData.value}")
        pref.set(value)
    }
}
