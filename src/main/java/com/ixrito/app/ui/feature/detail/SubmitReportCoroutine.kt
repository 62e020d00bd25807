/*
 * Saves the user as ignored through the repository, then notifies the view model and finally the
 * optional callback, in that order.
 */
package com.ixrito.app.ui.feature.detail

import app.user.IgnoredUser

class SubmitReportCoroutine(
    private val model: DetailViewModel,
    private val userId: Int,
    private val userName: String,
    private val onComplete: (() -> Unit)?
) {
    suspend fun submit() {
        model.detailRepository.saveIgnoreUser(
            IgnoredUser(userId, userName)
        )
        model.onReportSubmitted()
        // A null onComplete is skipped; if saving throws, neither notification runs.
        onComplete?.invoke()
    }
}
