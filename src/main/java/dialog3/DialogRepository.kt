/*
 * Declares suspending insert and delete of DialogItem values, plus a Flow that emits lists of
 * dialogs.
 */
package dialog3

import com.ixrito.core.data.db.dialog.model.DialogItem
import kotlinx.coroutines.flow.Flow

interface DialogRepository {
    fun observeDialogs(): Flow<List<DialogItem>>
    suspend fun insertDialogs(vararg dialogs: DialogItem)
    suspend fun deleteDialogs(vararg dialogs: DialogItem)
}
