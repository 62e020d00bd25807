/*
 * Observer that copies each non-null LiveData value into the preference, logging the preference
 * key and the LiveData's current value first.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger
import pref.Pref

class ForwardingObserver<T>(
    private val pref: Pref<T & Any>,
    private val data: MutableLiveData<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        // Nulls are skipped because the preference only accepts non-null T.
        value?.also {
            Logger.log("[LIVE] ${pref.key} value: ${data.value}")
            pref.set(it)
        }
    }
}
