package app.xad

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.util2.enumToJson
import com.ixrito.app.core.rc.model.XAdConfig
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.ui.feature.marketreceiver.MarketReceiverActivity
import com.ixrito.app.util.Analytics

/**
 * Cross-promotion runs from the minSessions-th app start on, then every repeatAfterSessions starts.
 */
fun XAdConfig.shouldShowXAd(): Boolean {
    val starts = AppPrefs.instance.appStarts.get()
    if (starts < minSessions) return false
    return repeatAfterSessions <= 0 || (starts - minSessions) % repeatAfterSessions == 0L
}

/**
 * The Remote Config ads for this trigger, with the impressions and clicks stored for them; an ad
 * drops out once clicked, once shown maxImpressions times, or when its app is installed.
 * Null when none is left.
 */
fun mergeAds(rcAds: List<XAd>, context: Context, stored: List<XAd>, trigger: XAdTrigger, analytics: Analytics): List<XAd>? {
    val maxImpressions = RemoteConfig.xAdConfig.maxImpressions
    return rcAds
        .filter { it.trigger == trigger }
        .map { ad ->
            stored.firstOrNull { it.packageName == ad.packageName }?.let { ad.copy(impressions = it.impressions, clicked = it.clicked) } ?: ad
        }
        .filter { !it.clicked && it.impressions < maxImpressions && !context.isInstalled(it.packageName) }
        .takeIf { it.isNotEmpty() }
}

private fun Context.isInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** Opens the ad's store page through MarketReceiverActivity. */
fun openAd(context: Context, xAd: XAd, analytics: Analytics) {
    analytics.logEventWithPairs(
        "user_action_xad_clicked",
        "packagename" to xAd.packageName,
        "amount" to xAd.impressions,
        "from" to xAd.trigger.enumToJson()
    )
    val bundle = Bundle().apply {
        putString("packageID", xAd.packageName)
        if (xAd.link.isNotEmpty()) putString("BUNDLE_TACKING_LINK", xAd.link)
    }
    context.startActivity(
        Intent(context, MarketReceiverActivity::class.java)
            .putExtra("INTENT_EXTRA_BUNDLE", bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
