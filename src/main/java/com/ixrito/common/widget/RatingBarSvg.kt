/*
 * Restyles a rating bar so each star is drawn from a bitmap tile repeated across the bar, with
 * rounded corners and theme colours. At construction, wrapWithShape rebuilds the progress
 * drawable. It walks wrappers and layers recursively, rasterises any non-bitmap leaf through
 * toBitmapDrawable, and turns each bitmap into a tiled ShapeDrawable, which is clipped for the
 * progress layers. The first bitmap it meets is kept in cachedBitmap, and onMeasure later asks for
 * that bitmap's width times numStars.
 */
package com.ixrito.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatRatingBar

import com.ixrito.app.R
import app.util2.resolveColorAttr

import androidx.core.graphics.drawable.WrappedDrawable

/**
 * JvmOverloads generates the shorter constructors, so inflation with (Context, AttributeSet)
 * reaches this class with ratingBarStyle as the default style attribute.
 */
class RatingBarSvg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    attrDefStyle: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, attrDefStyle) {

    /**
     * Only wrapWithShape sets this, and only while it is null, so it holds the first bitmap in
     * layer order; while it is null, onMeasure keeps the superclass width.
     */
    @JvmField
    var cachedBitmap: Bitmap? = null
    /**
     * Each read builds a new RoundRectShape; the eight values are 5-pixel x and y radii for the
     * four corners, with no inner cut-out.
     */
    private val drawableShape: Shape
        get() {
            val roundness = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
            return RoundRectShape(roundness, null, null)
        }

    init {
        // For a LayerDrawable input, wrapWithShape returns a new LayerDrawable with the same layer
        // ids, which the lookups below depend on.
        val drawable = wrapWithShape(progressDrawable, false) as LayerDrawable
        val backgroundDrawable = drawable.findDrawableByLayerId(android.R.id.background)
        // SRC_ATOP keeps the alpha of the star tile and replaces its colour, so empty stars take
        // colorPrimary and filled ones colorSecondary.
        backgroundDrawable?.setColorFilter(context.resolveColorAttr(R.attr.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        val progressDrawable = drawable.findDrawableByLayerId(android.R.id.progress)
        progressDrawable?.setColorFilter(context.resolveColorAttr(R.attr.colorSecondary), PorterDuff.Mode.SRC_ATOP)
        setProgressDrawable(drawable)
    }

    /**
     * The bitmap is two pixels wider than the area drawn into, so its last two columns stay
     * transparent; as a repeated tile this leaves a 2-pixel gap after each star, e.g. a 24-pixel
     * vector becomes a 26-pixel tile.
     */
    fun toBitmapDrawable(drawable: Drawable): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth + 2,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * forceClip is true only for leaves under the progress or secondaryProgress layers, so those
     * fill from the start edge as the level changes, while the background is drawn whole.
     */
    fun wrapWithShape(drawable: Drawable, forceClip: Boolean): Drawable {
        if (drawable is WrappedDrawable) {
            val wrapper = drawable as WrappedDrawable
            val inner = wrapper.getWrappedDrawable()
            if (inner != null) {
                val newInner = wrapWithShape(inner, forceClip)
                wrapper.setWrappedDrawable(newInner)
            }
            return drawable
        }

        if (drawable is LayerDrawable) {
            val ld = drawable as LayerDrawable
            val n = ld.getNumberOfLayers()
            val d = arrayOfNulls<Drawable>(n)
            var i = 0

            while (i < n) {
                val id = ld.getId(i)
                val doClip = id == android.R.id.progress || id == android.R.id.secondaryProgress
                d[i] = wrapWithShape(ld.getDrawable(i), doClip)
                ++i
            }

            // The array constructor carries no ids, so the second loop copies each layer id by
            // index.
            val nld = LayerDrawable(d)
            i = 0

            while (i < n) {
                nld.setId(i, ld.getId(i))
                ++i
            }

            return nld
        }

        if (drawable is BitmapDrawable) {
            val bd = drawable as BitmapDrawable
            val bmp = bd.getBitmap()
            if (cachedBitmap == null) {
                cachedBitmap = bmp
            }

            val shape = ShapeDrawable(this.drawableShape)
            // REPEAT across and CLAMP down tile the single star horizontally, so a bar numStars
            // tiles wide shows that many stars.
            val s = BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shape.getPaint().setShader(s)
            shape.getPaint().setColorFilter(bd.getPaint().getColorFilter())
            // Gravity.START, ClipDrawable.HORIZONTAL
            return (if (forceClip) ClipDrawable(shape, 8388611, 1) else shape)
        }

        // The rasterised result is a BitmapDrawable, so the recursion ends in the branch above.
        return wrapWithShape(toBitmapDrawable(drawable), forceClip)
    }

    /**
     * Only the width is replaced. Example: a 26-pixel tile and five stars want 130, so EXACTLY 200
     * gives 200, AT_MOST 100 gives 100 with the too-small bit, and UNSPECIFIED gives 130.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (cachedBitmap != null) {
            val w = cachedBitmap!!.getWidth() * this.numStars
            this.setMeasuredDimension(View.resolveSizeAndState(w, widthMeasureSpec, 0), this.measuredHeight)
        }
    }

}
