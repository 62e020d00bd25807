/*
 * Builds the app's dialogs and bottom sheets and turns them into the models used to render them.
 * Each show function builds a DialogUi from string resources, caller values or a RemoteConfig
 * entry, attaches callbacks, and passes it to dispatch through showDialogUi. getDialogInfo and
 * getBottomSheetInfo convert a DialogUi into DialogInfo or BottomSheetInfo, with special handling
 * for the INVITE type. Bottom sheets with custom content carry a layout id and a binding lambda.
 * That lambda receives the inflated binding and the sheet, fills in lists and wires up the row
 * clicks. buildUploadLimitDialog only builds a dialog; the caller decides whether to show it.
 */
package app.dialog2

import android.content.Context
import android.widget.EditText
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import app.admin.tagedit.TagEditUtil
import app.admin.tagedit.TagTitleEditor
import app.billing.UserUtil
import app.billing.toFileServerUrl
import app.bottomsheet.BottomSheetListAdapter
import androidx.viewbinding.ViewBinding as BottomSheetBinding
import app.databinding.BottomSheetListItemBinding as ListItemBinding
import app.databinding.RecyclerViewBinding
import app.databinding.TextInputFieldBinding
import app.databinding.ClickableRowBaseBinding as UserReasonItemBinding
import app.dialog.DialogUi
import app.dialog.toDialogUi
import app.media.ModerationAction
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import app.util2.enumToJson
import app.util2.toDialogItem
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.UploadLevel
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetInfo
import com.ixrito.app.ui.feature.dialog.DialogInfo
import com.ixrito.core.data.network.admin.model.UploadBanLevel
import com.ixrito.core.data.network.user.model.UserPublic
import dialog2.DialogRepository
import kotlinx.coroutines.launch
import kotlin.random.Random
import java.text.DateFormat
import java.util.Date

/**
 * Every show function below ends here, so dispatch receives each finished DialogUi with its
 * callbacks already set.
 */
fun DialogDispatcher.showDialogUi(dialogUi: DialogUi) = dispatch(dialogUi)

/**
 * The type is non-null at this entry, but the private mapper also accepts null, which gives an
 * empty screen name.
 */
fun DialogUi.getDialogInfo(context: Context, type: DialogType): DialogInfo {
    return toDialogInfo(type, context)
}

/**
 * Same as getDialogInfo, but produces the bottom-sheet model, whose screen name also gets a random
 * suffix.
 */
fun DialogUi.getBottomSheetInfo(context: Context, type: DialogType): BottomSheetInfo {
    return toBottomSheetInfo(type, context)
}

/**
 * Copies DialogUi fields into DialogInfo, turning null texts into "" and resolving image paths
 * through toFileServerUrl. INVITE dialogs get the app name in the body and never carry edit-text
 * settings. All other types pass the hint, preset text and editText callback through.
 */
private fun DialogUi.toDialogInfo(type: DialogType?, context: Context): DialogInfo {
    if (type == DialogType.INVITE) {

        // No random suffix here, unlike toBottomSheetInfo, so every INVITE DialogInfo gets the
        // same screen name.
        val customerId = type.enumToJson()

        val smallButton = this.smallButtons
        val cancelable = this.cancelable

        val title = this.title.orEmpty()

        // Invite dialogs get the app name in place of %s
        val body = this.body.orEmpty().replace("%s", context.getString(R.string.app_name))

        // takeUnless turns both null and blank values such as "  " into null, so only non-blank
        // paths reach toFileServerUrl and the rest become "".
        val imageUrl = this.imageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

        val previewImageUrl =
            this.previewImageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

        val primaryButton = this.primaryButton.orEmpty()

        val secondaryButton = this.secondaryButton.orEmpty()

        // The INVITE model passes extraLayout as null and sets no etHint, etText or editText.
        return DialogInfo(
            screenName = customerId,
            smallButtons = smallButton,
            isCancelable = cancelable,
            title = title,
            body = body,
            imageUrl = imageUrl,
            previewImageUrl = previewImageUrl,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            extraLayout = null,
        )
    }

    // A null type yields an empty screen name because orEmpty applies to the result of the safe
    // call.
    val customerId = type?.enumToJson().orEmpty()

    val smallButton = this.smallButtons
    val cancelable = this.cancelable

    val title = this.title.orEmpty()

    val body = this.body.orEmpty()

    // Same image rule as the INVITE branch: a blank or null path gives "", anything else goes
    // through toFileServerUrl.
    val imageUrl = this.imageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

    val previewImageUrl =
        this.previewImageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

    val primaryButton = this.primaryButton.orEmpty()

    val secondaryButton = this.secondaryButton.orEmpty()

    // Hint, preset text and the editText callback pass through only for non-INVITE dialogs. The
    // callback is handed on as editText.
    val editTextHint = this.etHint

    val editTextPreset = this.etText

    val extraLayout = this.editText

    // Neither extraLayout nor extraLayoutBinding from DialogUi is copied here, so a centered
    // dialog can add custom content only through the editText callback.
    return DialogInfo(
        screenName = customerId,
        smallButtons = smallButton,
        isCancelable = cancelable,
        title = title,
        body = body,
        imageUrl = imageUrl,
        previewImageUrl = previewImageUrl,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        etHint = editTextHint,
        etText = editTextPreset,
        editText = extraLayout,
    )
}

