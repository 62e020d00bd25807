/*
 * Callback with no arguments that forwards to the view model's onBoardingFinished when invoked.
 */
package com.ixrito.app.ui.feature.homeactivity

@Suppress("KotlinFunctionalInterface")
internal class OnBoardingFinishedFunction(private val receiver: HomeActivity) : () -> Unit {
    override fun invoke() = onBoardingFinished2()

    fun onBoardingFinished2() {
        receiver.viewModel.onBoardingFinished()
    }
}
