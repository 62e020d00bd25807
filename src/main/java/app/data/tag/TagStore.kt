/*
 * Declares tag storage: observe one tag by id, insert one.
 */
package app.data.tag

import com.ixrito.app.net.data.container.Tag
import kotlinx.coroutines.flow.Flow

interface TagStore {

    fun tagAsync(id: Int): Flow<Tag?>

    suspend fun insertTag(tag: Tag)

}
