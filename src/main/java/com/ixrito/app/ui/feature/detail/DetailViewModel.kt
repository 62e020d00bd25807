/*
 * Holds the state and actions behind an item detail pager. Pager position, banner, comment-count
 * and swipe-hint flags are kept as LiveData, several of them derived from other sources through
 * combine, allTrue, negate and map. User actions (vote, bookmark, share, download, report,
 * comment) write LogAction rows through detailRepository, call the repository or remote API, and
 * ask the screen to show dialogs, navigate or show ads by dispatching UiEvent values. runShare
 * sets sharePending and ratingPending. setInitialTagVisibility(true) reads and clears them later,
 * so a rating prompt or share interstitial appears only once the detail view is visible again.
 */
package com.ixrito.app.ui.feature.detail

import app.base.BaseViewModel
import pref.Pref
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.prompt.shouldShowRating
import app.remoteconfig.RemoteConfig
import com.google.android.material.button.MaterialButton
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.core.rc.model.RatingTrigger
import com.ixrito.app.core.rc.model.ShareContent
import com.ixrito.app.core.rc.model.ShareType
import com.ixrito.app.core.rc.model.XAdTrigger
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.model.CommentRequest
import com.ixrito.core.data.network.user.model.BookmarkRequest
import app.log.LogAction
import com.ixrito.core.data.network.user.model.BookmarkResult
import app.launch.AsyncInitializer
import app.repository.UserActionRepository
import media.cache.CacheFactoryProvider
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import app.datasource.ItemDataSource2
import app.datasource.ItemRepository
import app.prefs.AppPrefs
import app.billing.UploadBodyFactory
import app.billing.UserUtil
import app.util2.CombinedLiveData
import app.util2.allTrue
import app.util2.getItemTypeLabel
import app.util2.zipPairs as combine
import app.util2.getItemShareUri
import app.util2.getLocalFile
import app.util2.getRealPath
import app.util2.isAndroidQ
import app.util2.launchUi
import app.util2.mapLiveData as mapValue
import app.util2.negate
import app.util2.setOrPost
import app.util2.showBlockUserDialog
import app.util2.enumToJson as toJsonName
import comment.source.CommentRepository
import notification.NotificationPermissionTrigger
import timber.log.Timber
import ads.AdMediation
import ads.AdState
import app.ui.detail.DetailContextMenu
import app.ui.detail.DetailViewHolder
import app.ui.detail.UiEvent
import app.ui.detail.VoteAction
import app.dialog2.DialogStack
import app.dialog2.runItemAction
import app.dialog2.showReportItemReasons
import app.dialog2.showUserReasonsDialog
import app.share.ShareHistory
import app.state2.Mention

/**
 * The ViewModel does not show dialogs or navigate itself; it asks the screen to do that by
 * dispatching UiEvent values. The only exceptions are the NavController calls in navigateUp,
 * onSearchQuery and onTagClicked, which use the passed View.
 */
