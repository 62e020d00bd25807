/*
 * Links a preference to a live data on the main thread. It seeds the live data with the stored or
 * default value, mirrors later preference changes into it, and writes every non-null live data
 * value back to the preference.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import pref.Pref
import app.util2.postValueIfChanged

internal class PrefLiveDataInitCoroutine(
    private val pref: Pref<Any>,
    private val data: MutableLiveData<Any?>

) : suspend () -> Unit {
    override suspend operator fun invoke() {
        Timber.d("[INIT ASYNC] ${pref.key}")
        withContext(Dispatchers.Main) {
            val dat = data
            dat.value = pref.getValueOrDefault()
            pref.onValueChanged = { dat.postValueIfChanged(it) }
            dat.observeForever {
                if (it != null) {
                    pref.set(it)
                }
            }
        }
    }
}
