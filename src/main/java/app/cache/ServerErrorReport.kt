/*
 * Reports an empty or failed server response, tagged with the caller's from label, to the logger
 * and, when an Analytics instance is given, as a "server" event.
 */
package app.cache

import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import logging.Logger

fun <REMOTE> reportEmpty(analytics: Analytics?, from: String?, apiResponse: ApiEmptyResponse<REMOTE>) {
    Logger.logMessage("server error: $from: (${apiResponse.code}) EMPTY")
    analytics?.logEventWithPairs("server", "from" to from, "code" to apiResponse.code, "errorCode" to "empty")
}

fun <REMOTE> reportError(analytics: Analytics?, from: String?, apiResponse: ApiErrorResponse<REMOTE>) {
    val errorResponse = apiResponse.toErrorResponse()
    // A parsed error body gives the error code and its message; otherwise only the raw error
    // message is sent, and the extra pair stays null.
    val errorPair = errorResponse?.run { "errorCode" to asEnum().name } ?: ("errorMessage" to apiResponse.errorMessage)
    val errorAdditionalPair = errorResponse?.run { "errorMessage" to message }
    Logger.logMessage("server error: $from: (${apiResponse.code}) ${errorPair.second}")
    analytics?.logEventWithPairs("server", "from" to from, "code" to apiResponse.code, errorPair, errorAdditionalPair)
}
