/*
 * Shows comments in a list, routing each row's vote actions and navigation events to the callbacks
 * passed to the constructor. Row creation inflates a placeholder at once, then inflates the real
 * item layout asynchronously into it and binds it to the holder, which also acts as the binding's
 * lifecycle owner. On bind, the adapter replaces the holder's observers, wires them to the
 * callbacks and hands it the comment. Rows enter admin mode when attached to the window and leave
 * it when detached. Items are matched by id and compared by equality.
 */
package app.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import app.base.RecyclerAdapterBase
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Comment
import app.databinding.ItemBinding2
import app.databinding.UserCardBinding
import logging.Logger
import app.util2.asyncInflate
import app.util2.inflateView

open class CommentAdapter<T : ViewDataBinding>(
    private val pageShownAndTransitionFinished: LiveData<Boolean>,
    private val bottomSheetState: LiveData<Int>,
    val itemId: Int,
    private val itemUserId: Int,
    private val mentionInComment: (Comment) -> Unit,
    private val reportComment: (Comment) -> Unit,
    private val reportUser: (Comment) -> Unit,
    private val blockUser: (Int, String, Boolean) -> Unit,
    private val commentVote: (comment: Comment, vote: Boolean?, old: Boolean?) -> Unit,
    private val showUserById: (Int, View) -> Unit,
    private val adminBanUser: (Int) -> Unit,
    private val adminDeleteComment: (Int) -> Unit,
    private val mention: (String, Comment?) -> Unit,
    private val search: (View, String) -> Unit,
    private val resItem: Int = R.layout.comment_item,
    private val adminAcceptComment: ((Int) -> Unit)? = null
) : RecyclerAdapterBase<Comment, CommentDetailHolder>(
    diffCallback = object : DiffUtil.ItemCallback<Comment>() {
        /**
         * Matching by id lets an edited comment update its existing row instead of being removed
         * and inserted again.
         */
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            // Any difference in the comment's equality triggers a rebind of that row.
            return oldItem == newItem
        }
    }
) {
    fun onInitialize() {

    }

    fun onRelease() {

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CommentDetailHolder.ItemHolder {
        val c = viewGroup.context
        // The placeholder is inflated synchronously so a holder can be returned right away, and
        // the real row layout fills it later.
        val layoutView = c.inflateView(R.layout.async_comment, viewGroup)
        // The holder gets a lambda that reads the adapter's current snapshot each time it is
        // called, not a copy taken now.
        val itemHolder = CommentDetailHolder.ItemHolder(layoutView, pageShownAndTransitionFinished, bottomSheetState, itemUserId, { this@CommentAdapter.snapshot().items }, { null })

        // The callback runs once async inflation finishes, attaching the layout to the item view
        // with match-parent width and wrap-content height (-1, -2).
        itemHolder.asyncInflate<ViewDataBinding>(
            resItem,
            itemHolder.itemView as ViewGroup,
            attachToRoot = true,
            viewGroupLayoutParams = ViewGroup.LayoutParams(-1, -2),
        ) { newSubBinding ->
            when (newSubBinding) {
                is ItemBinding2 -> {
                    newSubBinding.setItem(itemHolder)
                    // Making the holder the lifecycle owner ties the binding's LiveData
                    // observation to the holder's lifecycle. Binding types other than these two
                    // get no model.
                    newSubBinding.lifecycleOwner = itemHolder
                }

                is UserCardBinding -> {
                    newSubBinding.setCardModel(itemHolder)
                    newSubBinding.lifecycleOwner = itemHolder
                }
            }
        }
        return itemHolder
    }

    override fun onViewAttachedToWindow(holder: CommentDetailHolder) {
        super.onViewAttachedToWindow(holder)
        // Admin controls are shown only while the row is on screen and hidden again when it is
        // detached.
        holder.showAdminMode()
    }

    override fun onViewDetachedFromWindow(holder: CommentDetailHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.hideAdminMode()
    }

    // Turns the action into a three-state vote: up is true, down is false and reset is null. The
    // previous vote from the comment state is passed along with it. Nothing happens when there is
    // no action or no selected comment.
    fun CommentDetailHolder.ItemHolder.applyVote(vote: VoteAction?) {
        if (vote == null) return
        val comment = selectedComment.value ?: return

        val newVote = when (vote) {
            VoteAction.VOTE_UP -> true
            VoteAction.VOTE_DOWN -> false
            VoteAction.RESET -> null
        }
        Logger.log("${comment.id} -> change vote to $newVote old:${commentState.value?.voted}")
        commentVote.invoke(comment, newVote, commentState.value?.voted)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, whatever layout was given as resItem.
        return R.layout.comment_item
    }

    override fun onBindViewHolder(holder: CommentDetailHolder, position: Int) {
        val comment = getItem(position)

        // A null or non-comment item leaves the holder as it was.
        if (comment !is Comment) return
        if (holder !is CommentDetailHolder.ItemHolder) return


        // Holders are reused, so old observers are removed first. Otherwise each rebind would add
        // another observer and a single tap would fire the callbacks again for earlier rows.
        holder.voteAction.removeObservers(holder)
        holder.navigationEvents.removeObservers(holder)
        holder.voteAction.observe(holder) { vote ->
            holder.applyVote(vote)
        }

        // Each event pairs an action with a payload whose type depends on the action and is cast
        // to match. Actions not listed here are ignored.
        holder.navigationEvents.observe(holder) { (action, value) ->
            when (action) {
                UiEvent.MENTION_IN_COMMENT -> mentionInComment.invoke(value as Comment)
                // The view carried in the payload is not used; the holder's item view is passed
                // instead.
                UiEvent.PUBLIC_PROFILE -> showUserById.invoke((value as Pair<Int, View?>).first, holder.itemView)
                UiEvent.SHOW_REPORT -> reportComment.invoke(value as Comment)
                UiEvent.SHOW_REPORT_USER -> reportUser.invoke(value as Comment)
                UiEvent.BLOCK_USER -> (value as Triple<Int, String, Boolean>).let { (id, name, blocked) -> blockUser.invoke(id, name, blocked) }
                UiEvent.ADMIN_BAN_USER -> adminBanUser.invoke(value as Int)
                UiEvent.ADMIN_COMMENT_DELETE -> adminDeleteComment.invoke(value as Int)
                // When no accept callback was supplied, accept events are dropped.
                UiEvent.ADMIN_COMMENT_ACCEPT -> adminAcceptComment?.invoke(value as Int)
                UiEvent.MENTION_OTHER -> (value as Pair<String, Comment?>).let { (name, comment) -> mention.invoke(name, comment) }
                UiEvent.SEARCH_CLICKED -> (value as Pair<View, String>).let { (view, tag) -> search.invoke(view, tag) }
                else -> {

                }
            }
        }

        // The comment is set only after the observers for this position are in place.
        holder.setComment(comment)
    }
}
