package com.ixrito.common.tabsfragment

import ads.AdMediation
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics

/**
 * Shared by the tab pages of one parent fragment (BaseHomeFragment): the pager shown in home_tabs
 * follows selectedTabIndex both ways.
 */
class HomeTabsViewModel(
    mediation: AdMediation,
    context: Application,
    analytics: Analytics
) : BaseViewModel<Nothing>(context, analytics) {
    val selectedTabIndex = MutableLiveData(0)
}
