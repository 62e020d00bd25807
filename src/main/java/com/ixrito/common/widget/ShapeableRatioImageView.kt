package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A card's cover image: a preview image kept at its aspect ratio, its shape (rounded corners) set
 * by the layout's drawee attributes.
 */
open class ShapeableRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PreviewImageView(context, attrs, defStyle)
