package com.ixrito.app.ui.feature.admin

import app.base.BaseViewModel
import app.billing.UserUtil
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import app.navigation.ShowTarget

/**
 * View model of the admin fragment
 */
class AdminViewModel(context: Application, analytics: Analytics) : BaseViewModel<ShowTarget>(context, analytics) {

    /**
     * Computed once when the view model is created. The stored name wins, and getUserName() is
     * used only when it is null.
     */
    val startPage = UserUtil.getStoredUserName() ?: UserUtil.getUserName()

    // The name the admin layout's binding shows it under, as the toolbar subtitle.
    val toolbarSubtitle get() = startPage

    fun showItem(itemId: Int?) = dispatchEvent(ShowTarget.SHOW_ITEM, itemId)

    fun showUser(userId: Int?) = dispatchEvent(ShowTarget.SHOW_USER, userId)
}
