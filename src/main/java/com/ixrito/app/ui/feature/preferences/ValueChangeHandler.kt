/*
 * Pref change callback that logs the key with the LiveData's current value, then passes the new
 * value to postValueIfChanged on the LiveData.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import app.util2.postValueIfChanged
import timber.log.Timber
import pref.Pref

internal class ValueChangeHandler<T : Any>(
    private val pref: Pref<T>,
    private val liveData: MutableLiveData<T>
) : Function1<T, Unit> {
    override fun invoke(value: T) {
        Timber.d("[CHANGE] ${pref.key} value: ${liveData.value}")
        liveData.postValueIfChanged(value)
    }
}
