/*
 * Supplies CreationExtras for view model creation: the passed provider's result when a provider
 * was given, otherwise the activity's defaultViewModelCreationExtras, read at each invocation.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("KotlinFunctionalInterface")
internal class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
