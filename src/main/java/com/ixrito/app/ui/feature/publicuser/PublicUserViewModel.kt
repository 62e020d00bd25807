/*
 * Drives a public user profile screen: setting userId loads that user through the repository, and
 * the result feeds a loading flag and many derived display fields, while the bookmark state comes
 * from a separate notification-state lookup keyed by the same id. Reporting, blocking, moderation
 * commands and notification subscription start from a popup menu or a button toggle. They run as
 * coroutines in viewModelScope that call the repository, log server errors to analytics, and
 * report the outcome through info messages and UiEvent dispatches. Until userId is set and data
 * has loaded, the derived fields stay null and most menu actions do nothing.
 */
package com.ixrito.app.ui.feature.publicuser

import app.billing.UserUtil
import android.net.Uri
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.commentsFormatted
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.getImageUri
import com.ixrito.app.net.data.isPremium
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.net.data.uploadsFormatted
import com.ixrito.app.net.data.upvotesFormatted
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.user.model.UserPublic
import app.remoteconfig.RemoteConfig
import app.dialog2.showReportUserReasons
import app.publicuser.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.media.ModerationAction
import notification.NotificationPermissionTrigger
import app.repository2.UserRepository
import app.cache.Resource
import app.state2.NotificationState
import app.state2.Report
import app.user.IgnoredUser
import app.util2.mapLiveData
import app.util2.setValueIfChanged
import app.util2.showBlockUserDialog

