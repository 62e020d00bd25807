package com.ixrito.app.ui.feature.homeactivity

import kotlinx.coroutines.CoroutineScope

@Suppress("KotlinFunctionalInterface")
internal class AppActiveAction(
    private val activity: HomeActivity
) : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) = onAppActive(p1)

    fun onAppActive(it: CoroutineScope) {
        // The view model is told about activation only when showDerived is not true.
        if ((activity.viewModel.showDerived.value == true).not()) {
            activity.viewModel.handleFromWhere("AppBecomesActive")
        }
    }
}
