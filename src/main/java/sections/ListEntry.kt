/*
 * Base discover entry holding the last paging list; the field is volatile, so a write on one
 * thread is visible to readers on other threads.
 */
package sections

import androidx.paging.PagingData

open class ListEntry(
    @Volatile var lastList: PagingData<Any>? = null
)
