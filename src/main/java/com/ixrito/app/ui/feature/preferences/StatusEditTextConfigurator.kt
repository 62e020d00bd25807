/*
 * Sets up the status field like the display-name one, but with RemoteConfig.userStatusLength as
 * both the counter limit and the hard cap. This field has no character filter, so any characters
 * are accepted.
 */
package com.ixrito.app.ui.feature.preferences

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.remoteconfig.RemoteConfig

object StatusEditTextConfigurator: (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        configureEditText(editText)
    }

    private fun configureEditText(editText: EditText) {
        // Requires the EditText to sit two levels below a TextInputLayout, or the cast throws.
        val tl = ((editText.parent.parent) as TextInputLayout)
        with(tl) {
            counterMaxLength = RemoteConfig.userStatusLength
            isCounterEnabled = true
        }

        with(editText) {
            // Assigning filters replaces any set earlier, so only this length cap applies.
            filters = arrayOf(
                InputFilter.LengthFilter(RemoteConfig.userStatusLength)
            )
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
}
