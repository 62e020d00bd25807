package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The preview image of items and comments: a Fresco view that, with the aspect ratio enabled,
 * sizes its other side from the dominant one (width: [MEASUREMENT_WIDTH], height:
 * [MEASUREMENT_HEIGHT]) at width / height = ratio, the ratio kept between the min and max ratio
 * when they are set.
 */
open class PreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {

    private var aspectRatioEnabled = false
    private var dominantMeasurement = MEASUREMENT_WIDTH
    private var ratio = 0f
    private var minRatio = 0.0
    private var maxRatio = 0.0

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
        requestLayout()
    }

    fun setDominantMeasurement(measurement: Int) {
        dominantMeasurement = measurement
        requestLayout()
    }

    override fun setAspectRatio(aspectRatio: Float) {
        ratio = aspectRatio
        requestLayout()
    }

    override fun getAspectRatio() = ratio

    fun setMinRatio(min: Double) {
        minRatio = min
        requestLayout()
    }

    fun setMaxRatio(max: Double) {
        maxRatio = max
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!aspectRatioEnabled || ratio <= 0f) return
        var r = ratio.toDouble()
        if (minRatio > 0) r = maxOf(r, minRatio)
        if (maxRatio > 0) r = minOf(r, maxRatio)
        if (dominantMeasurement == MEASUREMENT_WIDTH) {
            setMeasuredDimension(measuredWidth, (measuredWidth / r).toInt())
        } else {
            setMeasuredDimension((measuredHeight * r).toInt(), measuredHeight)
        }
    }

    companion object {
        const val MEASUREMENT_WIDTH = 0
        const val MEASUREMENT_HEIGHT = 1
    }
}
