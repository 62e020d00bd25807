/*
 * Runs as a suspend block after a bookmark request. Only when the item was bookmarked and user
 * trust, remote config and mediation sharing all allow it does it log the outcome, clear the
 * loading flag and show an interstitial.
 */
package com.ixrito.app.ui.feature.detail

import app.billing.UserUtil
import app.remoteconfig.RemoteConfig

import com.ixrito.app.net.data.container.Item
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.BookmarkResult

import kotlinx.coroutines.CoroutineScope

import logging.Logger

internal class BookmarkChangedLogger(
    private val bookmarked: Boolean,
    private val model: DetailViewModel,
    private val item: Item,
    private val result: BookmarkResult?,
    private val response: ApiResponse<BookmarkResult>,
    private val alreadyExists: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If any of the four checks fails, nothing happens and bookmarkLoading keeps its current
        // value.
        if (this.bookmarked && UserUtil.isTrusted() && RemoteConfig.isMediationBookmarkEnabled &&
            this.model.mediation.isShareEnabled()
        ) {
            // Success is logged as whether result is non-null; the response is appended in its
            // string form.
            Logger.log(
                "Bookmark changed: " +
                        item.id +
                        " success: " +
                        (result != null) +
                        " (" +
                        response +
                        ") alreadyExists: " +
                        this.alreadyExists
            )
            // The flag is reset before the interstitial is requested, and only on this path.
            this.model.bookmarkLoading = false
            this.model.mediation.showInterstitial(
                this.model.appContext,
                "Bookmark"
            )
        }
    }


}
