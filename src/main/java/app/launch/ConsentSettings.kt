/*
 * Keeps Firebase Analytics user properties in step with preference values. It hands the default
 * shared preferences and a callback to Pref.init, and the callback copies each reported key and
 * value into user properties.
 */
package app.launch

import android.content.Context
import androidx.preference.PreferenceManager
import app.prefs.AppPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrito.app.util.Analytics
import pref.Pref

class ConsentSettings {
    companion object {
        // Mirrors consent and tracked flag preference changes into Firebase user properties.
        fun registerPreferenceListener(context: Context) {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            Pref.init(defaultSharedPreferences) { key, value ->
                if (key == AppPrefs.instance.userPii.key) {
                    // The single userPii value is written to both properties, so the two always
                    // carry the same string.
                    FirebaseAnalytics.getInstance(context).setUserProperty("allow_personalized_ads", value.toString())
                    FirebaseAnalytics.getInstance(context).setUserProperty("gdpr_on", value.toString())
                }

                // This is a separate if rather than an else, so a key that equals userPii and is
                // also a flag key sets all three properties.
                if (key in Analytics.getFlagKeys()) {
                    FirebaseAnalytics.getInstance(context).setUserProperty(key, value.toString())
                }
            }
        }
    }
}
