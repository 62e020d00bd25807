/*
 * Shows the admin review card list by reusing the shared card fragment with no extra adapter
 * setup. Each call to getBaseViewModel switches the fragment-scoped CardAdminViewModel to review
 * mode before returning it.
 */
package com.ixrito.app.ui.feature.admin.review

import androidx.fragment.app.viewModels
import app.cardfeed.CardAdapter
import cards.BaseCardFragment
import com.ixrito.app.ui.feature.admin.CardAdminViewModel

class CardAdminReviewFragment: BaseCardFragment<Int,Any,CardAdminViewModel>() {
    val viewModel: CardAdminViewModel by viewModels()
    override fun CardAdapter.setupAdapter() {}
    override fun getBaseViewModel(): CardAdminViewModel = viewModel.apply { showReview() }
}
