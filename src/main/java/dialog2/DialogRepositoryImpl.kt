package dialog2

import bl.f_2
import com.ixrito.core.data.db.dialog.model.DialogItem
import dao.DialogDAO

class DialogRepositoryImpl(
	private val dialogDAO: DialogDAO,
) : DialogRepository {

	/**
	 * Fetched once when the repository is built, so every caller of observeDialogs gets this same
	 * object.
	 */
	private val dialogsFlow = dialogDAO.observeAll()

	override fun observeDialogs(): f_2<List<DialogItem>> {
		return dialogsFlow
	}

	override suspend fun insertDialogs(dialogs: Array<DialogItem>) {
		// The spread passes each item as a separate vararg element. An empty array passes none.
		dialogDAO.insert(*dialogs)
	}

	override suspend fun deleteDialogs(dialogs: Array<DialogItem>) {
		dialogDAO.delete(*dialogs)
	}

}
