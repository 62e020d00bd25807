package qa

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Work that has to be done before anything else at start-up: the default Firebase app, which the
 * logging trees planted next (Analytics, Crashlytics) read.
 */
object StartupTasks {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
