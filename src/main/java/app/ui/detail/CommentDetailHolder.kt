/*
 * A view holder that shows one selected Comment through LiveData fields for data binding and turns
 * taps into events. setComment stores the comment, clears the loading, admin and menu flags when
 * it differs from the previous one, then calls markReadyToStart. Most display values are built by
 * map or switchMap from selectedComment, so they all switch together when a new comment is set.
 * Menu picks, mentions, reports and admin commands are posted to navigationEvents as (UiEvent,
 * payload) pairs, while vote button toggles go to voteAction for observers to handle. The three
 * nested subclasses only pass their arguments through.
 */
package app.ui.detail

import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.LifecycleViewHolder
import app.billing.UserUtil
import app.util2.BuildVersion
import app.util2.ObservableValue
import app.util2.combineEitherTrue
import app.util2.formatIntCount
import app.util2.formatRelativeTime
import app.util2.mergeSumOrAnd
import app.util2.setValueIfChanged
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.ixrito.app.R
import com.ixrito.app.net.data.getUserAvatarUrl
import com.ixrito.app.net.data.isUserPremium
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.Level

@Suppress("LeakingThis")
open class CommentDetailHolder constructor(
    rootView: View,
    pageShownAndTransitionFinished: LiveData<Boolean>,
    bottomSheetState: LiveData<Int>,
    val itemUserId: Int,
    private val getCommentList: () -> List<Comment>,
    private val getItem: (() -> Item?)?,
) : LifecycleViewHolder(rootView) {

    /**
     * Calls the supplied lambda on every call, so callers get whatever list it returns at that
     * moment; nothing is cached here.
     */
    fun getCommentList(): List<Comment> {
        return getCommentList.invoke()
    }

    /**
     * Returns null when the holder was built without a getItem lambda, as well as when the lambda
     * itself gives null.
     */
    fun getItem(): Item? {
        return getItem?.invoke()
    }

    /**
     * Holds the latest vote intent that toggle derives from a vote button's checked state.
     */
    val voteAction =
        ObservableValue<VoteAction>()
    /**
     * The payload type depends on the event: PUBLIC_PROFILE carries (userId to null),
     * SEARCH_CLICKED carries (view to text), BLOCK_USER carries a Triple and the admin events
     * carry a possibly null id.
     */
    val navigationEvents =
        ObservableValue<Pair<UiEvent, *>>()

    /**
     * Posts nothing when no comment has been selected yet.
     */
    fun reportUserProfile() {
        val selectedComment = selectedComment.value ?: return
        navigationEvents.postValue(
            UiEvent.PUBLIC_PROFILE to (selectedComment.userId to null)
        )
    }

    fun postMention(text: String, comment: Comment?) {
        navigationEvents.postValue(UiEvent.MENTION_OTHER to (text to comment))
    }

    fun onAnswerClicked() {
        postAdminAcceptComment()
    }

    fun onDeleteClicked() {
        postAdminDeleteComment()
    }

    /**
     * These three flags are the ones resetFlags clears when a different comment is bound.
     */
    val isLoading = MutableLiveData(false)
    val isAdminMode = MutableLiveData(false)
    val isMenuVisible = MutableLiveData(false)
    val selectedComment = MutableLiveData<Comment>()
    /** True while the holder is attached, so its GIF plays. */
    val imageState = MutableLiveData(false)
    /** Shows the GIF view: raised when its load starts, cleared when it fails. */
    val imageVisible = MutableLiveData<Boolean>()
    /**
     * Declared after selectedComment on purpose, because property initializers run in declaration
     * order and map needs the source to exist. Banned, admin and mod authors show their level
     * label instead of a time; any other level shows the relative creation time.
     */
    val contentText: LiveData<CharSequence> =
        selectedComment.map { input ->
            when (input.userLevel) {
                Level.BANNED -> {
                    rootView.context.getString(Level.BANNED.toText())
                }
                Level.ADMIN -> {
                    rootView.context.getString(Level.ADMIN.toText())
                }
                Level.MOD -> {
                    rootView.context.getString(Level.MOD.toText())
                }
                else -> {
                    input.created.formatRelativeTime(rootView.context)
                }
            }
        }
    val usernameText = selectedComment.map { it.username }
    val avatarUrl = selectedComment.map { it.getUserAvatarUrl() }
    val isPremium = selectedComment.map { it.isUserPremium() }
    val userLevel = selectedComment.map { it.userLevel }
    val userId = selectedComment.map { it.userId }
    /**
     * Holds the comment's text body, not its report count; textCount is the value that formats
     * reports.
     */
    val reportsText = selectedComment.map { it.text }
    val isCommentExpanded = MutableLiveData(false)

    fun showAdminMode() {
        isAdminMode.setValueIfChanged(true)
    }

    fun hideAdminMode() {
        isAdminMode.setValueIfChanged(false)
    }

    val canShowActions =
        pageShownAndTransitionFinished mergeSumOrAnd isCommentExpanded
    /**
     * The sheet counts as open in every state except STATE_HIDDEN, so collapsed, expanded,
     * dragging and settling all give true.
     */
    val isSheetOpen = bottomSheetState.map { it != BottomSheetBehavior.STATE_HIDDEN }
    /**
     * Enabling the actions depends on admin mode, on whether the sheet is open, and on
     * canShowActions, each combined through the util2 helpers.
     */
    val isActionsEnabled = isAdminMode.mergeSumOrAnd(
        isSheetOpen.combineEitherTrue(canShowActions))

    fun postSearchClicked(textView: View, replace: String) {
        navigationEvents.postValue(UiEvent.SEARCH_CLICKED to (textView to replace))
    }

    // Falls back to an empty source when the comment has no live state
    val commentState =
        selectedComment.switchMap { data ->
            data?.liveState?.state ?: MutableLiveData()
        }

    /**
     * isCommentExpanded and the image fields are left as they are, so the expanded state carries
     * over to the next comment.
     */
    fun resetFlags() {
        isLoading.setValueIfChanged(false)
        isAdminMode.setValueIfChanged(false)
        isMenuVisible.setValueIfChanged(false)
    }

    /**
     * The elvis return exits the method before postValue, so no report event is sent without a
     * selection.
     */
    private fun postReport() {
        navigationEvents.postValue(UiEvent.SHOW_REPORT to (selectedComment.value ?: return))
    }

    private fun postReportUser() {
        navigationEvents.postValue(UiEvent.SHOW_REPORT_USER to (selectedComment.value ?: return))
    }

    /**
     * A null state or a null voted gives false for both this value and isCommentRecorded; only
     * voted == true makes this one true.
     */
    val isCommentEdited = commentState.map { it: app.state2.CommentState? -> it?.voted == true }
    val isCommentRecorded = commentState.map { it: app.state2.CommentState? -> it?.voted == false }

    /**
     * Only a MaterialButton starts a mention; a null or any other view is ignored.
     */
    fun answer(btn: View?) {
        if (btn != null && btn is MaterialButton) {
            mention(btn)
        }
    }

    fun mention(view: View? = null) {
        // Posts the whole selected comment, and nothing at all when none is selected.
        navigationEvents.postValue(UiEvent.MENTION_IN_COMMENT to (selectedComment.value ?: return))
    }

    /**
     * Switching to a new comment drops the old comment's up-vote source; the empty fallback never
     * emits, so the text keeps its last bound value.
     */
    val upVotesText =
        selectedComment.switchMap { value ->
            value?.liveState?.upVotes ?: MutableLiveData()
        }
    val downVotesText =
        selectedComment.switchMap { value ->
            value?.liveState?.downVotes ?: MutableLiveData()
        }
    val textCount = selectedComment.map { it.reports.formatIntCount() }

    // The values comment_item's binding (CommentActionsBinding) reads, under the names it reads.
    val nameText: LiveData<String> get() = reportsText
    val loading: LiveData<Boolean> get() = isLoading
    val selected: LiveData<Boolean> get() = isCommentEdited
    /**
     * Each getter returns the same instance as its source, so moreText shows the up-vote text and
     * timeText the username.
     */
    val moreText: LiveData<String> get() = upVotesText
    val timeText: LiveData<String> get() = usernameText
    val bodyText: LiveData<CharSequence> get() = contentText
    val level: LiveData<Level> get() = userLevel

    private fun postAdminBanUser() {
        // Unlike the report actions, this posts even with no selection, with a null user id as the
        // payload.
        navigationEvents.postValue(UiEvent.ADMIN_BAN_USER to selectedComment.value?.userId)
    }

    fun postAdminAcceptComment() {
        navigationEvents.postValue(UiEvent.ADMIN_COMMENT_ACCEPT to selectedComment.value?.id)
    }

    /**
     * The menu is rebuilt on each call, and the admin entries are appended only when
     * UserUtil.isEntitled() returns true at that moment.
     */
    fun showCommentMenu(anchor: View) {
        val menu = MenuBuilder(anchor.context)
        MenuInflater(anchor.context).inflate(R.menu.detail_comment, menu)
        if (UserUtil.isEntitled()) {
            MenuInflater(anchor.context).inflate(R.menu.detail_comment_admin, menu)
        }
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuModeChange(menu: MenuBuilder) {}

            // Every item, including ids not listed here, is reported as handled by returning true.
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_popup_ban_user -> {
                        postAdminBanUser()
                    }
                    R.id.action_popup_remove_comment -> {
                        postAdminDeleteComment()
                    }
                    R.id.action_popup_block_user -> {
                        postBlockUser()
                    }
                    R.id.action_popup_report -> {
                        postReport()
                    }
                    R.id.action_popup_profile -> {
                        reportUserProfile()
                    }
                    R.id.action_popup_report_user -> {
                        postReportUser()
                    }
                    R.id.action_popup_answer -> {
                        mention(anchor)
                    }
                }
                return true
            }
        })

        // Icons are forced to show, and the popup is aligned to the anchor's end edge.
        val popup = MenuPopupHelper(anchor.context, menu, anchor)
        popup.setForceShowIcon(true)
        popup.gravity = Gravity.END
        popup.show()
    }

    private fun postAdminDeleteComment() {
        val input = selectedComment.value
        // With no selection, this posts the event with a null id.
        navigationEvents.postValue(UiEvent.ADMIN_COMMENT_DELETE to input?.id)
    }

    override fun onDetached() {
    }

    /**
     * Checking an up button gives VOTE_UP, checking the down button gives VOTE_DOWN, and
     * unchecking either gives RESET. Both btn_votes_up and votes_up map to up votes, and haptic
     * feedback fires for any MaterialButton, even one whose id matches no case.
     */
    fun toggle(btn: View?) {
        if (btn is MaterialButton) {
            when (btn.id) {
                R.id.btn_votes_up -> {
                    voteAction.setValueIfChanged(
                        if (btn.isChecked) {
                            VoteAction.VOTE_UP
                        } else {
                            VoteAction.RESET
                        }
                    )
                }
                R.id.votes_down -> {
                    voteAction.setValueIfChanged(
                        if (btn.isChecked) {
                            VoteAction.VOTE_DOWN
                        } else {
                            VoteAction.RESET
                        }
                    )
                }
                R.id.votes_up -> {
                    voteAction.setValueIfChanged(
                        if (btn.isChecked) {
                            VoteAction.VOTE_UP
                        } else {
                            VoteAction.RESET
                        }
                    )
                }
            }
            // HapticFeedbackConstants.CONFIRM exists only from API 30, so older devices fall back
            // to LONG_PRESS.
            if (BuildVersion.isAtLeastApi()) {
                btn.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            } else {
                btn.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }

    fun setComment(item: Comment) {
        // Equality decides the reset, so rebinding an equal comment keeps admin mode, loading and
        // menu visibility.
        if (selectedComment.value != item) {
            resetFlags()
        }
        selectedComment.value = item
        markReadyToStart()
    }

    // Sends the comment author's id, name and whether the author owns the item
    private fun postBlockUser() {
        val input = selectedComment.value
        // With no selection, the id and name are null and the owner flag is false, because null
        // never equals itemUserId.
        navigationEvents.postValue(
            UiEvent.BLOCK_USER to Triple(
                input?.userId,
                input?.username,
                input?.userId == itemUserId,
            )
        )
    }

    /**
     * The row of the paged comment list (CommentAdapter); it may have no item to give.
     */
    class ItemHolder constructor(
        rootView: View,
        pageShownAndTransitionFinished: LiveData<Boolean>,
        bottomSheetState: LiveData<Int>,
        itemUserId: Int,
        getCommentList: () -> List<Comment>,
        getItem: () -> Item?,
    ) : CommentDetailHolder(
        rootView,
        pageShownAndTransitionFinished,
        bottomSheetState,
        itemUserId,
        getCommentList,
        getItem,
    )

    /**
     * Adds nothing to the base class; it exists as a separate type and always passes a non-null
     * getItem lambda.
     */
    class SecondaryCommentDetailHolder constructor(
        rootView: View,
        pageShownAndTransitionFinished: LiveData<Boolean>,
        bottomSheetState: LiveData<Int>,
        itemUserId: Int,
        getCommentList: () -> List<Comment>,
        getItem: () -> Item?,
    ) : CommentDetailHolder(
        rootView,
        pageShownAndTransitionFinished,
        bottomSheetState,
        itemUserId,
        getCommentList,
        getItem,
    )

    /**
     * This is the same pass-through as SecondaryCommentDetailHolder, with a non-null getItem
     * lambda.
     */
    class PrimaryCommentDetailHolder constructor(
        rootView: View,
        pageShownAndTransitionFinished: LiveData<Boolean>,
        bottomSheetState: LiveData<Int>,
        itemUserId: Int,
        getCommentList: () -> List<Comment>,
        getItem: () -> Item?,
    ) : CommentDetailHolder(
        rootView,
        pageShownAndTransitionFinished,
        bottomSheetState,
        itemUserId,
        getCommentList,
        getItem,
    )
}
