/*
 * Backs an admin list of moderation cards: it extends CardViewModel for list loading and events,
 * and implements ItemActionListener so adapter callbacks land here. Callbacks either re-emit a
 * CardEvent for the screen or start a moderation command. Commands started by runCommand execute
 * at once and then refresh the list. Choices from the overflow popup go through the base class's
 * showAdminCommandDialog instead. Most callbacks quietly return when the item or the clicked view
 * is null.
 */
package com.ixrito.app.ui.feature.admin

import android.content.Context
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.viewModelScope
import app.billing.toItemRequest
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.util.Analytics
import app.cardfeed.CardEvent
import app.cardfeed.CardViewModel
import app.cardfeed.ItemActionListener
import app.datasource.ItemRepository
import kotlinx.coroutines.launch
import logging.Logger
import app.media.ModerationAction
import app.launch.AsyncInitializer

class CardAdminViewModel(
    dataSourceRepository: ItemRepository,
    context: Application,
    asyncInitializer: AsyncInitializer,
    analytics: Analytics,
) :
    CardViewModel(
        asyncInitializer = asyncInitializer,
        dataSourceRepository = dataSourceRepository,
        context = context,
        analytics = analytics
    ),
    ItemActionListener {


    /**
     * Sets the empty-state icon and text the base class shows when the list has no cards.
     */
    init {
        emptyIcon.setValue(R.drawable.ic_default_empty)
        messageText.setValue(context.getString(R.string.admin_card_empty))
    }

    /**
     * Asks the base class to reload the list and scroll back to the top.
     */
    fun refreshList() {
        dispatchDefaults(CardEvent.REFRESH_SCROLL_UP)
    }

    override fun onItemClicked(item: Item?, position: Int, view: View) {
    }

    // item moderation
    fun runCommand(cmd: ModerationAction, item: Item, ruleId: Int? = null) {
        // Runs in viewModelScope, so the work is cancelled when this view model is cleared.
        // refreshList only runs after executeAdminCommandAsync returns.
        viewModelScope.launch {
            // toItemRequest may return null. The safe call then skips setting ruleId, and
            // executeAdminCommandAsync receives a null request.
            val request = cmd.toItemRequest()
            request?.ruleId = ruleId
            // Only the item id is sent, even for commands aimed at users; user-level actions go
            // through the popup menu, which passes userId.
            val subItemId = item.id
            executeAdminCommandAsync(
                adminCommand = cmd,
                id = subItemId,
                adminRequest = request,
                showMessage = false
            )
            refreshList()
        }
    }

    /**
     * This callback has no null checks and forwards the item, position and view together as one
     * Triple event.
     */
    override fun onItemClick(item: Item?, position: Int, clickedView: View) {
        dispatchEvent(CardEvent.ITEM_CLICKED, Triple(item, position, clickedView))
    }

    override fun onItemImageClick(clickedView: View?, item: Item?, position: Int) {
        if (item == null) return
        if (clickedView == null) return
        runCommand(ModerationAction.ITEM_DELETE, item, position)
    }

    override fun onItemDelete(item: Item?, clickedView: View?) {
        if (item == null) return
        if (clickedView == null) return
        dispatchEvent(CardEvent.PUBLIC_PROFILE, item.userId to clickedView)
    }

    override fun onItemEdit(item: Item?, clickedView: View?) {
        if (item == null) return
        if (clickedView == null) return
        runCommand(ModerationAction.ITEM_ACCEPT, item)
    }

    override fun onItemFeatureLaterRemove(item: Item?, clickedView: View?) {
        if (item == null) return
        if (clickedView == null) return
        runCommand(ModerationAction.ITEM_FEATURE_LATER_REMOVE, item)
    }

    /**
     * Each runCommand call starts its own coroutine, so the list refreshes once after each
     * command. Nothing here orders the two completions relative to each other.
     */
    override fun onItemFeatureRemove(item: Item?, clickedView: View?) {
        if (item == null) return
        if (clickedView == null) return
        runCommand(ModerationAction.ITEM_FEATURE_REMOVE, item)
        runCommand(ModerationAction.ITEM_ACCEPT, item)
    }

    /**
     * Menu actions do not call runCommand directly; they hand off to the base class's dialog with
     * the chosen action and id.
     */
    private fun runAdminCommand(cmd: ModerationAction, id: Int) = showAdminCommandDialog(cmd, id)

    // shows the admin popup menu anchored to the clicked view
    override fun onItemMoreClick(item: Item?, clickedView: View?) {
        // Logs before the null checks, so a log line appears even when no menu is shown.
        Logger.log("show admin Menu")
        if (clickedView == null) return
        if (item == null) return
        val context: Context = clickedView.context
        // The ids are read into locals, and the menu callback uses these captured values.
        val itemId = item.id
        val userId = item.userId
        val menuBuilder = MenuBuilder(context)
        MenuInflater(context).inflate(R.menu.detail_more_admin, menuBuilder)
        menuBuilder.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
                // Ban and name-reset actions target the user id; every other entry targets the
                // item id.
                when (menuItem.itemId) {
                    R.id.action_popup_accept_content -> runAdminCommand(ModerationAction.ITEM_ACCEPT, itemId)
                    R.id.action_popup_ban_user -> runAdminCommand(ModerationAction.USER_BAN, userId)
                    R.id.action_popup_feature -> runAdminCommand(ModerationAction.ITEM_FEATURE, itemId)
                    R.id.action_popup_feature_later -> runAdminCommand(ModerationAction.ITEM_FEATURE_LATER, itemId)
                    R.id.action_popup_feature_later_remove -> runAdminCommand(ModerationAction.ITEM_FEATURE_LATER_REMOVE, itemId)
                    R.id.action_popup_feature_remove -> runAdminCommand(ModerationAction.ITEM_FEATURE_REMOVE, itemId)
                    R.id.action_popup_remove_content -> runAdminCommand(ModerationAction.ITEM_DELETE, itemId)
                    R.id.action_popup_reset_username -> runAdminCommand(ModerationAction.USER_RESET_NAME, userId)
                    else -> {
                    }
                }
                // Returns true for every id, unmatched ones included, so each selection counts as
                // handled.
                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {
            }
        })
        // Anchored to the clicked view. Gravity END lines the popup up with the anchor's end edge,
        // and setForceShowIcon shows the menu icons.
        val popupHelper = MenuPopupHelper(clickedView.context, menuBuilder, clickedView)
        popupHelper.setForceShowIcon(true)
        popupHelper.setGravity(Gravity.END)
        popupHelper.show()
    }
}
