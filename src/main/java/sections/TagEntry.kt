package sections

import com.ixrito.app.net.data.container.Tag
import e1.r0_2

/**
 * A row for one tag; any cached list is held by the ListEntry base.
 */
class TagEntry(
    val tag: Tag,
    lastList: r0_2<Any>? = null
) : ListEntry(lastList)
