/*
 * Finds the map key whose filterId equals id; a null id or no match gives null.
 */
package app.util2

import com.ixrito.app.core.rc.model.FilterRC

fun Map<FilterRC, Boolean>.findFilterById(id: Int?): FilterRC? {
    if (id == null) return null
    return entries.find { id == it.key.filterId }?.key
}
