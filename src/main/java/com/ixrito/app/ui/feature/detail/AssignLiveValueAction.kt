/*
 * Wraps a MutableLiveData as a one-argument function that passes each value it receives to
 * postValueIfChanged on that LiveData.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import app.util2.postValueIfChanged

class AssignLiveValueAction(
    private val data: MutableLiveData<Any>
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        data.postValueIfChanged(value)
    }
}
