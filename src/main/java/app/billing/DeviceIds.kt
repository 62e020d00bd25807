/*
 * Reads the device's Settings.Secure ANDROID_ID through the given ContentResolver and returns null
 * if the lookup throws. The lint check for hardware identifiers is suppressed for the whole class.
 */
package app.billing

import android.content.ContentResolver
import android.provider.Settings

@Suppress("HardwareIds")
class DeviceIds {
    companion object {
        fun getAndroidId(contentResolver: ContentResolver): String? {
            var id: String? = null
            try {
                id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            } catch (ex: Exception) {
                // the id stays null when it cannot be read
            }
            return id
        }
    }
}
