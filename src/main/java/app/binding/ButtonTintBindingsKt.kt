/*
 * Recolors a MaterialButton's background tint and text for a LoadingState by looking up that
 * state's color in the color lists the button had when first seen.
 */
@file:JvmName("ButtonTintBindingsKt")

package app.binding

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import loading.LoadingState

/**
 * These are filled from the first button bound and then reused for every later button in every
 * later call.
 */
var originalBackgroundTint: ColorStateList? = null
var originalTextColors: ColorStateList? = null
@BindingAdapter("tintForState")
fun MaterialButton?.setButtonTint(level: LoadingState?) {
    this?.let {
        if (level == null)
            return

        val bgl = originalBackgroundTint ?: this.backgroundTintList.also {
            originalBackgroundTint = it
        }

        val tl = originalTextColors?: this.textColors.also {
            originalTextColors = it
        }

        bgl?.let {
            // White is returned when the list has no entry matching the state.
            val color = it.getColorForState(level.toColorState(), Color.WHITE)

            this.backgroundTintList = ColorStateList.valueOf(color)
        }

        tl?.let {
            val color = it.getColorForState(level.toColorState(), Color.WHITE)

            this.setTextColor(ColorStateList.valueOf(color))
        }
    }
}
