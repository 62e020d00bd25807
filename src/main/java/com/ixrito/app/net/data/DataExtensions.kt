/*
 * Turns server model fields into display values: media and avatar paths on items, comments, tags
 * and users go through toFileServerUrl, some with a fallback when one path is empty. Other helpers
 * check item kinds and premium levels, format counts and trim an item's tag list. API errors
 * follow a chain: an ApiResponse is cast to ApiErrorResponse, its errorMessage is parsed by Gson
 * into ErrorResponse, the code becomes an ErrorEnum, and that enum picks a string resource. A
 * failed step gives null or UNKNOWN_ERROR instead of throwing.
 */
package com.ixrito.app.net.data

import android.net.Uri

import androidx.annotation.StringRes

import app.remoteconfig.RemoteConfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.TagConfig
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.AvatarResult
import com.ixrito.core.data.network.user.model.UserPrivate
import com.ixrito.core.data.network.user.model.UserPublic

import app.state2.ItemDb

import app.billing.toFileServerUrl

import app.util2.formatIntCount
import app.util2.formatCount

fun UserPublic.commentsFormatted(): String {
    return this.commentCount.formatIntCount()
}

fun Item.getAnimatedThumbUrlForPreview(): String {
    // When animatedThumbUrl is empty, the static preview thumbnail from getThumbUrlForPreview is
    // used instead.
    val animatedThumb = if (this.animatedThumbUrl.isEmpty()) this.getThumbUrlForPreview() else this.animatedThumbUrl
    return animatedThumb.toFileServerUrl()
}

fun Item.getAvatarUrl(): String {
    return this.userAvatarUrl.toFileServerUrl()
}

fun Tag.getImageUri(): Uri? {
    // A null url stops the safe-call chain, so the result is null rather than a parsed Uri.
    return url?.toFileServerUrl()?.let {
        Uri.parse(it)
    }
}

fun Comment.getMediaUrl(): String {
    return this.mediaUrl.toFileServerUrl()
}

// Items without a type are treated as images
fun Item.getType(): ItemType {
    return this.type ?: ItemType.IMAGE
}

val Item.isVideo: Boolean
    get() {
        return this.getType() == ItemType.VIDEO
    }

val Item.isGIF: Boolean
    get() {
        return this.getType() == ItemType.GIF
    }

val Item.isImage: Boolean
    get() {
        return this.getType() == ItemType.IMAGE
    }

val Item.isPlayable: Boolean
    get() {
        // An item whose type is null counts as IMAGE through getType, so it is never playable.
        return this.isVideo || this.isGIF
    }

fun Item.getShareablePreview(): String {
    // Gives the same result as getSharingUrl.
    return this.getSharingUrl()
}

fun Item.getSharingUrl(): String {
    // An empty shareUrl falls back to the item's main url.
    val url = if (this.shareUrl.isEmpty()) this.getUrlForMain() else this.shareUrl
    return url.toFileServerUrl()
}

fun Item.getThumbUrlForPreview(): String {
    return this.thumbUrl.toFileServerUrl()
}

val Item.uploadState: UploadState?
    get() = this.status

fun Item.getUrlForMain(): String {
    return this.url.toFileServerUrl()
}

fun Comment.getUserAvatarUrl(): String {
    return this.userAvatarUrl.toFileServerUrl()
}

fun UserPublic.isPremium(): Boolean {
    return this.level == Level.PREMIUM
}

private fun isSpecialTag(tag: String): Boolean {
    with(tag) {
        // The match ignores case, so "GIF" and "Video" count as special too.
        return this.equals("gif", ignoreCase = true) || this.equals("video", ignoreCase = true)
    }
}

fun Comment.isUserPremium(): Boolean {
    return this.userLevel == Level.PREMIUM
}

