/*
 * Records throwables that are reported to it and can re-post them to the main thread as crashes.
 * enable must be called first, because until then report returns at once. report remembers the
 * reporting object, sends the error to CrashLogger and ErrorReporter when CommentEvent allows
 * reporting, and then calls postCrash. Because isEnabled is always false, postCrash returns
 * without posting anything.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import events.CommentEvent
import reporting.CrashLogger
import reporting.ErrorReporter
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var active = false

    /**
     * Weak keys let a remembered object drop out of the set once it is garbage collected.
     */
    private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        active = true
    }

    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (!isEnabled()) return
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isIgnored(this)) return

                try {
                    throw RuntimeException(throwable)
                } catch (t: Throwable) {
                    report(t, this)
                }
            }

        })
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!active) return

        ignoredObjects.add(o)

        if (CommentEvent.isReportingEnabled()) {
            CrashLogger.record(e)
            ErrorReporter.Dispatcher.report(e, ErrorReporter.Source.CrashShield).send()
        }

        postCrash(e)
    }

    // Rethrowing caught crashes on the main thread is switched off.
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isIgnored(o: Any): Boolean = ignoredObjects.contains(o)
}
