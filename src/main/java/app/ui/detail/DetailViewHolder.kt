/*
 * Drives one page of the item detail pager. The holder starts as an empty frame, inflates the
 * heavy detail layout when asked, and exposes many LiveData values that the generated bindings
 * read. The published item in itemLiveData is the hub: votes, tags, playability, overlay, comment
 * counts and comment validity are mapped or switch-mapped from it, so publishing the same item
 * again rebinds them. holderState goes from EMPTY to PREPARE_VIEW while detail_item inflates, then
 * to BOUND once onContentInflated has stored the binding and started its observers. Comments
 * appear inline through CommentAdapter2 and in a bottom sheet list paged through CommentAdapter,
 * and each container is inflated lazily the first time it is needed. An ExoPlayer is built only
 * when a video item is bound, paused on recycling and released when the holder is detached and
 * destroyed.
 */
package app.ui.detail

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.liveData
import androidx.recyclerview.widget.RecyclerView
import app.base.LifecycleViewHolder
import app.billing.UserUtil
import app.binding.loadPreviewImage
import app.databinding.DetailBinding
import app.databinding.DetailContentBinding2
import app.databinding.DetailItemCommentGroupBinding
import app.databinding.DetailItemTagBinding as ItemTagBinding
import app.databinding.ListBinding
import app.dialog2.showIgnoreUserDialog
import app.dialog2.showReportCommentDialog
import app.media.ModerationAction
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.state2.ItemState
import app.user.IgnoredUser
import app.util2.asyncInflate
import app.util2.capitalizeWords
import app.util2.combineBothTrue
import app.util2.zipPairs as combineWith
import app.util2.ObservableValue
import app.util2.CombinedLiveData
import app.util2.openInCustomTab
import androidx.core.net.toUri
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.ui.feature.detail.voteItem
import app.util2.formatIntCount
import app.util2.inflateOnce
import app.util2.setValueIfChanged
import app.util2.showKeyboard
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ixrito.app.R
import com.ixrito.app.util.Analytics
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.app.net.data.getAnimatedThumbUrlForPreview
import com.ixrito.app.net.data.getAvatarUrl
import com.ixrito.app.net.data.getThumbUrlForPreview
import com.ixrito.app.net.data.getType
import com.ixrito.app.net.data.getUrlForMain
import com.ixrito.app.net.data.isGIF
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.ui.feature.detail.DetailViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import comment.source.CommentDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.ixrito.core.data.network.helpers.ApiSuccessResponse

/**
 * The holder is itself the LifecycleOwner handed to every observe call and to the content binding,
 * so all observers here live and die with this page.
 */
