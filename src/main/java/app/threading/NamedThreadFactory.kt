/*
 * Creates plain threads named with a fixed prefix and an atomic counter, so successive threads end
 * in -1, -2 and so on, even across concurrent callers.
 */
package app.threading

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {

    val threadCounter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        val newName = String.format(Locale.ENGLISH, "%s-%d", "IronSourceThread", threadCounter.incrementAndGet())
        return Thread(r, newName)
    }
}
