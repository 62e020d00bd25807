/*
 * Sends a session's pingback, reports through the callback and returns the pending Future.
 */
package app.pingback

import app.network.Callback
import com.giphy.sdk.analytics.models.Session
import com.giphy.sdk.analytics.network.response.PingbackResponse
import java.util.concurrent.Future

internal fun interface PingbackSender {
    fun send(session: Session, completionHandler: Callback<in PingbackResponse?>): Future<*>
}
