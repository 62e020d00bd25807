/*
 * Same arrangement as the review screen, except that getBaseViewModel switches the fragment-scoped
 * CardAdminViewModel to trending mode on every call before returning it.
 */
package com.ixrito.app.ui.feature.admin.trending

import androidx.fragment.app.viewModels
import app.cardfeed.CardAdapter
import cardlist.BaseCardFragment
import com.ixrito.app.ui.feature.admin.CardAdminViewModel

class CardAdminTrendingFragment: BaseCardFragment<Int,Any,CardAdminViewModel>() {
    val viewModel: CardAdminViewModel by viewModels()
    override fun CardAdapter.setupAdapter() {}
    override fun getBaseViewModel(): CardAdminViewModel = viewModel.apply { showTrending() }
}
