package com.ixrito.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat

/**
 * A switch that a click does not toggle: the click goes to the click listener only, and the checked
 * state changes when the code sets isChecked.
 */
class ManualSwitchPreferenceCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.switchPreferenceCompatStyle
) : SwitchPreferenceCompat(context, attrs, defStyleAttr) {

    override fun onClick() {
    }
}