/**
 * Bottom-sheet counterpart of toDialogInfo. Both isSwipeable and isCancelable come from
 * cancelable, so a sheet that cannot be cancelled also cannot be swiped away.
 */
private fun DialogUi.toBottomSheetInfo(type: DialogType?, context: Context): BottomSheetInfo {
    if (type == DialogType.INVITE) {

        // The screen name is the type's JSON form, an underscore and a random Int, which may be
        // negative. Two INVITE sheets therefore get different names, for example one ending in
        // "_-42" and one in "_17".
        val customerId = type.enumToJson() + "_" + Random.Default.nextInt()

        val smallButton = this.smallButtons
        // cancelable feeds both the swipe flag and the cancel flag.
        val cancelOnTouchOutside = this.cancelable
        val cancelable = this.cancelable

        val title = this.title.orEmpty()

        // Invite dialogs get the app name in place of %s
        val body = this.body.orEmpty().replace("%s", context.getString(R.string.app_name))

        val imageUrl = this.imageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

        val previewImageUrl =
            this.previewImageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

        val primaryButton = this.primaryButton.orEmpty()

        val secondaryButton = this.secondaryButton.orEmpty()

        return BottomSheetInfo(
            screenName = customerId,
            smallButtons = smallButton,
            isSwipeable = cancelOnTouchOutside,
            isCancelable = cancelable,
            title = title,
            body = body,
            imageUrl = imageUrl,
            previewImageUrl = previewImageUrl,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            extraLayout = null,
            extraLayoutBinding = null,
        )
    }

    // In a string template a null type prints as the text "null", so a missing type gives a name
    // like "null_5", not the "" that toDialogInfo produces.
    val customerId = "${type?.enumToJson()}_${Random.Default.nextInt()}"

    val smallButton = this.smallButtons
    val cancelOnTouchOutside = this.cancelable
    val cancelable = this.cancelable

    val title = this.title.orEmpty()

    val body = this.body.orEmpty()

    val imageUrl = this.imageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

    val previewImageUrl =
        this.previewImageUrl.takeUnless { it.isNullOrBlank() }?.toFileServerUrl() ?: ""

    val primaryButton = this.primaryButton.orEmpty()

    val secondaryButton = this.secondaryButton.orEmpty()

    // Only non-INVITE sheets keep the layout id and binding lambda; the list sheets further down
    // depend on this to show their rows.
    val bottomSheetLayout = this.extraLayout

    val secondaryLayoutBinding = this.extraLayoutBinding

    return BottomSheetInfo(
        screenName = customerId,
        smallButtons = smallButton,
        isSwipeable = cancelOnTouchOutside,
        isCancelable = cancelable,
        title = title,
        body = body,
        imageUrl = imageUrl,
        previewImageUrl = previewImageUrl,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        extraLayout = bottomSheetLayout,
        extraLayoutBinding = secondaryLayoutBinding,
    )
}

/**
 * Returns null when the RemoteConfig entry for the level is missing. The dispatcher and repository
 * are used only by the NOT_TRUSTED primary click, and each of them independently may be null.
 */
