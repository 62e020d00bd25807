/*
 * Returns the host activity's ViewModel store, so ViewModels are shared across that activity.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment): () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
