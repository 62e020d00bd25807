package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.q0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentFactoryLambda2(
    val fragment: Fragment,
    val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Uses the owner's default factory when it has one, otherwise falls back to the fragment's own
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (q0_2.a(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        this@FragmentFactoryLambda2.fragment.getDefaultViewModelProviderFactory()
}
