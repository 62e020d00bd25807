/*
 * Each thread gets its own java.util.Random, created on that thread's first access to impl.
 */
package random

import java.util.Random

class ThreadLocalRandomHolder : AbstractRandom() {
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: Random
        get() = implStorage.get()
}
