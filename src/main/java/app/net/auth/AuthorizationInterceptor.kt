/*
 * Each outgoing call passes through intercept. It may move the request to the API base host and
 * may rewrite the body when the query asks for encryption. It then attaches an auth token and
 * client headers before proceeding. A token is fetched only for requests marked auth=true, and the
 * network thread blocks for up to ten seconds when the keeper reports that a refresh is needed.
 * After the response, a 410 or 401 carrying the user-does-not-exist code clears the stored user id
 * and recreates an anonymous user. A File-Server header is turned into a weighted pool saved in
 * preferences, and any exception becomes a synthetic 400 response.
 */
package app.net.auth

import android.content.Context
import android.net.Uri
import app.billing.FileServerPool
import app.billing.UserUtil
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.util2.applyTo
import app.util2.encodeToBytes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.ErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiConstantProvider
import com.ixrito.core.data.network.helpers.FileServer
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.util.Locale

/**
 * Adds auth and client headers to API requests, encrypts flagged request bodies,
 * recreates the anonymous user when the server no longer knows it and picks up file servers from responses.
 */
class AuthorizationInterceptor(
    private val context: Context,
    private val authTokenKeeper: AuthTokenKeeper,
    private val apiConstantProvider: ApiConstantProvider,
    private val analytics: Analytics
) : Interceptor {

    // Resolved lazily from the application's dependency graph
    private val authService: AuthService  by lazy {
        // Looked up on first use rather than in the constructor, so building the interceptor does
        // not touch the Hilt graph.
        EntryPointAccessors.fromApplication(context, AuthService::class.java)
    }

    /**
     * The callback passed here only logs the failure; nothing is rethrown, so the interceptor
     * carries on either way.
     */
    private suspend fun createAnonymousUser() {
        this.authService.userSession().createAnonymousUser {
            Logger.error("Creating anonymous User failed after trying multiple times in AuthorizationIntercept -> $it")
        }
    }

    /**
     * Runs only when the encoded query contains "encryption=true" and a body exists. The body is
     * written into a Buffer, read as UTF-8 and passed through encodeToBytes, keeping the original
     * content type. Content-Type and Content-Length are reset because the new byte count can
     * differ from the original. Any other request is returned unchanged.
     */
    private fun encryptRequest(request: Request): Request {
        request.url.encodedQuery?.let {
            if (it.contains("encryption=true")) {
                val body = request.body
                if (body != null) {
                    val temp = Buffer()
                    body.writeTo(temp)
                    val haha = temp.readUtf8().encodeToBytes()
                    val encryptedBody = haha.toRequestBody(
                        body.contentType()
                    )
                    return request.newBuilder()
                        .header("Content-Type", encryptedBody.contentType().toString())
                        .header("Content-Length", encryptedBody.contentLength().toString())
                        .method(request.method, encryptedBody).build()
                }
            }
        }
        return request
    }

    /**
     * Returns null when authorization is not needed. Otherwise it returns whatever the keeper
     * holds after the refresh attempt, so a failed or timed-out refresh still yields the old token
     * or null.
     */
    private fun getAuthToken(needAuthorization: Boolean, path: String): String? {
        if(needAuthorization) {
            if (authTokenKeeper.needsRefresh()) {
                Logger.debug("auth token valid: [$path] token needed, block until received")
                // Blocks the calling network thread for at most 10 seconds until a fresh token arrives
                runBlocking {
                    try {
                        withTimeout(10000L) {
                            authTokenKeeper.requestToken()
                        }
                    }catch(jvmExc: Exception) {
                        Logger.logException(jvmExc)
                        Logger.debug("auth token valid: failed to receive")
                    }
                }
            }
            return authTokenKeeper.currentToken()
        }
        return null
    }

    /**
     * The stored locale preference wins. If it is null or empty, a German device gives "de" and
     * any other device gives the language of the first languages_id entry, so a French device gets
     * that first entry rather than "fr".
     */
    private fun getLanguageConfiguration(): String {
        var i = AppPrefs.instance.localeList.value
        if (i.isNullOrEmpty()) {
            i = if(Locale.getDefault().language == Locale.GERMAN.language) {
                Locale.GERMAN.language
            } else {
                Locale(context.resources.getStringArray(R.array.languages_id).first()).language
            }
        }
        return i.orEmpty()
    }

    private fun addRequestHeaders(request: Request, needAuthorization: Boolean, authToken: String?): Request.Builder {
        val builder = request.newBuilder().apply {
            if (needAuthorization && authToken != null) {
                addHeader("firebaseAuthToken", authToken)
            }

            // Sent on every request, whether or not authorization was asked for.
            addHeader("userId", UserUtil.storedLevelId.toString())

            val hl = getLanguageConfiguration()
            addHeader("hl", hl)

            val cc = Locale.getDefault().country
            addHeader("cc", cc)

            addHeader("os", "android")

            // The header is always present and is empty when remote config has no A/B value.
            addHeader("abTest", RemoteConfig.abTestHeader.orEmpty())
            addHeader("versionCode", "628")
            addHeader("versionName", "5.7.58")
        }
        return builder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only the exact text "true" enables auth. "TRUE", "1" or a missing parameter all give
        // false, because strict parsing returns null for them.
        val needAuthorization = originalRequest.url.queryParameter("auth")?.toBooleanStrictOrNull() ?: false

        // The host change runs first. It leaves the query untouched, so the encryption check still
        // sees the original parameters.
        val clientRequest = overrideHostWithApiBase(originalRequest).let { encryptRequest(it) }
        val authToken = getAuthToken(needAuthorization, clientRequest.url.encodedPath)
        // These diagnostics run only in debug builds.
        if (Application.debug) {
            Logger.debug("auth token valid: [${clientRequest.url.encodedPath}] expired: [${authTokenKeeper.needsRefresh()}] token: [${(authTokenKeeper.currentToken()?.length ?: 0) > 0}] needAuthorization: [${needAuthorization}]" )
            Logger.debug("auth userid " + UserUtil.storedLevelId)
            Logger.debug("auth userid firebase: " + UserUtil.getUid())

            if(needAuthorization && authToken == null) {
                Logger.error("error authToken not available for: " + clientRequest.url.toString())
            }
        }

        val newRequest = addRequestHeaders(clientRequest, needAuthorization, authToken).build()

        var response: Response? = null
        return try {
            response = chain.proceed(newRequest)
            if(response.code == 410 || response.code == 401) {
                // peekBody copies the body without consuming it, so the caller can still read the
                // same error payload.
                val requestResult = response.peekBody(Long.MAX_VALUE).let { Gson().fromJson(it.string(), ErrorResponse::class.java) }
                if(requestResult.code == ErrorEnum.USER_DOES_NOT_EXIST.code) {
                    Logger.error("UserId not found in remote db for server request: " + newRequest.url.toString())
                    // The id is reset to -1 before the new user is created, and the thread blocks
                    // until both finish. The original 410 or 401 response is still returned to the
                    // caller.
                    runBlocking {
                        AppPrefs.instance.userId.setAsync(-1)
                        createAnonymousUser()
                    }
                }
            }
            // Checked on every response that gets this far, error codes included.
            val serverInfoHeader = response.header("File-Server")
            refreshFileServers(serverInfoHeader)
            return response
        } catch(jvmExc: Exception) {
            Logger.logException(jvmExc)
            response?.close()
            val msg = jvmExc.message
            return  Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_2)
                .code(400)
                .message(msg ?: "error")
                .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
                .build()
        }
    }

    /**
     * Only the host is replaced; scheme, path and query stay as they were. A rewrite needs a base
     * host that starts with "http", ignoring case, and that differs from the request's current
     * host.
     */
    private fun overrideHostWithApiBase(originalRequest: Request): Request {
        val baseUri = Uri.parse(apiConstantProvider.apiBaseUrl())
        val host = baseUri.host
        if (host != null && host.startsWith("http", true) && originalRequest.url.host != host) {
            Logger.debug("OkHttp: --> Change host to: $host old: ${originalRequest.url.host}")
            return originalRequest.newBuilder().url(originalRequest.url.newBuilder().host(host).build()).build()
        }
        return originalRequest
    }

    private fun refreshFileServers(serverInfoHeader: String?) {
        applyTo(FileServerUpdater(serverInfoHeader))
    }

    /**
     * A function object that holds the raw header value; invoking it with a null value does
     * nothing.
     */
    private class FileServerUpdater(private val json: String?) : (AuthorizationInterceptor) -> Unit {

        override fun invoke(interceptor: AuthorizationInterceptor) {
            applyFileServers(interceptor)
        }

        private fun applyFileServers(interceptor: AuthorizationInterceptor) {
            json?.let { serverData ->
                val servers : List<FileServer>? = Gson().fromJson(serverData, object : TypeToken<List<FileServer>>() {}.type)

                servers?.let {
                    if (servers.isNotEmpty()) {
                        Logger.debug("we got new file servers: $servers")
                        // Each server becomes a url-to-weight pair, and the resulting pool
                        // replaces the stored config.
                        val fsPool = FileServerPool(servers.map { net -> net.url to net.weight })
                        AppPrefs.instance.setConfig(fsPool)
                    } else {
                        Logger.error("FileServer parse error or empty")
                    }
                }
            }
        }
    }

    /**
     * Hilt entry point that supplies the user session helper used to recreate anonymous users.
     */
    interface AuthService {
        fun userSession(): UserUtil
    }
}
