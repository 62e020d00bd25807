/*
 * A shared Android ViewModel base that screens extend to send one-time UI events and info
 * messages, open moderation and review dialogs, and send moderation commands and reviews to a
 * ModerationApi. Its injected repositories are lateinit fields and must be set before any method
 * that uses them runs. Dialogs are shown through eventHub. Their callbacks launch coroutines in
 * viewModelScope, which call executeAdminCommandAsync or the review endpoint. Server errors are
 * logged to analytics and the Logger, and the user gets feedback through showInfoText or
 * showInfoResource, which lead through showInfo2 to dispatch and the info channel.
 */
package app.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import app.billing.UserUtil
import app.billing.toCommentRequest
import app.billing.toItemRequest
import app.billing.toUserRequest
import app.data.moderation.ModerationApi
import app.dialog2.DialogDispatcher
import app.dialog2.showAdminCommandDialog
import app.dialog2.showConfigDialog
import app.dialog2.showReportItemReasons
import app.dialog2.showReviewDialog
import app.dialog2.showUploadBanLevelDialog
import logging.Logger
import app.media.ModerationAction
import notification.NotificationPermissionManager
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.ads.XAdRepository
import app.repository2.UserLoader
import app.util2.ConsumableEvent
import app.util2.asReceiveFlow
import app.util2.createEventChannel
import app.util2.tryOrLog as runSafely
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.app.util.ext.Info
import com.ixrito.core.data.network.admin.model.AdminRequestItem
import com.ixrito.core.data.network.admin.model.AdminResult
import com.ixrito.core.data.network.admin.model.UploadBanLevel
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.ReviewRequest
import com.ixrito.core.data.network.user.model.UserPrivate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * EVENT is bounded by Enum, so each subclass declares its own set of one-time events and sends
 * them with the EVENT.dispatch extension below.
 */
