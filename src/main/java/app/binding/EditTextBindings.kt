/*
 * Binding adapters for EditText focus, the keyboard and editor actions, plus one that makes links
 * tappable in a MaterialTextView. setFocusChangeListener and hasFocus together give two-way
 * binding of android:focused, while setFocusState drives focus and the keyboard from the model
 * side.
 */
@file:JvmName("EditTextBindings")

package app.binding

import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.MutableLiveData
import app.util2.hideKeyboard
import app.util2.showKeyboard
import com.google.android.material.textview.MaterialTextView

@BindingAdapter("onFocusLostClose")
fun bindCloseOnLostFocus(editText: EditText, show: Boolean?) {
    // A view keeps only one focus listener, so on the same EditText this adapter and the
    // android:focusedAttrChanged adapter replace each other, and whichever runs last wins. On
    // focus gain the cursor moves to the end, and the show value is not read.
    editText.setOnFocusChangeListener { view, focus ->
        if (!focus) {
            view.hideKeyboard()
        } else {
            editText.setSelection(editText.length())
        }
    }
}

@BindingAdapter("android:text")
fun bindLinkMovement(textView: MaterialTextView, enabled: Boolean?) {
    textView.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("android:focusedAttrChanged")
fun setFocusChangeListener(editText: EditText, attrChange: InverseBindingListener) {
    editText.setOnFocusChangeListener { _, hasFocus -> attrChange.onChange() }
}

@InverseBindingAdapter(attribute = "android:focused")
fun hasFocus(editText: EditText): Boolean {
    return editText.isFocused
}

@BindingAdapter("editorAction")
fun bindEditorAction(text: EditText, data: MutableLiveData<String>?) {
    // postValue delivers the text on the main thread later. Returning false leaves the action
    // unconsumed, so the default IME handling still runs.
    text.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
            data?.postValue(view.text.toString())
        }
        return@setOnEditorActionListener false
    }
}

@BindingAdapter(value = ["onClicked"])
fun bindRightDrawableClick(
    text: EditText,
    onClicked: (v: EditText) -> Unit
) {
    text.setOnTouchListener { view, event ->
        // Touches on the right compound drawable are consumed; the callback fires on release.
        if (view is EditText && event.x >= view.width - view.totalPaddingRight) {
            if (event.action == MotionEvent.ACTION_UP) {
                onClicked.invoke(text)
            }
            return@setOnTouchListener true
        }
        false
    }
}

fun moveCursorToEnd(text: EditText) {
    text.setSelection(text.text.length)
}

@BindingAdapter("focusState")
fun setFocusState(text: EditText, hasFocus: Boolean) {
    // Focus is requested before the keyboard is shown. When hiding, the keyboard is dismissed
    // before focus is cleared.
    if (hasFocus) {
        text.requestFocus()
        text.showKeyboard()
    } else {
        text.hideKeyboard()
        text.clearFocus()
    }
}
