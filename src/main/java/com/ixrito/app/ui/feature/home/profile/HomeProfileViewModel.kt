/*
 * Backs the home profile screen: it derives login state from UserUtil, loads the private user from
 * the repository whenever the login flag or refresh signal changes, and turns the repository's
 * Resource statuses into a ProfileState that the view reads as an int code. Name, level, status,
 * upvote and avatar values are all mapped from that one user LiveData. A picked avatar flows
 * through avatarUriEvent into uploadAvatar, which marks the state UPLOADING, uploads, restores the
 * earlier state and emits a local file URI that avatarInfo prefers over the server image. User
 * actions go out as ProfileEvent values through the base class's dispatch methods.
 */
package com.ixrito.app.ui.feature.home.profile

import app.billing.UserUtil
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseViewModel
import app.cache.Resource
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.getImageUri
import com.ixrito.app.net.data.isPremium
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.AvatarResult
import com.ixrito.core.data.network.user.model.UserPrivate
import app.cardfeed.TabPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.launch.AsyncInitializer
import logging.Logger
import app.media.FrescoLoader
import okio.buffer
import okio.sink
import okio.source
import app.profile.ProfileEvent
import app.profile.ProfileState
import user.UserRepository
import app.util2.CombinedLiveData
import app.util2.ObservableValue
import app.util2.formatCount
import app.util2.mapLiveData
import app.util2.setValueIfChanged
import app.util2.zipPairs
import app.util2.zipPairsNoDefault
import java.io.File
import kotlin.random.Random

/**
 * Profile state shared by loading and uploading: repository updates are ignored while
 * avatarLoading is true, so the upload owns profileState until it restores the saved state.
 */
