/*
 * Returns creation extras from the producer when one is given. Otherwise it returns the lazy
 * owner's default extras, or Empty if the owner lacks default provider support.
 */
package app.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasLambda(
    val extrasProducer: (() -> CreationExtras)?,
    val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        this@ViewModelCreationExtrasLambda.extrasProducer?.invoke() ?:
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
}
