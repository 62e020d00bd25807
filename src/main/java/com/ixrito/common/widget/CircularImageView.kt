package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/** A Fresco image shown as a circle (avatars). */
open class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {

    init {
        hierarchy.roundingParams = RoundingParams.asCircle()
    }
}
