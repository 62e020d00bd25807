package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import pref.Pref

class InitAsyncCoroutine(
    private val pref: Pref<Any>,
    private val data: MutableLiveData<Any>
) {
    /**
     * Logging runs on the caller's dispatcher; this returns only after the two-way binding is set
     * up.
     */
    suspend fun init() {

        Logger.log("[INIT ASYNC] ${pref.key}")

        // LiveData is set and observed here, so this has to run on the main thread
        withContext(Dispatchers.Main) {
            ObserveLiveCoroutine(data, pref).observe()
        }
    }
}