fun Context.buildUploadLimitDialog(
    dailyUploadLimit: Int,
    uploadBannedUntil: Date?,
    uploadLevel: UploadLevel,
    dialogDispatcher: DialogDispatcher? = null,
    dialogRepository: DialogRepository? = null,
): DialogUi? {
    // There is no else branch, so this when expression must cover every UploadLevel; adding a
    // level will not compile until it gets a case here.
    return when (uploadLevel) {
        UploadLevel.NOT_TRUSTED -> {
            (RemoteConfig.uploadLevelNotTrustedDialog)
                ?.toDialogUi()?.apply {
                    // The limit is passed as a String, so the configured body needs a %s-style
                    // placeholder; a %d would throw IllegalFormatConversionException. A body "Up
                    // to %s per day" with limit 5 becomes "Up to 5 per day", and a null body
                    // becomes "".
                    val formattedBody = String.format(body ?: "", dailyUploadLimit.toString())
                    this.body = formattedBody
                    // The info dialog is read from RemoteConfig when the button is clicked, not
                    // when this dialog is built, so it uses the config value current at click
                    // time.
                    this.onPrimaryClick = {
                        RemoteConfig.uploadLevelNotTrustedInfoDialog
                            ?.toDialogUi()?.apply {
                                // Inside this apply, this is the info dialog. Showing it and
                                // storing it are independent: either one may happen without the
                                // other.
                                dialogDispatcher?.dispatch(this)
                                if (dialogRepository != null) {
                                    defaultSettings().launch {
                                        // Inside the launch block this refers to the coroutine
                                        // scope, so this@apply is needed to convert the info
                                        // dialog and not the scope.
                                        dialogRepository.insertDialogs(arrayOf(this@apply.toDialogItem()))
                                    }
                                }
                            }
                    }
                }
        }

        // Formats the body the same way as NOT_TRUSTED but sets no click handler.
        UploadLevel.TRUSTED -> {
            (RemoteConfig.uploadLevelTrustedDialog)
                ?.toDialogUi()?.apply {
                    val formattedBody = String.format(body ?: "", dailyUploadLimit.toString())
                    this.body = formattedBody
                }
        }

        // The configured body is always replaced. With an end date, it shows the ban text holding
        // that date in the default locale's date-time format. Without one, it shows the
        // permanent-ban text.
        UploadLevel.PERM_BANNED -> {
            (RemoteConfig.uploadLevelBanDialog)
                ?.toDialogUi()?.apply {
                    this.body = (
                        uploadBannedUntil?.let {
                            // The resource is parsed as HTML and then turned into a String, which
                            // drops the spans. Markup in upload_ban is therefore removed, not
                            // shown as styling.
                            HtmlCompat.fromHtml(
                                getString(
                                    R.string.upload_ban,
                                    DateFormat.getDateTimeInstance().format(it)
                                ),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            ).toString()
                        } ?: getString(R.string.upload_ban_permanent)
                    )
                }
        }
    }
}

/**
 * Shows the configured dialog with no callbacks attached, or shows nothing when the entry is
 * absent.
 */
fun DialogDispatcher.showConfigDialog() {
    RemoteConfig.reviewDoneDialog
        ?.toDialogUi()
        ?.let { showDialogUi(it) }
}

/**
 * The invited flag is set right after dispatch, only when the config dialog exists. It records
 * that the dialog was shown, not that the button was pressed.
 */
fun DialogDispatcher.showConfigDialogAndMark(onPrimaryClick: (String?) -> Unit) {
    RemoteConfig.inviteDialog
        ?.toDialogUi()
        ?.apply {
            // Wraps the caller's callback so the click value is passed through unchanged.
            this.onPrimaryClick = {
                onPrimaryClick(it)
            }
        }?.let {
            showDialogUi(it)
            AppPrefs.instance.invited.set(true)
        }
}

/**
 * The same caller action is set for primary click, dismiss and cancel, so it runs whichever way
 * the dialog is closed.
 */
fun DialogDispatcher.showDefaultConfigDialog(onPrimaryClick: () -> Unit) {
    RemoteConfig.purchasedDialog
        ?.toDialogUi()
        ?.apply {
            // The click value is dropped here; dismiss and cancel get the function itself, since
            // it already takes no arguments.
            this.onPrimaryClick = { onPrimaryClick() }
            this.onDismiss = onPrimaryClick
            this.onCancel = onPrimaryClick
        }?.let {
            showDialogUi(it)
        }
}

