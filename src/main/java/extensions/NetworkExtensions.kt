package extensions

import android.content.Context
import android.net.ConnectivityManager

/** True while the device has a connected network (checked before sign-in starts). */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
