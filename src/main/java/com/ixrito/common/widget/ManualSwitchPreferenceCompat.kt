package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat

/** A switch that a click does not flip: its click listener decides and sets [isChecked] itself. */
open class ManualSwitchPreferenceCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchPreferenceCompat(context, attrs) {

    override fun onClick() = Unit
}
