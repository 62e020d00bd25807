/*
 * Two-way binding for a MaterialButton's checked state, plus an alpha toggle. stateChecked writes
 * to the button, the button's checked-change listener tells data binding, and data binding reads
 * the value back through getStateChecked.
 */
@file:JvmName("ButtonBindingsKt")
@file:JvmMultifileClass

package app.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.button.MaterialButton
import timber.log.Timber

@InverseBindingAdapter(attribute = "stateChecked")
fun MaterialButton?.getStateChecked(): Boolean {
    return this?.isChecked ?: false
}

@BindingAdapter("isTransparent")
fun MaterialButton?.setCheckedAlpha(toggle: Boolean?): Unit? = this?.let {
    it.alpha = if (toggle == true) 1.0f else 0.7f
}

@BindingAdapter("stateChecked")
fun MaterialButton?.setCheckedState(toggle: Boolean?): Unit? = this?.let {
    // Writing only when the value differs avoids firing the checked listener, and with it another
    // inverse update, for no real change.
    if (toggle != null && it.isChecked != toggle) {
        it.isChecked = toggle
    }
}

@BindingAdapter("stateCheckedAttrChanged")
fun MaterialButton?.setStateCheckedAttrChanged(
    attrChange: InverseBindingListener,
) {
    this?.addOnCheckedChangeListener { _, isChecked ->
        Timber.d("setStateCheckedAttrChanged: $isChecked")
        attrChange.onChange()
    }
}
