package com.ixrito.common.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.lifecycle.MutableLiveData

/**
 * The comment input: suggests from its adapter (mentioned nicknames) for the word being typed,
 * words being separated by spaces. An image or GIF that the keyboard commits is published in
 * [contentUri].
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

    val contentUri = MutableLiveData<Uri>()

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/gif", "image/*"))
        return InputConnectionCompat.createWrapper(connection, outAttrs) { info, flags, _ ->
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    info.requestPermission()
                } catch (e: Exception) {
                    return@createWrapper false
                }
            }
            contentUri.value = info.contentUri
            true
        }
    }
}