/**
 * The dialog is built even when the emergency config is null; the body is then null. Type, format
 * and cancelable are left at the DialogUi defaults.
 */
fun DialogDispatcher.showEmergencyUpdateDialog(onPrimaryClick: (String) -> Unit) {
    val config = RemoteConfig.emergency

    DialogUi(
        smallButtons = false,
        title = null,
        body = config?.message,
        primaryButton = "UPDATE",
        onPrimaryClick = onPrimaryClick,
    ).also {
        showDialogUi(it)
    }
}

/**
 * A null url becomes ""; a blank preview URL then also becomes "" in toBottomSheetInfo, so the
 * sheet has no preview image.
 */
fun DialogDispatcher.showAvatarDialog(url: String?) {
    val finalImageUrl = url.orEmpty()
    val primaryButton = getString(android.R.string.ok)

    this.showDialogUi(
        DialogUi(
            type = DialogType.USER_AVATAR,
            format = DialogFormat.BOTTOM,
            cancelable = true,
            smallButtons = false,
            previewImageUrl = finalImageUrl,
            primaryButton = primaryButton,
        )
    )
}

/**
 * The body embeds the enum constant's name as it is, so the user sees the raw constant name of the
 * action.
 */
fun DialogDispatcher.showAdminCommandDialog(
    adminCommand: ModerationAction,
    onPrimaryClick: (String) -> Unit
) {

    DialogUi(
        type = DialogType.ADMIN,
        format = DialogFormat.BOTTOM,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.admin_action),
        body = getFormattedString(R.string.admin_action_message, adminCommand.name),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
    ).apply {
        this.onPrimaryClick = onPrimaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * No DialogUi is built here; TagTitleEditor shows its own edit dialog and calls onTagUpdated.
 */
fun DialogDispatcher.showTagUpdateDialog(tagId: Int, refreshItem: () -> Unit, onTagUpdated: () -> Unit) {
    val editor = TagTitleEditor(context, tagId, refreshItem)
    editor.showEditDialog(onTagUpdated)
}

/**
 * Nothing happens when the item or its id is null, because the safe calls stop before TagEditUtil
 * is created.
 */
fun DialogDispatcher.runItemAction(item: Item?, refreshItem: () -> Unit) {
    val selectedId = item?.id
    val context = context
    selectedId?.let { TagEditUtil(context, it, refreshItem) }?.showEditDialog()
}

/**
 * The sheet has no title, body or buttons and cannot be cancelled; all of its content comes from
 * the filter layout and the caller's binding lambda.
 */
fun DialogDispatcher.showTagFilterDialog(viewBinding: (BottomSheetBinding, BottomSheetDialog) -> Unit) {
    DialogUi(
        type = DialogType.TAG_FILTER,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        extraLayout = R.layout.bottom_sheet_tag_filter,
        extraLayoutBinding = viewBinding,
    ).also {
        showDialogUi(it)
    }
}

/**
 * The sheet cannot be cancelled, so it closes only through its single OK button.
 */
fun DialogDispatcher.showBuyErrorDialog(onPrimaryClick: (String?) -> Unit) {
    DialogUi(
        type = DialogType.ERROR_BUY,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.error_buy_title),
        body = getString(R.string.error_buy_msg),
        primaryButton = getString(R.string.ok),
        onPrimaryClick = onPrimaryClick,
    ).also {
        showDialogUi(it)
    }
}

/**
 * The preset name comes from the stored name, then from getUserName, then "". The editText
 * callback receives the field, and disableSuggestions turns off suggestions for it.
 */
