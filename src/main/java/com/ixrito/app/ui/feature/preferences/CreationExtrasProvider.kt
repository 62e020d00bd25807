/*
 * Supplies CreationExtras for view model creation: the producer's result when a producer is given,
 * otherwise the owner's default extras or CreationExtras.Empty.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // The lazy owner is read only when no producer was given.
            val owner: ViewModelStoreOwner = ownerLazy.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }
}