open class DetailViewHolder(
    view: View,
    val viewModel: DetailViewModel,
    // Callback into the view.
    private val queryListener: (String) -> Unit,
) : LifecycleViewHolder(view) {

    /**
     * EMPTY until an item is given, PREPARE_VIEW while detail_item inflates asynchronously, and
     * BOUND once a content binding exists; setStatePrepareView and onContentInflated are where the
     * shown code sets it.
     */
    enum class HolderState { EMPTY, PREPARE_VIEW, BOUND }

    /**
     * The bottom sheet's paged adapter. setupComments creates it from bindListView. While it is
     * null, the refresh calls in loadComments, observeQuery and onCommentReported do nothing.
     */
    private var adapter: CommentAdapter<*>? = null
    /**
     * Built by preparePlayer for the first video item. Later videos reuse it with a new media
     * source, and onDetachedAndDestroyed releases it.
     */
    private var player: ExoPlayer? = null
    /**
     * Added to previewFrame at -1 by -1 (match parent in both directions) the first time a player
     * is built, then kept and given each new player.
     */
    var playerView: PlayerView? = null
        private set

    /**
     * EmptyDetailViewHolder seeds this from its constructor; observeQuery replaces it only when a
     * different value arrives.
     */
    protected var query: String = ""
    private var loadingComments = true

    /**
     * Every binding made by tagBinder is kept here, each with this holder as its lifecycle owner.
     */
    private val tagBindings = mutableListOf<ItemTagBinding>()
    // Tag views taken off the flex container on recycling, reused by the next tag pass.
    private val reusableTagViews = mutableListOf<View>()
    /**
     * voteText and viewStartTime are private and reached only through the companion's accessors,
     * so helpers outside the class can read and set them.
     */
    private var voteText: String? = null
    private var viewStartTime = 0L
    var lastShareTime = 0L

    /** The detail_item binding, set once the heavy layout is inflated. */
    var binding: DetailContentBinding2? = null
        private set
    /**
     * The comment input row. isInflated, commentEditorOf and the input setters read it, and they
     * do nothing while it is null.
     */
    private var bottomBinding: DetailBinding? = null
    private var listBinding: ListBinding? = null
    /**
     * collectAllowComments inflates the inline comment group only while this is null, so after the
     * first inflation it is reused.
     */
    private var commentsRecycler: RecyclerView? = null
    /**
     * The last settled sheet state, hidden at first. It is written by setMotionProgress and
     * applied to the behavior when the sheet is first laid out.
     */
    private var bottomSheetStateValue = BottomSheetBehavior.STATE_HIDDEN

    val holderState = MutableLiveData(HolderState.EMPTY)
    val isViewPrepared: LiveData<Boolean> = holderState.map(StateAtLeastPrepareView)
    val isPreparingView: LiveData<Boolean> = holderState.map(StateIsPrepareViewCheck)
    val isBound: LiveData<Boolean> = holderState.map(StateIsBoundCheck)

    /**
     * Setting this to its own value, as refreshItem does, re-runs every map and switchMap that
     * hangs off it.
     */
    val itemLiveData = MutableLiveData<Item?>()
    val item: Item?
        get() = itemLiveData.value
    val mentionLiveData = MutableLiveData<String>()
    /**
     * The sheet's slide offset, as passed to setMotionProgress; the state callback writes -1 when
     * the sheet settles.
     */
    val motionProgress = MutableLiveData<Float>()
    val isExpanded = MutableLiveData<Boolean>()
    /**
     * Raw BottomSheetBehavior states from the sheet callback, including dragging and settling.
     */
    val bottomSheetState = MutableLiveData<Int>()
    /**
     * The id of the page the pager shows now; it is compared with this holder's item id to get
     * isCurrentItem.
     */
    val currentItemId = MutableLiveData<Int?>()
    val commentText = MutableLiveData<String?>()
    val commentAttachment = MutableLiveData<String?>()
    val commentImageUri = MutableLiveData<Uri?>()
    val tagsEditable = MutableLiveData<Boolean?>()

    private val playerFullscreen = MutableLiveData<Boolean>()
    private val selectedPage = MutableLiveData<Int>()
    private val commentsLoadedAt = MutableLiveData<Long>()
    /**
     * As read by showOverlay, first says the overlay may show and second says it is hidden for
     * video items.
     */
    private val overlayFlags = MutableLiveData<Pair<Boolean, Boolean>>()
    /**
     * First marks the item as the current page. onContentInflated sets it, and loadPicture is
     * driven from it.
     */
    private val activeItem = MutableLiveData<Pair<Boolean, Item>>()

    val isPlayerFullscreen: LiveData<Boolean> = playerFullscreen.map { it }

    val currentPage: LiveData<Int> = selectedPage.map { it }

    // Only the hidden, half expanded and expanded states are passed on.
    val bottomSheetStateReduced: LiveData<Int> = bottomSheetState.switchMap {
        liveData {
            if (it == BottomSheetBehavior.STATE_HIDDEN ||
                it == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                it == BottomSheetBehavior.STATE_EXPANDED
            ) {
                emit(it)
            }
        }
    }

    /**
     * Shows only when an item exists, the overlay flag and current-page flag are both true, and
     * the item is not a video hidden by the second flag. For example, a video with hideForVideo
     * true gives false, while an image with the same flags gives true.
     */
    val showOverlay: LiveData<Boolean> = overlayFlags.combineWith(activeItem).map { pair ->
        val isVisible = pair.first?.first == true
        val isCurrent = pair.second?.first == true
        val hideForVideo = pair.first?.second == true
        val currentItem = pair.second?.second
        currentItem != null && isVisible && isCurrent && (!currentItem.isVideo || !hideForVideo)
    }

    val hasCommentImage: LiveData<Boolean> = commentImageUri.map { it != null }

    /**
     * Re-run on every item publish. Videos get a player and start playing, while GIFs and other
     * types pause any existing player. GIFs still count as playable; other types do not.
     */
    val isPlayable: LiveData<Boolean> = itemLiveData.switchMap { currentItem ->
        liveData {
            if (currentItem == null) return@liveData
            val playable = when (currentItem.getType()) {
                ItemType.VIDEO -> {
                    if (player == null) {
                        // preparePlayer returns true when the layout or URL is missing. Nothing is
                        // emitted then, so isPlayable keeps its previous value.
                        if (preparePlayer()) return@liveData
                    } else {
                        val newMedia = currentItem.url?.let { MediaItem.fromUri(it) }
                        // The new media item is compared with the one the player holds, so
                        // publishing the same video again does not reset its source or re-prepare
                        // it.
                        if (newMedia != null && player?.currentMediaItem != newMedia) {
                            player?.setMediaSource(
                                ProgressiveMediaSource.Factory(viewModel.videoCacheUtil.dataSourceFactory)
                                    .createMediaSource(newMedia)
                            )
                            player?.prepare()
                        }
                        player?.playWhenReady = true
                    }
                    // play() is called for new and reused players alike.
                    startPlayback()
                    true
                }
                ItemType.GIF -> {
                    player?.playWhenReady = false
                    true
                }
                else -> {
                    player?.playWhenReady = false
                    false
                }
            }
            emit(playable)
        }
    }

    val hasShopProduct: LiveData<Boolean> = itemLiveData.map { !it?.shopProductHandle.isNullOrEmpty() }

    /**
     * The text must reach the configured minimum unless an attachment is set, and it may never
     * exceed the maximum. With a minimum of 2 and a maximum of 500, "a" plus a GIF is valid and
     * "a" alone is not. 501 characters is invalid even with an attachment.
     */
    val isCommentValid: LiveData<Boolean> = commentText.combineWith(commentAttachment).map { pair ->
        val text = pair.first
        val attachment = pair.second
        ((text?.length ?: 0) >= RemoteConfig.minCommentCharacters || !attachment.isNullOrEmpty()) &&
            (text?.length ?: 0) <= RemoteConfig.maxCommentCharacters
    }

    /**
     * An item with no status counts as released, just like one whose status is RELEASED.
     */
    val isReleased: LiveData<Boolean> = itemLiveData.map {
        it?.status == UploadState.RELEASED || it?.status == null
    }

    /**
     * Tags show when the item has any, or when editing is turned on while the item has none.
     */
    val showTags: LiveData<Boolean> = itemLiveData.combineWith(tagsEditable).map { (currentItem, editable) ->
        currentItem?.tags?.isNotEmpty() == true || editable == true
    }

    val comments: LiveData<List<Comment>?> = itemLiveData.map { it?.comments }

    /**
     * True when the pager's current id equals this holder's item id.
     */
    val isCurrentItem: LiveData<Boolean> = currentItemId.combineWith(itemLiveData).map { it.first == it.second?.id }

    /**
     * Clears loadingComments and then reloads, returning the loadComments job.
     */
    val reloadComments: (CoroutineScope) -> Job = {
        loadingComments = false
        loadComments()
    }

    /**
     * Handed to CommentAdapter, so the adapter can tell when this page is shown and its enter
     * transition has finished.
     */
    val pageShownAndTransitionFinished: LiveData<Boolean> = isCurrentItem.combineBothTrue(viewModel.transitionDone)

    /** Inflates the comment input row once the enter transition is done. */
    val commentsInflated: LiveData<Boolean> =
        viewModel.transitionDone.switchMap { liveData(block = BottomTransitionCoroutine(it, this)) }

    /**
     * Re-runs collectAllowComments whenever the bound state or the item changes. That call
     * inflates and fills the inline comments, or emits false when comments are off.
     */
    val showComments: LiveData<Boolean> = isBound.combineWith(itemLiveData).switchMap {
        liveData { collectAllowComments(it, this@DetailViewHolder) }
    }

    /**
     * Only an open request reaches the inflation. A close, or an already inflated sheet, emits
     * nothing.
     */
    val bottomSheetShown: LiveData<Boolean> = viewModel.isCommentsOpen.switchMap {
        liveData { collectBottomSheetState(it, this@DetailViewHolder) }
    }

    val tagsShown: LiveData<Boolean> = UserUtil.isLoggedInLiveData.combineWith(itemLiveData).switchMap { (loggedIn, item) ->
        liveData { showTagsCoroutine(loggedIn, item, this@DetailViewHolder, itemView) }
    }

    /**
     * Follows the item's live downVotes LiveData, and switches to an empty one, which never emits,
     * when the item or its live state is missing.
     */
    val downVotesText: LiveData<String> =
        itemLiveData.switchMap { it?.liveState?.downVotes ?: MutableLiveData() }.switchMap {
            liveData { downVotesEmit(this@DetailViewHolder, it) }
        }

    val remainingDuration: LiveData<CharSequence> = isPlayable.switchMap { playing ->
        liveData { RemainingDurationEmitter(playing to 0L, this@DetailViewHolder).emit(this) }
    }

    /** The rows the paged comment list holds now. */
    val commentList: List<Comment>
        get() = adapter?.snapshot()?.items ?: emptyList()

    /**
     * Pairing the comments with the last reload time means observers hear of a reload even when
     * the list object is unchanged.
     */
    val commentListUpdates: LiveData<Pair<List<Comment>?, Long?>> = comments.combineWith(commentsLoadedAt)

    // The values the generated bindings read, under the names they read them by: detail_item
    // (DetailBindingImpl), detail_item_scroll (DetailBinding2), detail_item_bottom
    // (DetailScreenBinding) and the player controls (PlayerControlsBinding).
    private val itemState: LiveData<ItemState> = itemLiveData.switchMap(ImageStateFactory)
    val upvoted: LiveData<Boolean> = itemState.map(FlagIsTrueCheck)
    val bookmarked: LiveData<Boolean> = itemState.map { it: ItemState? -> it?.bookmark == true }
    val voteUpCount: LiveData<String> = itemLiveData.switchMap(UpVotesLiveDataMapper)
    val title: LiveData<CharSequence> = itemLiveData.map(levelText(itemView))
    val shareText: LiveData<String?> = itemLiveData.map { it?.shopProductName }
    val sharedCount: LiveData<String?> = itemLiveData.map(ShareCountText)
    val description: LiveData<String?> = itemLiveData.map(ItemTitleGetter)
    val liked: LiveData<Boolean> = description.map(NonEmptyStringCheck)
    val viewCount: LiveData<String?> = itemLiveData.map(ViewCountText)
    val level: LiveData<Level?> = itemLiveData.map(userLevel)
    val rating: LiveData<Float?> = itemLiveData.map(ratio)
    val subtitle: LiveData<String> = itemLiveData.map(AvatarUrlMapper)
    val tag: LiveData<String?> = itemLiveData.map(ItemUsernameGetter)
    /**
     * For item id 42 this gives "detail_42"; with no item it gives "detail_null".
     */
    val transitionName: LiveData<String> = itemLiveData.map { "detail_${it?.id}" }
    /** Double taps on the media card; a double tap votes the item up. */
    val items = ObservableValue<Pair<UiEvent, Any>>()
    val flagsUpvoted: LiveData<Boolean> get() = upvoted
    val loading: LiveData<Boolean> get() = upvoted
    val savedData: LiveData<Boolean> get() = upvoted
    val safe: LiveData<Boolean> get() = isReleased
    val enabled: LiveData<Boolean> get() = isReleased
    val nsfw: LiveData<Boolean> get() = hasShopProduct
    val expanded: LiveData<Boolean> get() = isExpanded
    val following: LiveData<Boolean> get() = showTags
    val selected: LiveData<Boolean> get() = viewModel.isCommentsOpen
    val checked: LiveData<Boolean> get() = isPlayable
    val visible: LiveData<Boolean> get() = showOverlay
    val flag: LiveData<Boolean> get() = isViewPrepared
    val progressData: LiveData<Float> get() = motionProgress
    val inputText: MutableLiveData<String?> get() = commentText
    /**
     * True exactly while sendingLiveData is false, that is, while a comment is being sent.
     */
    val loadingData: LiveData<Boolean> by lazy { sendingLiveData.map { it == false } }
    /**
     * Send is enabled only when the text is valid, the user is logged in or verified, and no send
     * is running; ButtonEnabledCheck holds the rule.
     */
    val enabledData: CombinedLiveData<Boolean, Boolean, Boolean> by lazy {
        CombinedLiveData(isCommentValid, sendingLiveData) { valid, sending -> ButtonEnabledCheck(valid to sending) }
    }
    val motionVisibleData: LiveData<Boolean> get() = showComments
    val focusedData = MutableLiveData(false)
    val playingData: LiveData<Boolean> get() = hasCommentImage
    /** Text of the comment input when the keyboard's send action is pressed. */
    val editorActionData = ObservableValue<String>()
    /**
     * Read once, when the holder is built; later remote config changes do not reach an existing
     * holder.
     */
    val maxLengthData: LiveData<Int> = MutableLiveData(RemoteConfig.maxCommentCharacters)
    private val shareLoading = MutableLiveData(false)
    /**
     * Rebuilt from ShareStateEmitter each time shareLoading flips, which share does before and
     * after runShare.
     */
    val reportedData: LiveData<Boolean> = shareLoading.switchMap { liveData { ShareStateEmitter(it, this@DetailViewHolder).emitTo(this) } }
    val titleData: LiveData<CharSequence> get() = remainingDuration
    val visibleData: LiveData<Boolean> get() = isPlayable
    val controlsVisibleData: LiveData<Boolean> get() = isPlayable
    val expandedData: LiveData<Boolean> get() = isPlayerFullscreen
    /**
     * True only when both the fullscreen flag and isPlayable are true; a missing value counts as
     * false.
     */
    val rewindData = CombinedLiveData(playerFullscreen, isPlayable) { fullscreen, playable -> fullscreen == true && playable == true }
    /**
     * This is the view model's mute flag, so writes through it are shared with every page.
     */
    val fastForwardData: MutableLiveData<Boolean> get() = viewModel.isPlaybackMuted

    fun openComments() {
        viewModel.isCommentsOpen.value = true
    }

    fun openCommentsAndMark() = openComments()

    /** Up vote, or takes the up vote back. */
    fun toggle(view: View) {
        // voteItem gets the previous vote and the new one. A current up vote sends null, which
        // takes it back, and anything else, including an unknown state, sends true. For example,
        // voted true becomes null, and voted false or null becomes true.
        val current = item ?: return
        val previously = itemState.value?.voted
        viewModel.viewModelScope.launch { voteItem(previously, viewModel, current, if (previously == true) null else true) }
    }

    fun onBookmarkClick() {
        val current = item ?: return
        // Nothing happens until detail_item is inflated, because the header's primary button is
        // passed to bookmark.
        binding?.includedHeader?.primaryButton?.let { viewModel.bookmark(current, it) }
    }

    fun share(view: View) {
        val current = item ?: return
        // shareLoading stays true until runShare returns in the view model scope, which outlives
        // this holder.
        shareLoading.value = true
        viewModel.viewModelScope.launch {
            viewModel.runShare(current, null)
            shareLoading.value = false
        }
    }

    fun download(view: View) = viewModel.download(view, item)

    /** Takes the click, so it does not reach the views below. */
    fun doNothing(view: View) = Unit

    /** Opens the GIF search; the chosen GIF becomes the comment's attachment. */
    fun createNoteCallback() {
        viewModel.onGifSelected { commentAttachment.value = it }
    }

    fun openShop(view: View) {
        // Both the product handle and the shop host must be present. The page opened is the host
        // followed by /products/ and the handle.
        val handle = item?.shopProductHandle ?: return
        val host = RemoteConfig.shopConfig?.host ?: return
        "$host/products/$handle".toUri().openInCustomTab(view.context)
    }

    fun setupComments() {
        // Without an item, -1 is passed for both the item id and the owner id.
        adapter = CommentAdapter<ViewDataBinding>(
            pageShownAndTransitionFinished,
            bottomSheetState,
            item?.id ?: -1,
            item?.userId ?: -1,
            ::mention,
            reportComment,
            reportUser,
            BlockUserRef(this),
            CommentVoteRef(this),
            showUserByIdRef,
            AdminBanUserRef(this),
            AdminDeleteCommentRef(this),
            MentionOtherRef(this),
            viewModel::onSearchQuery,
        )
    }

    /**
     * Recomputed on item publish and on each reload timestamp. A total of 0 or less uses the
     * separate zero string instead of the plurals resource.
     */
    fun commentAmountText(view: View): LiveData<String> = itemLiveData.combineWith(commentsLoadedAt).map { pair ->
        val totalComments = pair.first?.totalComments ?: 0
        if (totalComments > 0) {
            view.context.resources.getQuantityString(
                R.plurals.detail_comment_amount,
                totalComments,
                totalComments.formatIntCount()
            )
        } else {
            view.context.getString(R.string.detail_comment_amount_zero)
        }
    }

    fun awaitFirstDraw(view: View) {
        // viewModel.onPreDraw runs once, just before the view's next draw.
        view.doOnPreDraw { viewModel.onPreDraw() }
    }

    fun showKeyboardForBottomSheet(binding: DetailBinding) {
        // Focuses the input and then asks the input method to show; if no InputMethodManager is
        // found, only the focus is moved.
        lifecycleScope.launch {
            binding.inputField.requestFocus()
            binding.root.context.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun observeQuery(queries: Flow<String>) {
        lifecycleScope.launch {
            // Repeats of the current query are ignored. A new query updates the field, notifies
            // the listener, refreshes the paged list and then reloads the comments through
            // onQueryChanged.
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

    /**
     * Returns a lambda, so the binding is made only when the caller invokes it. views must hold a
     * view at index, and the tag's id is stored as that view's tag.
     */
    fun tagBinder(views: List<View>, index: Int, tag: Tag): (LiveDataScope<Boolean>) -> ItemTagBinding? = {
        DataBindingUtil.bind<ItemTagBinding>(views[index])?.apply {
            (root as? android.widget.TextView)?.text = tag.name.capitalizeWords()
            root.tag = tag.id
            lifecycleOwner = this@DetailViewHolder
            tagBindings.add(this)
        }
    }

    fun mention(comment: Comment) {
        mentionOther(comment.username, comment)
    }

    fun mentionUser(comment: Comment) = mention(comment)

    /**
     * Unlike the Comment overloads, this leaves repliedComment as it was.
     */
    fun mention(userName: String, userId: Int) {
        mentionText("@$userName ")
    }

    val avatarView: View?
        get() = binding?.includedHeader?.avatarImage

    // Send enabled; false while a comment is sending.
    val sendingLiveData = MutableLiveData(true)
    // Set false once a comment was added.
    val infoLiveData = MutableLiveData<Boolean>()

    /** Shows a comment just sent: the item counts it and the comment rows are reloaded. */
    fun addComment(comment: Comment) {
        // The item's comment list and total are changed in place. refreshItem then republishes the
        // item so its counts rebind, and loadComments refreshes the paged list.
        item?.let {
            it.comments.add(comment)
            it.totalComments++
        }
        // Cleared so that the next comment is not sent as a reply to the same one.
        repliedComment = null
        refreshItem()
        loadComments()
    }

    /** Puts "@name " into the comment input, the replied comment being kept for the send. */
    fun mentionOther(name: String, comment: Comment?) {
        // The replied comment is stored before the text changes, so a send triggered by the new
        // text already sees it.
        repliedComment = comment
        mentionText("@$name ")
    }

    /**
     * Only mentionOther and addComment set this from outside the getter.
     */
    var repliedComment: Comment? = null
        private set

    fun showCommentInput() {
        // Nothing happens while the input row is not inflated, because commentEditorOf returns
        // null then.
        commentEditorOf(this)?.apply {
            requestFocus()
            showKeyboard()
        }
    }

    /** Reloads the comment rows of the current item. */
    fun loadComments(): Job = lifecycleScope.launch {
        adapter?.refresh()
        commentsLoadedAt.value = System.currentTimeMillis()
    }

    fun onCommentReported() {
        adapter?.refresh()
    }

    fun commentVote(comment: Comment, vote: Boolean?, previously: Boolean?) {
        // The comment is passed paired with itself, together with the new vote and the previous
        // one.
        viewModel.commentVote(comment to comment, vote, previously)
    }

    fun adminBanUser(userId: Int) {
        viewModel.showAdminCommandDialog(ModerationAction.USER_BAN, userId)
    }

    fun adminDeleteComment(commentId: Int) {
        viewModel.showAdminCommandDialog(ModerationAction.COMMENT_DELETE, commentId)
    }

    /** Asks before putting the user into the ignore table; the comments are reloaded after. */
    fun blockUserDialog(userId: Int, name: String, isItemOwner: Boolean) {
        // After the user is saved to the ignore table, an item owner causes the whole item to
        // refresh; for anyone else, only the paged comments are reloaded.
        viewModel.eventHub.showIgnoreUserDialog(
            onPrimaryClick = {
                viewModel.viewModelScope.launch {
                    viewModel.detailRepository.saveIgnoreUser(IgnoredUser(userId, name))
                    if (isItemOwner) refreshItem() else onCommentReported()
                }
            },
            onSecondaryClick = {},
            onCancel = {},
        )
    }

    fun showReportComment(comment: Comment) {
        // A rule id that is not numeric is sent as -1; for example, "7" becomes 7 and "x" becomes
        // -1.
        viewModel.eventHub.showReportCommentDialog(comment) { ruleId ->
            viewModel.report(
                commentId = comment.id,
                itemId = comment.itemId,
                targetUserId = comment.userId,
                ruleId = ruleId.toIntOrNull() ?: -1,
                onReported = ::onCommentReported
            )
        }
    }

    fun showReportUser(comment: Comment) {
        viewModel.reportUser(comment.username, comment.userId, ::onCommentReported)
    }

    fun showUserById(userId: Int?, view: View) {
        viewModel.openProfile(userId, view)
    }

    /**
     * Publishes the current item again, so everything derived from it is bound anew, with its tags as the backend now
     * has them (the admin's tag editor changes them).
     */
    fun refreshItem() {
        // Tags are copied only from a successful response holding at least one item. The item is
        // republished in every case, even when the fetch fails.
        lifecycleScope.launch {
            val fresh = item?.let { viewModel.detailRepository.itemAsync(it.id) as? ApiSuccessResponse }?.body?.items?.firstOrNull()
            // The tags are written onto the existing item object; the item is not replaced.
            fresh?.let { item?.tags = it.tags }
            itemLiveData.value = itemLiveData.value
        }
    }

    fun onItemUpdated() = refreshItem()

    /** Drops the attached GIF or image (the input's right drawable). */
    fun clearMentionDraft() {
        commentAttachment.value = null
        commentImageUri.value = null
    }

    /** The GIF search query now applied. */
    fun currentMentionSearch(): String? = query

    /**
     * Unlike observeQuery, this neither notifies the listener nor refreshes the comments.
     */
    fun applyMentionQuery(query: String) {
        this.query = query
    }

    val isInflated: Boolean
        get() = bottomBinding != null

    fun showLoginPrompt() {
        viewModel.dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.COMMENT_SEND)
    }

    fun setCommentInputEnabled(commentInputEnabled: Boolean) {
        bottomBinding?.inputField?.isEnabled = commentInputEnabled
    }

    fun setCommentInputText(text: String, addAt: Boolean, replace: Boolean) {
        val field = bottomBinding?.inputField ?: return
        val value = if (addAt) "@$text " else text
        field.setText(if (replace) value else field.text.toString() + value)
        field.setSelection(field.text.length)
    }

    /** Takes the detail_item_bottom binding: the comment input row. */
    fun bindComments(binding: DetailBinding) {
        bottomBinding = binding
    }

    /**
     * The hint counts the comments in the pair's list, not the item's total; a missing list counts
     * as 0.
     */
    fun updateCommentList(binding: DetailBinding, list: Pair<*, *>) {
        val count = (list.first as? List<*>)?.size ?: 0
        binding.inputLayout.hint = binding.root.context.resources.getQuantityString(
            R.plurals.detail_comment_amount, count, count.formatIntCount()
        )
    }

    /** Puts the paged comment adapter onto the bottom sheet's list and feeds it the item's comments. */
    fun bindListView(listView: RecyclerView) {
        // Nothing is bound without an item. Each call builds a new Pager and a new observer on
        // this holder's lifecycle.
        val itemId = item?.id ?: return
        if (adapter == null) setupComments()
        val commentAdapter = adapter ?: return
        listView.adapter = commentAdapter
        Pager(viewModel.createPagingConfig()) {
            CommentDataSource(itemId, viewModel.commentDataSourceRepository, viewModel.analytics, viewModel.viewModelScope)
        }.liveData.observe(this) { commentAdapter.submitData(lifecycle, it) }
    }

    fun bindList(binding: ListBinding) {
        listBinding = binding
        bindListView(binding.recyclerView)
    }

    fun getListBinding(): ListBinding? = listBinding

    /**
     * The value set by setMotionProgress, and hidden until a state arrives.
     */
    fun getBottomSheetState(): Int = bottomSheetStateValue

    /** -1 marks a settled sheet; newState is then the state it settled in. */
    fun setMotionProgress(progress: Float, newState: Int? = null) {
        if (newState != null) bottomSheetStateValue = newState
        // setValueIfChanged keeps equal offsets from being dispatched again.
        motionProgress.setValueIfChanged(progress)
    }

    fun setupCommentsRecyclerView(binding: DetailItemCommentGroupBinding?) {
        commentsRecycler = binding?.commentsList
    }

    /**
     * Tag views are detached but kept, while the player is paused rather than released so the next
     * item can reuse it.
     */
    override fun onRecycled() {
        // The tag chips but the shop button are kept for the next item's tags.
        binding?.includedHeader?.flexTags?.let { flex ->
            val views = (0 until flex.childCount).map(flex::getChildAt).filter(NotShopButtonFilter)
            views.forEach(flex::removeView)
            reusableTagViews.addAll(views)
        }
        player?.playWhenReady = false
        super.onRecycled()
    }

    /**
     * The player is released and dropped, so a later video item makes preparePlayer build a new
     * one.
     */
    override fun onDetachedAndDestroyed() {
        player?.release()
        player = null
        super.onDetachedAndDestroyed()
    }

    private fun onQueryChanged() {
        loadComments()
    }

    // Returns true when no player could be created.
    private fun preparePlayer(): Boolean {
        // With no preview frame or no URL, the existing player, if any, is left untouched.
        val frame = binding?.includedHeader?.previewFrame ?: return true
        val url = item?.url ?: return true
        val exoPlayer = ExoPlayer.Builder(frame.context).build().apply {
            setMediaSource(
                ProgressiveMediaSource.Factory(viewModel.videoCacheUtil.dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(url))
            )
            // The video loops, and prepare starts loading before the view is attached.
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
        val view = playerView ?: PlayerView(frame.context).also {
            frame.addView(it, ViewGroup.LayoutParams(-1, -1))
            playerView = it
        }
        view.player = exoPlayer
        player = exoPlayer
        return false
    }

    private fun startPlayback() {
        player?.play()
    }

    /**
     * The pager's page before its heavy layout exists: setStatePrepareView inflates detail_item
     * into the empty frame and binds it to this holder.
     */
    class EmptyDetailViewHolder(
        view: FrameLayout,
        detailViewModel: DetailViewModel,
        private val homeViewModel: HomeActivityViewModel,
        queryListener: (String) -> Unit,
        query: String,
    ) : DetailViewHolder(view, detailViewModel, queryListener) {

        /**
         * The query is set without notifying the listener.
         */
        init {
            this.query = query
        }

        /**
         * A holder that already has a binding, such as a recycled one, skips inflation and goes
         * straight to BOUND; otherwise it waits in PREPARE_VIEW until onContentInflated runs.
         */
        fun setStatePrepareView(item: Item) {
            itemLiveData.value = item
            if (binding != null) {
                holderState.value = HolderState.BOUND
                markReadyToStart()
                return
            }
            holderState.value = HolderState.PREPARE_VIEW
            asyncInflate<DetailContentBinding2>(R.layout.detail_item, itemView as ViewGroup, attachToRoot = true) {
                onContentInflated(it)
            }
        }
    }

    /**
     * A null binding still moves the state to BOUND and starts the observers; binding-dependent
     * steps then do nothing.
     */
    protected fun onContentInflated(contentBinding: DetailContentBinding2?) {
        binding = contentBinding?.apply {
            setUser(this@DetailViewHolder)
            setViewModel(this@DetailViewHolder.viewModel)
            lifecycleOwner = this@DetailViewHolder
        }
        holderState.value = HolderState.BOUND
        // The comment row, comment list, bottom sheet and tags are built while these are observed.
        listOf(commentsInflated, showComments, bottomSheetShown, tagsShown).forEach { it.observe(this) {} }
        // The shown page's item becomes the active one, whose picture the preview image then loads.
        isCurrentItem.combineWith(itemLiveData).switchMap(ImageItemLiveDataFactory).observe(this) { activeItem.value = true to it }
        // Each item that becomes active loads its preview picture through loadPicture.
        activeItem.switchMap(ImageItemMediaMapper).observe(this, ::loadPicture)
        // A double tap only votes when the item is not already up voted, so it never takes a vote
        // back.
        items.observe(this) { (event, view) -> if (event == UiEvent.DOUBLE_TAG && itemState.value?.voted != true) toggle(view as View) }
        // Every send action from the keyboard hands this holder to sendComment, whatever the text.
        editorActionData.observe(this) { viewModel.sendComment(this) }
        // Each change of the current-page flag starts trackViewing in its own coroutine.
        isCurrentItem.observe(this) { visible -> lifecycleScope.launch { trackViewing(visible, this@DetailViewHolder) } }
        // Collection lasts as long as the holder's lifecycle scope; each emission waits, then
        // scrolls the sheet list.
        lifecycleScope.launch { viewModel.scrollToTopFlow.collect { scrollToTopAfterDelay(this@DetailViewHolder) } }
        markReadyToStart()
    }

    /** An image's file, a GIF's animation, a video's still (the video plays in previewFrame). */
    private fun loadPicture(item: Item) {
        val image = binding?.includedHeader?.previewImage ?: return
        // A GIF uses its animated preview, a video its still thumbnail, and anything else its main
        // URL.
        val url = if (item.isGIF) item.getAnimatedThumbUrlForPreview() else if (item.isVideo) item.getThumbUrlForPreview() else item.getUrlForMain()
        loadPreviewImage(item, MutableLiveData(false), null, isPlayable, Uri.parse(url), image, null, bindingAdapterPosition)
    }

    companion object {
        fun currentVoteText(holder: DetailViewHolder): String? = holder.voteText

        fun setVoteText(holder: DetailViewHolder, text: String) {
            holder.voteText = text
        }

        fun startTimeOf(holder: DetailViewHolder): Long = holder.viewStartTime

        fun setStartTimeOf(holder: DetailViewHolder, time: Long) {
            holder.viewStartTime = time
        }

        fun itemLiveDataOf(holder: DetailViewHolder): LiveData<Item?> = holder.itemLiveData

        /**
         * Null until bindComments has stored the input row binding.
         */
        fun commentEditorOf(holder: DetailViewHolder): EditText? = holder.bottomBinding?.inputField

        /** Hands out the kept tag views once; the holder's list is emptied. */
        fun takeReusableViews(holder: DetailViewHolder): MutableList<View> =
            holder.reusableTagViews.toMutableList().also { holder.reusableTagViews.clear() }
    }


    /**
     * A missing item or avatar URL gives the string "null", because toString is called on the
     * nullable result.
     */
    object AvatarUrlMapper : (Item?) -> String {
        override fun invoke(it: Item?): String {
            return it?.getAvatarUrl().toString()
        }
    }
    object ImageStateFactory : (Item?) -> LiveData<ItemState> {
        override fun invoke(item: Item?): LiveData<ItemState> {
            return liveData {
                item?.liveState?.state?.let {
                    emitSource(it)
                }
            }
        }
    }
    /**
     * True only for the status values 6 and 3.
     */
    object StatusCheck : (Int) -> Boolean {
        override fun invoke(status: Int): Boolean {
            return status == 6 || status == 3
        }
    }

    /**
     * When invoked, this focuses the input layout, shows the keyboard, enables the input field and
     * returns the layout; the scope it gets is not used.
     */
    class CommentInputFocuser(
        private val binding: DetailBinding,
        private val holder: DetailViewHolder,
    ) : (CoroutineScope) -> TextInputLayout {

        override fun invoke(scope: CoroutineScope): TextInputLayout {
            val field = binding.inputLayout
            with(field) {
                requestFocus()
                showKeyboard()
            }
            holder.setCommentInputEnabled(commentInputEnabled = true)
            return field
        }
    }

    /**
     * Both the item's own flag and the app setting must allow comments; a missing item gives
     * false.
     */
    object CommentsEnabledCheck : (Item?) -> Boolean {
        override fun invoke(item: Item?): Boolean {
            return item?.commentsAllowed == true &&
                AppPrefs.instance.isCommentsAllowed()
        }
    }

    /**
     * The first value must be true (comment valid) and the second true (send enabled), and the
     * user must be logged in or verified. For example, valid and logged in but mid-send gives
     * false.
     */
    object ButtonEnabledCheck : (Pair<Boolean?, Boolean?>) -> Boolean {

        override fun invoke(pair: Pair<Boolean?, Boolean?>): Boolean {
            return pair.first == true &&
                (UserUtil.isLoggedIn() || UserUtil.isVerifiedUser()) &&
                pair.second == true
        }
    }

    object UriPresenceCheck : (Uri?) -> Boolean {
        override fun invoke(it: Uri?): Boolean {
            return it != null
        }
    }

    /**
     * The pair holds the bound flag and the item. Each blocking condition emits false and stops
     * before anything is inflated.
     */
    private suspend fun LiveDataScope<Boolean>.collectAllowComments(
        itemNotFound: Pair<Boolean?, Item?>?,
        holder: DetailViewHolder,
    ) {
        val (isSystemEnabled, item) = itemNotFound ?: return emit(false)
        // Comments show only for a bound, released item whose comments are allowed both by the
        // item and by the app setting.
        if (!(isSystemEnabled == true && item != null && item.commentsAllowed &&
                item.status == UploadState.RELEASED && AppPrefs.instance.isCommentsAllowed())
        ) return emit(false)

        // A null comment list is treated as empty; the oldest comment comes first.
        val realComments = (item.comments ?: emptyList<Comment>()).sortedBy { it.created }

        // This may be null when detail_item is not inflated; the group is then inflated with no
        // container.
        val commentsContainer = holder.binding?.includedHeader?.footerLayout
        // The comment group is inflated only while no recycler exists, and at once, so repeated
        // emissions do not add it twice.
        if (holder.commentsRecycler == null) {
            // With sync true the inflation finishes before this call returns, so the recycler is
            // set by the time it is read below.
            inflateOnce<DetailItemCommentGroupBinding>(
                R.layout.detail_item_comment_group,
                commentsContainer,
                attachToRoot = true,
                sync = true,
            ) {
                holder.setupCommentsRecyclerView(it)
            }
        }

        val recycler = holder.commentsRecycler
        if (recycler != null) {
            // An adapter already on the recycler is reused, so later emissions only submit a new
            // list.
            var adapter = recycler.adapter as CommentAdapter2?
            if (adapter == null) {
                adapter = CommentAdapter2(
                    holder.viewModel,
                    holder,
                    item.id,
                    item.userId,
                    BlockUserRef(holder),
                    AdminBanUserRef(holder),
                    AdminDeleteCommentRef(holder),
                    CommentReportedRef(holder),
                    MentionOtherRef(holder),
                    holder.viewModel::onSearchQuery,
                )
                // false keeps the views already attached while the new adapter takes over.
                recycler.swapAdapter(adapter, false)
            }
            // When there are no comments, a one-element list holding the string "EMPTY" is
            // submitted instead of an empty list.
            if (realComments.isNotEmpty()) adapter.submitList(realComments) else adapter.submitList(listOf("EMPTY"))
        }
        // true is emitted even when no recycler could be set up.
        emit(true)
    }

    /**
     * Only an open request does work, and inflation happens only when the coordinator is not
     * already in the layout and the right container exists.
     */
    private suspend fun LiveDataScope<Boolean>.collectBottomSheetState(visible: Boolean?, holder: DetailViewHolder) {
        if (visible != true) return
        val contentBinding = holder.binding
        val sheetView = contentBinding?.root?.findViewById<CoordinatorLayout>(R.id.bs_coordinator)
        val container = holder.binding?.rightContainer

        if (sheetView == null && container != null) {
            inflateOnce<ListBinding>(
                R.layout.detail_item_bottom_sheet,
                container,
                attachToRoot = true,
                viewGroupLayoutParams = ViewGroup.LayoutParams(-1, -1),
            ) { inflated: ListBinding? ->
                inflated?.let { binding ->
                    binding.setViewModel(holder.binding?.user)
                    // The sheet's binding shares the content binding's data source and lifecycle
                    // owner, and bindList attaches the paged comments.
                    binding.lifecycleOwner = holder.binding?.lifecycleOwner
                    holder.bindList(binding)
                    // The sheet is the coordinator's child; its behavior is looked up and its state
                    // set only once it is laid out.
                    val sheet = binding.coordinatorLayout.getChildAt(0)
                    sheet.doOnPreDraw {
                        val behavior = BottomSheetBehavior.from(sheet)
                        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            // Slide offsets are passed on without a state, so the stored settled
                            // state is not changed.
                            override fun onSlide(bottomSheet: View, slideOffset: Float) { holder.setMotionProgress(slideOffset) }
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                // On settling, -1 is recorded together with the new state, and the
                                // state is published.
                                holder.setMotionProgress(-1f, newState = newState)
                                holder.bottomSheetState.setValueIfChanged(newState)
                            }
                        })
                        // The stored state is applied, hidden by default, so the sheet opens in
                        // the state it last settled in.
                        behavior.state = holder.getBottomSheetState()
                    }
                }
            }
            // true is emitted as soon as inflation is requested, before the inflated callback
            // runs.
            emit(true)
        }
    }

    private suspend fun scrollToTopAfterDelay(holder: DetailViewHolder) {
        // Waits 500 ms and then jumps the sheet's list to its first row; if no list binding
        // exists, nothing happens.
        delay(500)
        holder.getListBinding()?.recyclerView?.layoutManager?.scrollToPosition(0)
    }
}