fun DialogDispatcher.showUsernameDialog(
    editText: (EditText) -> Unit,
    onPrimaryClick: (String?) -> Unit
) {
    val not = UserUtil.storedUserName
        ?: UserUtil.getUserName()
        ?: ""
    DialogUi(
        type = DialogType.PREFERENCE_USERNAME,
        format = DialogFormat.DIALOG,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.pref_pro_name_title),
        body = getString(R.string.pref_pro_name_sum),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
        etHint = getString(R.string.pref_pro_name_hint),
        etText = not,
        disableSuggestions = true,
        editText = editText,
    ).apply {
        this.onPrimaryClick = onPrimaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * The preset text comes from UserUtil.storedPhone, or "" when that is null; everything else
 * matches the username dialog.
 */
fun DialogDispatcher.showStatusMessageDialog(
    editText: (EditText) -> Unit,
    onPrimaryClick: (String?) -> Unit
) {
    val not = UserUtil.storedPhone.orEmpty()
    DialogUi(
        type = DialogType.PREFERENCE_STATUS_MESSAGE,
        format = DialogFormat.DIALOG,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.pref_pro_status_title),
        body = getString(R.string.pref_pro_status_sum),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
        etHint = getString(R.string.pref_pro_status_hint),
        etText = not,
        disableSuggestions = true,
        editText = editText,
    ).apply {
        this.onPrimaryClick = onPrimaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * The binding lambda and the primary click share one LiveData. The lambda connects the input field
 * to it, and the click reads whatever text it holds then.
 */
fun DialogDispatcher.showReviewDialog(onPrimaryClick: (String) -> Unit, onCancel: () -> Unit) {

    // Starts as "", so the primary click passes "" when nothing was typed or the binding never
    // ran.
    val inputText = MutableLiveData("")

    DialogUi(
        type = DialogType.REVIEW,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.dialog_review_title),
        body = getString(R.string.dialog_review_body),
        primaryButton = getString(R.string.dialog_review_cta),
        extraLayout = R.layout.bottom_sheet_et,
        extraLayoutBinding = { a, _ ->
            (a as TextInputFieldBinding).setTextLiveData(inputText)
            a.setTextValue(getString(R.string.dialog_review_hint))
        },
    ).apply {
        // The value is read when the button is clicked, not when the dialog is built, so it
        // reflects the latest input.
        this.onPrimaryClick = {
            onPrimaryClick(inputText.value.orEmpty())
        }
        this.onCancel = onCancel

        // onCancel is also used for dismiss, so the caller's cancel handling runs for any close
        // that does not go through the primary button.
        this.onDismiss = onCancel
    }.also {
        showDialogUi(it)
    }
}

/**
 * There is no primary button; choosing a language is handled entirely inside the caller's binding
 * lambda, and the sheet can only be closed with cancel.
 */
fun DialogDispatcher.showLanguageDialog(
    viewBinding: (BottomSheetBinding, BottomSheetDialog) -> Unit,
) {

    DialogUi(
        type = DialogType.PREFERENCE_LANGUAGE,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.pref_title_language),
        body = getString(R.string.pref_language_sum),
        secondaryButton = getString(android.R.string.cancel),
        disableSuggestions = true,
        extraLayout = R.layout.bottom_sheet_list,
        extraLayoutBinding = viewBinding,
    ).also {
        showDialogUi(it)
    }
}

/**
 * Uses the PREFERENCE_LANGUAGE type, the same as showLanguageDialog, so both sheets get the same
 * screen-name prefix and differ only in the random suffix.
 */
fun DialogDispatcher.showIgnoredUsersDialog(
    viewBinding: (BottomSheetBinding, BottomSheetDialog) -> Unit,
) {

    DialogUi(
        type = DialogType.PREFERENCE_LANGUAGE,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.pref_dialog_about_ignored_title),
        secondaryButton = getString(android.R.string.cancel),
        extraLayout = R.layout.bottom_sheet_ignore_user_list,
        extraLayoutBinding = viewBinding,
    ).also {
        showDialogUi(it)
    }
}

/**
 * The dialog cannot be cancelled, so it closes only through OK or resend. The body shows the
 * stored email, or "" when there is none.
 */
fun DialogDispatcher.showVerifyMailDialog(
    onPrimaryClick: (String) -> Unit,
    onSecondaryClick: () -> Unit
) {

    DialogUi(
        type = DialogType.VERIFY_MAIL,
        format = DialogFormat.DIALOG,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.login_mail_verification_title),
        body = getFormattedString(
            R.string.login_mail_verification_msg,
            UserUtil.getUserEmail().orEmpty()
        ),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(R.string.login_mail_verification_resend),
    ).apply {
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * There are three separate callbacks: OK, the cancel button, and cancelling by back or outside
 * touch.
 */
fun DialogDispatcher.showPermissionDownloadDialog(
    onPrimaryClick: (String) -> Unit,
    onSecondaryClick: () -> Unit,
    onCancel: () -> Unit
) {

    DialogUi(
        type = DialogType.PREFERENCE_INFO,
        format = DialogFormat.DIALOG,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.dialog_permission_download_title),
        body = getString(R.string.dialog_permission_download_msg),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
    ).apply {
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        this.onCancel = onCancel
    }.also {
        showDialogUi(it)
    }
}

