/*
 * Logs the message as a named analytics event; empty names log nothing.
 */
package com.ixrito.app.net.data.container

import com.ixrito.app.util.Analytics

fun PushAnalyticsMessage.log(analytics: Analytics) {
    if (name.isEmpty()) return
    analytics.logEventWithPairs(name, *params.map {
        it.key to it.value
    }.toTypedArray())
}
