/*
 * Writes each non-null observed value into the pref; nulls are skipped because Pref holds a
 * non-null T.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.Observer
import pref.Pref

internal class ForwardingObserver<T : Any>(
    private val pref: Pref<T>
) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value == null) return

        pref.set(value)
    }
}
