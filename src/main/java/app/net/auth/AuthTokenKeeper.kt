package app.net.auth

import logging.Logger
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import app.util2.awaitTask
import app.util2.isPlayServicesAvailable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps one cached ID token for the signed-in user; listener-driven and on-demand refreshes both
 * go through internalRequestToken under one mutex.
 */
class AuthTokenKeeper {

    private var cachedToken: GetTokenResult? = null

    // Serializes concurrent token requests
    private val refreshing = Mutex(false)

    fun isNetworkAvailable(): Boolean {
        return isPlayServicesAvailable()
    }

    private fun hasExpiredToken(): Boolean {
        // With no cached token this reports false, and needsRefresh catches that case through
        // currentToken instead. For example, an expirationTimestamp of 1000 means 1,000,000 ms, so
        // at 1,000,001 ms the token counts as expired.
        return cachedToken?.let { isExpired(it) } ?: false
    }

    // expirationTimestamp is given in seconds
    private fun isExpired(it: GetTokenResult) = (System.currentTimeMillis() - it.expirationTimestamp * 1000) > 0

    fun currentToken() = cachedToken?.token

    /**
     * True for a null, empty or expired token.
     */
    fun needsRefresh() = currentToken().isNullOrEmpty() || hasExpiredToken()

    fun refreshIfNeeded() {
        if (needsRefresh()) refreshToken()
    }

    private fun refreshToken() = onAuthTokenChanged(FirebaseAuth.getInstance())

    init {
        // Each token change drops the cached token and reloads the current one.
        FirebaseAuth.getInstance().addIdTokenListener {
            cachedToken = null
            onAuthTokenChanged(it)
        }
    }

    /**
     * Fire-and-forget: callers get the Job, not the token, and this path never forces a server
     * refresh.
     */
    private fun onAuthTokenChanged(auth: FirebaseAuth) = defaultSettings().launch {
        requestToken(auth, false)
    }

    suspend fun requestToken(auth: FirebaseAuth = FirebaseAuth.getInstance(), forceRefresh: Boolean = false): String? {
        return internalRequestToken(forceRefresh, auth)
    }

    private suspend fun internalRequestToken(forceRefresh: Boolean, auth: FirebaseAuth): String? {

        try {

            // When the remote flag is off, nothing is fetched and even a cached token is not
            // returned.
            if (!RemoteConfig.isAuthTokenEnabled) {
                return null
            }

            // A caller waiting here rechecks needsRefresh after the previous holder has stored its
            // token, so it logs ALREADY UPDATED instead of fetching again unless forceRefresh is
            // set.
            refreshing.withLock {

                try {

                    if (needsRefresh() || forceRefresh) {

                        if (isNetworkAvailable()) {

                            if (auth.currentUser != null) {

                                // If currentUser becomes null after the check above, the ?. chain
                                // stores null and the cache is cleared.
                                cachedToken = auth.currentUser?.getIdToken(forceRefresh)?.awaitTask()

                                val available = !needsRefresh()
                                Logger.log("auth token valid: [UPDATED] - available: [$available]")
                                if (!available) {
                                    Logger.error(Exception("auth token not available"))
                                }

                            } else {
                                Logger.log("auth token valid: [FIREBASE AUTH USER NOT AVAILABLE]")
                            }

                        } else {
                            Logger.log("auth token valid: [NO NETWORK]")
                        }

                    } else {
                        Logger.log("auth token valid: [ALREADY UPDATED]")
                    }

                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

        } catch (e: Exception) {
            Logger.error(e)
        }

        // Errors are logged and not thrown, so callers may receive an expired or null token.
        return currentToken()
    }

}
