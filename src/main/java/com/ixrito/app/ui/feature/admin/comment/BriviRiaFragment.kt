/*
 * Shows an admin a paged list of reported comments, with actions to open the related item or user
 * and to delete or accept a comment. Pages flow from the comment view model's pagedComments into a
 * CommentAdapter. Navigation goes through an AdminViewModel shared with the grandparent fragment.
 * Each moderation callback runs its command and then refreshes the adapter so paging reloads the
 * list.
 */
package com.ixrito.app.ui.feature.admin.comment

import app.ui.detail.CommentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ViewReplacer
import com.ixrito.app.R
import com.ixrito.app.ui.feature.admin.AdminViewModel
import app.databinding.AdminReportedCommentsBinding
import app.databinding.UserCardBinding
import briviria.BriviRiaBaseFragment
import kotlinx.coroutines.launch
import logging.Logger
import app.media.ModerationAction
import app.navigation.ShowTarget

class BriviRiaFragment : BriviRiaBaseFragment<ShowTarget>() {
    override fun getBaseViewModel(): BriviRiaViewModel = commentViewModel
    private val commentViewModel: BriviRiaViewModel by viewModels()
    /**
     * Scoped to the fragment two levels up so navigation requests reach that shared instance; this
     * fragment must be nested that deep or requireParentFragment throws.
     */
    private val adminViewModel: AdminViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })
    var binding: AdminReportedCommentsBinding? = null

    private fun injectDependencies() {
        ViewReplacer.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds the returned view; the
        // lifecycle owner lets bound LiveData update.
        binding = AdminReportedCommentsBinding.inflate(LayoutInflater.from(context), null, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // comments
        var adapter: CommentAdapter<UserCardBinding>? = null
        // The adapter variable is captured by the moderation lambdas, which only run after it is
        // assigned, so they can refresh it.
        adapter = CommentAdapter<UserCardBinding>(
            pageShownAndTransitionFinished = MutableLiveData(true),
            bottomSheetState = MutableLiveData(3),
            0,
            0,
            mentionInComment = { comment ->
                Logger.log("Open item for comment: ${comment.itemId}")
                adminViewModel.showItem(comment.itemId)
            },
            {},
            {},
            { _, _, _ -> },
            { _, _, _ -> },
            showUserById = { profileId, _ -> adminViewModel.showUser(profileId) },
            {},
            adminDeleteComment = { commentId ->
                commentViewModel.viewModelScope.launch {
                    // Suspends until the command returns, so the refresh below starts only after
                    // the moderation finishes.
                    commentViewModel.executeAdminCommand(ModerationAction.COMMENT_DELETE, commentId)
                    adapter?.refresh()
                }
            },
            { _, _ -> },
            { _, _ -> },
            resItem = R.layout.comment_item_reported,
            adminAcceptComment = { commentId ->
                commentViewModel.viewModelScope.launch {
                    commentViewModel.executeAdminCommand(ModerationAction.COMMENT_ACCEPT, commentId)
                    adapter?.refresh()
                }
            }
        )

        adapter.run {
            // Bound to the view lifecycle, so observation and submitted data stop with the view
            // while loaded pages stay cached in the view model.
            commentViewModel.pagedComments.observe(viewLifecycleOwner) { pagingData ->
                submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }

        binding!!.recyclerView.swapAdapter(adapter, true)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding!! is only valid between onCreateView and this point.
        binding = null
    }
}