class HomeProfileViewModel(
    private val homeProfileRepository: UserRepository,
    private val userUtil: UserUtil,
    applicationContext: Application,
    analytics: Analytics
) : BaseViewModel<ProfileEvent>(applicationContext, analytics) {

    //region session
    private val isLoggedIn: LiveData<Boolean> = UserUtil.isTrustedLiveData.mapLiveData { it }

    /**
     * The mapped Boolean is ignored; isEmailUser() is re-read each time isLoggedIn emits, so this
     * only refreshes when the trusted flag changes.
     */
    val showLoggedInContent: LiveData<Boolean> = isLoggedIn.mapLiveData { UserUtil.isEmailUser() }

    private val loggedInFlow = UserUtil.isLoggedInLiveData
    /**
     * True only when the login flag is not true (false or null) and the initializer reports
     * exactly true, e.g. (null, true) gives true and (true, true) gives false.
     */
    val shouldRefresh: LiveData<Boolean> = zipPairs(loggedInFlow, AsyncInitializer.ready).map {
            (isLoggedIn, isReady) -> isLoggedIn != true && isReady == true
    }
    //endregion

    //region notify the view that it needs to react/update values
    private val avatarLoading = MutableLiveData(false)
    val avatarLoadingDefault = MutableLiveData(false)
    val progressText = MutableLiveData("")

    private val avatarUriEvent = ObservableValue<Uri>()
    private val refreshEvent = ObservableValue<Boolean>()
    private val avatarVersion = MutableLiveData<String>()

    private val pagerEvent = ObservableValue<ViewPager2>()
    val pager get() = pagerEvent
    val tabs = MutableLiveData<List<TabPagerAdapter.TabInfo>>()

    /**
     * Returns 1 for zero to three tabs and 0 for four or more, e.g. 3 tabs give 1 and 5 give 0.
     */
    val tabVisibility: LiveData<Int> = tabs.map { newTabs ->
        newTabs.size.let { size ->
            if (size == 0 || size in 1..3) 1
            else 0
        }
    }

    /**
     * Each new (loggedIn, refresh) pair makes switchMap drop the previous source and build a new
     * one, so a logout or refresh replaces any running user load.
     */
    private val userPrivate: LiveData<UserPrivate?> =
        isLoggedIn.zipPairsNoDefault(refreshEvent).switchMap { (loggedIn, refresh) ->
            Logger.debug("private user - new liveData: loggedIn=$loggedIn refresh=$refresh")
            if (loggedIn != true) {
                Logger.debug("private user - no data loaded (logged-out)")
                this@HomeProfileViewModel.profileState.setValueIfChanged(ProfileState.LOGOUT)
                MutableLiveData<UserPrivate?>(null)
            } else {
                refreshProfile()
                // Every logged-in rebuild first dispatches REFRESH, then maps each Resource from
                // the repository flow into a state change plus the user data.
                homeProfileRepository.getUser(UserUtil.currentUserId())
                    .map { resource ->
                        // no state updates while an avatar upload is running
                        if (avatarLoading.value != true) {
                            when (resource.status) {
                                Resource.Status.SUCCESS -> {
                                    Logger.debug("private user - load user success")
                                    profileState.setValueIfChanged(ProfileState.LOGIN)
                                    resource.data?.let { user ->
                                        updateUserPrivate(user)
                                    }
                                }
                                Resource.Status.ERROR -> {
                                    Logger.debug("private user - load user error")
                                    profileState.setValueIfChanged(ProfileState.ERROR)
                                }
                                Resource.Status.LOADING -> {
                                    Logger.debug("private user - load user loading")
                                    // a message of "true" keeps the current state
                                    if (resource.message?.toBoolean() != true) {
                                        profileState.setValueIfChanged(ProfileState.LOADING)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        // Data is passed on whatever the status, so an ERROR or LOADING resource
                        // with null data clears every value mapped from userPrivate.
                        resource.data
                    }
                    .asLiveData(viewModelScope.coroutineContext)
            }
        }

    private val profileState = MutableLiveData<ProfileState>()
    /**
     * Saved only while the state is not already UPLOADING, so a second pick during an upload still
     * restores the state from before the first one.
     */
    private var stateBeforeUpload: ProfileState? = null
    val profileStateCode: LiveData<Int> = profileState.map {
        Logger.debug("private user - state = ${it.name}")
        it.state
    }

    private val isPremium: LiveData<Boolean?> = userPrivate.map {
        it?.isPremium()
    }

    val userName: LiveData<String?> = userPrivate.map {
        it?.userName
    }

    val level: LiveData<Level?> = userPrivate.map {
        it?.level
    }

    val statusText: LiveData<String?> = userPrivate.map {
        it?.statusText
    }
    /**
     * Yields a string resource id; only ADMIN, MOD and BANNED get their own text, and any other
     * level or a null level gives R.string.empty.
     */
    val levelText: LiveData<Int> = level.map {
        when (it) {
            Level.ADMIN -> Level.ADMIN.toText()
            Level.MOD -> Level.MOD.toText()
            Level.BANNED -> Level.BANNED.toText()
            else -> {
                R.string.empty
            }
        }
    }
    /**
     * Null while no user is loaded, otherwise the upvote count run through formatCount.
     */
    val receivedUpvotes: LiveData<String?> = userPrivate.map {
        it?.let { user -> user.receivedUpvotes.formatCount() }
    }

    /**
     * switchMap stops listening to the previous upload's LiveData when a new URI arrives, so only
     * the latest upload's emitted URI reaches avatarUri.
     */
    private val avatarUri = avatarUriEvent.switchMap { uri ->
        uploadAvatar(uri)
    }

    /**
     * The uploaded local URI wins when it is non-null and non-empty; an empty or null second value
     * falls back to the server image string from the loaded user.
     */
    val avatarInfo = CombinedLiveData(
        userPrivate.map { it?.getImageUri().toString() },
        avatarUri,
        setInitial = false
    ) { first, second ->

        val value = second?.ifEmpty { first } ?: first
        Logger.debug("private user - FRESCO Refresh avatar updated: $value")

        value
    }
    //endregion

    //region dispatching view events
    fun changeProfilePicture() = dispatchDefaults(ProfileEvent.CHANGE_PROFILE_PICTURE)
    /**
     * Passes the avatar value currently shown as the event payload.
     */
    fun showUserUpvotes() = dispatchEvent(ProfileEvent.SHOW_USER_UP_VOTES, avatarInfo.value)

    /**
     * The event is logged even when the picker returns null, but only a non-null URI starts an
     * upload.
     */
    fun onAvatarPicked(uri: Uri?) {
        logEvent("user_action_avatar_update")
        uri?.let {
            avatarUriEvent.postValue(it)
        }
    }

    /**
     * Returns a LiveData that emits once, with the local file URI, only when the server answers
     * with success and a non-empty image URL; every other path emits nothing.
     */
    private fun uploadAvatar(imageUri: Uri): LiveData<String> {
        return liveData {
            // Keeps the first pre-upload state so both the failed-copy path and the normal path
            // can put it back.
            if (profileState.value != ProfileState.UPLOADING) stateBeforeUpload = profileState.value
            val oldState = stateBeforeUpload
            profileState.setValueIfChanged(ProfileState.UPLOADING)
            avatarLoading.setValueIfChanged(true)

            // Content URIs are copied to a temp file first, because toFile accepts only
            // file-scheme URIs and throws on any other. A failed copy is logged, the saved state
            // is put back, and no upload runs.
            val file = when {
                // The scheme is checked by the string prefix only; any other URI goes to toFile.
                imageUri.toString().startsWith("content") -> {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    File.createTempFile("avatarUpload", "jpg").also { tmpFile ->
                        val copied = withContext(Dispatchers.IO) {
                            try {
                                // A null stream counts as a failed copy and takes the same
                                // restore-and-error path as an exception.
                                val stream = getApplication<Application>().contentResolver.openInputStream(imageUri)
                                    ?: return@withContext false
                                stream.source().buffer().use { input ->
                                    tmpFile.sink().buffer().use { output ->
                                        output.writeAll(input)
                                    }
                                }
                                true
                            } catch (e: Exception) {
                                Logger.exception(e)
                                false
                            }
                        }
                        if (!copied) {
                            oldState?.let { profileState.setValueIfChanged(it) }
                            avatarLoading.setValueIfChanged(false)
                            showUploadError()
                            return@liveData
                        }
                    }
                }
                else -> {
                    imageUri.toFile()
                }
            }

            progressText.setValueIfChanged("Uploading...")
            // Progress text uses postValue so the callback can update it whatever thread the
            // repository calls it from.
            val response = homeProfileRepository.uploadAvatar(file.toUri()) { text ->
                progressText.postValue("Uploading... ($text)")
            }
            val result: AvatarResult? = when (response) {
                is ApiSuccessResponse -> response.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    // report the failed upload to the log and analytics
                    val errorResponse = response.toErrorResponse()
                    // A parsed error body gives its enum name under "errorCode"; otherwise the raw
                    // message is used under the "errorMessage" key.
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
                    // The second half of errorCode is always a String in both branches above,
                    // which the cast relies on.
                    Logger.error("server error: avatar upload: (${response.code}) ${errorCode.second as String}")
                    analytics?.logEventWithPairs(
                        "server",
                        "from" to "avatar upload",
                        "type" to response.code,
                        errorCode,
                        errorMessage
                    )
                    null
                }
            }

            // State and the loading flag are restored before the result is checked, so success and
            // failure both unlock repository state updates.
            oldState?.let { profileState.setValueIfChanged(it) }
            avatarLoading.setValueIfChanged(false)

            // process the updated avatar URI
            result?.getImageUri()?.toString()
                .let { newAvatarUrl ->

                    // update UI
                    if (response !is ApiSuccessResponse || newAvatarUrl.isNullOrEmpty()) {
                        // Also reached for a success response with a null body, since result is
                        // then null and newAvatarUrl is null.
                        showUploadError()
                    } else {
                        // Prefetches the server URL against the local file, and the local file
                        // URI, not the server URL, is what gets emitted to avatarInfo.
                        FrescoLoader.prefetch(
                            newAvatarUrl,
                            file
                        )
                        // now we update state and notify the ui
                        avatarVersion.setValue("${Random.nextInt()}")
                        Logger.debug("private user - refresh avatar done: $newAvatarUrl")

                        // emitting the new avatar url
                        emit(file.toUri().toString())
                    }
                }
        }
    }

    fun showUploadError() = dispatchDefaults(
        ProfileEvent.UPLOAD_ERROR
    )

    fun login() = dispatchEvent(ProfileEvent.LOGIN, Analytics.LoginSource.PROFILE)

    /**
     * Returns true so it can serve as the avatar's long-click handler, which needs a Boolean.
     */
    fun logout(): Boolean {
        dispatchDefaults(ProfileEvent.LOGOUT)
        return true
    }

    fun selectPage(page: Int) = dispatchEvent(
        ProfileEvent.PAGE_SELECTED,
        page
    )

    /**
     * Called on every logged-in rebuild of userPrivate, so each reload also dispatches a REFRESH
     * event.
     */
    fun refreshProfile() = dispatchDefaults(ProfileEvent.REFRESH)

    /**
     * Equal lists are not re-emitted, so tabVisibility only recomputes when the tab list really
     * changes.
     */
    fun setTabs(tabs: List<TabPagerAdapter.TabInfo>) {
        this.tabs.setValueIfChanged(tabs)
    }

    /**
     * postValue lets the pager be handed over from any thread; observers get it on the main
     * thread.
     */
    fun setPager(pager: ViewPager2) {
        pagerEvent.postValue(pager)
    }

    fun requestRefresh() {
        // Feeds refreshEvent, the second half of the pair userPrivate switches on, so a refresh
        // rebuilds the user load.
        refreshEvent.postValue(true)
    }

    fun showAdmin() = dispatchDefaults(ProfileEvent.SHOW_ADMIN)

    fun showBuy() = dispatchEvent(ProfileEvent.SHOW_BUY, "profile")

    fun showSettings() = dispatchDefaults(ProfileEvent.SETTINGS)
    fun showUserSettings() = dispatchDefaults(ProfileEvent.SETTINGS_USER)
    //endregion

    //region the names the profile header layout's binding reads and calls these under. As the binding
    // shows them: the share button only while not logged in (isLoading) logs in, the message button
    // only when logged in (messageButtonVisible) offers premium, the name, status and edit button open
    // the user settings, the upvotes text the upvotes, and the avatar's long click (the one handler
    // that answers a Boolean) logs out
    val row1Text get() = receivedUpvotes
    val row1Subtitle get() = userName
    /**
     * The binding gets the int code of the current ProfileState, not the state itself.
     */
    val row2Total get() = profileStateCode
    val badge get() = levelText
    val name get() = statusText
    /**
     * Shows the upload progress text that uploadAvatar updates.
     */
    val message get() = progressText
    val avatarUrl get() = avatarInfo
    val isLoading get() = shouldRefresh
    val messageButtonVisible get() = showLoggedInContent
    fun onAvatarClick() = changeProfilePicture()
    fun onAvatarLongClick() = logout()
    fun onEditProfileClick() = showUserSettings()
    fun onFollowingClick() = showUserUpvotes()
    fun onFollowClick() = showAdmin()
    fun onMessageClick() = showBuy()
    fun onShareClick() = login()
    /**
     * A block click only requests a profile reload through requestRefresh.
     */
    fun onBlockClick() = requestRefresh()
    fun onReportClick() = showSettings()
    //endregion
}
