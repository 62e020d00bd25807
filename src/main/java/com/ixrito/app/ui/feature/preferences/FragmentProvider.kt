/*
 * Returns the same fragment it was built with on every call.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke() = fragment
}
