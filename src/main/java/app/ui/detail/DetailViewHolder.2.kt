package app.ui.detail

import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.databinding.DetailBinding
import app.databinding.ItemTagBinding
import app.remoteconfig.RemoteConfig
import app.util.setPlaying
import app.util2.capitalizeWords
import app.util2.zipPairs as combineWith
import app.util2.formatIntCount
import app.util2.launchSafely
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrito.app.R
import com.ixrito.app.net.data.getType
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.net.data.container.UploadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Acts as its own LifecycleOwner, so lifecycleScope jobs and the tag bindings follow this
 * registry's state rather than a fragment's.
 */
class DetailViewHolder(
    val viewModel: DetailViewModel,
    // Callback into the view.
    private val queryListener: (String) -> Unit,
) : LifecycleOwner {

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
        ((text?.length ?: 0) >= RemoteConfig.minCommentLength || !attachment.isNullOrEmpty()) &&
            (text?.length ?: 0) <= RemoteConfig.maxCommentLength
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
        DataBindingUtil.a<ItemTagBinding>(views[index])?.apply {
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
}
