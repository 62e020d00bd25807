/*
 * Timber tree that passes only warnings and errors to Firebase. Each one sets the Crashlytics keys
 * priority, tag and message. It then records the throwable, or logs an analytics ERROR event when
 * there is none. Verbose, debug and info logs are dropped.
 */
package app.logging

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Log to crashlytics */
class CrashlyticsTree(private val mAnalytics: FirebaseAnalytics): Timber.Tree() {
    override fun log(priority: Int, tag: String?, _message: String, t: Throwable?) {
        try {
            var message = _message
            // A 150-character message keeps only its first 99 characters before it is stored as a
            // key and event value.
            if (message.length > 100) {
                message = message.substring(0, 99)
            }
            when (priority) {
                Log.VERBOSE, Log.DEBUG, Log.INFO -> {
                    return
                }

                else -> {
                    val c = FirebaseCrashlytics.getInstance()
                    c.setCustomKey("priority", priority)
                    c.setCustomKey("tag", tag ?: "")
                    c.setCustomKey("message", message)
                    if (t == null) {
                        val bundle = Bundle()
                        bundle.putString("timber_error", message)
                        mAnalytics.logEvent("ERROR", bundle)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                }
            }
        } catch (err: Exception) {
            // Failures while reporting are printed and recorded, not thrown back to the code that
            // logged.
            err.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(err)
        }
    }

    companion object {

    }
}
