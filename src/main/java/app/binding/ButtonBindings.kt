/*
 * Binding adapter that maps the selected attribute onto a Button's selected view state.
 */
@file:JvmName("ButtonBindingsKt")
@file:JvmMultifileClass

package app.binding

import android.widget.Button
import androidx.databinding.BindingAdapter

@BindingAdapter("selected")
fun setButtonSelected(
    view: Button,
    selected: Boolean
) {
    view.isSelected = selected
}