class DetailViewModel(
    mediation: AdMediation,
    val detailRepository: UserActionRepository,
    val commentDataSourceRepository: CommentRepository,
    private val dataSourceRepository: ItemRepository,
    val asyncInitializer: AsyncInitializer,
    val videoCacheUtil: CacheFactoryProvider,
    val dialogStack: DialogStack,
    private val applicationCoroutineScope: CoroutineScope,
    private val fileUtil: UploadBodyFactory,
    val context: Application,
    analytics: Analytics
) : BaseViewModel<UiEvent>(context, analytics) {

    var currentPosition: Int = 0

    var currentItem: Item? = null

    var bookmarkLoading: Boolean = false

    // Pager state shared by DetailFragment and DetailItemAdapter
    val viewPagerPosition = MutableLiveData(0)
    val transitionDone = MutableLiveData(false)
    val enablePager = MutableLiveData(true)
    val selectedItemId = MutableLiveData<Int?>()
    val cacheItemCount = MutableLiveData<Int>()
    val filterState = MutableLiveData<Boolean>()
    val bannerState = MutableLiveData<AdState?>()
    val displayedBannerState = MutableLiveData<AdState?>()
    val displayedBannerVisibility = MutableLiveData(false)
    val resumedState = MutableLiveData(false)
    /**
     * Only setScrollBackId changes this, and it always resets cacheItemCount at the same time.
     */
    var scrollBackId: Int = 0
        private set

    // Names the fragment_detail binding (DetailPagerBinding) reads: the pager page two-way, its
    // scroll state, and the banner container's visibility.
    val currentPage: MutableLiveData<Int> get() = viewPagerPosition
    val pageEnabled: MutableLiveData<Boolean> get() = enablePager
    /**
     * Unlike the two aliases above, this is its own LiveData; nothing in this class sets it.
     */
    val pageCount = MutableLiveData<Int>()

    /**
     * True between the screen's onResume and onPause; the pager's players follow it.
     */
    var detailScreenOpened: Boolean
        get() = resumedState.value == true
        set(value) = resumedState.setOrPost(value)

    /**
     * A new calling list starts with no cached items, so the pager jumps to its transition item.
     */
    fun setScrollBackId(id: Int) {
        scrollBackId = id
        // Setting the count to 0 together with the new id keeps the pair consistent for observers
        // of cacheItemCount.
        cacheItemCount.setOrPost(0)
    }

    /**
     * Set by runShare and consumed by setInitialTagVisibility. A pending rating takes precedence
     * and clears this flag too, so one share leads to at most one of the two prompts.
     */
    private var sharePending: Boolean = false
    private var ratingPending: Boolean = false

    /**
     * Exposed read-only. The property initializers below (canShowAds, bannerHeight) read the
     * constructor parameter of the same name, which is the same object as long as this is not
     * reassigned.
     */
    var mediation: AdMediation = mediation
        private set

    /**
     * Created with no replay, so an emit from showInAppRating while nothing collects
     * scrollToTopFlow is not delivered later.
     */
    private val scrollToTopTrigger = MutableSharedFlow<Unit>()
    /**
     * Exposed as a read-only Flow, so only this class can emit.
     */
    val scrollToTopFlow: Flow<Unit> = scrollToTopTrigger

    /**
     * Reads from the repository, so any other screen using the same repository sees the same
     * mention states.
     */
    val mentions: LiveData<List<Mention>> = detailRepository.getStates()

    var isInitialLoading = MutableLiveData(true)
        private set
    /**
     * Feeds isBannerVisible through negate, so the banner is hidden while playback is muted.
     */
    var isPlaybackMuted = MutableLiveData(false)
        private set
    var scrollToPosition = MutableLiveData<Int>()
        private set

    val shareHistory: LiveData<ShareHistory> = detailRepository.getShareHistory()
    val bottomInset = MutableLiveData<Int>()
    val commentCount = MutableLiveData<Int>()
    val isCommentsOpen = MutableLiveData(false)
    /**
     * Holds another LiveData rather than a value, so observers must observe the inner LiveData to
     * follow progress and re-subscribe when the outer value changes.
     */
    val progressLiveData = MutableLiveData<MutableLiveData<Int>?>()
    /**
     * Two-way bound to the stored autoPlay preference through preferenceLiveData: writing this
     * LiveData updates the preference, and preference changes are posted back here.
     */
    val autoPlay: MutableLiveData<Boolean> = preferenceLiveData(AppPrefs.autoPlay)
    val userVisibleLive = MutableLiveData(false)
    /**
     * Pairs the latest visibility and inset. Either side is null until that source has a value, so
     * consumers must handle Pair(true, null) and similar.
     */
    val visibleWithBottomInset: CombinedLiveData<Boolean, Int, Pair<Boolean?, Int?>> =
        combine(userVisibleLive, bottomInset)
    /**
     * A null count counts as 0. For example, 3 gives true, and 0 or null gives false.
     */
    val hasCommentCount: LiveData<Boolean> = commentCount.map { count -> (count ?: 0) > 0 }
    /**
     * Combined through allTrue with isCommentsOpen, so the count depends on both whether the
     * comments panel is open and whether there are comments.
     */
    val showCommentCount: LiveData<Boolean> = allTrue(isCommentsOpen, hasCommentCount)

    var nativeAd = MutableLiveData<View>()
        private set

    private val userLive = UserUtil.userLiveData()

    init {
        // The event is sent after the 3 s delay, by which time the constructor and all later
        // property initializers have finished. If the ViewModel is cleared first, viewModelScope
        // cancels it and nothing is sent.
        viewModelScope.launch {
            delay(3000L)
            dispatchEvent(UiEvent.SHOW_XAD, XAdTrigger.VOTE)
        }
    }

    /**
     * Nested allTrue over four sources: not premium, comments open, user visible and
     * mediation.adsReady. The premium part calls UserUtil.isPremium() each time userLive emits and
     * ignores the emitted user value.
     */
    val canShowAds: LiveData<Boolean> = allTrue(
        allTrue(allTrue(userLive.map { !UserUtil.isPremium() }, isCommentsOpen), userVisibleLive),
        mediation.adsReady
    )
    val showOverlay = MutableLiveData(false)
    val swipeCount = MutableLiveData(0)
    /**
     * The hint depends on both a swipe count of 0 and the swipeHintShown preference not being
     * true; a null preference value maps to false and so does not block the hint.
     */
    val showSwipeHint: LiveData<Boolean> = allTrue(
        swipeCount.mapValue { it == 0 },
        negate(preferenceLiveData(AppPrefs.swipeHintShown).mapValue { it == true })
    )
    val bannerAd = MutableLiveData<View>()
    /**
     * True only when a banner View has been set, ads may be shown and playback is not muted. For
     * example, a View present with canShowAds true and muted true gives false.
     * distinctUntilChanged drops repeated equal results, so observers only see changes.
     */
    val isBannerVisible: LiveData<Boolean> =
        combine(bannerAd, allTrue(canShowAds, negate(isPlaybackMuted)))
            .map { (ad, show) -> ad != null && show == true }
            .distinctUntilChanged()
    val visible: LiveData<Boolean> get() = isBannerVisible
    /**
     * This is the mediation's own LiveData, not a copy, so writes here change the height mediation
     * reports.
     */
    val bannerHeight: MutableLiveData<Int> = mediation.bannerHeight

    // Bottom spacing below the detail content; includes the banner height only while the banner is shown
    val bottomSpacing: LiveData<Int> = combine(bannerHeight, isBannerVisible).map { (height, visible) ->
        R.dimen.detail_banner_bottom_spacing.dimenPx() +
            (if (visible == true && height != null) height else 0) +
            R.dimen.spacing_xs.dimenPx() * 2 +
            R.dimen.spacing_m.dimenPx()
    }

    /**
     * Lets commentVote handle one vote at a time, so the remove-old and add-new steps of one call
     * are not interleaved with another call's steps.
     */
    private val commentVoteMutex = Mutex()

    // Mirrors a stored preference into a LiveData and writes changes back; binding happens on the main thread
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T : Any> preferenceLiveData(pref: Pref<T>): MutableLiveData<T> {
        // The returned LiveData has no value until bind runs. On a background thread that happens
        // later on Main, so early readers see null.
        val data = MutableLiveData<T>()
        fun bind() {
            data.value = pref.get()
            // The preference listener posts rather than sets, so it may be called from any thread.
            pref.addListener { data.postValue(pref.get()) }
            // The inequality check stops the loop in which writing the preference fires the
            // listener, which posts the same value back here. observeForever must run on the main
            // thread, which is why bind is moved there below.
            data.observeForever { value -> if (value != pref.get()) pref.set(value) }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bind()
        } else {
            // GlobalScope is used because the binding must happen even if the caller's scope ends
            // first. The launch returns at once, so data is returned before bind has run.
            GlobalScope.launch {
                withContext(Dispatchers.Main) { bind() }
            }
        }
        return data
    }

    /**
     * Returns null when the holder has no comment image URI, so callers must allow a comment
     * without an image part.
     */
    fun createGifPart(detailViewHolder: DetailViewHolder): MultipartBody.Part? {
        val value = detailViewHolder.commentImageUri.value
        var part: MultipartBody.Part? = null
        if (value != null) {
            // If resolving the file path throws, the path is null but the part is still built from
            // the URI, leaving the fallback to createRequestBody.
            val path: String? = try {
                value.getRealPath(context)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Every part is sent with the fixed image/jpg type, whatever the picked file is.
            val mediaType = "image/jpg".toMediaType()
            Timber.d("gif uri: $path")
            part = fileUtil.createRequestBody(value, path, contentType = mediaType, update = UploadProgressListener)
        }
        return part
    }

    fun download(view: View, item: Item?) {
        // A null item does nothing: no login prompt, no limit check.
        if (item == null) return

        if (RemoteConfig.login.download && !UserUtil.isLoggedIn()) {
            dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.DOWNLOAD)
            return
        }
        viewModelScope.launch {
            // false means the download limit is used up
            if (!detailRepository.checkAction(DialogType.LIMIT_DOWNLOAD)) {
                // The limit dialog is shown only when no other dialog is open or queued. Otherwise
                // the stack is cleared and the download carries on despite the used-up limit.
                if (dialogStack.size() == 0 && !dialogStack.hasCurrent()) {
                    dispatchEvent(UiEvent.LIMIT, DialogType.LIMIT_DOWNLOAD)
                    return@launch
                }
                logEvent("dialog_limit_error", "name" to DialogType.LIMIT_DOWNLOAD.toJsonName())
                val cleared = dialogStack.emergencyClear()
                Timber.d("DialogX stack is not empty, emergency clearing: $cleared")
            }

            // The storage permission check applies only below Android Q. On older versions a
            // missing permission sends the item back in a PERMISSION event and stops.
            if (!isAndroidQ() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                dispatchEvent(UiEvent.PERMISSION, item)
                return@launch
            }

            // Both tasks run at the same time in this coroutine. awaitAll waits for both, and if
            // either throws it cancels the other and rethrows, so the interstitial and GDPR steps
            // below are skipped.
            val saveLocalAsync = async { DownloadErrorReporter(item, this@DetailViewModel).report() }
            val downloadAsync = async { downloadTrackingCoroutine(item) }
            awaitAll(saveLocalAsync, downloadAsync)

            // The interstitial needs all three: a trusted user, mediation download enabled in
            // remote config, and the mediation's share switch.
            if (UserUtil.isTrusted() && RemoteConfig.isMediationDownloadEnabled && mediation.isShareEnabled()) {
                mediation.showInterstitial(context, "Download")
            }
            dispatchEvent(UiEvent.CHECK_GDPR)
        }
    }

    private suspend fun shareAs(imageItem: Item, packageName: String?) {
        // A remote shareType string equal to FILE forces file sharing; any other value defers to
        // shareConfig.shareType. FILE_AND_LINK sets both flags below, LINK only shareLink.
        val shareType = if (RemoteConfig.shareType == ShareType.FILE.name) ShareType.FILE else RemoteConfig.shareConfig.shareType
        val shareFile = shareType == ShareType.FILE || shareType == ShareType.FILE_AND_LINK
        val shareLink = shareType == ShareType.LINK || shareType == ShareType.FILE_AND_LINK

        // The local file is fetched only for file sharing. For LINK, file stays null and that is
        // not treated as an error.
        val file: File? = if (shareFile) getLocalFile(imageItem, context) else null
        var uri: Uri? = null
        // A failure to build the link is only logged here; it surfaces below as the missing-link
        // message.
        if (shareLink) {
            try {
                uri = imageItem.getItemShareUri(context)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // The file check comes first, so with FILE_AND_LINK and both missing only the
        // download-file error is shown. No SHARE event is sent in either error case.
        if (shareFile && file == null) {
            showInfoResource(R.string.server_error_download_file)
            return
        }

        if (shareLink && uri == null) {
            showInfoResource(R.string.server_error_download_link)
            return
        }
        dispatchEvent(UiEvent.SHARE, ShareContent(shareType, uri, file, packageName))
    }

    /**
     * Unlike shareAs, this does not catch failures; an exception from building the URI reaches the
     * caller.
     */
    suspend fun shareAsLink(imageItem: Item): Uri {
        return imageItem.getItemShareUri(context)
    }

    fun showCopyConfirmation() {
        showInfoResource(R.string.detail_menu_copy_link_confirmation)
    }

    /**
     * The callback travels inside the GIPHY event, so whoever handles it decides when the selected
     * GIF string is passed back.
     */
    fun onGifSelected(onGifSelected: (String) -> Unit): Job {
        return dispatchEvent(UiEvent.GIPHY, onGifSelected)
    }

    /**
     * Called from bookmark after a new bookmark succeeds. It only emits on scrollToTopTrigger;
     * collectors of scrollToTopFlow react to it.
     */
    private fun showInAppRating() {
        viewModelScope.launch {
            scrollToTopTrigger.emit(Unit)
        }
    }

    /**
     * The third argument saves the ignored user through the repository. The trailing callback
     * refreshes the ignored list and pops to home via onReportSubmitted. The item is returned
     * unchanged.
     */
    fun showIngoreUserDialog(item: Item): Item {
        showBlockUserDialog(
            item.userId,
            item.username,
            { user -> detailRepository.saveIgnoreUser(user) }
        ) {
            onReportSubmitted()
        }
        return item
    }

    fun hideContent(item: Item) {
        // Runs in viewModelScope, so hiding stops if the ViewModel is cleared mid-way.
        viewModelScope.launch { HideContentCoroutine(item, this@DetailViewModel).hideContent() }
    }

    fun showRatingPrompt(): Job = dispatchEvent(UiEvent.SHOW_RATING)

    fun showInterstitialIfNeeded(from: String): Job {
        return dispatchEvent(UiEvent.SHOW_INTERSTITIAL_IF_NEEDED, from)
    }

    fun onItemMenuClicked(anchor: View, viewHolder: DetailViewHolder) {
        // The menu runs in the holder's lifecycleScope, not viewModelScope, so its work is
        // cancelled with the holder's lifecycle.
        DetailContextMenu.show(
            anchor,
            viewHolder.lifecycleScope,
            analytics,
            viewHolder.item,
            RefreshItemAction(viewHolder),
            MentionFunction(viewHolder),
            AdminCommandDialogFunction(this),
            ReportDialogFunction(this),
            ReportUserFunction(this),
            IgnoreUserFunction(this),
            HideContentFunction(this),
            CopyConfirmationFunction(this),
            ShareAsLinkFunction(this)::invoke
        ) {
            // The trailing action runs the item action through eventHub and refreshes the holder
            // through RefreshItemCallback.
            eventHub.runItemAction(viewHolder.item, RefreshItemCallback(viewHolder))
        }
    }

    fun showReportDialog(item: Item?) {
        // A null item is allowed. It reports with a null itemId and targetUserId 0.
        eventHub.showReportItemReasons(item) { ruleId ->
            report(
                itemId = item?.id,
                targetUserId = item?.userId ?: 0,
                ruleId = ruleId,
                onReported = ReportItemReference(this)
            )
            // report only launches a coroutine, so this event is logged before the report request
            // has finished, whether or not it succeeds.
            logEvent("user_action_report", "ruleId" to ruleId, "uid" to UserUtil.getUid(), "item" to item?.id)
        }
    }

    fun showReportUserDialog(item: Item) {
        reportUser(item.username, item.userId)
    }

    fun loadSingleDetailItem(itemId: Int, errorHandling: () -> Unit): LiveData<PagingData<Any>> {
        // Each call builds a new Pager loading one item per page with one-item prefetch. cachedIn
        // keeps loaded pages in viewModelScope, so re-collecting the LiveData reuses them instead
        // of reloading.
        return Pager(
            PagingConfig(pageSize = 1, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 1)
        ) {
            ItemDataSource2(dataSourceRepository, analytics, viewModelScope, itemId, errorHandling)
        }.liveData.cachedIn(viewModelScope)
    }

    /**
     * refreshCallback may be null. The report then completes without any refresh.
     */
    fun reportUser(userName: String, userId: Int, refreshCallback: (() -> Unit)? = null) {
        eventHub.showUserReasonsDialog(userName) { ruleId ->
            report(
                targetUserId = userId,
                ruleId = ruleId,
                onReported = { refreshCallback?.invoke() }
            )
            logEvent("user_action_report_user", "ruleId" to ruleId, "uid" to userId)
        }
    }

    fun openUserProfile(viewHolder: DetailViewHolder?) {
        if (viewHolder != null) {
            val item = viewHolder.item
            if (item != null) {
                val userId = item.userId
                // Without an avatar view there is no shared element for the transition, so nothing
                // opens.
                val view = viewHolder.avatarView ?: return
                openProfile(userId, view)
            }
        }
    }

    fun openProfile(userId: Int?, imageView: View?) {
        // Both the id and the view are needed; if either is null no event is sent.
        if (userId != null && imageView != null) {
            dispatchEvent(UiEvent.PUBLIC_PROFILE, userId to imageView)
        }
    }

    fun showVerifyEmail(): Job {
        return dispatchEvent(UiEvent.SHOW_VERIFY_EMAIL)
    }

    fun onVoteToggled(toggle: VoteAction) {
        // Only an up-vote asks for the extra ad; down-votes and resets do nothing here.
        if (toggle == VoteAction.VOTE_UP) {
            dispatchEvent(UiEvent.SHOW_XAD, XAdTrigger.VOTE)
        }
    }

    /**
     * Runs in the application scope, so syncing continues after this ViewModel is cleared. Any
     * exception inside is logged and ends the sync.
     */
    fun syncActivityLog(): Job = applicationCoroutineScope.launch {
        try {
            val rows = detailRepository.getLogCount()
            // Above 10000 rows this only records an analytics event; the sync still goes on.
            if (rows > 10000) {
                logEvent("logs_exceeded_10000_rows", Pair("rows_count", rows))
            }
            delay(500L)
            // With no stored log, or with a user id of -1, nothing is sent.
            if (!detailRepository.hasLog()) {
                return@launch
            }
            if (UserUtil.getUserId() == -1) {
                logEvent("error_user_id_missing")
                return@launch
            }
            detailRepository.combineLogs { logs -> syncUsageLog(logs, this@DetailViewModel) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The earlier vote is undone before the new one is counted. For example, previously=true and
     * vote=false logs upVotes -1 then downVotes +1, then stores vote=false with resetVote null.
     */
    fun vote(imageItem: Item, vote: Boolean?, previously: Boolean?) {
        viewModelScope.launch(Dispatchers.Default) {
            if (previously != null) {
                if (previously) addVote(imageItem, upVotes = -1) else addVote(imageItem, downVotes = -1)
            }
            if (vote != null) {
                if (vote) addVote(imageItem, upVotes = 1) else addVote(imageItem, downVotes = 1)
            }
            // resetVote is true only when the vote was cleared (vote null), otherwise null.
            detailRepository.changeItemState(imageItem, vote = vote, resetVote = if (vote == null) true else null)
        }
    }

    private fun Int.dimenPx(): Int {
        // getDimensionPixelOffset truncates the converted size to a whole pixel.
        return context.resources.getDimensionPixelOffset(this)
    }

    private fun trackItemView(imageItem: Item): Job {
        return viewModelScope.launch {
            // Records a view by saving a LogAction that carries only the item id.
            loadItemContent(imageItem.id)
        }
    }

    /**
     * Clears the holder's comment input after a comment was sent.
     */
    fun resetComment(holder: DetailViewHolder) {
        holder.commentText.setOrPost(null)
        holder.commentAttachment.setOrPost(null)
        holder.commentImageUri.setOrPost(null)
    }

    fun showLimitDialog(actionType: DialogType) {
        dispatchEvent(UiEvent.LIMIT, actionType)
    }

    fun navigateUp(view: View): Boolean {
        // Returns false when the nav controller had nothing to go back to.
        return Navigation.findNavController(view).navigateUp()
    }

    private fun showNotificationPermissionIfNeeded() {
        val type = NotificationPermissionTrigger.COMMENT
        // The COMMENT trigger is used because this runs only after a comment is sent.
        if (permissionUtil.shouldRequestPermission(type)) {
            dispatchEvent(UiEvent.NOTIFICATION_DIALOG, type)
        }
    }

    fun onItemReported(): Job {
        return dispatchEvent(UiEvent.NOTIFY_IGNORED_LIST_CHANGED)
    }

    /**
     * Null counts are logged as 0. For example, upVotes=-1 gives a row with upvotes -1 and
     * downvotes 0, which is how commentVote undoes a vote.
     */
    fun addCommentVote(commentId: Int, upVotes: Int? = null, downVotes: Int? = null): Job = viewModelScope.launch {
        detailRepository.saveLog(
            LogAction(commentId = commentId, upvotes = upVotes ?: 0, downvotes = downVotes ?: 0)
        )
    }

    fun toggleExpanded(viewHolder: DetailViewHolder?) {
        if (viewHolder != null) {
            // A null expanded state counts as collapsed, so the first toggle expands.
            viewHolder.isExpanded.setOrPost(viewHolder.isExpanded.value != true)
        }
    }

    fun onPreDraw() {
        dispatchEvent(UiEvent.ON_PRE_DRAW)
    }

    private suspend fun loadItemContent(itemId: Int) {
        detailRepository.saveLog(LogAction(itemId = itemId))
    }

    fun setInitialTagVisibility(visible: Boolean) {
        userVisibleLive.setOrPost(visible)

        // Pending prompts are checked only when the view becomes visible; turning visibility off
        // leaves them pending.
        if (visible) {
            analytics.setUserProperty("detail_opened", "true")

            // The rating takes priority and clears both flags. The share interstitial shows only
            // if no rating is pending and all three share conditions hold; otherwise sharePending
            // stays set for a later call.
            if (ratingPending) {
                ratingPending = false
                sharePending = false
                dispatchEvent(UiEvent.SHOW_RATING)
            } else if (sharePending && UserUtil.isTrusted() && RemoteConfig.isMediationShareEnabled && mediation.isShareEnabled()) {
                sharePending = false
                mediation.showInterstitial(context, "Share")
            }
        }
    }

    fun addShare(itemId: Int): Job = viewModelScope.launch {
        detailRepository.saveLog(LogAction(itemId = itemId, shares = 1))
    }

    fun onSearchQuery(view: View, query: String?) {
        Timber.d("Open search with query: $query")
        launchUi {
            // The query may be null and is put into the bundle as is.
            Navigation.findNavController(view).navigate(R.id.search, bundleOf("query" to query))
        }
    }

    fun showOwnUser(view: View) {
        if (!UserUtil.isAuthenticated()) {
            dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.PROFILE)
            return
        }
        openProfile(UserUtil.getUserId(), view)
    }

    suspend fun addTimespan(itemId: Int, timespan: Long) {
        detailRepository.saveLog(LogAction(itemId = itemId, viewDuration = timespan))
    }

    fun onTagClicked(view: View, tag: String?, id: Int) {
        // The tag text is only logged; navigation passes just the id under "tagId".
        Timber.d("Open search with tag: $tag")
        launchUi {
            Navigation.findNavController(view).navigate(R.id.search, bundleOf("tagId" to id))
        }
    }

    /**
     * Null counts are stored as 0, like addCommentVote but keyed by item id.
     */
    fun addVote(item: Item, upVotes: Int? = null, downVotes: Int? = null): Job = viewModelScope.launch {
        detailRepository.saveLog(
            LogAction(itemId = item.id, upvotes = upVotes ?: 0, downvotes = downVotes ?: 0)
        )
    }

    fun onReportSubmitted() {
        // Both events are always sent in this order: refresh the ignored list, then pop back to
        // home.
        dispatchEvent(UiEvent.NOTIFY_IGNORED_LIST_CHANGED)
        dispatchEvent(UiEvent.POP_TO_HOME)
    }

    private fun refreshIgnoredList(): Job {
        return dispatchEvent(UiEvent.NOTIFY_IGNORED_LIST_CHANGED)
    }

    fun bookmark(imageItem: Item, materialButton: MaterialButton) {
        // Read before leaving the calling thread, so this is the state after the user's click.
        // Every rejection path below toggles the button back on Main to undo that click.
        val checked = materialButton.isChecked

        viewModelScope.launch(Dispatchers.Default) {
            // With bookmark login required and a session present, an unverified or missing user is
            // sent to email verification first, before the plain login check.
            if (RemoteConfig.login.bookmark && UserUtil.hasSession()) {
                val user = UserUtil.getCurrentUser()
                if (user == null || !user.isVerified) {
                    showVerifyEmail()
                    withContext(Dispatchers.Main) { materialButton.toggle() }
                    return@launch
                }
            }
            if (RemoteConfig.login.bookmark && !UserUtil.isAuthenticated()) {
                dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.BOOKMARK)
                withContext(Dispatchers.Main) { materialButton.toggle() }
                return@launch
            }
            // The limit applies only to adding; removing a bookmark never checks it.
            if (checked && !detailRepository.checkAction(DialogType.LIMIT_BOOKMARK)) {
                dispatchEvent(UiEvent.LIMIT, DialogType.LIMIT_BOOKMARK)
                withContext(Dispatchers.Main) { materialButton.toggle() }
                return@launch
            }

            try {
                val response: ApiResponse<*> = if (checked) {
                    detailRepository.usersBookmarksCreateAsync(bookmarkRequest = BookmarkRequest(imageItem.id))
                } else {
                    detailRepository.usersBookmarksDeleteAsync(itemId = imageItem.id)
                }
                // Only a success response carries a body. Error responses are logged to analytics
                // with the server error code when it can be parsed, or the raw message and HTTP
                // code otherwise.
                val body: Any? = when (response) {
                    is ApiSuccessResponse -> response.body
                    is ApiEmptyResponse -> null
                    is ApiErrorResponse -> {
                        val errorResponse = response.toErrorResponse()
                        val errorCode = if (errorResponse != null) {
                            "errorCode" to errorResponse.asEnum().name
                        } else {
                            "errorMessage" to response.errorMessage
                        }
                        val errorMessage = if (errorResponse != null) {
                            "errorMessage" to errorResponse.message
                        } else {
                            "errorMessage" to "${response.code} ${response.errorMessage}"
                        }
                        Timber.e("server error: bookmark: (${response.code}) ${errorCode.second}")
                        analytics.logEvent(
                            "server",
                            "from" to "bookmark",
                            "type" to response.code,
                            errorCode,
                            errorMessage
                        )
                        null
                    }
                }
                val bookmarkResult = body as BookmarkResult?
                val alreadyExists = response.toErrorResponseEnum() == ErrorEnum.ALREADY_EXISTS
                Timber.d("Bookmark changed: ${imageItem.id} success: ${bookmarkResult != null} ($response) alreadyExists: $alreadyExists")

                // Only a failed add is rolled back: the limit use is returned and the button
                // flipped back. ALREADY_EXISTS counts as success. A failed removal still goes on
                // to store bookmark=false locally.
                if (bookmarkResult == null && response !is ApiSuccessResponse && checked && !alreadyExists) {
                    detailRepository.reverseAction(DialogType.LIMIT_BOOKMARK)
                    withContext(Dispatchers.Main) { materialButton.toggle() }
                    return@launch
                }

                detailRepository.changeItemState(imageItem, bookmark = checked)
                logEvent(
                    "user_action_bookmark",
                    "direction" to checked,
                    "type" to imageItem.getItemTypeLabel(),
                    "item" to imageItem.id
                )
                analytics.setUserProperty("bookmarked", "true")
                withContext(Dispatchers.Main) {
                    // The rating path runs only for a newly created bookmark: checked, a success
                    // response and not ALREADY_EXISTS.
                    if (checked && !alreadyExists && response is ApiSuccessResponse) {
                        showInAppRating()
                    }
                }
                dispatchEvent(UiEvent.BOOKMARKED_REFERSH_PROFILE)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Returns the launched Job; reportItem runs with this ViewModel passed in and calls onReported
     * as it decides.
     */
    fun report(
        commentId: Int? = null,
        itemId: Int? = null,
        targetUserId: Int,
        ruleId: Int,
        onReported: (() -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            reportItem(commentId, itemId, targetUserId, this@DetailViewModel, ruleId, onReported)
        }
    }

    fun sendComment(detailViewHolder: DetailViewHolder): Job {
        // The notification prompt is checked only after commentSendCoroutine returns, so it
        // follows the send attempt.
        return viewModelScope.launch {
            commentSendCoroutine(detailViewHolder)
            showNotificationPermissionIfNeeded()
        }
    }

    /**
     * Only the first comment's id and itemId are used for logging; the whole pair goes to
     * updateCommentVotes.
     */
    fun commentVote(comments: Pair<Comment, Comment>, vote: Boolean?, previously: Boolean?) {
        viewModelScope.launch(Dispatchers.Default) {
            commentVoteMutex.withLock {
                val comment = comments.first
                // Take back the previous vote before applying the new one
                if (previously != null) {
                    if (previously) {
                        addCommentVote(comment.id, upVotes = -1)
                    } else {
                        addCommentVote(comment.id, downVotes = -1)
                    }
                }
                // Stays "reset" when vote is null, matching resetVote true below.
                var direction = "reset"
                if (vote != null) {
                    if (vote) {
                        addCommentVote(comment.id, upVotes = 1)
                        direction = "up"
                    } else {
                        addCommentVote(comment.id, downVotes = 1)
                        direction = "down"
                    }
                }
                detailRepository.updateCommentVotes(comments, vote, if (vote == null) true else null)
                logEvent(
                    "user_action_comment_vote",
                    "direction" to direction,
                    "comment" to comment.id,
                    "item" to comment.itemId
                )
                analytics.setUserProperty("comment_voted", "true")
            }
        }
    }

    suspend fun runShare(imageItem: Item, packageName: String?) {
        // When login is required and missing, nothing is logged or shared.
        if (RemoteConfig.login.share && !UserUtil.isLoggedIn()) {
            dispatchEvent(UiEvent.LOGIN, Analytics.LoginSource.SHARE)
            return
        }
        addShare(imageItem.id)
        logEvent(
            "user_action_share_started",
            "hl" to Locale.getDefault().language,
            "packagename" to packageName,
            "direct" to !packageName.isNullOrEmpty(),
            "share_type" to RemoteConfig.shareType,
            "type" to imageItem.getItemTypeLabel(),
            "item" to imageItem.id.toString()
        )
        analytics.setUserProperty("shared", "true")
        // With a package name the share counts as completed here, before shareAs has run and
        // whatever shareAs later does.
        if (!packageName.isNullOrEmpty()) {
            logEvent(
                "user_action_share_completed",
                "hl" to Locale.getDefault().language,
                "packagename" to packageName,
                "direct" to true,
                "share_type" to RemoteConfig.shareType,
                "type" to imageItem.getItemTypeLabel(),
                "item" to imageItem.id.toString()
            )
        }
        shareAs(imageItem, packageName)
        // The pending flags are set even if shareAs stopped on a missing file or link. A rating
        // match sets only ratingPending; otherwise sharePending is set for trusted users.
        if (RemoteConfig.rating.shouldShowRating(RatingTrigger.SHARE)) {
            ratingPending = true
            return
        }
        if (UserUtil.isTrusted()) {
            sharePending = true
        }
    }

    /**
     * This builds the request on Default. Null comment text becomes empty; the chosen GIF goes as
     * mediaUrl.
     */
    private suspend fun createCommentRequest(detailViewHolder: DetailViewHolder): CommentRequest {
        return withContext(Dispatchers.Default) {
            CommentRequest(text = detailViewHolder.commentText.value.orEmpty(), mediaUrl = detailViewHolder.commentAttachment.value)
        }
    }
}
