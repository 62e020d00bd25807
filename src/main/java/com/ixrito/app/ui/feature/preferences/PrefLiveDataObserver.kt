/*
 * Writes each non-null live data value into the preference and logs its key; null updates are
 * ignored.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import pref.Pref

internal class PrefLiveDataObserver<T : Any>(
    private val pref: Pref<T>,
    private val data: MutableLiveData<T>
) : Observer<T?> {
    override fun onChanged(it: T?) {
        it?.let {
            Timber.d("[LIVE] ${pref.key} value: ${data.value}")
            pref.set(it)
        }
    }
}
