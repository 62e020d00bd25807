/*
 * Discover list entry for a filter, holding its id, its name and an optional last paging list.
 */
package sections

import androidx.paging.PagingData

class FilterEntry(
    val filterId: Int,
    val name: String,
    lastList: PagingData<Any>? = null
) : ListEntry(lastList)
