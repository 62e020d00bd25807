/*
 * Returns the activity's viewModelStore, read from the activity at each invocation rather than
 * when the provider is built.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("KotlinFunctionalInterface")
internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
