/*
 * Holds everything needed to show one dialog: its type and format, its text and image links, the
 * settings for its text field, and the callbacks it runs on cancel, dismiss or a button click.
 */
package app.dialog

import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog

data class DialogUi(
    val type: DialogType = DialogType.NOT_DEFINED,
    val format: DialogFormat = DialogFormat.DIALOG,
    val smallButtons: Boolean = false,
    val cancelable: Boolean = true,
    var title: String? = "",
    var body: String? = "",
    val imageUrl: String? = "",
    val previewImageUrl: String? = "",
    val primaryButton: String? = "",
    val secondaryButton: String? = "",
    val etHint: String = "",
    val etText: String = "",
    val disableSuggestions: Boolean = false,
    @Transient val editText: (EditText) -> Unit = {},
    @Transient var extraLayout: Int? = null,
    @Transient var extraLayoutBinding: ((ViewDataBinding, BottomSheetDialog) -> Unit)? = null,
    @Transient var onCancel: () -> Unit = {},
    @Transient var onDismiss: () -> Unit = {},
    @Transient var onSecondaryClick: () -> Unit = {},
    @Transient var onPrimaryClick: (String) -> Unit = {},
    @Transient var byPassFileServer: Boolean = false,
)
