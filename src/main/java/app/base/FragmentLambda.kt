/*
 * Producer that always returns the fragment it was built with.
 */
package app.base

import androidx.fragment.app.Fragment

internal class FragmentLambda(
    val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = this@FragmentLambda.fragment
}
