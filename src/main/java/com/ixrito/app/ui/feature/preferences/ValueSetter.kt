/*
 * Function that takes a new pref value and hands it to the LiveData through postValueIfChanged.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import app.util2.postValueIfChanged

internal class ValueSetter<T : Any>(
    private val liveData: MutableLiveData<T>
) : Function1<T, Unit> {
    override fun invoke(value: T) {
        liveData.postValueIfChanged(value)
    }
}
