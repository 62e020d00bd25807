package sections

import e1.r0_2

/**
 * A row for one filter, keyed by filterId and name; any cached list is held by the base.
 */
class FilterEntry(
    val filterId: Int,
    val name: String,
    lastList: r0_2<Any>? = null
) : ListEntry(lastList)
