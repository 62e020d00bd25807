package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import lm.a_2
import pref.Pref

internal class PrefLiveDataObserver<T>(
    private val pref: Pref<T>,
    private val data: MutableLiveData<T>
) : Observer<T> {
    override fun onChanged(it: T?) {
        // Null values are skipped, so the pref is never set to null.
        it?.let {
            a_2.a.a("[LIVE] ${pref.key} value: ${data.value}")
            pref.set(it)
        }
    }
}
