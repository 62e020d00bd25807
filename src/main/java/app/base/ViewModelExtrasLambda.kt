package app.base

import androidx.fragment.app.q0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda(
    val extrasProducer: (() -> CreationExtras)?,
    val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Order: the caller's producer first, then the owner's default extras, else Empty when the
     * owner offers no default factory.
     */
    override fun invoke(): CreationExtras =
        this@ViewModelExtrasLambda.extrasProducer?.invoke() ?:
        (q0_2.a(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
}
