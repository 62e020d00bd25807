/*
 * Binds a pref and a LiveData both ways: it seeds the LiveData first, then syncs changes in each
 * direction.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import pref.Pref

internal fun <T : Any> initialValueCoroutine(
    pref: Pref<T>,
    liveData: MutableLiveData<T>
) {
    // The value is seeded before observing, so the first value the forever observer receives is
    // the pref's own value.
    liveData.value = pref.getValueOrDefault()
    pref.onValueChanged = ValueSetter(liveData)
    liveData.observeForever(ForwardingObserver(pref))
}
