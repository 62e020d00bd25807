/*
 * Forwards each invoke to the given producer, so every call may yield another owner.
 */
package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerLambda(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this@ViewModelStoreOwnerLambda.ownerProducer.invoke()
}
