/*
 * Logs the preference key, then on the main dispatcher builds an ObserveAndPostCoroutine from the
 * live data and preference and calls observe on it.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import pref.Pref

@Suppress("unused")
suspend fun initAsyncLoader(preference: Pref<Any>, data: MutableLiveData<Any>) {
    Logger.info("[INIT ASYNC] " + preference.key)
    withContext(Dispatchers.Main) {
        ObserveAndPostCoroutine(data, preference).observe()
    }
}
