/*
 * Backs the preferences screen: it pages ignored users out of the local DAO, removes an ignored
 * user through the public user repository, and updates the status message or display name through
 * the profile repository. Each update runs in viewModelScope and turns the API response into
 * either the body or null. On an error response it logs the failure and sends a "server" event to
 * analytics. Then it either dispatches a UserEvent carrying the new value or shows an info message
 * picked from the parsed error enum.
 */
package com.ixrito.app.ui.feature.preferences

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.UserUpdateRequest
import app.db.dao.IgnoreUserDao
import app.user.IgnoredUser
import app.preference.UserEvent
import user.UserRepository as HomeProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import app.repository2.UserRepository as PublicUserRepository

class PreferenceViewModel(
    context: Application,
    analytics: Analytics,
    private val ignoreUserDao: IgnoreUserDao,
    private val publicUserRepository: PublicUserRepository,
    private val homeProfileRepository: HomeProfileRepository,
) : BaseViewModel<UserEvent>(context, analytics) {

    /**
     * Placeholders are enabled, so the list reports its full length before pages load. maxSize 200
     * lets Paging drop loaded pages once more than 200 items are held. Paging requires maxSize to
     * be at least pageSize plus twice the prefetch distance; with the default prefetch of 10 that
     * is 10 + 20 = 30, which 200 clears.
     */
    val ignoreUserPager: Flow<PagingData<IgnoredUser>> = Pager(
        PagingConfig(pageSize = 10, enablePlaceholders = true, maxSize = 200)
    ) {
        // Paging calls this factory every time it needs a new PagingSource, including after an
        // invalidation, so the DAO must return a fresh source on each call.
        ignoreUserDao.getPagedIgnores()
    }.flow

    /**
     * Returns the launched Job so a caller can wait on it or cancel it. Nothing here refreshes the
     * pager directly.
     */
    fun deleteIgnoreUser(ignoreUser: IgnoredUser) = viewModelScope.launch {
        publicUserRepository.removeIgnoredUser(ignoreUser)
    }

    fun updateUserMessage(statusMessage: String) {
        viewModelScope.launch {
            try {
                val updateResponse =
                    homeProfileRepository.updateUser(UserUpdateRequest(statusMessage = statusMessage))
                // The when is used as a value: a success yields its body, while an error or an
                // empty response yields null. The run block below branches on that value, so a
                // success whose body is null is handled like a failure.
                when (updateResponse) {
                    is ApiSuccessResponse -> {
                        updateResponse.body
                    }

                    is ApiErrorResponse -> {
                        // Uses the parsed error's enum name under the key errorCode. If the error
                        // body cannot be parsed, it falls back to the raw errorMessage.
                        val errorNamePair = updateResponse.toErrorResponse()?.run {
                            Pair("errorCode", this.asEnum().name)
                        } ?: Pair("errorMessage", updateResponse.errorMessage)

                        // The error body is parsed a second time to get its message. If parsing
                        // fails, code and message are joined instead: code 500 with message "x"
                        // becomes "500 x".
                        val errorDataPair = updateResponse.toErrorResponse()
                            ?.run {
                                Pair("errorMessage", this.message)
                            } ?: Pair("errorMessage", "${updateResponse.code} ${updateResponse.errorMessage}")

                        Logger.warning("server error: user statusMessage: (${updateResponse.code}) ${errorNamePair.second}")
                        analytics?.logEventWithPairs(
                            event = "server",
                            "from" to "user statusMessage",
                            "type" to updateResponse.code,
                            errorNamePair,
                            errorDataPair
                        )
                        null
                    }

                    is ApiEmptyResponse -> null
                }.run {
                    // Here `this` is the value of the when, not the ViewModel. That is why the
                    // info calls below qualify the receiver explicitly.
                    if (this != null) {
                        Logger.info("User message updates to $statusMessage")
                        dispatchEvent(UserEvent.USER_MESSAGE_UPDATED, statusMessage)
                    } else {
                        val errorEnum = updateResponse.toErrorResponseEnum()
                        val errorMessageInput = updateResponse.toErrorResponseMessage()

                        // If no message can be pulled from the response, the generic unknown-error
                        // resource is shown instead.
                        if (errorMessageInput != null) {
                            val errMessage = when (errorEnum) {
                                // PROFANE_TEXT is replaced by a localized string; every other enum
                                // shows the server's own message as is.
                                ErrorEnum.PROFANE_TEXT -> appContext.getString(R.string.error_server_profane_text)
                                else -> errorMessageInput
                            }
                            this@PreferenceViewModel.showInfoText(errMessage)

                        } else {
                            this@PreferenceViewModel.showInfoResource(R.string.error_server_unknown)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception anywhere in the call or the handling is only logged. No event is
                // dispatched and no message reaches the user.
                Logger.error(e)
            }
        }
    }

    /**
     * Follows the same flow as updateUserMessage, but maps ALREADY_EXISTS and PROFANE_TEXT to
     * name-specific strings and resets the input field afterward.
     */
    fun updateUserName(userName: String) {
        viewModelScope.launch {
            try {
                val updateResponse =
                    homeProfileRepository.updateUser(UserUpdateRequest(displayName = userName))
                when (updateResponse) {
                    is ApiSuccessResponse -> {
                        updateResponse.body
                    }

                    is ApiErrorResponse -> {
                        val errorNamePair = updateResponse.toErrorResponse()?.run {
                            Pair("errorCode", this.asEnum().name)
                        } ?: Pair("errorMessage", updateResponse.errorMessage)

                        val errorDataPair = updateResponse.toErrorResponse()
                            ?.run {
                                Pair("errorMessage", this.message)
                            } ?: Pair("errorMessage", "${updateResponse.code} ${updateResponse.errorMessage}")

                        Logger.warning("server error: user displayName: (${updateResponse.code}) ${errorNamePair.second}")
                        analytics?.logEventWithPairs(
                            event = "server",
                            "from" to "user displayName",
                            "type" to updateResponse.code,
                            errorNamePair,
                            errorDataPair
                        )
                        null
                    }

                    is ApiEmptyResponse -> null
                }.run {
                    if (this != null) {
                        Logger.info("User message updates to $userName")
                        dispatchEvent(UserEvent.USER_NAME_UPDATED, userName)
                    } else {

                        val errorEnum = updateResponse.toErrorResponseEnum()
                        val errorMessageInput = updateResponse.toErrorResponseMessage()

                        if (errorMessageInput != null) {
                            val errMessage = when (errorEnum) {
                                ErrorEnum.ALREADY_EXISTS -> appContext.getString(R.string.error_server_name_exists)
                                ErrorEnum.PROFANE_TEXT -> appContext.getString(R.string.pref_error_username_declined)
                                else -> errorMessageInput
                            }
                            this@PreferenceViewModel.showInfoText(errMessage)

                        } else {
                            this@PreferenceViewModel.showInfoResource(R.string.error_server_unknown)
                        }
                    }
                }
                // Runs after both the success and the failure branch, so the username field is
                // reset either way. It is skipped only when an exception jumps to the catch block.
                dispatchEvent(UserEvent.RESET_USERNAME_FIELD)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
