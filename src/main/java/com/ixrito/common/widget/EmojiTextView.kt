package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that may hold emoji (titles, comments, user names). AppCompat's text view draws them with
 * EmojiCompat (emoji2) once the app has initialised it.
 */
open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
