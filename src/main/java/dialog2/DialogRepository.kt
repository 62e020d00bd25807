package dialog2

import bl.f_2
import com.ixrito.core.data.db.dialog.model.DialogItem

interface DialogRepository {
	fun observeDialogs(): f_2<List<DialogItem>>
	/**
	 * Inserts and deletes take a whole batch of dialogs in a single call.
	 */
	suspend fun insertDialogs(dialogs: Array<DialogItem>)
	suspend fun deleteDialogs(dialogs: Array<DialogItem>)

}
