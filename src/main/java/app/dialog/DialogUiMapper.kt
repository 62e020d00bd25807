/*
 * Turns remote dialog configs into DialogUi values, one at a time or as a list.
 */
package app.dialog

import com.ixrito.app.core.rc.model.DialogConfig

/**
 * Only content fields are copied; callbacks, layout hooks, disableSuggestions and byPassFileServer
 * keep their DialogUi defaults.
 */
fun DialogConfig.toDialogUi() = DialogUi(
    type = type,
    format = format,
    smallButtons = smallButtons,
    cancelable = cancelable,
    title = title,
    body = body,
    imageUrl = imageUrl,
    previewImageUrl = previewImageUrl,
    primaryButton = primaryButton,
    secondaryButton = secondaryButton,
    etHint = etHint,
    etText = etText
)

/**
 * Keeps list order; an empty list maps to an empty list.
 */
fun List<DialogConfig>.toDialogUiList() = map { it.toDialogUi() }
