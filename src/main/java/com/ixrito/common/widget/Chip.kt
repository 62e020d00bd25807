package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet

/** The app's chip (tags and filters): a Material chip with the theme's chip style. */
open class Chip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.chipStyle
) : com.google.android.material.chip.Chip(context, attrs, defStyleAttr)
