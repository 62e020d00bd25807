/*
 * Reads the lazy value on each call, initializing it once, and returns its ViewModel store.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromLazy(val owner: Lazy<*>): () -> ViewModelStore {
    override fun invoke() = (owner.value as ViewModelStoreOwner).viewModelStore
}
