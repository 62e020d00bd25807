package app.prefs

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.billing.FileServerPool
import logging.Logger
import app.util2.postValueIfChanged
import com.google.firebase.FirebaseApp
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pref.Pref

object AppPrefs {
    val instance: AppPrefs get() = this

    /**
     * Starts as an empty pool, so getConfig has a value before setConfig runs and hasUpdates stays
     * false for it.
     */
    private var config = FileServerPool(emptyList())
    private val hasUpdates = MutableLiveData(false)
    private val helpText = Pref("helptext", false, removeOnBackup = false)
    private val adsShownBefore = Pref("adsShownBefore", true, removeOnBackup = false)
    private val userPii = Pref("userPII", false, removeOnBackup = false)
    private val appStarts = Pref("appstarts", 0L, removeOnBackup = false)
    private val canStartGdprProcess = Pref("canStartGdprProcess", false, removeOnBackup = false)
    private val localeList = Pref("locale_list", "", removeOnBackup = false)
    private val serverHost = Pref("server_host", "", removeOnBackup = false)
    private val serverUrlBaseLastSync =
        Pref("serverUrlBaseLastSync", 0L, removeOnBackup = false)
    /**
     * -1 is what callers get until an id has been stored.
     */
    private val userId = Pref("userId", -1, removeOnBackup = false)
    /**
     * Stored as the enum ordinal, so reordering or inserting Level constants changes what existing
     * stored values mean.
     */
    private val userLevel = Pref("userLevel", Level.NORMAL.ordinal, removeOnBackup = false)
    private val levelLiveData = userLevel.toLiveData().map {
        Level.from(it ?: Level.NORMAL.ordinal)
    }
    private val onboarded = Pref("onboarded", false, removeOnBackup = false)
    private val adminIgnorePurchaseEvents = Pref(
        "adminIgnorePurchaseEvents",
        false,
        removeOnBackup = true
    )
    private val registerForRemoteConfigPush =
        Pref(
            "registerForRemoteConfigPush1",
            false,
            removeOnBackup = true
        )
    private val firebaseMessagingId = Pref("firebase_messaging_id", "", removeOnBackup = true)
    private val detailIntroductionShown =
        Pref("detailIntroductionShown", false, removeOnBackup = true)
    private val invited = Pref("invited", false, removeOnBackup = true)
    private val premiumDialogShown = Pref("premium_dialog_shown_1", false, removeOnBackup = true)
    private val notificationDialogUploadShown =
        Pref("notification_dialog_upload_shown", false, removeOnBackup = true)
    private val notificationDialogCommentShown =
        Pref("notification_dialog_comment_shown", false, removeOnBackup = true)
    private val notificationDialogLoginShown =
        Pref("notification_dialog_login_shown", false, removeOnBackup = true)
    private val notificationDialogMainShown =
        Pref("notification_dialog_main_shown", 0, removeOnBackup = true)
    private val notificationDialogOnboardingShown =
        Pref("notification_dialog_onboarding_shown", false, removeOnBackup = true)
    private val videoSoundEnabled =
        Pref("video_sound_enabled", false, removeOnBackup = true)
    private val rated = Pref("rated", false, removeOnBackup = true)
    private val newsletter =
        Pref("newsletter", false, removeOnBackup = true)
    private val notificationEnabled =
        Pref("notificationEnabled", true, removeOnBackup = true)
    private val notificationPrivateEnabled =
        Pref(
            "notificationPrivateEnabled",
            true,
            removeOnBackup = true
        )
    private val notificationDailyEnabled =
        Pref("notificationDailyEnabled", true, removeOnBackup = true)
    private val userDisplayName = Pref("userDisplayName", "", removeOnBackup = true)
    private val userStatusMessage = Pref("userStatusMessage", "", removeOnBackup = true)
    private val proUserAvatar = Pref("proUserAvatar", "", removeOnBackup = true)
    private val sound = Pref("sound", "", removeOnBackup = true)
    private val acceptUploadRules =
        Pref("acceptUploadRules1", false, removeOnBackup = true)
    private val userBannedUntil = Pref("userBannedUntil", 0L, removeOnBackup = true)
    private val followInfoShowCount = Pref("followInfoShowCount", 0L, removeOnBackup = true)
    /**
     * Stored as an ordinal like userLevel; UploadLevel constants must keep their order for stored
     * values to stay valid.
     */
    private val uploadLevel =
        Pref("uploadLevel", UploadLevel.NOT_TRUSTED.ordinal, removeOnBackup = true)
    private val uploadLevelLiveData = uploadLevel.toLiveData().map {
        UploadLevel.from(it ?: UploadLevel.NOT_TRUSTED.ordinal)
    }
    /**
     * -1 never equals a launch count reached through incrementAppStarts, so before any session is
     * stored hideBannerChanged is true.
     */
    private val hideBannerSession =
        Pref("hideBannerSession", -1L, removeOnBackup = true)
    /**
     * True when the banner was hidden in a different launch than the current one, e.g.
     * hideBannerSession 5 and appStarts 7 gives true, while 7 and 7 gives false. appStarts is read
     * only when hideBannerSession changes, so a later increment of appStarts alone does not
     * re-evaluate this.
     */
    private val hideBannerChanged: LiveData<Boolean> = hideBannerSession.toLiveData().map {
        it == null || it != appStarts.value
    }
    private val itemsVoted = Pref("items_voted", 0L, removeOnBackup = true)
    val imageStatesInserted = Pref("image_states_inserted", 0L, removeOnBackup = true)
    val commentStatesInserted = Pref("comment_states_inserted", 0L, removeOnBackup = true)
    private val commentsVoted = Pref("comments_voted", 0L, removeOnBackup = true)
    private val itemsShared =
        Pref("items_shared", 0L, removeOnBackup = true)
    private val itemsDownloaded = Pref("items_downloaded", 0L, removeOnBackup = true)
    private val itemsUploaded = Pref("itemsuploaded", 0L, removeOnBackup = true)
    private val comments = Pref("comments", 0L, removeOnBackup = true)
    private val gdprInterval =
        Pref("gdprInterval", 0, removeOnBackup = true)
    private val serverUpdateReq =
        Pref("server_update_req", true, removeOnBackup = true)
    /**
     * Two-way bound, so a value set on this LiveData is also persisted into server_update_req.
     */
    private val serverUpdateRequired = serverUpdateReq.toLiveData()
    private val versionCode = Pref("versioncode", 0, removeOnBackup = true)
    private val adminShowAdImpressions = Pref("adminShowAdImpressions", false, removeOnBackup = true)
    private val appConfigStatusForceUpdated =
        Pref("app_config_status_force_updated", false, removeOnBackup = true)

