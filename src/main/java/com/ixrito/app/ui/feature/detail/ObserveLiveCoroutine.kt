package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import pref.Pref

/**
 * Seeds the LiveData from the preference, then links them: preference changes reach the LiveData
 * through SetLiveValueAction, and LiveData changes return through LiveValueObserver.
 */
class ObserveLiveCoroutine(
    private val data: MutableLiveData<Any>,
    private val pref: Pref<Any>
) {
    // Binds the preference and the LiveData both ways
    fun observe() {

        data.value = pref.getValueOrDefault()

        pref.onValueChanged =
            SetLiveValueAction(data)

        // The LiveData already holds the seeded value, so this observer immediately writes it back
        // to the preference.
        data.observeForever(
            LiveValueObserver(pref)
        )
    }
}
