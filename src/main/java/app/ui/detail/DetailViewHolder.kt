package app.ui.detail

import android.net.Uri
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.billing.UserUtil
import app.comments.CommentOrder
import app.databinding.DetailHeaderBinding
import app.databinding.ListBinding
import app.prefs.AppPrefs
import app.state2.ItemState
import app.util2.inflateOnce
import app.util2.setValueIfChanged
import app.util2.showKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.app.net.data.getAvatarUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DetailViewHolder(view: View) : Container(view) {

    object AvatarUrlMapper : (Item?) -> String {
        override fun invoke(it: Item?): String {
            // When the item is null, toString on the null result yields the text "null", not an
            // empty string.
            return it?.getAvatarUrl().toString()
        }
    }
    object ImageStateFactory : (Item?) -> LiveData<ItemState> {
        override fun invoke(item: Item?): LiveData<ItemState> {
            return liveData {
                // For a null item or a null state this LiveData never emits.
                item?.liveState?.state?.let {
                    emitSource(it)
                }
            }
        }
    }
    object StatusCheck : (Int) -> Boolean {
        override fun invoke(status: Int): Boolean {
            return status == 6 || status == 3
        }
    }

    class CommentInputFocuser(
        private val binding: DetailHeaderBinding,
        private val holder: DetailViewHolder,
    ) : (CoroutineScope) -> TextInputLayout {

        override fun invoke(scope: CoroutineScope): TextInputLayout {
            val field = binding.inputLayout
            with(field) {
                requestFocus()
                showKeyboard()
            }
            holder.setCommentInputEnabled(commentInputEnabled = false)
            return field
        }
    }

    object CommentsEnabledCheck : (Item?) -> Boolean {
        override fun invoke(item: Item?): Boolean {
            // Both the item flag and the app-wide preference must allow comments; a null item
            // gives false.
            return item?.commentsAllowed == true &&
                AppPrefs.instance.isCommentsAllowed()
        }
    }

    object ButtonEnabledCheck : (Pair<Boolean?, Boolean?>) -> Boolean {

        override fun invoke(pair: Pair<Boolean?, Boolean?>): Boolean {
            // A null in either slot counts as false, and the user needs at least one of the two
            // access kinds.
            return pair.first == true &&
                (UserUtil.hasCommentAccess() || UserUtil.hasExtendedAccess()) &&
                pair.second == true
        }
    }

    object UriPresenceCheck : (Uri?) -> Boolean {
        override fun invoke(it: Uri?): Boolean {
            return it != null
        }
    }

    private suspend fun LiveDataScope<Boolean>.collectAllowComments(
        itemNotFound: Pair<Boolean, Item?>?,
        holder: DetailViewHolder,
    ) {
        // A null pair emits false and ends collection here.
        val (isSystemEnabled, item) = itemNotFound ?: return emit(false)
        // Every condition must hold, including the RELEASED upload state; otherwise false is
        // emitted.
        if (!(isSystemEnabled && item != null && item.commentsAllowed &&
                item.status == UploadState.RELEASED && AppPrefs.instance.isCommentsAllowed())
        ) return emit(false)

        // A null comment list is treated as empty.
        val comments: List<Comment> = item.comments ?: emptyList()
        val blockedUserIds = holder.viewModel.blockRepository.blockedUserIds().map { it }
        val blockedKeys = holder.viewModel.blockRepository.blockedContentKeys().map { it }
        // Leave out comments from blocked users and comments the user has hidden
        val realComments = comments.filter { comment ->
            !blockedUserIds.contains(comment.userId) && !blockedKeys.contains("comment_" + comment.id)
        }.sortedWith(CommentOrder.comparator())
        // Preloading follows the sorted display order.
        for (comment in realComments) {
            holder.viewModel.commentPreloader.preload(comment)
        }

        val commentsContainer = holder.getContentBinding()?.includedHeader?.commentsContainer
        // The comment group is inflated only while no recycler exists, so repeated emissions do
        // not add it twice.
        if (holder.getCommentsRecycler() == null) {
            inflateOnce(
                R.layout.detail_item_comment_group,
                parent = commentsContainer,
                doAdd = true,
                fadeIn = false,
                inBackground = true,
            ) {
                holder.setupCommentsRecyclerView(it)
            }
        }

        // Read again after the inflate call; if it is still null, item binding is skipped but true
        // is still emitted.
        val recycler = holder.getCommentsRecycler()
        if (recycler != null) {
            // The adapter is created once and reused; later passes only replace its items.
            var adapter = recycler.adapter as CommentAdapter2?
            if (adapter == null) {
                adapter = CommentAdapter2(
                    viewModel = holder.viewModel,
                    holder = holder,
                    itemId = item?.id ?: 0,
                    owner = item?.userId ?: 0,
                    onItemClick = { itemFor(position = it)?.userName?.let(holder::showBlockUserQuestionDialog) },
                    onUserClick = { itemFor(position = it)?.userId?.let(SystemUtil::banUserDialog) },
                    onCommentClick = { SystemUtil.showDeleteCommentDialog(id = itemFor(position = it)?.id ?: -1, onDeleted = {}) },
                    onCommentDoubleClick = { holder.showCommentReportedDialog(modelPosition = it) },
                    onTextClick = { itemFor(it)?.userName?.let { it1 -> holder.setCommentInputText(it1, addAt = true, replace = false) } },
                    onMentionClick = { holder.showProfile(it) },
                )
                recycler.swapAdapter(adapter, false)
            }
            // An empty result is passed as a single "EMPTY" entry instead of an empty list.
            if (realComments.isNotEmpty()) adapter.setItems(realComments) else adapter.setItems(listOf("EMPTY"))
        }
        emit(true)
    }

    private suspend fun LiveDataScope<Boolean>.collectBottomSheetState(visible: Boolean?, holder: DetailViewHolder) {
        // Only an explicit true does anything; null or false emits nothing.
        if (visible != true) return
        val contentBinding = holder.getContentBinding()
        val sheetView = contentBinding?.root?.findViewById<CoordinatorLayout>(R.id.bs_coordinator)
        val container = holder.getContentBinding()?.rightContainer

        // The sheet is added only when it is not in the layout yet and a container exists; true is
        // emitted only on that path.
        if (sheetView == null && container != null) {
            inflateOnce(
                R.layout.detail_item_bottom_sheet,
                parent = container,
                doAdd = true,
                useLayoutParams = true,
                fadeIn = false,
                inBackground = true,
            ) { inflated: ListBinding? ->
                inflated?.let { binding ->
                    binding.viewModel = holder.getContentBinding()?.user
                    binding.lifecycleOwner = holder.getContentBinding()?.lifecycleOwner
                    holder.bindList(binding)
                    // The behavior is looked up and its state set only once the sheet is laid out.
                    binding.bottomsheet.doOnPreDraw {
                        val behavior = BottomSheetBehavior.from(binding.bottomsheet)
                        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onSlide(bottomSheet: View, slideOffset: Float) { holder.setMotionProgress(slideOffset) }
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                holder.setMotionProgress(-1f, newState = newState)
                                holder.bottomSheetStateLive.setValueIfChanged(item = newState)
                            }
                        })
                        // Set after the callback is registered so the callback also reports the
                        // restored state.
                        behavior.state = holder.getBottomSheetState()
                    }
                }
            }
            emit(true)
        }
    }

    private suspend fun scrollToTopAfterDelay(holder: DetailViewHolder) {
        // The wait is cancellable; cancelling the caller during it skips the scroll.
        delay(500)
        holder.getListBinding()?.recyclerView?.layoutManager?.scrollToPosition(0)
    }
}
