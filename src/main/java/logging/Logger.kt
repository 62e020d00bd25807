/*
 * Forwards log calls at four levels to Timber, which hands them to the trees registered through
 * plant. Each level has one real implementation, debug, info, warn or error, and several aliases
 * that only call it. Changing how a level logs therefore means editing that one function.
 */
package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber: every level takes either a message or a throwable.
 * Reached as `Logger.x(...)`, `Logger.instance.x(...)` or `Logger.logger.x(...)`.
 */
class Logger {

    /** Logs to logcat in debug builds. */
    class DebugTree : Timber.DebugTree()

    companion object {
        val instance get() = Companion
        val logger get() = Companion

        fun plant(tree: Timber.Tree) = Timber.plant(tree)

        fun log(message: Any?) = debug(message)
        fun d(message: Any?) = debug(message)
        fun logDebug(message: Any?) = debug(message)
        /**
         * A Throwable goes to Timber's throwable overload so its stack trace is logged. Anything
         * else is logged as its toString(), so a null message logs the text "null".
         */
        fun debug(message: Any?) = if (message is Throwable) Timber.d(message) else Timber.d(message.toString())
        /**
         * Unlike debug, the format and its arguments are passed through unchanged, for Timber to
         * format.
         */
        fun debugFormatted(format: String, vararg args: Any?) = Timber.d(format, *args)

        fun i(message: Any?) = info(message)
        fun logInfo(message: Any?) = info(message)
        fun logMessage(message: Any?) = info(message)
        fun info(message: Any?) = if (message is Throwable) Timber.i(message) else Timber.i(message.toString())

        fun w(message: Any?) = warn(message)
        fun warning(message: Any?) = warn(message)
        fun logWarning(message: Any?) = warn(message)
        fun warn(message: Any?) = if (message is Throwable) Timber.w(message) else Timber.w(message.toString())

        fun e(message: Any?) = error(message)
        fun logError(message: Any?) = error(message)
        fun logException(message: Any?) = error(message)
        fun exception(message: Any?) = error(message)
        fun error(message: Any?) = if (message is Throwable) Timber.e(message) else Timber.e(message.toString())
    }
}
