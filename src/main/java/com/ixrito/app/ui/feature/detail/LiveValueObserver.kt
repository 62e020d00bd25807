/*
 * Observer that stores each non-null LiveData value into the preference without logging anything.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.Observer
import pref.Pref

class LiveValueObserver<T>(
    private val pref: Pref<T & Any>
) : Observer<T> {
    override fun onChanged(value: T) {
        value?.also { pref.set(it) }
    }
}
