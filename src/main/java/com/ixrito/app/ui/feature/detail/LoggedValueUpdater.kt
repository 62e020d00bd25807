/*
 * Function that logs the preference key and the LiveData's value, then hands the new value to
 * postValueIfChanged.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import logging.Logger
import pref.Pref
import app.util2.postValueIfChanged

class LoggedValueUpdater(
    private val pref: Pref<Any>,
    private val data: MutableLiveData<Any>
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The logged value is read before posting, so it is the value held before this change.
        Logger.log("[CHANGE] ${pref.key} value: ${data.value}")
        data.postValueIfChanged(value)
    }
}
