/*
 * Sends collected item actions to the server and returns whether the call did not fail. Error
 * responses are logged and sent to analytics with an error code or message. On success the
 * request's item actions are summarised into one analytics event with totals for view time, views,
 * votes, downloads and shares.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.UserActionsRequest
import java.util.Locale
import kotlin.math.roundToInt
import logging.Logger

suspend fun syncUsageLog(request: UserActionsRequest, model: DetailViewModel): Boolean {
    val response = model.detailRepository.usersActionsAsync(request)
    val analytics: Analytics? = model.analytics
    // server errors are logged and reported to analytics
    when (response) {
        is ApiSuccessResponse -> response.body
        is ApiEmptyResponse -> Unit
        is ApiErrorResponse -> {
            val errorResponse = response.toErrorResponse()
            val error = if (errorResponse != null) {
                "errorCode" to errorResponse.asEnum().name
            } else {
                "errorMessage" to response.errorMessage
            }
            val message = if (errorResponse != null) {
                "errorMessage" to errorResponse.message
            } else {
                "errorMessage" to "${response.code} ${response.errorMessage}"
            }
            Logger.warn("server error: action: (${response.code}) ${error.second}")
            analytics?.logEvent("server", "from" to "action", "type" to response.code, error, message)
        }
    }
    // Empty responses count as success, just like successful ones.
    val success = response !is ApiErrorResponse
    if (success) {
        // Without item actions no summary event is logged, but the sync is still reported as
        // successful.
        request.itemActions?.toList()?.let { itemActions ->
            val viewsTimeTotal = itemActions
                .map { it.second.viewDuration ?: 0L }
                .sum()
                .div(1_000.0)
                .roundToInt()
            // Only actions with a positive duration count as views, and a null duration counts as
            // zero.
            val views = itemActions
                .filter { it.second.viewDuration ?: 0L > 0L }
                .size
            // An action counts as one vote if it has any up or down votes, however many.
            val votes = itemActions
                .filter { ((it.second.downvotes ?: 0) > 0) || ((it.second.upvotes ?: 0) > 0) }
                .size
            val downloads = itemActions
                .map { it.second.downloads ?: 0 }
                .sum()
            val shares = itemActions
                .map { it.second.shares ?: 0 }
                .sum()
            // The divisor is at least 1, so zero views never divides by zero; for example, a total
            // of 4 over 3 views gives 1.33, rounded to 1.
            val viewsTimeAVG = (viewsTimeTotal.toDouble()
                .div(views.toDouble().coerceAtLeast(1.0)))
                .roundToInt()
            model.logEvent(
                "user_action_detail",
                "hl" to Locale.getDefault().language,
                "viewsTimeTotal" to viewsTimeTotal,
                "viewsTimeAVG" to viewsTimeAVG,
                "views" to views,
                "votes" to votes,
                "downloads" to downloads,
                "shares" to shares
            )
            Logger.info("usage sync completed views: $views")
        }
        Logger.info("usage sync completed")
        return true
    } else {
        // The whole request is written into the warning log.
        Logger.warn("usage: failed ${response.toErrorResponseEnum()} (${response.toErrorResponseMessage()}) - $request")
        return false
    }
}
