package app.concurrent

import android.os.Handler
import java.util.concurrent.Executor

/**
 * Runs commands by posting them to [handler].
 */
class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        // The Boolean from post is ignored, so a command posted after the looper quits is silently
        // dropped.
        handler.post(command)
    }
}
