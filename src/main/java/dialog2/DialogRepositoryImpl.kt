/*
 * Forwards each call to the aliased DialogDAO, spreading the arrays into its vararg parameters.
 */
package dialog2

import com.ixrito.core.data.db.dialog.model.DialogItem
import dialog3.DialogRepository as DialogDAO
import kotlinx.coroutines.flow.Flow

class DialogRepositoryImpl(
	private val dialogDAO: DialogDAO,
) : DialogRepository {

	/**
	 * Fetched once at construction, so every observeDialogs caller receives this same Flow
	 * instance.
	 */
	private val dialogsFlow = dialogDAO.observeDialogs()

	override fun observeDialogs(): Flow<List<DialogItem>> {
		return dialogsFlow
	}

	override suspend fun insertDialogs(dialogs: Array<DialogItem>) {
		dialogDAO.insertDialogs(*dialogs)
	}

	override suspend fun deleteDialogs(dialogs: Array<DialogItem>) {
		dialogDAO.deleteDialogs(*dialogs)
	}

}
