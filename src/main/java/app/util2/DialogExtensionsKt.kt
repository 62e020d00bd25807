/*
 * Wires dialog actions to view-model work and converts between the two dialog models.
 * showBlockUserDialog asks the event hub for an ignore-user dialog: confirming stores the user in
 * a coroutine on the view-model scope, logs, then calls the caller's callback, while declining or
 * cancelling only logs. The two mappers copy the same fields in opposite directions.
 */
package app.util2

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.billing.UserUtil
import app.dialog.DialogUi
import app.dialog2.showIgnoreUserDialog
import app.user.IgnoredUser
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.core.data.db.dialog.model.DialogItem
import kotlinx.coroutines.launch

fun BaseViewModel<*>.showBlockUserDialog(
    ignoreUid: Int,
    userName: kotlin.String,
    addUserToIgnore: suspend (IgnoredUser) -> Unit,
    onPrimaryClick: () -> Unit,
) {

    eventHub.showIgnoreUserDialog(
        onPrimaryClick = {
            viewModelScope.launch {
                // Suspends until the user is stored, so the log and onPrimaryClick below run only
                // after addUserToIgnore returns; if it throws, neither runs.
                addUserToIgnore(IgnoredUser(ignoreUid, userName))
                logEvent("user_action_ignore_user",
                    "confirmed" to true,
                    "uid" to UserUtil.getUserId(),
                    "ignoreUID" to ignoreUid)

                onPrimaryClick.invoke()
            }
        },
        onSecondaryClick = {
            logEvent("user_action_ignore_user",
                "confirmed" to false,
                "uid" to UserUtil.getUserId(),
                "ignoreUID" to ignoreUid)
        },
        onCancel = {
            logEvent("user_action_ignore_user",
                "confirmed" to false,
                "uid" to UserUtil.getUserId(),
                "ignoreUID" to ignoreUid)
        })
}

/**
 * Text fields pass through orEmpty, so a null title, URL, body or button label becomes an empty
 * string, while etHint and etText are copied as they are.
 */
fun DialogUi.toDialogItem(): DialogItem {
    return DialogItem(
        type = this.type,
        format = this.format,
        smallButtons = this.smallButtons,
        cancelable = this.cancelable,

        title = this.title.orEmpty(),
        imageUrl = this.imageUrl.orEmpty(),
        previewImageUrl = this.previewImageUrl.orEmpty(),
        body = this.body.orEmpty(),
        primaryButton = this.primaryButton.orEmpty(),
        secondaryButton = this.secondaryButton.orEmpty(),

        etHint = this.etHint,
        etText = this.etText
    )
}

/**
 * A round trip through both mappers turns null text fields into empty strings but leaves etHint
 * and etText unchanged.
 */
fun DialogItem.toDialogModel(): DialogUi {
    return DialogUi(
        type = this.type,
        format = this.format,
        smallButtons = this.smallButtons,
        cancelable = this.cancelable,

        title = this.title.orEmpty(),
        imageUrl = this.imageUrl.orEmpty(),
        previewImageUrl = this.previewImageUrl.orEmpty(),
        body = this.body.orEmpty(),
        primaryButton = this.primaryButton.orEmpty(),
        secondaryButton = this.secondaryButton.orEmpty(),

        etHint = this.etHint,
        etText = this.etText
    )
}
