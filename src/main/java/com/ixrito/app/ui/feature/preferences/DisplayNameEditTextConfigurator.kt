/*
 * Sets up the display-name field. The enclosing TextInputLayout shows a counter capped at
 * RemoteConfig.userNameLength. The EditText gets a length filter with the same cap, followed by a
 * character filter. Filters run in array order on each edit, so the length is trimmed before
 * characters are checked.
 */
package com.ixrito.app.ui.feature.preferences

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.remoteconfig.RemoteConfig
import java.util.regex.Pattern

object DisplayNameEditTextConfigurator: (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        configureEditText(editText)
    }

    private fun configureEditText(editText: EditText) {
        // The EditText must sit two levels below a TextInputLayout, as inside its inner frame, or
        // this cast throws ClassCastException.
        val tl = ((editText.parent.parent) as TextInputLayout)
        with(tl) {
            counterMaxLength = RemoteConfig.userNameLength
            isCounterEnabled = true
        }

        with(editText) {
            filters = arrayOf(
                InputFilter.LengthFilter(RemoteConfig.userNameLength),
                object: InputFilter {
                    val alnum_ = Pattern.compile("^[[:alnum:]_ ]+$")

                    override fun filter(
                        source: CharSequence?,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int,
                    ): CharSequence? {
                        val sourceText = source?.subSequence(start, end)
                        val destText = dest?.subSequence(dstart, dend)

                        // Empty insertions, such as plain deletions, pass through unchanged.
                        if (sourceText.isNullOrEmpty()) {
                            return sourceText
                        }

                        // Input with anything but letters, digits, underscores or spaces keeps the replaced text
                        if (!alnum_.matcher(sourceText).matches()) {
                            return destText
                        }

                        // Returning null accepts the inserted text as it is.
                        return null
                    }

                }
            )
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
}
