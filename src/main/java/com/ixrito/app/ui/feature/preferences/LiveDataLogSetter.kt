/*
 * Pushes a new value into the live data, logging the preference key and the value it held before.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import pref.Pref
import app.util2.postValueIfChanged

internal class LiveDataLogSetter(
    private val pref: Pref<Any>,
    private val data: MutableLiveData<Any?>
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val dat = data
        Timber.d("[CHANGE] ${pref.key} value: ${dat.value}")
        dat.postValueIfChanged(it)
    }
}
