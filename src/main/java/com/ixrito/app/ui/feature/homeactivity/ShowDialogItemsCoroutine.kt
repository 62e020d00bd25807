/*
 * Shows each dialog in list order while holding the mutex, then reports all of them to the view
 * model in one call, so batches from concurrent callers never interleave.
 */
package com.ixrito.app.ui.feature.homeactivity

import com.ixrito.core.data.db.dialog.model.DialogItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util2.toDialogModel as mapToDialogModel

suspend fun List<DialogItem>.show(transactor: Mutex, activity: HomeActivity) {
    transactor.withLock {
        forEach { dialog ->
            activity.showDialog(dialog.mapToDialogModel())
        }
        activity.viewModel.onDialogShown(*toTypedArray())
    }
}
