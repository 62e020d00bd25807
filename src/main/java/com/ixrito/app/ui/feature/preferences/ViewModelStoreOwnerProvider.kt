/*
 * Calls the provider each time and casts the result, throwing when it is null or not a
 * ViewModelStoreOwner.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val provider: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke() = provider() as ViewModelStoreOwner
}
