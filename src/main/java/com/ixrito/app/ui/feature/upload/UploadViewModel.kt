/*
 * Drives the upload screen. It derives login, ban and upload-permission flags from stored
 * preferences and the current user's profile, loads a chosen media Uri into a thumbnail while
 * tracking its size and type, and runs account checks before sending upload events. uploadState is
 * the central state: loadImage moves it through LOAD_CONTENT to CONTENT_LOADED or ERROR. An
 * observer registered in the second init block reacts to those states by clearing the selection or
 * expanding the sheet. Button visibility, hints and the video-only state are derived from
 * uploadState, selectedUri and the ban pair. startUpload only proceeds once loadImage has reached
 * CONTENT_LOADED.
 */
package com.ixrito.app.ui.feature.upload

import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.text.format.Formatter
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.cache.Resource
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadLevel
import com.ixrito.app.net.data.toStringRes
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.user.model.UserPrivate
import app.billing.AppBarStateListener
import app.billing.UserUtil
import app.remoteconfig.RemoteConfig
import injection.UploadUiEvent
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationPermissionTrigger
import app.prefs.AppPrefs
import upload.UserUploadRepository
import app.util2.CombinedLiveData
import util.MediaDecoder
import app.util2.getDisplayName
import app.util2.getStreamSize
import app.util2.mapLiveData
import app.util2.mergeSumOrAnd
import app.util2.negate
import app.util2.postValueIfChanged
import app.util2.setValueIfChanged
import app.util2.zipPairs
/**
 * Most members are LiveData built once during construction, so declaration order matters: fileSize
 * and uploadState must exist before the init blocks and banCombined read them.
 */
