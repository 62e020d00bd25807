/*
 * Observer that writes every non-null LiveData value into the preference unchanged.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.Observer
import pref.Pref

class ValueForwardingObserver<T>(
    private val pref: Pref<T & Any>
) : Observer<T> {
    override fun onChanged(value: T) {
        value?.also { pref.set(it) }
    }
}
