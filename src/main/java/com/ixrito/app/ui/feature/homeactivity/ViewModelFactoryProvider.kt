/*
 * Returns the activity's defaultViewModelProviderFactory, read from the activity at each
 * invocation rather than when the provider is built.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("KotlinFunctionalInterface")
internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
