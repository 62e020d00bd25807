/*
 * Suspend block for a failed bookmark request. It returns the Job produced by showInfoText.
 */
package com.ixrito.app.ui.feature.detail

import com.google.android.material.button.MaterialButton
import com.ixrito.app.R
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.BookmarkResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Reverts the bookmark button state and shows the server error text.
internal class BookmarkErrorCoroutine(
    private val button: MaterialButton,
    private val response: ApiResponse<BookmarkResult>,
    private val model: DetailViewModel
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Inverts the current checked state rather than setting a fixed value.
        this.button.isChecked = !this.button.isChecked
        // The message comes from a fixed string resource. The response's contents are not used.
        val string: String = this.button.context.getString(R.string.server_error_bookmark)
        return this.model.showInfoText(string)

    }

}
