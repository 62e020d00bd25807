/*
 * Logs the pref key, then runs initialValueCoroutine on the main dispatcher, because assigning a
 * LiveData value and calling observeForever must happen on the main thread.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import pref.Pref

internal suspend fun <T : Any> initAsyncCoroutine(pref: Pref<T>, liveData: MutableLiveData<T>) {
    Timber.d("[INIT ASYNC] ${pref.key}")

    withContext(Dispatchers.Main) { initialValueCoroutine(pref = pref, liveData = liveData) }
}
