/*
 * Wraps an owner producer and calls it afresh on each invoke, without caching the result.
 */
package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerLambda2(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this@ViewModelOwnerLambda2.ownerProducer.invoke()
}