// Drops over-long tags (except gif/video), puts gif/video tags first and limits the count
fun Item.sortTags(tagConfig: TagConfig = RemoteConfig.tagConfig) {
    // When disabled, the tags keep their order and any over-long names.
    if (!tagConfig.enabled) return
    // This reassigns the item's tags. The filter runs before take, so dropped long tags do not use
    // up visible slots.
    tags = tags.asSequence()
        .filter { it.name.length <= tagConfig.maxCharacters || isSpecialTag(it.name)}
        .sortedBy { !isSpecialTag(it.name) }
        .take(tagConfig.maxVisibleTags)
        .toList()
}

fun ApiResponse<*>.toApiErrorResponse(): ApiErrorResponse<*>? {
    // Any response that is not an ApiErrorResponse gives null.
    return this as? ApiErrorResponse
}

fun UserPrivate.getImageUri(): Uri? {
    return Uri.parse(this.avatarUrl.toFileServerUrl())
}

fun UserPublic.getImageUri(): Uri? {
    return Uri.parse(this.avatarUrl.toFileServerUrl())
}

fun AvatarResult.getImageUri(): Uri? {
    return Uri.parse(this.url.toFileServerUrl())
}

fun UserPrivate.isPremium(): Boolean {
    return this.level == Level.PREMIUM
}

fun ApiErrorResponse<*>.toErrorResponse(): ErrorResponse? {
    return try {
        val gson = Gson()
        // errorMessage is expected to be a JSON body with code and message. Any exception while
        // parsing is printed and gives null.
        gson.fromJson<ErrorResponse>(errorMessage, object : TypeToken<ErrorResponse>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun ApiResponse<*>.toErrorResponse(): ErrorResponse? {
    return (this as? ApiErrorResponse<*>)?.toErrorResponse()
}

fun ApiResponse<*>.toErrorResponseEnum(): ErrorEnum {
    // The result is UNKNOWN_ERROR when the response is not an error, the body cannot be parsed, or
    // the code has no matching constant.
    return this.toErrorResponse()?.asEnum() ?: ErrorEnum.UNKNOWN_ERROR
}

fun ApiResponse<*>.toErrorResponseMessage(): String? {
    return this.toErrorResponse()?.message
}

@StringRes
fun ErrorEnum?.toStringRes(): Int {
    // A null receiver and any constant not listed, such as FORBIDDEN or UNKNOWN_ERROR, map to the
    // generic server-error string.
    return when (this) {
        ErrorEnum.NOT_AUTHORIZED -> R.string.upload_failed_not_logged_in
        ErrorEnum.CUSTOM_UPLOAD_RULES_NOT_ACCEPTED -> R.string.upload_failed_not_accept_terms
        ErrorEnum.PROFANE_TEXT -> R.string.error_server_profane_text

        ErrorEnum.ILLEGAL_MEDIA_TYPE -> R.string.upload_error_filetype
        ErrorEnum.DUPLICATE_HASH -> R.string.upload_error_duplicated
        ErrorEnum.TOO_SMALL_DIMENSION -> R.string.upload_error_small
        ErrorEnum.TOO_LARGE_FILE_SIZE -> R.string.upload_error_large
        ErrorEnum.TOO_LONG_VIDEO -> R.string.upload_error_video_long
        ErrorEnum.CORRUPT_FILE -> R.string.upload_error_corrupt
        ErrorEnum.EXPLICIT_CONTENT -> R.string.upload_error_explicit
        else -> R.string.error_server_unknown
    }
}

fun UserPublic.upvotesFormatted(): String {
    return this.receivedUpvotes.formatCount()
}

fun UserPublic.uploadsFormatted(): String {
    return this.uploadCount.formatIntCount()
}

fun ItemDb.getThumbUrlForPreview(): String {
    // Falls back to the main url when thumbUrl is empty. getUrlForMain falls back the other way,
    // so each gives a path when either field is set.
    val url = if (this.thumbUrl.isEmpty()) this.url else this.thumbUrl
    return url.toFileServerUrl()
}

fun ItemDb.getUrlForMain(): String {
    val url = if (this.url.isEmpty()) this.thumbUrl else this.url
    return url.toFileServerUrl()
}

fun ItemDb.getType(): Any? {
    // Returns the raw type with no IMAGE default, unlike Item.getType.
    return this.type
}
