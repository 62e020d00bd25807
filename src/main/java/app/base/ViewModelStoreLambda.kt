package app.base

import androidx.fragment.app.q0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reads the store from the owner held in lazyOwner.
     */
    override fun invoke(): ViewModelStore = q0_2.a(lazyOwner).viewModelStore
}
