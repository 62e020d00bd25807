/*
 * Launches SubmitReportCoroutine in the view model's viewModelScope and returns without waiting,
 * so the submission is cancelled if the view model is cleared.
 */
package com.ixrito.app.ui.feature.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReportUserLauncher(
    private val model: DetailViewModel,
    private val userId: Int,
    private val userName: String,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch {
            SubmitReportCoroutine(model, userId, userName, onComplete).submit()
        }
    }
}