class PublicUserViewModel(
    private val publicUserRepository: UserRepository,
    context: Application,
    analytics: Analytics) : BaseViewModel<UiEvent>(context, analytics) {

    companion object {
        private val userCache = mutableMapOf<Int, UserPublic>()
    }

    val userId = MutableLiveData<Int>()
    val loading = MutableLiveData(false)
    /**
     * Each new userId replaces the previous repository stream. Every Resource status adjusts the
     * loading flag: SUCCESS and ERROR clear it, LOADING sets it, and ERROR also shows the profile
     * error text.
     */
    private val userData: LiveData<UserPublic?> = userId.switchMap {
        publicUserRepository.usersPublicAsync(it)
            .map {
                // The data is read before the status checks and returned whatever the status is,
                // so a loading or error emission still passes along whatever data it carries,
                // which may be null.
                val it2 = it.data

                if (it.status == Resource.Status.SUCCESS) {
                    loading.setValueIfChanged(false)
                }

                if (it.status == Resource.Status.ERROR) {
                    loading.setValueIfChanged(false)
                    showInfoText(context.getString(R.string.error_server_profile_header))
                }

                if (it.status == Resource.Status.LOADING) {
                    loading.setValueIfChanged(true)
                }

                it2
            }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * False while no user data is present, for example before the first emission or after an error
     * that carries no data.
     */
    val hasUser: LiveData<Boolean> = userData.map { it != null }
    val imageUri: LiveData<Uri?> = userData.map { it?.getImageUri() }
    val level: LiveData<Level?> = userData.map { it?.level }
    /**
     * Only BANNED, ADMIN and MOD get the resource id from their toText(); every other level, and a
     * null level, maps to R.string.empty.
     */
    val levelText: LiveData<Int> = level.map {
        when (it) {
            Level.BANNED -> Level.BANNED.toText()
            Level.ADMIN -> Level.ADMIN.toText()
            Level.MOD -> Level.MOD.toText()
            else -> R.string.empty
        }
    }

    val userName: LiveData<String?> = userData.map { it?.userName }
    val statusText: LiveData<String?> = userData.map { it?.statusText }
    val uploadsText: LiveData<String?> = userData.map { it?.uploadsFormatted() }
    val commentsText: LiveData<String?> = userData.map { it?.commentsFormatted() }
    val upvotesText: LiveData<String?> = userData.map { it?.upvotesFormatted() }
    private val isPremium: LiveData<Boolean?> = userData.map { it?.isPremium() }
    /**
     * The key "user_<id>" is the same tag that toggleNotification passes to markAsRead and
     * dismissNotification. Those local changes therefore show up here, and the value is true
     * whenever a state exists for the tag.
     */
    val hasBookmark: LiveData<Boolean> = userId.switchMap {
        publicUserRepository.getNotificationState("user_$it")
    }.mapLiveData { it != null }

    fun showProfileImageDialog() = dispatchEvent(UiEvent.SHOW_PROFILE_IMAGE_DIALOG, imageUri.value.toString())

    /**
     * Returns the launched Job. The local getContentInfo lookup runs before any network call, so a
     * user already marked as reported only gets the info message.
     */
    fun submitReport(user: UserPublic, ruleId: Int, onBlocked: (() -> Unit)?) = viewModelScope.launch {
        val tag = "user_${user.userId}"

        // a user is only reported once
        if (publicUserRepository.getContentInfo(tag) != null) {
            showInfoResource(R.string.detail_dialog_user_reported)
            return@launch
        }

        try {
            val options = ReportRequest(reportedUserId = user.userId, ruleId = ruleId)
            val response = publicUserRepository.reportAsync(options)
            // Reduces the response to a body or null. An error response is logged and sent to
            // analytics, with its parsed error code when the body can be parsed and the raw
            // message otherwise.
            val result = when (response) {
                is ApiSuccessResponse -> response.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    val errorResponse = response.toErrorResponse()
                    val error = if (errorResponse != null) {
                        "errorCode" to errorResponse.asEnum().name
                    } else {
                        "errorMessage" to response.errorMessage
                    }
                    // When the error body cannot be parsed, this pair and the error pair above
                    // both use the key "errorMessage".
                    val message = if (errorResponse != null) {
                        "errorMessage" to errorResponse.message
                    } else {
                        "errorMessage" to "${response.code} ${response.errorMessage}"
                    }

                    Logger.error("server error: report_user: (${response.code}) ${error.second}")
                    analytics?.logEventWithPairs("server", "from" to "report_user", "type" to response.code, error, message)
                    null
                }
            }
            // A server ALREADY_EXISTS error counts as success. For example, result is null but
            // alreadyExists is true, so the check below is skipped, the tag is stored and
            // onBlocked runs.
            val alreadyExists = response.toErrorResponseEnum() == ErrorEnum.ALREADY_EXISTS

            // Failure means there is no body, or the body has reportId -1, without an
            // ALREADY_EXISTS error. Admins also see the raw server error text.
            if ((result == null || result.reportId == -1) && !alreadyExists) {
                showInfoResource(R.string.detail_dialog_user_report_failed)
                if (UserUtil.isAdmin) {
                    showInfoText("Error: ${response.toErrorResponseMessage()}")
                }
                return@launch
            }

            // Storing the report tag makes later attempts stop at the getContentInfo check above,
            // without calling the server.
            publicUserRepository.sendReport(Report(tag))
            showInfoResource(R.string.detail_dialog_user_reported)
            // The callback runs only after the report has been stored as successful.
            onBlocked?.invoke()
        } catch (ex: Exception) {
            Logger.exception(ex)
            showInfoResource(R.string.detail_dialog_user_report_failed)
        }
    }

    /**
     * The reason picker hands back a ruleId. The event is logged as soon as submitReport has been
     * launched, so it is recorded whether or not the report later succeeds.
     */
    private fun showReportUserDialog(user: UserPublic) {
        eventHub.showReportUserReasons(user) { ruleId ->
            submitReport(user, ruleId) {
                // The success callback is a plain function, so this work runs in a fresh coroutine
                // in a fixed order: store the ignored user, notify the list change, then leave the
                // profile.
                viewModelScope.launch {
                    publicUserRepository.addIgnoredUser(IgnoredUser(user.userId, user.userName))
                    dispatchEvent(UiEvent.NOTIFY_IGNORED_LIST_CHANGED)
                    dispatchEvent(UiEvent.POP_TO_HOME)
                }
            }
            logEvent("user_action_report_user", "ruleId" to ruleId, "uid" to user.userId.toString())
        }
    }

    /**
     * By the time this runs, the button has already flipped its checked state. Each early exit
     * flips it back so the UI matches the unchanged subscription. The checks are: a verified
     * email, when subscribing needs a login and the user is logged in; an email login; and the
     * notification permission check, which opens the notification dialog when it returns true.
     */
    private fun toggleNotification(button: MaterialButton) = viewModelScope.launch {
        if (RemoteConfig.login.subscribe && UserUtil.isLoggedIn()) {
            val user = UserUtil.refreshUser()
            if (user == null || !user.isVerified) {
                dispatchEvent(UiEvent.SHOW_VERIFY_EMAIL)
                button.isChecked = !button.isChecked
                return@launch
            }
        }

        if (RemoteConfig.login.subscribe && UserUtil.isEmailUser().not()) {
            dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.SUBSCRIBE_USER)
            button.isChecked = !button.isChecked
            return@launch
        }

        val trigger = NotificationPermissionTrigger.SUBSCRIBE_USER
        if (permissionUtil.checkPermission(trigger)) {
            button.isChecked = !button.isChecked
            dispatchEvent(UiEvent.NOTIFICATION_DIALOG, trigger)
            return@launch
        }

        // Read after the checks above: a checked button means subscribe and calls
        // updateUserSubscription; unchecked calls getUserSubscription.
        val isSubscribed = button.isChecked
        // Without a loaded id, the method returns and the button keeps its new state.
        val id = userId.value ?: return@launch
        val name = userData.value?.userName
        val tag = "user_$id"

        try {
            val response = if (isSubscribed) {
                publicUserRepository.updateUserSubscription(id)
            } else {
                publicUserRepository.getUserSubscription(id)
            }

            val result = when (response) {
                is ApiSuccessResponse -> response.body
                is ApiEmptyResponse -> null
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

                    Logger.error("server error: subscribe: (${response.code}) ${error.second}")
                    analytics?.logEventWithPairs("server", "from" to "subscribe", "type" to response.code, error, message)
                    null
                }
            }
            val alreadyExists = response.toErrorResponseEnum() == ErrorEnum.ALREADY_EXISTS

            Logger.debug("Bookmark changed: $id success: ${result != null} ($response) alreadyExists: $alreadyExists")

            // subscribing failed: reset the button
            if (result == null && response !is ApiSuccessResponse && isSubscribed && !alreadyExists) {
                // Runs on the main dispatcher because it changes the button and shows a message.
                withContext(Dispatchers.Main) {
                    button.isChecked = !button.isChecked
                    Logger.debug("Error subscripe " + response.toErrorResponseEnum().name)
                    showInfoResource(R.string.server_error_subscribe)
                }
                return@launch
            }

            // Updates the local notification state for the tag that hasBookmark observes. The info
            // message follows after 1300 ms for subscribing and 1000 ms for unsubscribing.
            if (isSubscribed) {
                publicUserRepository.markAsRead(NotificationState(tag))
                delay(1300)
                showInfoMessage(R.string.public_profile_subscribe, name)
                analytics.setUserProperty("subscribed", "true")
            } else {
                publicUserRepository.dismissNotification(NotificationState(tag))
                delay(1000)
                showInfoResource(R.string.tag_unsubscribe)
            }

            logEvent("user_action_notification_user", "state" to if (isSubscribed) "active" else "disabled", "name" to name, "uid" to id)
        } catch (ex: Exception) {
            Logger.exception(ex)
        }
    }

    /**
     * Picks the hint from the tapped view's id. Any id other than comments or uploads, including
     * an unknown one, gets the upvotes hint.
     */
    fun showInfo(view: View?) {
        view ?: return

        val context = view.context ?: return
        showInfoText(context.getString(when (view.id) {
            R.id.profileComments -> R.string.public_profile_comments
            R.id.profileUploads -> R.string.public_profile_uploads
            else -> R.string.public_profile_upvotes_hint
        }))
    }

    /**
     * The base menu is inflated first, then admin and moderator items are appended. A user who is
     * both gets both sets.
     */
    fun showMenu(c: View?) {
        c ?: return

        Logger.debug("show Menu")

        val menu = MenuBuilder(c.context)

        MenuInflater(c.context).inflate(R.menu.public_more, menu)
        if (UserUtil.isAdmin) {
            MenuInflater(c.context).inflate(R.menu.public_more_admin, menu)
        }

        if (UserUtil.isModerator) {
            MenuInflater(c.context).inflate(R.menu.public_more_moderator, menu)
        }

        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                // A selection made before id and name have loaded is still consumed by returning
                // true but does nothing.
                val id = userId.value
                val name = userName.value
                if (id != null && name != null) {
                    val action = when (item.itemId) {
                        R.id.action_popup_report_user -> {
                            // Reporting needs the full user object, so the selection is dropped if
                            // it has not loaded.
                            val user = userData.value ?: return true
                            showReportUserDialog(user)
                            return true
                        }
                        R.id.action_popup_block_user -> {
                            // After the ignored user is stored, the same events follow as after a
                            // successful report: the ignored list is refreshed and the screen
                            // returns home.
                            showBlockUserDialog(id, name, { publicUserRepository.addIgnoredUser(it) }, {
                                dispatchEvent(UiEvent.NOTIFY_IGNORED_LIST_CHANGED)
                                dispatchEvent(UiEvent.POP_TO_HOME)
                            })
                            return true
                        }
                        // Moderation items map to a ModerationAction, which is handed on with the
                        // user id. Any unmatched item yields null and is ignored.
                        R.id.action_popup_premium_user -> ModerationAction.USER_MAKE_PREMIUM
                        R.id.action_popup_reset_username -> ModerationAction.USER_RESET_NAME
                        R.id.action_popup_upload_ban -> ModerationAction.USER_UPLOAD_BAN
                        R.id.action_popup_moderate_user -> ModerationAction.USER_MAKE_MODERATOR
                        R.id.action_popup_ban_user -> ModerationAction.USER_BAN
                        R.id.action_popup_unban_user -> ModerationAction.USER_UNBAN
                        else -> null
                    }

                    if (action != null) {
                        handleMenuAction(action, id, c)
                    }
                }

                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {
            }
        })

        // A null user name also leaves the item visible, because only the exact string "Guest"
        // hides it.
        menu.findItem(R.id.action_popup_block_user)?.let { item -> item.isVisible = userName.value != "Guest" } // cannot block guest user

        // The popup is anchored to the tapped view, aligned to its end edge, and shows item icons.
        val popup = MenuPopupHelper(c.context, menu, c)
        popup.setForceShowIcon(true)
        popup.gravity = Gravity.END
        popup.show()
    }

    /**
     * Forwards only the action and user id to the admin command dialog.
     */
    private fun handleMenuAction(action: ModerationAction, id: Int, c: View?) {
        showAdminCommandDialog(action, id)
    }

    /**
     * Only a MaterialButton with the id btn_notification is handled; any other view is ignored.
     */
    fun toggle(view: View?) {
        if (view == null) return
        if (view is MaterialButton) {
            when (view.id) {
                R.id.btn_notification -> toggleNotification(view)
            }
        }
    }
}
