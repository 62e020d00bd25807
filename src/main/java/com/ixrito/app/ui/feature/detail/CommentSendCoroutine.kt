/*
 * Sends the comment typed into a detail holder after checking email verification, the account,
 * input validity and, for media comments, the GIF comment limit. It builds the request through
 * createCommentCoroutine and logs analytics. It then posts either a file upload or a plain create
 * through detailRepository. A returned Comment is added to the holder and the input is reset,
 * while an empty or error response is logged and shown as info text. The holder's sendingLiveData
 * is set false before the request and back to true on a limit refusal, after any response, and on
 * an exception.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.net.data.toStringRes
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import app.util2.getItemTypeLabel
import app.util2.postValueIfChanged
import app.util2.setValueIfChanged
import logging.Logger
import app.prefs.AppPrefs
import app.ui.detail.DetailViewHolder
import app.ui.detail.UiEvent
import app.billing.UserUtil
import java.util.Locale

suspend fun DetailViewModel.commentSendCoroutine(holder: DetailViewHolder?) {
    holder ?: return
    // With a session, a missing cached user counts as unverified; without a session this check is
    // skipped and the account check below decides.
    if (UserUtil.hasSession()) {
        val user = UserUtil.getCachedUser()
        if (user?.isVerified != true) {
            showVerifyEmail()
            return
        }
    }
    if (!UserUtil.hasAccount()) {
        dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.COMMENT_SEND)
        return
    }
    // Sending stops unless isCommentValid is exactly true, so a null value also blocks it.
    if (holder.isCommentValid.value != true) {
        Logger.debug("Comment sent failed... already sending...")
        return
    }
    holder.sendingLiveData.setValueIfChanged(false)
    val comment = createCommentCoroutine(holder)
    logEvent(
        "user_action_comment_send",
        "hl" to Locale.getDefault().language,
        "gif" to !comment.mediaUrl.isNullOrEmpty(),
        "mentions" to comment.mentions.isNotEmpty(),
        "uid" to UserUtil.getUid(),
        "type" to holder.item?.getItemTypeLabel(),
        "item" to holder.item?.id
    )
    analytics.setUserProperty("commented", "true")
    val mediaPart = createGifPart(holder)
    // Comments with media are subject to the GIF comment limit
    val limit = mediaPart != null || !comment.mediaUrl.isNullOrEmpty()
    if (limit) {
        // A false check shows the limit dialog and re-enables input without sending anything.
        val checkResult = detailRepository.checkAction(DialogType.LIMIT_GIFCOMMENT)
        if (!checkResult) {
            showLimitDialog(DialogType.LIMIT_GIFCOMMENT)
            holder.sendingLiveData.setValueIfChanged(true)
            return
        }
    }
    try {
        // A holder without an item posts to id -1.
        val itemId = holder.item?.id ?: -1
        val response = if (mediaPart != null) {
            detailRepository.createCommentWithFile(itemId, mediaPart, comment)
        } else {
            detailRepository.commentsCreateAsync(itemId, comment)
        }
        holder.sendingLiveData.setValueIfChanged(true)
        Logger.debug("Comment sent...")
        val body = when (response) {
            is ApiSuccessResponse -> response.body
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                val errorResponse = response.toErrorResponse()
                // Analytics get errorCode from the parsed error enum when the error body parses,
                // otherwise only the raw error message.
                val errorPair = if (errorResponse != null) {
                    "errorCode" to errorResponse.asEnum().name
                } else {
                    "errorMessage" to response.errorMessage
                }
                val messagePair = if (errorResponse != null) {
                    "errorMessage" to errorResponse.message
                } else {
                    "errorMessage" to "${response.code} ${response.errorMessage}"
                }
                Logger.error("server error: comment create: (${response.code}) ${errorPair.second}")
                analytics?.logEventWithPairs(
                    "server",
                    "from" to "comment create",
                    "type" to response.code,
                    errorPair,
                    messagePair
                )
                null
            }
        }
        // Both an empty response and an error response reach the null branch.
        val responseComment = body as Comment?
        when (responseComment) {
            null -> {
                val error = response.toErrorResponseEnum()
                Logger.debug("Comment sent failed: ${error.name} - ${response.toErrorResponseMessage()}")
                val message = response.toErrorResponseMessage()
                // For LIMIT_EXCEEDED with a server message, that message is shown verbatim; every
                // other case shows the string resource mapped from the error enum.
                showInfoText(
                    if (error == ErrorEnum.LIMIT_EXCEEDED && message != null) message else context.getString(
                        error.toStringRes()
                    )
                )
            }
            else -> {
                Logger.debug("Comment sent: $responseComment")
                holder.addComment(responseComment)
                holder.infoLiveData.postValueIfChanged(false)
                AppPrefs.incrementComments()
                resetComment(holder)
                // Without an item on the holder, the comment still counts locally but no item
                // state changes.
                holder.item?.let { detailRepository.changeItemState(it, commented = true) }
            }
        }
    } catch (e: Exception) {
        // Failures are logged and shown, and the input is released; the coroutine ends without rethrowing.
        Logger.exception(e)
        holder.sendingLiveData.setValueIfChanged(true)
        showInfoText(e.localizedMessage ?: e.toString())
    }
}
