package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.MutableLiveData
import app.util2.postValueIfChanged

class SetLiveValueAction(
    private val data: MutableLiveData<Any>
) : (Any) -> Unit {
    /**
     * Preference change callback; pushes the new value into the LiveData.
     */
    override fun invoke(value: Any) {
        data.postValueIfChanged(value)
    }
}
