package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The test JVM's part of a device (surefire's listener, registered in pom.xml): a default handler for
 * exceptions that no thread catches, in place before the app first starts. On a phone the system's handler
 * reports such a crash; the JVM has none, and the ads SDK's handler, finding none to hand on to, ends the
 * whole JVM with every test in it. Here the exception is printed, and a test sees what it left undone.
 */
class HostUncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            e.printStackTrace()
        }
    }
}
