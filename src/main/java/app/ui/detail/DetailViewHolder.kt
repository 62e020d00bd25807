package app.ui.detail

import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.billing.UserUtil
import app.comments.CommentOrder
import app.databinding.DetailBinding
import app.databinding.DetailHeaderBinding
import app.databinding.ItemTagBinding
import app.databinding.ListBinding
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.state2.ItemState
import app.util.setPlaying
import app.util2.capitalizeWords
import app.util2.combineWith
import app.util2.formatIntCount
import app.util2.inflateOnce
import app.util2.launchSafely
import app.util2.setValueIfChanged
import app.util2.showKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.app.net.data.getAvatarUrl
import com.ixrito.app.net.data.getType
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.ui.feature.detail.DetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Acts as its own LifecycleOwner, so lifecycleScope jobs and the tag bindings follow this
 * registry's state rather than a fragment's.
 */
class DetailViewHolder(
    view: View,
    val viewModel: DetailViewModel,
    // Callback into the view.
    private val queryListener: (String) -> Unit,
) : Container(view), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var adapter: CommentAdapter? = null
    private var player: VideoPlayer? = null

    private var query: String = ""
    private var loadingComments = true

    private val tagBindings = mutableListOf<ItemTagBinding>()

    val item = MutableLiveData<Item?>()
    val bottomSheetState = MutableLiveData<Int>()
    val currentItemId = MutableLiveData<Int?>()
    val commentText = MutableLiveData<String?>()
    val commentAttachment = MutableLiveData<String?>()
    val commentImageUri = MutableLiveData<Uri?>()
    val tagsEditable = MutableLiveData<Boolean?>()

    private val playerFullscreen = MutableLiveData<Boolean>()
    private val selectedPage = MutableLiveData<Int>()
    private val commentsLoadedAt = MutableLiveData<Long>()
    private val overlayFlags = MutableLiveData<Pair<Boolean, Boolean>>()
    private val activeItem = MutableLiveData<Pair<Boolean, Item>>()

    val isPlayerFullscreen: LiveData<Boolean> = playerFullscreen.map { it }

    val currentPage: LiveData<Int> = selectedPage.map { it }

    // Only the hidden, half expanded and expanded states are passed on.
    val bottomSheetStateReduced: LiveData<Int> = bottomSheetState.switchMap {
        // The dragging, settling and collapsed states emit nothing, so observers keep the last
        // hidden, half expanded or expanded value.
        liveData {
            if (it == BottomSheetBehavior.STATE_HIDDEN ||
                it == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                it == BottomSheetBehavior.STATE_EXPANDED
            ) {
                emit(it)
            }
        }
    }

    val showOverlay: LiveData<Boolean> = overlayFlags.combineWith(activeItem).map { pair ->
        val isVisible = pair.first?.first == true
        val isCurrent = pair.second?.first == true
        val hideForVideo = pair.first?.second == true
        val currentItem = pair.second?.second
        // For example, visible and current with hideForVideo true shows the overlay for an image
        // but hides it for a video.
        currentItem != null && isVisible && isCurrent && (!currentItem.isVideo() || !hideForVideo)
    }

    val hasCommentImage: LiveData<Boolean> = commentImageUri.map { it != null }

    val isPlayable: LiveData<Boolean> = item.switchMap { currentItem ->
        liveData {
            // A null item emits nothing, so a cleared item leaves the last playable value in
            // place.
            if (currentItem == null) return@liveData
            val playable = when (currentItem.getType()) {
                ItemType.VIDEO -> {
                    if (player == null) {
                        // If no player can be created, nothing is emitted and isPlayable keeps its
                        // previous value.
                        if (preparePlayer()) return@liveData
                    } else {
                        player.setPlaying(true)
                    }
                    // Runs both after a new player is created and when an existing one is resumed.
                    startPlayback()
                    true
                }
                ItemType.GIF -> {
                    player.setPlaying(false)
                    true
                }
                else -> {
                    player.setPlaying(false)
                    false
                }
            }
            emit(playable)
        }
    }

    /**
     * A null or empty handle counts as no product.
     */
    val hasShopProduct: LiveData<Boolean> = item.map { !it?.shopProductHandle.isNullOrEmpty() }

    val isCommentValid: LiveData<Boolean> = commentText.combineWith(commentAttachment).map { pair ->
        val text = pair.first
        val attachment = pair.second
        ((text?.length ?: 0) >= RemoteConfig.minCommentCharacters || !attachment.isNullOrEmpty()) &&
            (text?.length ?: 0) <= RemoteConfig.maxCommentCharacters
    }

    val isReleased: LiveData<Boolean> = item.map {
        // An item with no status counts as released.
        it?.status == UploadState.RELEASED || it?.status == null
    }

    val showTags: LiveData<Boolean> = item.combineWith(tagsEditable).map { (currentItem, editable) ->
        currentItem?.tags?.isNotEmpty() == true || editable == true
    }

    val comments: LiveData<List<Comment>?> = item.map { it?.comments }

    /**
     * If both the id and the item are null, they compare equal and this reports true.
     */
    val isCurrentItem: LiveData<Boolean> = currentItemId.combineWith(item).map { it.first == it.second?.id }

    /**
     * The scope passed in is not used. The reload runs in lifecycleScope.
     */
    val reloadComments: (CoroutineScope) -> Job = {
        loadingComments = false
        loadComments()
    }

    fun setupComments() {
        adapter = CommentAdapter(::mention, ::onCommentReported)
    }

    fun commentAmountText(view: View): LiveData<String> = item.combineWith(commentsLoadedAt).map { pair ->
        val totalComments = pair.first?.totalComments ?: 0
        if (totalComments > 0) {
            view.context.resources.getQuantityString(
                R.plurals.detail_comment_amount,
                totalComments,
                formatIntCount(totalComments)
            )
        } else {
            // Zero uses its own string instead of the plural resource.
            view.context.getString(R.string.detail_comment_amount_zero)
        }
    }

    fun awaitFirstDraw(view: View) {
        // doOnPreDraw fires once, just before the first draw after layout.
        view.doOnPreDraw { viewModel.onContentDrawn() }
    }

    fun showKeyboardForBottomSheet(binding: DetailBinding) {
        lifecycleScope.launch {
            launchSafely {
                binding.detailCommentInput.requestFocus()
                binding.root.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(binding.detailCommentInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    fun observeQuery(queries: Flow<String>) {
        lifecycleScope.launch {
            queries.collect { newQuery ->
                if (query != newQuery) {
                    query = newQuery
                    queryListener(newQuery)
                    adapter?.refresh()
                    onQueryChanged()
                }
            }
        }
    }

    fun tagBinder(views: List<View>, index: Int, tag: Tag): (LiveDataScope<Boolean>) -> ItemTagBinding? = {
        DataBindingUtil.bind<ItemTagBinding>(views[index])?.apply {
            setHandler(this@DetailViewHolder)
            setTitle(capitalizeWords(tag.name))
            setName(tag.name)
            setTagId(tag.id)
            lifecycleOwner = this@DetailViewHolder
            tagBindings.add(this)
        }
    }

    fun mention(comment: Comment) {
        viewModel.mention(comment)
    }

    fun loadComments(): Job = lifecycleScope.launch {
        viewModel.loadComments()
    }

    private fun onCommentReported() {
        adapter?.refresh()
    }

    private fun onQueryChanged() {
        loadComments()
    }

    // Returns true when no player could be created.
    private suspend fun preparePlayer(): Boolean {
        player = viewModel.createPlayer()
        return player == null
    }

    private fun startPlayback() {
        player?.play()
    }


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
