/*
 * Runs an upload behind a progress bottom sheet built from remote config and reports how it ended.
 * startUpload configures the sheet, and only when the sheet binds its extra layout does the
 * callback create a ViewModel scoped to that sheet, start the upload and attach observers.
 * Completion dismisses the sheet and shows a finished dialog whose dismissal calls
 * onUploadFinished. Failure passes the error to onUploadFailed. uploadUtilViewModel is shared
 * state set only inside that binding callback, which the cancel handler and observers rely on.
 */
package upload.dialog

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.databinding.UploadUtilBinding
import app.dialog.DialogUi
import app.dialog.toDialogUi
import app.dialog2.DialogStack
import app.remoteconfig.RemoteConfig
import app.util2.setValueIfChanged
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import com.ixrito.app.ui.feature.upload.uploadutil.UploadUtilViewModel
import kotlinx.coroutines.Job

/**
 * Manages the upload progress dialog lifecycle: creation, observing upload state,
 * dismissal, and showing the completion dialog.
 *
 * Success and failure handling is delegated back to the caller through callbacks.
 */
class UploadDialogController(
    private val dialogStack: DialogStack
) {
    /**
     * Reading this before the binding callback has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadUtilViewModel: UploadUtilViewModel

    /**
     * Starts an upload: creates the progress dialog, observes ViewModel state,
     * and shows the completion dialog on success or reports the error to [onUploadFailed] on failure.
     */
    fun startUpload(
        fileName: String?,
        file: Uri,
        onUploadFinished: () -> Unit,
        onUploadFailed: (ErrorEnum, String) -> Unit
    ) {
        // Without a configured progress dialog nothing is shown and no upload starts, since the
        // ViewModel is only created in the binding callback.
        val progressUi = RemoteConfig.uploadDialogProgress?.toDialogUi() ?: return
        // Title and body are saved before being cleared below, so they appear in the layout's own
        // title and status views instead.
        val dialogTitle = progressUi.title
        val dialogText = progressUi.body

        progressUi.extraLayout = R.layout.bottom_sheet_upload_progress
        progressUi.extraLayoutBinding = { binding, dialog ->
            uploadUtilViewModel = ViewModelProvider(dialog)[UploadUtilViewModel::class.java]
            uploadUtilViewModel.startUpload(fileName, file)

            val uploadUtilBinding = binding as UploadUtilBinding
            uploadUtilBinding.titleText.setText(dialogTitle)
            uploadUtilBinding.statusText.setText(dialogText)
            uploadUtilBinding.viewModel = uploadUtilViewModel

            bindObservers(dialog, onUploadFinished, onUploadFailed)
        }
        progressUi.onCancel = { uploadUtilViewModel.cancelUpload() }
        progressUi.title = ""
        progressUi.body = ""

        showDialog(progressUi)
    }

    private fun bindObservers(
        dialog: BottomSheetDialog,
        onUploadFinished: () -> Unit,
        onUploadFailed: (ErrorEnum, String) -> Unit
    ) {
        uploadUtilViewModel.progressPair.observe(dialog) { progress ->
            uploadUtilViewModel.uploadedBytes.setValueIfChanged(progress.first)
            uploadUtilViewModel.totalBytes.setValueIfChanged(progress.second)
        }
        uploadUtilViewModel.uploadState.observe(dialog) {
            when (it) {
                UploadUtilViewModel.UploadState2.UPLOAD_COMPLETE -> {
                    dialog.dismissSheet()
                    showUploadFinished(onUploadFinished)
                }
                UploadUtilViewModel.UploadState2.UPLOAD_FAILED -> {
                    // A null error skips onUploadFailed, but the sheet is still dismissed.
                    uploadUtilViewModel.error.value?.let { (code, message) ->
                        onUploadFailed(code, message)
                    }
                    dialog.dismissSheet()
                }
                else -> {}
            }
        }
    }

    fun showUploadFinished(onUploadFinished: () -> Unit) {
        // Without a configured finished dialog, onUploadFinished is never called.
        val finishedUi = RemoteConfig.uploadDialogDone?.toDialogUi() ?: return
        finishedUi.onDismiss = { onUploadFinished() }
        showDialog(finishedUi)
    }

    fun showDialog(dialog: DialogUi): Job {
        return dialogStack.showDialog(dialog, next = true)
    }
}
