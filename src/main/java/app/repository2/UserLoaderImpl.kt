/*
 * Returns the server user for this device and mirrors it into AppPrefs. loadUserResult updates the
 * known user, or creates one when no server id is stored or the server reports the id unknown;
 * refreshUserResult always calls create. Both report failed or empty responses to analytics and
 * send every successful body through store.
 */
package app.repository2

import app.billing.UserUtil
import app.cache.reportEmpty
import app.cache.reportError
import app.prefs.AppPrefs
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.UserResult
import logging.Logger

/**
 * Creates the server user (POST users) and syncs this device's state to it (PATCH users/{id});
 * every result stores the server id, level, name, status and avatar in AppPrefs.
 */
class UserLoaderImpl(
    private val service: UserService,
    private val analytics: Analytics
) : UserLoader {

    override suspend fun loadUserResult(): UserResult {
        // With no stored server id there is nothing to update, so a user is created; a failed
        // create yields an empty UserResult.
        if (!UserUtil.hasServerId()) return refreshUserResult() ?: UserResult()
        return when (val response = service.usersUpdateAsync()) {
            is ApiSuccessResponse -> response.body.also { store(it) }
            is ApiErrorResponse -> {
                reportError(analytics, "user update", response)
                // The server no longer knows the stored id: a new user is created in its place.
                if (response.toErrorResponse()?.code == ErrorEnum.USER_DOES_NOT_EXIST.code) {
                    // The stored id is cleared before creating, so a failed create leaves -1
                    // rather than the id the server rejected.
                    AppPrefs.instance.userId.setAsync(-1)
                    refreshUserResult() ?: UserResult()
                } else UserResult()
            }
            is ApiEmptyResponse -> {
                reportEmpty(analytics, "user update", response)
                UserResult()
            }
        }
    }

    /**
     * Returning null on failure lets loadUserResult choose its own fallback.
     */
    override suspend fun refreshUserResult(): UserResult? =
        when (val response = service.usersCreateAsync()) {
            is ApiSuccessResponse -> response.body.also { store(it) }
            is ApiErrorResponse -> {
                reportError(analytics, "user create", response)
                null
            }
            is ApiEmptyResponse -> {
                reportEmpty(analytics, "user create", response)
                null
            }
        }

    override fun setLevel(level: Level) {
        AppPrefs.setUserLevel(level)
    }

    /**
     * userId is always written and the other fields only when non-null, so a missing field keeps
     * the value already stored.
     */
    private suspend fun store(result: UserResult) {
        Logger.info("server user: $result")
        AppPrefs.instance.userId.setAsync(result.userId)
        result.level?.let { setLevel(it) }
        result.userName?.let { AppPrefs.instance.userDisplayName.setAsync(it) }
        result.statusText?.let { AppPrefs.instance.userStatusMessage.setAsync(it) }
        result.avatarUrl?.let { AppPrefs.instance.proUserAvatar.setAsync(it) }
    }
}
