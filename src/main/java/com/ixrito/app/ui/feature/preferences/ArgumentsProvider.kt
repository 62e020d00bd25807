/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException when none were set, so
 * arguments must exist before invoking.
 */
package com.ixrito.app.ui.feature.preferences

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment): () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments

        if (args != null) {
            return args
        }

        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