class UploadViewModel constructor(
        private val userUtil: UserUtil,
        private val uploadRepository: UserUploadRepository,
        context: Application, analytics: Analytics,
) : BaseViewModel<UploadUiEvent>(context, analytics) {
    val loading = MutableLiveData(false)
    val uploadLimit = RemoteConfig.uploadTitleLength
    val loggedIn: LiveData<Boolean> = UserUtil.isTrustedLiveData
    val uploadState = MutableLiveData(UploadState2.IDLE)

    /**
     * Mirrors the AppPrefs.userBannedUntil preference as a millisecond timestamp, as banText and
     * banned read it through Date and System.currentTimeMillis.
     */
    private val fileSize = MutableLiveData<Long>()

    init {
        // get the livedata value on the main thread
        val pref = AppPrefs.userBannedUntil
        // Setting value and calling observeForever need the main thread. Off the main thread, the
        // same wiring is deferred onto Dispatchers.Main, and fileSize stays empty until that runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fileSize.value = pref.getValueOrDefault()

            pref.addListener { value: Long ->
                Timber.d("[CHANGE] ${pref.key} value: ${fileSize.value}")
                // Preference changes flow into fileSize here, and the observer below writes
                // fileSize back to the preference, so the two are kept in step in both directions.
                fileSize.postValueIfChanged(value)
            }

            // observeForever delivers the value already set above right away, so pref.set runs once
            // with the initial value before any change arrives.
            fileSize.observeForever { value: Long? ->
                value?.let {
                    Timber.d("[LIVE] ${pref.key} value: ${fileSize.value}")
                    pref.set(value)
                }
            }
        } else {
            // The deferred block repeats the main-thread branch, without the change and live log
            // lines.
            GlobalScope.launch {
                Timber.d("[INIT ASYNC] ${pref.key}")
                withContext(Dispatchers.Main) {
                    fileSize.value = pref.getValueOrDefault()
                    pref.addListener {
                        fileSize.postValueIfChanged(it)
                    }
                    fileSize.observeForever {
                        it?.let {
                            pref.set(it)
                        }
                    }
                }
            }
        }
    }

    val uploadLevel: LiveData<UploadLevel> = AppPrefs.uploadLevelLiveData
    val level: LiveData<Level> = AppPrefs.levelLiveData

    // combines the user level, the banned-until time and the upload level
    val banCombined: LiveData<Pair<Pair<Level?, Long?>?, UploadLevel?>> = level.zipPairs(fileSize).zipPairs(uploadLevel)

    /**
     * When logged out this switches to a fresh null source. When logged in it observes the
     * repository for the current user id: on SUCCESS it passes data to updateUserPrivate, on ERROR
     * it shows a server error text, and it emits resource.data for every status.
     * distinctUntilChanged drops repeated equal profiles.
     */
    val userInfo: LiveData<UserPrivate?> = loggedIn.switchMap { loggedIn: Boolean ->
        if (!loggedIn) {
            MutableLiveData<UserPrivate?>(null)
        } else {
            uploadRepository.observeUserPrivate(UserUtil.currentUserId()).map { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> resource.data?.run { updateUserPrivate(resource.data) }
                    Resource.Status.ERROR -> showInfoText(context.getString(R.string.error_server_profile_header))
                    else -> Unit
                }
                resource.data
            }.asLiveData(viewModelScope.coroutineContext)
        }
    }.distinctUntilChanged()

    /**
     * With dailyUploadsLeft 3 and dailyUploadLimit 10, the upload_info string receives "3/10".
     * With no profile the result is an empty string.
     */
    val userInfoText: LiveData<String> = userInfo.map { up ->
        up?.run { context.getString(R.string.upload_info, "${dailyUploadsLeft}/$dailyUploadLimit") } ?: ""
    }

    /**
     * Checks run in priority order: a BANNED level beats a permanent upload ban, which beats a
     * date ban. The date text appears for any positive timestamp, even a past one, while banned
     * below compares the timestamp with the current time.
     */
    val banText = banCombined.mapLiveData { pair ->
        val levelBan = pair.first?.first
        val dateBan = pair.first?.second ?: 0L
        val uploadLevelBan = pair.second
        when {
            levelBan == Level.BANNED -> {
                context.getString(R.string.upload_ban_level)
            }
            uploadLevelBan == UploadLevel.PERM_BANNED -> {
                context.getString(R.string.upload_ban_permanent)
            }
            dateBan > 0L -> HtmlCompat.fromHtml(context.getString(R.string.upload_ban, DateFormat.getDateTimeInstance().format(Date(dateBan))), HtmlCompat.FROM_HTML_MODE_COMPACT)
            else -> null
        }
    }

    /**
     * A missing timestamp becomes 0, which is never at or after the current time. A ban ending one
     * hour from now gives true; one that ended an hour ago gives false.
     */
    val banned = banCombined.mapLiveData { pair ->
        val levelBan = pair.first?.first
        val dateBan = pair.first?.second ?: 0L
        val uploadLevelBan = pair.second
        levelBan == Level.BANNED || uploadLevelBan == UploadLevel.PERM_BANNED || dateBan >= System.currentTimeMillis()
    }

    val canUpload: LiveData<Boolean> = loggedIn.mergeSumOrAnd(banned.negate())
    val sheetState = MutableLiveData(AppBarStateListener.AppBarState.EXPANDED)
    val sheetCollapsed: LiveData<Boolean> = sheetState.map { it == AppBarStateListener.AppBarState.COLLAPSED }

    val linkText = MutableLiveData<String?>()

    /**
     * This relies on enum order. The test a < UPLOADING holds for IDLE, LOAD_CONTENT and
     * CONTENT_LOADED, so the button shows before an upload and again after ERROR. Reordering
     * UploadState2 changes this result.
     */
    val showUploadButton = uploadState.map { a -> a != null && (a < UploadState2.UPLOADING || a == UploadState2.ERROR) }
            .mergeSumOrAnd(banned.negate())

    val selectedUri = MutableLiveData<Uri?>(null)
    val hasSelection = selectedUri.mapLiveData { f -> f != null }
    /**
     * The title flag is read once and wrapped in a fixed LiveData, so later preference changes do
     * not reach showRemove.
     */
    val showRemove: LiveData<Boolean> = hasSelection.mergeSumOrAnd(MutableLiveData(AppPrefs.isUploadTitleEnabled()))
    val showHint: LiveData<Boolean> = banned.negate().mergeSumOrAnd(hasSelection.negate())

    /**
     * Comparing with the literals false and true means a null half of the pair disables the
     * button.
     */
    val buttonEnabled = sheetCollapsed.zipPairs(hasSelection).map { (collapsed, file) -> collapsed == false && file == true }
    val fabLabel: LiveData<String> = hasSelection.map { f -> if (f) context.getString(R.string.upload_fab_upload) else "" }

    // media properties used if file loaded
    private val mediaType = MutableLiveData(ItemType.IMAGE.ordinal)

    // states where video should be visible
    val mediatorState = CombinedLiveData(mediaType, uploadState) { type, state ->
        when (state ?: UploadState2.IDLE) {
            // A VIDEO type in UPLOADING gives true, while the same type in ERROR gives false. A
            // null state is treated as IDLE.
            UploadState2.CONTENT_LOADED, UploadState2.UPLOADING -> type == ItemType.VIDEO.ordinal
            else -> false
        }
    }

    /**
     * Each new Uri runs loadImage, which resets the video paths and drives uploadState. This only
     * happens while thumbnail has an observer.
     */
    val thumbnail = selectedUri.switchMap { uri -> loadImage(uri) }

    val selectedFileName: LiveData<String?> = selectedUri.map { f -> f?.getDisplayName(context) }

    val selectedFileSize = MutableLiveData<Long>()
    val selectedFileSizeText: LiveData<String> = selectedFileSize.map { size -> Formatter.formatFileSize(context, size) }

    init {
        uploadState.observeForever { state -> onUploadStateChanged(state) }
    }

    /**
     * IDLE clears the Uri and the link text. ERROR drops only the Uri, and while thumbnail is
     * observed that runs loadImage(null), which then posts IDLE.
     */
    private fun onUploadStateChanged(state: UploadState2?) {
        when (state) {
            UploadState2.IDLE -> clearSelectedFile()
            UploadState2.CONTENT_LOADED -> sheetState.postValueIfChanged(AppBarStateListener.AppBarState.EXPANDED)
            UploadState2.ERROR -> selectedUri.value = null
            else -> Unit
        }
    }

    /**
     * Runs inside the IO coroutine of loadImage, so mediaType is updated with a post rather than a
     * direct set.
     */
    fun decodeImage(uri: Uri): Bitmap? {
        return MediaDecoder.decodeImage(uri, appContext.contentResolver)?.also {
            mediaType.postValueIfChanged(ItemType.IMAGE.ordinal)
        }
    }

    private var videoPath: String? = null
    private var thumbPath: String? = null

    /**
     * The decoder returns the frame together with a pair of (video path, thumbnail path). The
     * paths are stored only when a frame came back, so deleteVideo can remove those files later.
     */
    fun decodeVideoFrame(uri: Uri): Bitmap? {
        val videoThumb = MediaDecoder.decodeVideoFrame(uri, appContext)
        videoThumb.first?.also {
            mediaType.postValueIfChanged(ItemType.VIDEO.ordinal)
            videoPath = videoThumb.second.first
            thumbPath = videoThumb.second.second
        }
        return videoThumb.first
    }

    /**
     * Returns an empty LiveData immediately, and the IO coroutine fills it later. The paths and
     * media type are reset first, so files from an earlier video are not tied to the new pick.
     */
    fun loadImage(uri: Uri?): MutableLiveData<Bitmap?> {
        val live = MutableLiveData<Bitmap?>()
        videoPath = null
        thumbPath = null
        mediaType.postValueIfChanged(ItemType.IMAGE.ordinal)
        if (uri == null) {
            Timber.d("loadImage: $uri")
            live.postValue(null)
            uploadState.postValue(UploadState2.IDLE)
        } else {
            uploadState.postValue(UploadState2.LOAD_CONTENT)
            viewModelScope.launch(Dispatchers.IO) {
                val fileSize = uri.getStreamSize(appContext.contentResolver)
                selectedFileSize.postValueIfChanged(fileSize)

                // RemoteConfig.uploadFileSize is treated as megabytes. A value of 20 gives a limit
                // of 20,971,520 bytes, and a 25 MB file then fails with both sizes formatted in
                // the message.
                val limit: Long = RemoteConfig.uploadFileSize * 1024L * 1024L
                if (fileSize > limit) {
                    val size = String.format(appContext.getString(R.string.upload_error_filesize), Formatter.formatFileSize(appContext, limit), Formatter.formatFileSize(appContext, fileSize))
                    showInfoText(size)
                    uploadState.postValue(UploadState2.IDLE)
                } else {
                    Timber.d("Filesize is good: $uri")
                    // Decoding tries an image first, then a video frame, then the bg_launch
                    // drawable. ERROR is reached only if even that resource fails to decode.
                    var bitmap = decodeImage(uri)
                    if (bitmap == null) {
                        bitmap = decodeVideoFrame(uri)
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.bg_launch)
                        }
                    }
                    live.postValue(bitmap)
                    uploadState.postValue(when (bitmap) {
                        null -> UploadState2.ERROR
                        else -> UploadState2.CONTENT_LOADED
                    })
                }
            }
        }
        return live
    }

    enum class UploadState2 {
        IDLE,
        LOAD_CONTENT,
        CONTENT_LOADED,
        UPLOADING,
        ERROR,
    }

    /**
     * The notification dialog event is sent only when checkPermission returns true for the
     * UPLOAD_SENT trigger.
     */
    fun notifyUploadSent() {
        NotificationPermissionTrigger.UPLOAD_SENT.run {
            if (permissionUtil.checkPermission(this)) {
                dispatchEvent(UploadUiEvent.NOTIFICATION_DIALOG, this)
            }
        }
    }

    fun resetSelection() {
        clearSelectedFile()
    }

    fun clearSelectedFile() {
        selectedUri.setValueIfChanged(null)
        linkText.value = null
    }

    fun onUploadClicked() {
        // With content loaded, a click asks for verification before uploading; in any other state
        // it opens the picker dialog.
        if (uploadState.value == UploadState2.CONTENT_LOADED) {
            dispatchEvent(UploadUiEvent.VERIFY_UPLOAD)
        } else {
            dispatchEvent(UploadUiEvent.SHOW_UPLOAD_DIALOG)
        }
    }

    fun showUploadDialog() = dispatchEvent(UploadUiEvent.SHOW_UPLOAD_DIALOG)
    fun showRules() = dispatchEvent(UploadUiEvent.RULES)
    fun showLogin() = dispatchEvent(UploadUiEvent.LOGIN, Analytics.LoginSource.UPLOAD)

    /**
     * Logs the failure with the user id, then shows either errorText or the enum's string
     * resource. With resetUpload it also moves to ERROR and removes any decoded video files.
     */
    fun showError(ee: ErrorEnum, resetUpload: Boolean = true, errorText: String? = null) {
        logEvent("user_action_uploaded_failed", "error" to ee.toString(), "uid" to UserUtil.getUid())
        if (errorText != null) {
            showInfoText(errorText)
        } else {
            showInfoResource(ee.toStringRes())
        }
        if (resetUpload) {
            uploadState.postValueIfChanged(UploadState2.ERROR)
            deleteVideo()
        }
    }

    /**
     * Each check returns early when it fails. The order is: a server id; then, if uploads need
     * login, an email account, or an anonymous user whose verification is checked later; then
     * accepted rules; then a loaded file.
     */
    fun startUpload() {
        if (!UserUtil.hasServerId()) {
            AppPrefs.markServerUpdateRequired()
            showError(ErrorEnum.NOT_AUTHORIZED)
            return
        }

        var needLogin = false
        if (RemoteConfig.isUploadLoggedIn && !UserUtil.isEmailUser()) {
            if (UserUtil.isAnonymousUser()) {
                // waiting for email verification
                needLogin = true
            } else {
                showError(ErrorEnum.NOT_AUTHORIZED)
                return
            }
        }

        if (!AppPrefs.acceptUploadRules.getValueOrDefault()) {
            showError(ErrorEnum.CUSTOM_UPLOAD_RULES_NOT_ACCEPTED)
            return
        }

        if (selectedUri.value != null && uploadState.value == UploadState2.CONTENT_LOADED) {
            // ready for upload
            viewModelScope.launch {
                // The user is refreshed inside the coroutine. A missing or unverified user gets
                // the verify-email event and ERROR, which drops the selection through
                // onUploadStateChanged.
                if (needLogin) {
                    val user = UserUtil.refreshUser()
                    if (user == null || !user.isVerified) {
                        dispatchEvent(UploadUiEvent.SHOW_VERIFY_EMAIL)
                        uploadState.setValueIfChanged(UploadState2.ERROR)
                        return@launch
                    }
                }
                dispatchEvent(UploadUiEvent.START_UPLOAD)
            }
        } else {
            // no file selected or not loaded yet
            showError(ErrorEnum.CUSTOM_NO_FILE_SELECTED)
        }
    }

    /**
     * mediaType.value is read on an IO thread, and only video picks delete anything, since images
     * leave both paths null. Each delete has its own try, so a failure on the video file does not
     * skip the thumbnail.
     */
    fun deleteVideo() = viewModelScope.launch(Dispatchers.IO) {
        if (mediaType.value != ItemType.VIDEO.ordinal)
            return@launch

        try {
            videoPath?.let {
                val file = File(it)
                val result = file.delete()
                Timber.d("delete video: $it: $result")
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        try {
            thumbPath?.let {
                val file = File(it)
                val result = file.delete()
                Timber.d("delete video thumb: $it: $result")
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    // normalize user entered link/text
    fun normalizeLinkText(): String? {
        val value = linkText.value
        var result: String? = null
        if (value != null) {
            val step1: String = value.trim().replace("\n", " ").replace("\t", " ").replace("\r", " ")
            val step2: String = step1.replace("\\s+".toRegex(), " ")
            result = step2.replace("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]".toRegex(RegexOption.IGNORE_CASE), "*URL*")
        }
        return result
    }
}
