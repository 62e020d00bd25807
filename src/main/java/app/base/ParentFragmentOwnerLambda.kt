/*
 * Uses the parent fragment as view model store owner; throws when there is none.
 */
package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ParentFragmentOwnerLambda(
    val fragment: BaseFragment<*>,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this@ParentFragmentOwnerLambda.fragment.requireParentFragment()
}
