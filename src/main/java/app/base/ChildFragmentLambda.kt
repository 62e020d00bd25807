package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ChildFragmentLambda(
    val fragment: BaseFragment<*>,
) : () -> ViewModelStoreOwner {
    /**
     * Throws when there is no parent fragment or G0 returns null.
     */
    override fun invoke(): ViewModelStoreOwner {
        val parent = this@ChildFragmentLambda.fragment.requireParentFragment()

        return parent.childFragmentManager.G0()!!
    }
}
