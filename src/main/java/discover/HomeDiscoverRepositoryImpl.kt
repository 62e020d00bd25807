/*
 * Fetches the discover result from the service and maps its three response kinds to a nullable
 * result: the success body, or null for an empty or failed call. A failed call is logged and
 * reported as a "server" analytics event, tagged with the HTTP code, before null is returned.
 */
package discover

import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.discovery.DiscoverService
import com.ixrito.core.data.network.discovery.model.DiscoverResult
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import logging.Logger

class HomeDiscoverRepositoryImpl(
    private val discoverService: DiscoverService,
    private val analytics: Analytics
) : DiscoverRepository {

    override suspend fun discoverAsync(): DiscoverResult? {
        return when (val response = discoverService.discoverAsync()) {
            is ApiSuccessResponse -> response.body
            is ApiErrorResponse -> {
                val e = response.toErrorResponse()
                // When the error body parses, report its enum name under errorCode; otherwise
                // report the raw error text under errorMessage.
                val errorCode = if (e != null) {
                    "errorCode" to e.asEnum().name
                } else {
                    "errorMessage" to response.errorMessage
                }
                // Prefer the parsed message, or else join the code and raw text, such as "500 "
                // plus the raw message.
                val errorMsg = "errorMessage" to (if (e != null) e.message else "${response.code} ${response.errorMessage}")
                Logger.error("server error: discover: (${response.code}) ${errorCode.second}")
                analytics.logEventWithPairs(
                    "server",
                    "from" to "discover",
                    "type" to response.code,
                    errorCode,
                    errorMsg
                )
                null
            }

            is ApiEmptyResponse -> null
        }
    }
}
