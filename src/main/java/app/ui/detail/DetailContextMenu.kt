/*
 * Builds the overflow popup for a detail item and turns each chosen entry into a call on callbacks
 * supplied by the screen. The companion's show creates a fresh instance for each popup and opens
 * it, passing its callbacks to the constructor by position. showMoreMenu inflates the base menu,
 * adds the admin menu for admins, and sends every selection through handleItemAction and, for
 * admins, through handleAdminAction. Apart from those callbacks the instance keeps no state, so
 * each popup acts only on the item it was opened for.
 */
package app.ui.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import app.billing.UserUtil
import app.media.ModerationAction
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailContextMenu(
    private val coroutineScope: CoroutineScope,
    private val analytics: Analytics,
    private val onRefresh: () -> Unit,
    private val onMention: (String, Int) -> Unit,
    private val showAdminCommandDialog: (ModerationAction, Int) -> Unit,
    private val showReportContentDialog: (Item) -> Unit,
    private val showReportUserDialog: (Item) -> Unit,
    private val showBlockUserDialog: (Item) -> Unit,
    private val onHideContent: (Item) -> Unit,
    private val showCopyConfirmation: () -> Unit,
    private val shareAsLink: suspend (Item) -> Uri,
    private val editTags: () -> Unit,
) {
    companion object {

        /**
         * The argument names differ from the constructor's. showReportDialog becomes
         * showReportContentDialog and showIgnoreUserDialog becomes showBlockUserDialog, matched
         * only by position, so reordering either list silently swaps callbacks.
         */
        fun show(
            anchor: View,
            coroutineScope: CoroutineScope,
            analytics: Analytics,
            item: Item?,
            onRefresh: () -> Unit,
            onMention: (String, Int) -> Unit,
            showAdminCommandDialog: (ModerationAction, Int) -> Unit,
            showReportDialog: (Item) -> Unit,
            showReportUserDialog: (Item) -> Unit,
            showIgnoreUserDialog: (Item) -> Unit,
            onHideContent: (Item) -> Unit,
            showCopyConfirmation: () -> Unit,
            shareAsLink: suspend (Item) -> Uri,
            editTags: () -> Unit,
        ) {
            DetailContextMenu(
                coroutineScope,
                analytics,
                onRefresh,
                onMention,
                showAdminCommandDialog,
                showReportDialog,
                showReportUserDialog,
                showIgnoreUserDialog,
                onHideContent,
                showCopyConfirmation,
                shareAsLink,
                editTags,
            ).showMoreMenu(
                anchor,
                item,
            )
        }
    }

    fun copyLink(item: Item, context: Context) {
        // Runs inside coroutineScope because shareAsLink suspends. The clip is labelled with the
        // app name. If no clipboard service is returned, the copy is skipped, but the analytics
        // event and the confirmation still run.
        coroutineScope.launch {
            val linkToCopy = shareAsLink(item).toString()

            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(
                context.getString(R.string.app_name),
                linkToCopy
            )
            clipboard?.setPrimaryClip(clip)

            analytics.logEventWithPairs("user_action_copy_link", "item" to item.id.toString())

            showCopyConfirmation()
        }
    }

    /**
     * Applies the same commentsAllowed rule that hides the answer entry in showMoreMenu. A direct
     * call therefore cannot mention the user of an item that forbids comments.
     */
    fun mentionUser(item: Item) {
        if (item.commentsAllowed)
            onMention(item.username, item.userId)
    }

    /**
     * Item moderation actions pass item.id, while ban and name reset pass item.userId, so each
     * dialog gets the id of what the action targets. Edit tags skips the dialog. Any id not listed
     * here does nothing, and that includes every entry handled by handleItemAction.
     */
    fun handleAdminAction(menuItem: MenuItem, item: Item) {
        when (menuItem.itemId) {
            R.id.action_popup_feature -> {
                showAdminCommandDialog(ModerationAction.ITEM_FEATURE, item.id)
            }
            R.id.action_popup_feature_later -> {
                showAdminCommandDialog(ModerationAction.ITEM_FEATURE_LATER, item.id)
            }
            R.id.action_popup_feature_later_remove -> {
                showAdminCommandDialog(ModerationAction.ITEM_FEATURE_LATER_REMOVE, item.id)
            }
            R.id.action_popup_feature_remove -> {
                showAdminCommandDialog(ModerationAction.ITEM_FEATURE_REMOVE, item.id)
            }
            R.id.action_popup_remove_content -> {
                showAdminCommandDialog(ModerationAction.ITEM_DELETE, item.id)
            }
            R.id.action_popup_ban_user -> {
                showAdminCommandDialog(ModerationAction.USER_BAN, item.userId)
            }
            R.id.action_popup_reset_username -> {
                showAdminCommandDialog(ModerationAction.USER_RESET_NAME, item.userId)
            }
            R.id.action_popup_edit_tags -> {
                editTags()
            }
            R.id.action_popup_accept_content -> {
                showAdminCommandDialog(ModerationAction.ITEM_ACCEPT, item.id)
            }
        }
    }

    /**
     * Handles the entries of the base menu. Ids it does not list, such as the admin entries, fall
     * through with no effect, which is why both handlers can safely see every selection.
     */
    fun handleItemAction(menuItem: MenuItem, item: Item, context: Context) {
        when (menuItem.itemId) {
            R.id.action_popup_refresh -> {
                onRefresh()
            }
            R.id.action_popup_report -> {
                showReportContentDialog(item)
            }
            R.id.action_popup_report_user -> {
                showReportUserDialog(item)
            }
            R.id.action_popup_answer_user -> {
                mentionUser(item)
            }
            R.id.action_popup_hide_content -> {
                onHideContent(item)
            }
            R.id.action_popup_copy_link -> {
                copyLink(item, context)
            }
            R.id.action_popup_block_user -> {
                showBlockUserDialog(item)
            }
        }
    }

    fun showMoreMenu(
        anchor: View,
        item: Item?,
    ) {
        // With no item there is nothing to act on, so no popup appears.
        item ?: return

        val menuBuilder = MenuBuilder(anchor.context)
        MenuInflater(anchor.context).inflate(R.menu.detail_more, menuBuilder)
        // The admin entries go into the same builder, so admins see one combined list.
        if (UserUtil.isAdmin()) {
            MenuInflater(anchor.context).inflate(R.menu.detail_more_admin, menuBuilder)
        }

        menuBuilder.setCallback(object : MenuBuilder.Callback {
            override fun onMenuModeChange(menu: MenuBuilder) {}

            override fun onMenuItemSelected(
                menu: MenuBuilder,
                menuItem: MenuItem,
            ): Boolean {
                handleItemAction(menuItem, item, anchor.context)
                // isAdmin is checked again when an entry is selected. Returning true marks the
                // click as consumed.
                if (UserUtil.isAdmin()) {
                    handleAdminAction(menuItem, item)
                }
                return true
            }
        })
        // findItem returns null when an entry is absent from the inflated menus, and the safe call
        // then skips it. Block is hidden for items whose username is Guest.
        menuBuilder.findItem(R.id.action_popup_block_user)?.isVisible =
            item.username != "Guest"
        menuBuilder.findItem(R.id.action_popup_answer_user)?.isVisible =
            item.commentsAllowed

        val menuHelper = MenuPopupHelper(anchor.context, menuBuilder, anchor)
        // Makes icons show in the popup, and END gravity aligns the popup with the anchor's end
        // edge.
        menuHelper.setForceShowIcon(true)
        menuHelper.setGravity(Gravity.END)
        menuHelper.show()
    }
}
