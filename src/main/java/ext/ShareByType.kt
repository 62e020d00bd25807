package ext

import android.app.Activity
import app.util2.shareDefaultMessage
import app.util2.shareText
import com.ixrito.app.util.Analytics

/** Shares [text] (a link) or, without one, the app's share message; the share is reported with [tracking] as its type. */
fun Activity.shareByType(analytics: Analytics, text: String? = null, tracking: String = "app") {
    if (text.isNullOrEmpty()) shareDefaultMessage() else shareText(text)
    analytics.logShare(tracking)
}
