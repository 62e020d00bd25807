/*
 * Seeds the LiveData from the preference, then links them: preference changes reach the LiveData
 * through AssignLiveValueAction, and LiveData changes go back through ValueForwardingObserver.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import pref.Pref

class ObserveAndPostCoroutine(
    private val data: MutableLiveData<Any>,
    private val pref: Pref<Any>
) {
    // Binds the preference and the LiveData both ways
    fun observe() {

        // Since this value is set before observeForever, the new observer receives it at once and
        // writes it back to the preference.
        data.value = pref.getValueOrDefault()

        pref.onValueChanged =
            AssignLiveValueAction(data)

        data.observeForever(
            ValueForwardingObserver(pref)
        )
    }
}