abstract class BaseViewModel<EVENT : Enum<*>>(
    _context: Application,
    val analytics: Analytics
) : AndroidViewModel(_context) {
    /**
     * These four fields are filled by field injection, not the constructor; reading any of them
     * before injection throws UninitializedPropertyAccessException, as with any Kotlin lateinit
     * property.
     */
    @Inject
    lateinit var baseRepository: ModerationApi
    @Inject
    lateinit var userPrivateRepository: UserLoader
    @Inject
    lateinit var xAdRepository: XAdRepository
    @Inject
    lateinit var permissionUtil: NotificationPermissionManager

    /**
     * Built on viewModelScope, so dialog events sent through it are tied to this ViewModel's
     * lifetime.
     */
    val eventHub = DialogDispatcher(viewModelScope)

    // Dialog-Events
    val dialogState = eventHub.events

    // one time Events
    private val mutableEvents = createEventChannel<EVENT>()
    /**
     * Both events and uiEvents are made from the same mutableEvents channel; each item is a
     * ConsumableEvent holding an EVENT paired with its optional params.
     */
    val events = mutableEvents.asReceiveFlow()

    // old-school
    val uiEvents = mutableEvents.asReceiveFlow()

    // Info-Message-To-User-Events
    private val mutableInfo = createEventChannel<Info>()
    val info = mutableInfo.asReceiveFlow()

    /**
     * Reads the three fetch sizes from RemoteConfig each time it is called, so a new call picks up
     * the current remote values; subclasses may override it for a different paging setup.
     */
    open fun createPagingConfig(): PagingConfig = PagingConfig(
        pageSize = RemoteConfig.streamConfig.itemFetchConfig.itemFetchAmount,
        prefetchDistance = RemoteConfig.streamConfig.itemFetchConfig.visibleThresholdBeforeFetch,
        enablePlaceholders = true,
        initialLoadSize = RemoteConfig.streamConfig.itemFetchConfig.firstItemFetchAmount
    )

    /**
     * The getter calls xAdRepository.xAds() on every access instead of caching one flow.
     */
    val xAds: Flow<List<XAd>>
        get() = xAdRepository.xAds()

    val appContext: Context
        get() = getApplication<Application>().baseContext

    fun log(name: String, params: Bundle? = null) {
        analytics.logEventFiltered(name, params)
    }

    fun logEvent(event: String, vararg pairs: Pair<String, Any?>) {
        analytics.logEventWithPairs(event, *pairs)
    }


    /**
     * Returns without showing anything unless the stored user is an admin or a moderator; the
     * action type decides which dialog collects the extra input.
     */
    fun showAdminCommandDialog(adminCommand: ModerationAction, id: Int?) {
        if (!UserUtil.isAdmin && !UserUtil.isModerator) {
            return
        }

        when (adminCommand) {
            ModerationAction.USER_UPLOAD_BAN -> {
                // The chosen ban level is passed as uploadBanLevel, so toUserRequest can build the
                // user request from it.
                eventHub.showUploadBanLevelDialog { banLevel ->
                    viewModelScope.launch {
                        viewModelScope.launch {
                            executeAdminCommandAsync(adminCommand, id, uploadBanLevel = banLevel)
                        }
                    }
                }
            }

            ModerationAction.ITEM_DELETE -> {
                // The reason picked in the dialog becomes ruleId on the item request; if
                // toItemRequest gives null, adminRequest is null and executeAdminCommandAsync
                // falls back to its own request lookup.
                eventHub.showReportItemReasons(isAdminAction = true) {
                    viewModelScope.launch {
                        executeAdminCommandAsync(
                            adminCommand,
                            id,
                            adminRequest = adminCommand.toItemRequest()?.apply {
                                ruleId = it
                            }
                        )
                    }
                }
            }

            else -> {
                // Any other action only needs a confirmation, after which it runs with the default
                // request for that action.
                eventHub.showAdminCommandDialog(adminCommand) {
                    viewModelScope.launch {
                        executeAdminCommandAsync(adminCommand, id)
                    }
                }
            }
        }
    }

    /**
     * The showInfo variants below only build an Info in different shapes; each ends in showInfo2,
     * so all of them reach the info channel the same way.
     */
    fun showInfoResource(
        @StringRes infoId: Int
    ): Job = showInfo2(Info(infoId))

    fun showInfo(@StringRes infoId: Int? = null, info: String? = null,
                 type: Int = 0,
                 action: Info.Action? = null): Job =
        showInfo2(Info(infoId, info, type, action))

    fun showInfoText(text: String): Job =
        showInfo2(Info(text = text))

    fun showInfoMessage(@StringRes infoId: Int, text: String?): Job = showInfo(infoId, text)

    fun showInfoWithAction(@StringRes titleRes: Int, text: String? = null, action: Info.Action? = null): Job =
        showInfo(titleRes, text, action = action)

    /**
     * The duration argument fills Info's third constructor slot, the one showInfo names type.
     */
    fun showInfoDefaults(@StringRes resId: Int? = null, text: String? = null, duration: Int = 0,
                         action: Info.Action? = null): Job =
        showInfo(resId, text, duration, action)

    fun showReviewDialogs() {
        // The second lambda is empty, so dismissing the review dialog sends nothing and logs
        // nothing.
        eventHub.showReviewDialog({ reviewText ->
            Logger.debug("Send review: $reviewText")
            viewModelScope.launch {
                // Blank review text skips the request entirely, so AppPrefs.rated stays unchanged
                // in that case.
                if (reviewText.isNotEmpty()) {
                    val response = baseRepository.usersReview(ReviewRequest(reviewText))
                    when (response) {
                        is ApiSuccessResponse -> response.body
                        is ApiEmptyResponse -> {}
                        is ApiErrorResponse -> {
                            val errorResponse = response.toErrorResponse()
                            // With a parsed error body, the analytics pairs carry the error's enum
                            // name and message; without one, they fall back to the raw
                            // errorMessage and the HTTP code.
                            val first = if (errorResponse != null) {
                                "errorCode" to errorResponse.asEnum().name
                            } else {
                                "errorMessage" to response.errorMessage
                            }
                            val second = if (errorResponse != null) {
                                "errorMessage" to errorResponse.message
                            } else {
                                "errorMessage" to "${response.code} ${response.errorMessage}"
                            }
                            Logger.error("server error: review: (${response.code}) ${first.second}")
                            analytics.logEventWithPairs("server", "from" to "review", "type" to response.code, first, second)
                        }
                    }
                    // An error is shown to the user as text; a success or empty response opens the
                    // config dialog and logs the review text, with that logging wrapped in
                    // runSafely.
                    if (response is ApiErrorResponse) {
                        val errorResponse = response.toErrorResponse()
                        showInfoText(
                            if (errorResponse != null) "Error: ${errorResponse.code} - ${errorResponse.message}"
                            else "Error: ${response.code}"
                        )
                    } else {
                        eventHub.showConfigDialog()
                        runSafely {
                            analytics.logEventWithPairs("user_action_review", "title" to reviewText)
                        }
                    }
                    // Set after any non-empty submission, whether the request succeeded or failed.
                    AppPrefs.rated.set(true)
                }
            }
        }, {})
    }

    /** The user closed the rating prompt without rating. */
    fun onRatingCancelled() = logEvent("user_action_rate_cancelled")

    /**
     * Tracking runs in viewModelScope; the returned Job lets a caller wait for it or cancel it.
     */
    fun xAdAction(xAd: XAd) = viewModelScope.launch {
        xAdRepository.trackXAd(xAd)
    }

    fun dispatch(info: Info): Job = viewModelScope.launch {
        // The Info is paired with null because the info channel carries the same pair shape as the
        // event channel, which has no params here.
        mutableInfo.emit(ConsumableEvent(content = info to null))
    }

    /**
     * Declared as a member extension, so subclasses can write SomeEvent.X.dispatch(params) inside
     * the ViewModel; the pair sent is (event, params), logged after the emit.
     */
    fun EVENT.dispatch(params: Any? = null): Job = viewModelScope.launch {
        mutableEvents.emit(ConsumableEvent(content = this@dispatch to params))
        Logger.debug("uievent: ${this@dispatch} $params")
    }

    /** Sends [event] with [params] to the screen, as [dispatch]. */
    fun dispatchEvent(event: EVENT, params: Any? = null): Job = event.dispatch(params)

    fun dispatchDefaults(event: EVENT): Job = event.dispatch()

    /**
     * The level is updated only when the server sent one; a missing ban date is stored as 0L.
     */
    fun updateUserPrivate(result: UserPrivate) {
        result.level?.let { userPrivateRepository.setLevel(it) }
        AppPrefs.run {
            setUploadLevel(result.uploadLevel)
            userBannedUntil.set(result.uploadBannedUntil?.time ?: 0L)
        }
    }

    suspend fun executeAdminCommandAsync(
        adminCommand: ModerationAction,
        id: Int?,
        uploadBanLevel: UploadBanLevel? = null,
        adminRequest: AdminRequestItem? = null,
        showMessage: Boolean = true
    ) {
        // Logged before the id check, so calls with a null id are recorded too.
        logEvent("user_action_admin", "userId" to UserUtil.getStoredLevelId(), "type" to adminCommand.name)

        // A null id sends no request and shows no message.
        if (id == null) {
            return // Noop
        }

        // an item request is tried first, then a user request, then a comment request
        val response = (adminRequest ?: adminCommand.toItemRequest())?.let {
            // An explicit adminRequest overrides the action's default item request. For example,
            // an action with no item request but a user request calls moderateUser, and an action
            // with none of the three leaves response null.
            baseRepository.moderateItem(id, it)
        } ?: adminCommand.toUserRequest(uploadBanLevel).let { userRequest ->
            if (userRequest != null) {
                baseRepository.moderateUser(id, userRequest)
            } else {
                adminCommand.toCommentRequest()?.let {
                    baseRepository.moderateComment(id, it)
                }
            }
        }

        if (response != null) {
            val from = "admin_${adminCommand.name}"
            // Only the error branch has side effects here: it logs the server error with from set
            // to admin_ plus the action name.
            val result = when (response) {
                is ApiSuccessResponse -> response.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    val errorResponse = response.toErrorResponse()
                    val first = if (errorResponse != null) {
                        "errorCode" to errorResponse.asEnum().name
                    } else {
                        "errorMessage" to response.errorMessage
                    }
                    val second = if (errorResponse != null) {
                        "errorMessage" to errorResponse.message
                    } else {
                        "errorMessage" to "${response.code} ${response.errorMessage}"
                    }
                    Logger.error("server error: $from: (${response.code}) ${first.second}")
                    analytics.logEventWithPairs("server", "from" to from, "type" to response.code, first, second)
                    null
                }
            } as AdminResult?
        }

        // A null or empty response is not an ApiErrorResponse, so with showMessage true the user
        // still sees the ok message.
        if (response is ApiErrorResponse) {
            val errorResponse = response.toErrorResponse()
            showInfoText(
                if (errorResponse != null) "Error: ${errorResponse.code} - ${errorResponse.message}"
                else "Error: ${response.code}"
            )
        } else if (showMessage) {
            showInfoResource(android.R.string.ok)
        }
    }

    /**
     * This is the single path from the showInfo helpers to dispatch.
     */
    fun showInfo2(info: Info): Job =
        dispatch(info)
}
