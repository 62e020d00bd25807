/*
 * Contract for observing dialog item lists as a Flow and batch-inserting or deleting them.
 */
package dialog2

import kotlinx.coroutines.flow.Flow
import com.ixrito.core.data.db.dialog.model.DialogItem

interface DialogRepository {
	fun observeDialogs(): Flow<List<DialogItem>>
	suspend fun insertDialogs(dialogs: Array<DialogItem>)
	suspend fun deleteDialogs(dialogs: Array<DialogItem>)

}
