/*
 * Discover list entry for a tag, holding the tag and an optional last paging list.
 */
package sections

import com.ixrito.app.net.data.container.Tag
import androidx.paging.PagingData

class TagEntry(
    val tag: Tag,
    lastList: PagingData<Any>? = null
) : ListEntry(lastList)