    // Keeps the preference and the returned LiveData in sync both ways;
    // off the main thread the binding is set up on the main dispatcher.
    private fun <T : Any> Pref<T>.toLiveData(): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        // setValue and observeForever are only allowed on the main thread. Because these fields
        // are object initializers, this runs on whichever thread first touches AppPrefs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
            // The listener and the observer below write into each other, so the post here has to
            // stop on an unchanged value or the pair would keep re-writing the same value.
            addListener {
                Logger.d("[CHANGE] $key value: ${liveData.value}")
                liveData.postValueIfChanged(it)
            }
            liveData.observeForever {
                // A null means no value has been set yet, and Pref<T : Any> cannot store it, so it
                // is not written back.
                if (it != null) {
                    Logger.d("[LIVE] $key value: ${liveData.value}")
                    this@toLiveData.set(it)
                }
            }
        } else {
            // Until this coroutine reaches the main dispatcher the LiveData holds no value, so
            // mappers built on it see null first; the null fallbacks in the mapped values below
            // cover that gap.
            GlobalScope.launch {
                Logger.d("[INIT ASYNC] $key")
                withContext(Dispatchers.Main) {
                    liveData.value = this@toLiveData.value
                    this@toLiveData.addListener { liveData.postValueIfChanged(it) }
                    liveData.observeForever {
                        if (it != null) {
                            this@toLiveData.set(it)
                        }
                    }
                }
            }
        }
        return liveData
    }

    fun getUploadLevelLiveData(): LiveData<UploadLevel> {
        return uploadLevelLiveData
    }

    fun getNotificationDialogLoginShown(): Pref<Boolean> {
        return notificationDialogLoginShown
    }

    fun getNotificationDialogMainShown(): Pref<Int> {
        return notificationDialogMainShown
    }

    fun getNotificationDialogOnboardingShown(): Pref<Boolean> {
        return notificationDialogOnboardingShown
    }

    fun getNotificationDialogUploadShown(): Pref<Boolean> {
        return notificationDialogUploadShown
    }

    fun getNotificationEnabled(): Pref<Boolean> {
        return notificationEnabled
    }

    fun getNotificationPrivateEnabled(): Pref<Boolean> {
        return notificationPrivateEnabled
    }

    fun getSound(): Pref<String> {
        return sound
    }

    fun getOnboarded(): Pref<Boolean> {
        return onboarded
    }

    fun getPremiumDialogShown(): Pref<Boolean> {
        return premiumDialogShown
    }

    fun getProUserAvatar(): Pref<String> {
        return proUserAvatar
    }

    fun getUserDisplayName(): Pref<String> {
        return userDisplayName
    }

    fun getUserStatusMessage(): Pref<String> {
        return userStatusMessage
    }

    fun getRated(): Pref<Boolean> {
        return rated
    }

    fun getRegisterForRemoteConfigPush(): Pref<Boolean> {
        return registerForRemoteConfigPush
    }

    fun getServerHost(): Pref<String> {
        return serverHost
    }

    fun getUserId(): Pref<Int> {
        return userId
    }

    fun getHideBannerChanged(): LiveData<Boolean> {
        return hideBannerChanged
    }

    fun getUserBannedUntil(): Pref<Long> {
        return userBannedUntil
    }

    fun getUserLevel(): Level {
        return Level.from(userLevel.value)
    }

    fun getLevelLiveData(): LiveData<Level> {
        return levelLiveData
    }

    /**
     * Callers get the mutable binding; setting a value here writes the preference too.
     */
    fun getServerUpdateRequired(): MutableLiveData<Boolean> {
        return serverUpdateRequired
    }

    fun getVideoSoundEnabled(): Pref<Boolean> {
        return videoSoundEnabled
    }

    /**
     * Returns the new count, e.g. a stored 4 becomes 5 and 5 is returned. The read and the write
     * are separate steps.
     */
    fun Pref<Long>.incrementCounter(): Long {
        val value = value + 1
        set(value)
        return value
    }

    fun incrementAppStarts() {
        appStarts.incrementCounter()
    }

    fun incrementComments() {
        comments.incrementCounter()
    }

    fun isCommentsAllowed(): Boolean {
        return isResourceEnabled(R.bool.app_setting_allow_comments)
    }

    /**
     * serverUrlBaseLastSync keeps its 0 default until setServerUrl stamps the current time.
     */
    val isServerUrlUnsynced get() = serverUrlBaseLastSync.value == 0L

    fun incrementItemsDownloaded() {
        itemsDownloaded.incrementCounter()
    }

    fun isCombineSharesEnabled(): Boolean {
        return isResourceEnabled(R.bool.app_settings_combine_shares)
    }

    fun incrementItemsShared() {
        itemsShared.incrementCounter()
    }

    fun getAcceptUploadRules(): Pref<Boolean> {
        return acceptUploadRules
    }

    fun incrementItemsUploaded() {
        itemsUploaded.incrementCounter()
    }

    fun getAdminIgnorePurchaseEvents(): Pref<Boolean> {
        return adminIgnorePurchaseEvents
    }

    fun getHelpText(): Pref<Boolean> {
        return helpText
    }

    fun getAdminShowAdImpressions(): Pref<Boolean> = adminShowAdImpressions

    fun isOnlyNewStream(): Boolean {
        return isResourceEnabled(R.bool.app_setting_only_new_stream)
    }

    fun getAppConfigStatusForceUpdated(): Pref<Boolean> {
        return appConfigStatusForceUpdated
    }

    fun setConfig(config: FileServerPool) {
        AppPrefs.config = config
        // postValue makes this callable from any thread. hasUpdates is true exactly when the pool
        // holds at least one entry.
        hasUpdates.postValueIfChanged(config.getSize() > 0)
    }

    fun getAppStarts(): Pref<Long> {
        return appStarts
    }

    fun setFirebaseMessagingId(id: String) {
        // The server is flagged for an update only when the id actually changes; writing the same
        // id again does nothing.
        if (firebaseMessagingId.value != id) {
            firebaseMessagingId.set(id)
            serverUpdateReq.set(true)
        }
    }

    fun isResourceEnabled(res: Int): Boolean {
        // Needs the default FirebaseApp to be initialized, since getInstance throws
        // IllegalStateException otherwise. The value comes from bool resources, so it is fixed for
        // the build and configuration, not per user.
        return FirebaseApp.getInstance().applicationContext.resources.getBoolean(res)
    }

    fun setServerUrl(url: String) {
        serverHost.set(url)
        // Storing the time also makes isServerUrlUnsynced false from now on.
        serverUrlBaseLastSync.set(System.currentTimeMillis())
    }

    fun getCanStartGdprProcess(): Pref<Boolean> {
        return canStartGdprProcess
    }

    fun markServerUpdateRequired() {
        serverUpdateReq.set(true)
    }

    fun getCommentsVoted(): Pref<Long> {
        return commentsVoted
    }

    fun setUploadLevel(level: UploadLevel) {
        uploadLevel.set(level.ordinal)
    }

    fun getDetailIntroductionShown(): Pref<Boolean> {
        return detailIntroductionShown
    }

    fun setUserLevel(level: Level) {
        userLevel.set(level.ordinal)
    }

    fun getHasUpdates(): MutableLiveData<Boolean> {
        return hasUpdates
    }

    fun setVersionCode(code: Int) {
        // As with the messaging id, only a changed version code marks the server update as
        // required.
        if (versionCode.value != code) {
            versionCode.set(code)
            serverUpdateReq.set(true)
        }
    }

    fun getConfig(): FileServerPool {
        return config
    }

    fun isPremiumDialogNotShown(): Boolean {
        return !premiumDialogShown.value
    }

    fun getFirebaseMessagingId(): Pref<String> {
        return firebaseMessagingId
    }

    fun getAdsShownBefore(): Pref<Boolean> {
        return adsShownBefore
    }

    fun isUploadPrivateProfileButton(): Boolean {
        return isResourceEnabled(R.bool.app_setting_upload_btn_private_profile)
    }

    fun getFollowInfoShowCount(): Pref<Long> {
        return followInfoShowCount
    }

    fun isUploadTitleEnabled(): Boolean {
        return isResourceEnabled(R.bool.app_setting_upload_title)
    }

    fun clearServerUpdateRequired() {
        serverUpdateReq.set(false)
    }

    fun getGdprInterval(): Pref<Int> {
        return gdprInterval
    }

    fun getUserPii(): Pref<Boolean> {
        return userPii
    }

    fun getHideBannerSession(): Pref<Long> {
        return hideBannerSession
    }

    fun getInvited(): Pref<Boolean> {
        return invited
    }

    fun getItemsVoted(): Pref<Long> {
        return itemsVoted
    }

    fun getItemsUploaded(): Pref<Long> {
        return itemsUploaded
    }

    fun getLocaleList(): Pref<String> {
        return localeList
    }

    fun getNewsletter(): Pref<Boolean> {
        return newsletter
    }

    fun getNotificationDailyEnabled(): Pref<Boolean> {
        return notificationDailyEnabled
    }

    fun getNotificationDialogCommentShown(): Pref<Boolean> {
        return notificationDialogCommentShown
    }
}
