/*
 * Shows a detail page's comments in a RecyclerView list whose items are typed Any: Comment items
 * become full comment rows and every other item becomes an empty-state row. getItemViewType
 * returns a layout id, and onCreateViewHolder switches on that id to build the matching holder.
 * The full holder starts with a placeholder view and inflates its comment layout asynchronously,
 * wiring the binding when inflation delivers one. On every bind the adapter re-subscribes to the
 * holder's vote and navigation LiveData. It turns votes into viewModel.commentVote calls and sends
 * each UiEvent to the view model, the DetailViewHolder or a constructor callback, while attach and
 * detach toggle admin mode and image state.
 */
package app.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.ViewHolderListAdapter
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.ui.feature.detail.DetailViewModel
import app.databinding.ItemBinding2
import app.dialog2.showReportCommentDialog
import logging.Logger
import app.util2.asyncInflate
import app.util2.inflateView
import app.util2.setValueIfChanged

/**
 * itemUserId and the two list suppliers are handed to every holder; the function parameters
 * receive the navigation events that the adapter does not handle itself.
 */
internal open class CommentAdapter2(
    private val viewModel: DetailViewModel,
    private val detailViewHolder: DetailViewHolder,
    private val itemId: Int,
    private val itemUserId: Int,
    private val ignoreUser: (Int, String, Boolean) -> Unit,
    private val adminBanUser: (Int) -> Unit,
    private val adminDeleteComment: (Int) -> Unit,
    private val onCommentReported: (() -> Unit)?,
    private val mention: (String, Comment?) -> Unit,
    private val search: (View, String) -> Unit
) :
    ViewHolderListAdapter<Any, CommentDetailHolder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Both checks use equals, so an item whose content changed is not the same item to
         * DiffUtil and is removed and re-inserted rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }) {

    // Only the dialog's callback sends the report, with the comment's author as target and ruleId
    // -1; onCommentReported may be null and is passed through unchanged.
    private fun reportComment(comment: Comment) {
        viewModel.eventHub.showReportCommentDialog(comment) {
            viewModel.report(
                comment.id,
                targetUserId = comment.userId,
                ruleId = -1,
                onReported = onCommentReported
            )
        }
    }

    private fun reportUser(comment: Comment) {
        // Once the user report completes, notifyDataSetChanged rebinds every row, not only the row
        // of this comment.
        viewModel.reportUser(userName = comment.username, userId = comment.userId) {
            notifyDataSetChanged()
        }
    }

    // A null action, or a holder with no selected comment, does nothing; the previous vote comes
    // from commentState so the view model receives both the old and the new state, and the comment
    // fills both halves of the pair.
    private fun applyVote(holder: CommentDetailHolder.PrimaryCommentDetailHolder, vote: VoteAction?) {
        if (vote == null) {
            return
        }
        val comment = holder.selectedComment.value ?: return
        // VOTE_UP maps to true, VOTE_DOWN to false and RESET to null, the tri-state that
        // commentVote takes.
        val targetVoteState =
            when (vote) {
                VoteAction.VOTE_UP -> true
                VoteAction.VOTE_DOWN -> false
                VoteAction.RESET -> null
            }
        Logger.d(
            comment.id.toString() + " -> change vote to " + targetVoteState +
                    " old:" + holder.commentState.value?.voted
        )
        viewModel.commentVote(
            comments = (comment to comment),
            vote = targetVoteState,
            previously = holder.commentState.value?.voted,
        )
    }


    // The layout resource id doubles as the view type, which lets onCreateViewHolder pick the
    // holder class by comparing ids.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is Comment) {
            R.layout.comment_item
        } else {
            R.layout.comment_item_empty
        }
    }

    // Matches on id instead of equality, so it returns the list's own instance even when the
    // argument is a different object; non-Comment items are skipped and null means no match.
    fun findCommentById(comment: Comment): Comment? {
        currentList.forEach { item ->
            if (item is Comment && comment.id == item.id) {
                return item
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: CommentDetailHolder, position: Int) {
        val contentItem = getItem(position)
        if (contentItem != null) {
            if (holder is CommentDetailHolder.PrimaryCommentDetailHolder) {
                // Holders are reused across positions, so the previous bind's observers are
                // removed first; otherwise each rebind would add another observer and one tap
                // would run several handlers.
                holder.voteAction.removeObservers(holder)
                holder.navigationEvents.removeObservers(holder)
                holder.voteAction.observe(holder) {
                    applyVote(holder, it)
                }
                // Each event pairs a UiEvent with a payload whose type depends on the event, for
                // example Pair<Int, View?> for PUBLIC_PROFILE, and the casts below rely on that
                // pairing.
                holder.navigationEvents.observe(holder) { event ->
                    when (event.first) {
                        UiEvent.PUBLIC_PROFILE -> {
                            viewModel.openProfile(
                                (event.second as Pair<Int, View?>).first,
                                holder.itemView
                            )
                        }
                        // A mention from this comment's own menu goes through the DetailViewHolder
                        // and opens the comment input, while MENTION_OTHER goes to the mention
                        // callback.
                        UiEvent.MENTION_IN_COMMENT -> {
                            detailViewHolder.mentionUser(event.second as Comment)
                            detailViewHolder.showCommentInput()
                        }
                        UiEvent.MENTION_OTHER -> {
                            (event.second as Pair<String, Comment?>).let { (username, comment) ->
                                mention(username, comment)
                            }
                        }
                        UiEvent.SHOW_REPORT -> {
                            reportComment(event.second as Comment)
                        }
                        UiEvent.SHOW_REPORT_USER -> {
                            reportUser(event.second as Comment)
                        }
                        UiEvent.BLOCK_USER -> {
                            (event.second as Triple<Int, String, Boolean>).let { (userId, name, blocked) ->
                                ignoreUser(userId, name, blocked)
                            }
                        }
                        UiEvent.ADMIN_BAN_USER -> {
                            adminBanUser(event.second as Int)
                        }
                        UiEvent.ADMIN_COMMENT_DELETE -> {
                            adminDeleteComment(event.second as Int)
                        }
                        UiEvent.SEARCH_CLICKED -> {
                            (event.second as Pair<View, String>).let {
                                search(it.first, it.second)
                            }
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
                (contentItem as Comment)
                // Only Comment items get a PrimaryCommentDetailHolder, per getItemViewType, so this cast holds
                // for content rows.
                holder.setComment(contentItem)
            }
        }
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CommentDetailHolder {
        val holder: CommentDetailHolder

        // Every view type other than comment_item_empty builds a PrimaryCommentDetailHolder.
        if (viewType == R.layout.comment_item_empty) {
            // Empty rows inflate synchronously and read detailViewHolder.comments, falling back to
            // an empty list when it is unset.
            holder = CommentDetailHolder.SecondaryCommentDetailHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.comment_item_empty, viewGroup, false),
                detailViewHolder.pageShownAndTransitionFinished,
                detailViewHolder.bottomSheetState,
                itemUserId,
                { detailViewHolder.comments.value ?: emptyList() },
                { detailViewHolder.item }
            )
        } else {
            // The full holder reads detailViewHolder.commentList instead and starts with the
            // async_comment view as its itemView.
            holder = CommentDetailHolder.PrimaryCommentDetailHolder(
                viewGroup.context.inflateView(R.layout.async_comment, viewGroup),
                detailViewHolder.pageShownAndTransitionFinished,
                detailViewHolder.bottomSheetState,
                itemUserId,
                { detailViewHolder.commentList },
                { detailViewHolder.item }
            )

            // comment_item is attached into the placeholder view with full width and wrap-content
            // height.
            holder.asyncInflate(
                R.layout.comment_item,
                holder.itemView as ViewGroup,
                attachToRoot = true,
                viewGroupLayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ),
            ) { binding: ItemBinding2? ->
                if (binding != null) {
                    // When inflation yields no binding, the holder keeps only the async_comment
                    // view; setting the holder as lifecycleOwner ties the layout's LiveData
                    // bindings to the holder.
                    binding.apply {
                        setItem(holder)
                        lifecycleOwner = holder
                    }
                }
            }
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: CommentDetailHolder) {
        super.onViewAttachedToWindow(holder)
        // Admin mode and imageState are turned on at attach and reversed at detach, so both follow
        // whether the row is on screen.
        holder.showAdminMode()
        holder.imageState.setValueIfChanged(true)
    }

    override fun onViewDetachedFromWindow(holder: CommentDetailHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.hideAdminMode()
        holder.imageState.setValueIfChanged(false)
    }
}
