/*
 * Hilt application class. It publishes itself through the companion's context in onCreate and
 * exposes a fixed debug flag.
 */
package com.ixrito.app

import com.ixrito.app.util.Analytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope

@HiltAndroidApp
class Application : Hilt_Application() {

    @Inject
    lateinit var analytics: Analytics

    val applicationScope: GlobalScope = GlobalScope

    override fun onCreate() {
        super.onCreate()
        // context is lateinit, so reading it before this line runs throws.
        context = this
    }

    companion object {
        val debug = false

        val isDebug: Boolean
            /**
             * The getter of a Boolean property named isDebug would clash on the JVM with the
             * isDebug() function, so the getter is renamed.
             */
            @JvmName("isDebugValue") get() = debug

        fun isDebug() = debug

        lateinit var context: Application
    }
}
