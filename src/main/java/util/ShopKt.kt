package util

import android.app.Activity
import androidx.core.net.toUri
import app.remoteconfig.RemoteConfig
import app.util2.openInCustomTab
import com.ixrito.app.util.Analytics

/** Opens the shop (RC shop_config host) in a custom tab; without a host nothing happens. */
fun Activity.showShop(analytics: Analytics) {
    val host = RemoteConfig.shopConfig?.host ?: return
    analytics.logEvent("shop", "from" to "settings")
    host.toUri().openInCustomTab(this)
}
