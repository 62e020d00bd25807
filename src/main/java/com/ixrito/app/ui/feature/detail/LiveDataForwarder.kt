/*
 * Observer that writes each non-null LiveData value into the preference after logging the key and
 * the LiveData's current value.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger
import pref.Pref

class LiveDataForwarder<T>(
    private val pref: Pref<T & Any>,
    private val data: MutableLiveData<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        // Nulls are dropped because Pref takes only non-null T.
        value?.also {
            Logger.log("[LIVE] ${pref.key} value: ${data.value}")
            pref.set(it)
        }
    }
}
