/*
 * Function that logs the preference key and the LiveData's value, then passes the new value to
 * postValueIfChanged.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import logging.Logger
import pref.Pref
import app.util2.postValueIfChanged

class LoggedValueSetter(
    private val pref: Pref<Any>,
    private val data: MutableLiveData<Any>
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // data.value is read before the call, so the log shows the value held before this update.
        Logger.log("[CHANGE] ${pref.key} value: ${data.value}")
        data.postValueIfChanged(value)
    }
}
