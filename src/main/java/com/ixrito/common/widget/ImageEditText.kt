package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

/**
 * The comment input: suggests from its adapter (mentioned nicknames) for the word being typed,
 * words being separated by spaces.
 */
open class ImageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    init {
        setTokenizer(object : Tokenizer {
            override fun findTokenStart(text: CharSequence, cursor: Int): Int {
                var i = cursor
                while (i > 0 && text[i - 1] != ' ') i--
                return i
            }

            override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
                val end = text.indexOf(' ', cursor)
                return if (end < 0) text.length else end
            }

            override fun terminateToken(text: CharSequence) = "$text "
        })
    }
}
