/*
 * Reports a comment, item or user to the server once per target, keeping a local Report state so
 * that repeats only show the already-reported message. The network response is unwrapped into a
 * ReportResult, and server errors are logged and sent to analytics. A missing result or a reportId
 * of -1 shows a failure message unless the server says the report already exists. Otherwise the
 * state is saved, success is shown and the callback is invoked.
 */
package com.ixrito.app.ui.feature.detail

import app.billing.UserUtil
import app.state2.Report
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import logging.Logger

suspend fun reportItem(commentId: Int?, itemId: Int?, userId: Int, model: DetailViewModel, reportType: Int, callback: (() -> Unit)?) {
    // Comment id wins over item id, which wins over user id; for example, commentId 5 with itemId
    // 9 gives comment_5.
    val reportName = when {
        commentId != null -> "comment_$commentId"
        itemId != null -> "item_$itemId"
        else -> "user_$userId"
    }
    val reported = model.detailRepository.loadState(reportName)
    if (reported != null) {
        model.showInfoResource(R.string.detail_dialog_comment_reported)
    } else {
        try {
            val response = model.detailRepository.reportAsync(
                ReportRequest(
                    itemId = itemId,
                    commentId = commentId,
                    reportedUserId = userId,
                    ruleId = reportType
                )
            )
            val analytics: Analytics? = model.analytics
            // server errors are logged and reported to analytics
            val body = when (response) {
                is ApiSuccessResponse -> response.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    val errorResponse = response.toErrorResponse()
                    // With a parsed error body the enum name is logged, otherwise the raw error
                    // message; the analytics message falls back to the code plus that message.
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
                    Logger.warn("server error: report: (${response.code}) ${error.second}")
                    analytics?.logEvent("server", "from" to "report", "type" to response.code, error, message)
                    null
                }
            }
            val result = body as ReportResult?
            val alreadyExists = response.toErrorResponseEnum() == ErrorEnum.ALREADY_EXISTS
            // An ALREADY_EXISTS error counts as success, so the state is still saved and the
            // reported message shown.
            if ((result == null || result.reportId == -1) && !alreadyExists) {
                model.showInfoResource(R.string.detail_dialog_comment_report_failed)
                // Admins also see the server's error text.
                if (UserUtil.isAdmin)
                    model.showInfoText("Error: ${response.toErrorResponseMessage()}")
                return
            }
            model.detailRepository.saveState(Report(reportName))
            model.showInfoResource(R.string.detail_dialog_comment_reported)
            callback?.invoke()
        } catch (e: Exception) {
            Logger.error(e)
            model.showInfoResource(R.string.detail_dialog_comment_report_failed)
        }
    }
}
