/*
 * Supplies ViewModel creation extras from extrasProducer when it yields non-null, else the host
 * activity's defaults.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(val extrasProducer: (() -> CreationExtras?)?, val fragment: Fragment): () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
