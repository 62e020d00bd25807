package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ChildFragmentLambda(
    val fragment: BaseFragment<*>,
) : () -> ViewModelStoreOwner {
    /**
     * Throws when there is no parent fragment or it has no primary navigation fragment.
     */
    override fun invoke(): ViewModelStoreOwner {
        val parent = this@ChildFragmentLambda.fragment.requireParentFragment()

        return parent.childFragmentManager.primaryNavigationFragment!!
    }
}
