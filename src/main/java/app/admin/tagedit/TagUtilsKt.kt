/*
 * Maps tags to their ids, keeping list order and any duplicates.
 */
package app.admin.tagedit

import com.ixrito.app.net.data.container.Tag

fun List<Tag>.toTagIds() = map { it.id }
