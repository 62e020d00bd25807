@file:JvmName("XAdActions")

package app.xad

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.util2.enumToJson
import com.ixrito.app.core.rc.model.XAdConfig
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.util.Analytics
import logging.Logger

/**
 * Cross-promotions are due on the minSessions-th start and then on every start that is a multiple
 * of repeatAfterSessions, as the rating prompt counts starts.
 */
fun XAdConfig.shouldShowXAd(): Boolean {
    val starts = AppPrefs.instance.appStarts.value
    return starts == minSessions.toLong() || starts > minSessions && starts % repeatAfterSessions == 0L
}

/**
 * The Remote Config ads for this trigger with the impressions and clicks stored for them; ads
 * already clicked, shown maxImpressions times or whose app is installed are left out. Null when
 * none is left.
 */
fun mergeAds(ads: List<XAd>, context: Context, tracked: List<XAd>, trigger: XAdTrigger, analytics: Analytics): List<XAd>? {
    val maxImpressions = RemoteConfig.xAdConfig.maxImpressions
    return ads.filter { it.trigger == trigger && !isInstalled(context, it.packageName) }
        .onEach { ad ->
            tracked.firstOrNull { it.packageName == ad.packageName }?.let {
                ad.impressions = it.impressions
                ad.clicked = it.clicked
            }
        }
        .filter { !it.clicked && it.impressions < maxImpressions }
        .also { Logger.log("xad merged for ${trigger.enumToJson()}: ${it.size} of ${ads.size}") }
        .takeIf { it.isNotEmpty() }
}

private fun isInstalled(context: Context, packageName: String) = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Opens the ad's link (its store page) and logs the click.
 */
fun openAd(context: Context, xAd: XAd, analytics: Analytics) {
    analytics.logEventWithPairs(
        "user_action_xad_clicked",
        "packagename" to xAd.packageName,
        "from" to xAd.trigger.enumToJson()
    )
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(xAd.link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Logger.error(e)
    }
}
