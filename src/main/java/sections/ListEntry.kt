package sections

import e1.r0_2

/**
 * lastList is volatile, so a list written on one thread is seen by readers on others.
 */
open class ListEntry(
    @Volatile var lastList: r0_2<Any>? = null
)