/**
 * The caller supplies the body text. OK has no callback; the second button runs onSecondaryClick.
 */
fun DialogDispatcher.showFileServerDialog(body: String, onSecondaryClick: () -> Unit) {

    DialogUi(
        type = DialogType.PREFERENCE_INFO,
        format = DialogFormat.BOTTOM,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.dialog_admin_fileserver),
        body = body,
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(R.string.dialog_admin_clear_cache),
    ).apply {
        this.onSecondaryClick = onSecondaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * Same layout as the file-server sheet, but it cannot be cancelled and the second button is
 * labelled copy.
 */
fun DialogDispatcher.showRcDialog(body: String, onSecondaryClick: () -> Unit) {

    DialogUi(
        type = DialogType.PREFERENCE_INFO,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = getString(R.string.dialog_admin_rc),
        body = body,
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.copy),
    ).apply {
        this.onSecondaryClick = onSecondaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * The suggestion flag is set although the dialog has no text field.
 */
fun DialogDispatcher.showIgnoreUserDialog(
    onPrimaryClick: (String) -> Unit,
    onSecondaryClick: () -> Unit,
    onCancel: () -> Unit
) {

    DialogUi(
        type = DialogType.IGNORE_USER,
        format = DialogFormat.DIALOG,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.detail_dialog_ignore_user_title),
        body = getString(R.string.detail_dialog_ignore_user_message),
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
        disableSuggestions = true,
    ).apply {
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        this.onCancel = onCancel
    }.also {
        showDialogUi(it)
    }
}

/**
 * Each row shows the resolved duration label of one UploadBanLevel, in getAll order. A click maps
 * the label back to its level and reports that level.
 */
fun DialogDispatcher.showUploadBanLevelDialog(
    onPrimaryClick: (UploadBanLevel) -> Unit,
) {
    val all = UploadBanLevel.getAll()
    val allString = all.map { getString(it.banDuration) }.toTypedArray()
    DialogUi(
        type = DialogType.ADMIN,
        format = DialogFormat.BOTTOM,
        cancelable = true,
        smallButtons = false,
        title = getString(R.string.admin_action),
        body = null,
        secondaryButton = getString(android.R.string.cancel),
        extraLayout = R.layout.bottom_sheet_list,
        extraLayoutBinding = { a, b, ->
            a as RecyclerViewBinding
            a.recyclerView.adapter = BottomSheetListAdapter(
                R.layout.bottom_sheet_list_item,
                allString,
            ) { item, binding: ListItemBinding ->
                binding.text = item
                // Applies the bound text at once, so a reused row never shows the previous label.
                binding.executePendingBindings()

                binding.root.setOnClickListener {
                    // The level is looked up by label text. If two levels share a label, for
                    // example both reading "1 day", a click on either row resolves to the first of
                    // them.
                    val index = allString.indexOfFirst { it == item }
                    val level = all[index]
                    // The sheet's primary-click handling runs first with a null value, and only
                    // then does the caller receive the chosen level.
                    b.handlePrimaryClick(null)
                    onPrimaryClick(level)
                }
            }
        },
    ).also {
        showDialogUi(it)
    }
}

/**
 * Shared by the content-report flows. The body is "" when the item is null, and the title switches
 * to the admin delete text when isAdminAction is true.
 */
private fun DialogDispatcher.showReportContentDialog(
    item: Item?,
    isAdminAction: Boolean,
    bottomSheetLayoutBinding: (BottomSheetBinding, BottomSheetDialog) -> Unit,
) {

    val message = item?.let {
        getFormattedString(R.string.detail_dialog_report_content_msg, it.username)
    }.orEmpty()

    val title = if (isAdminAction)
        getString(R.string.admin_action_delete_dialog_title)
    else
        getString(R.string.detail_dialog_report_content_title)

    DialogUi(
        type = DialogType.REPORT_ITEM,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = title,
        body = message,
        extraLayout = R.layout.bottom_sheet_list,
        extraLayoutBinding = bottomSheetLayoutBinding,
    ).also {
        showDialogUi(it)
    }
}

/**
 * Lists the reasons from filteredContentRules, with a null reason shown as "". Selecting a row
 * reports that rule's id and then dismisses the sheet.
 */
fun DialogDispatcher.showReportItemReasons(
    item: Item? = null, isAdminAction: Boolean = false, onReasonSelected: (Int) -> Unit
) {
    showReportContentDialog(item,
        isAdminAction,
        bottomSheetLayoutBinding = { binding, dialog ->
            binding.also {
                binding as RecyclerViewBinding
                val all = RemoteConfig.filteredContentRules
                val allString = all.map { it.reason.orEmpty() }.toTypedArray()

                binding.recyclerView.adapter = BottomSheetListAdapter(
                    R.layout.bottom_sheet_list_item, allString
                ) { item, binding: ListItemBinding ->

                    binding.text = item

                    // Click listener
                    binding.root.setOnClickListener {
                        // The rule is found by matching label text, so rules with identical or
                        // empty reasons all resolve to the first such rule.
                        val index = allString.indexOfFirst { it == item }
                        val reason = all.get(index)
                        // Every listed rule needs a non-null ruleId; the !! throws
                        // NullPointerException otherwise.
                        onReasonSelected(reason.ruleId!!)
                        // The sheet is dismissed only after the caller has received the id.
                        dialog.dismissSheet()
                    }
                }
            }
        })
}

/**
 * The comment text is placed in the body through the format string; the callback runs only on OK.
 */
fun DialogDispatcher.showReportCommentDialog(comment: Comment, onPrimaryClick: (String) -> Unit) {
    val message = getFormattedString(R.string.detail_dialog_report_comment_msg, comment.text)
    val title = getString(R.string.detail_dialog_report_comment_title)
    DialogUi(
        type = DialogType.REPORT_COMMENT,
        format = DialogFormat.DIALOG,
        cancelable = true,
        smallButtons = false,
        title = title,
        body = message,
        primaryButton = getString(android.R.string.ok),
        secondaryButton = getString(android.R.string.cancel),
    ).apply {
        this.onPrimaryClick = onPrimaryClick
    }.also {
        showDialogUi(it)
    }
}

/**
 * The rows are bound to the rule objects themselves, so a click gets its rule directly, with no
 * label lookup as in the content list. Every listed rule needs a non-null ruleId, because !!
 * throws otherwise.
 */
fun DialogDispatcher.showUserReasonsDialog(userName: String, onReasonSelected: (Int) -> Unit) {
    showReportUserDialog(
        userName = userName,
        bottomSheetLayoutBinding = { binding, dialog ->
            binding.also {
                val all = RemoteConfig.filteredUserRules
                binding as RecyclerViewBinding

                binding.recyclerView.adapter = BottomSheetListAdapter(
                    R.layout.bottom_sheet_double_list_item, all.toTypedArray()
                ) { item, binding: UserReasonItemBinding ->

                    binding.title = item.title
                    // Each row shows the rule's title above its reason.
                    binding.subtitle = item.reason

                    // Click listener
                    binding.setClickListener {
                        onReasonSelected(item.ruleId!!)
                        dialog.dismissSheet()
                    }
                }
            }
        },
    )
}

/**
 * Passes only the user's name on; nothing else from UserPublic is used.
 */
fun DialogDispatcher.showReportUserReasons(
    user: UserPublic, onReasonSelected: (Int) -> Unit
) {
    showUserReasonsDialog(user.userName, onReasonSelected)
}

/**
 * Uses the REPORT_ITEM type, as the content report does, cannot be cancelled, and takes its rows
 * from the caller's binding lambda.
 */
private fun DialogDispatcher.showReportUserDialog(
    userName: String,
    bottomSheetLayoutBinding: (BottomSheetBinding, BottomSheetDialog) -> Unit,
) {

    val message = getFormattedString(R.string.detail_dialog_report_user_msg, userName)

    val title = getString(R.string.detail_dialog_report_user_title)

    DialogUi(
        type = DialogType.REPORT_ITEM,
        format = DialogFormat.BOTTOM,
        cancelable = false,
        smallButtons = false,
        title = title,
        body = message,
        extraLayout = R.layout.bottom_sheet_list,
        extraLayoutBinding = bottomSheetLayoutBinding,
    ).also {
        showDialogUi(it)
    }
}
