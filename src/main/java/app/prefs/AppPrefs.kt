/*
 * Holds the app's persisted settings, counters and flags as Pref entries on one object, plus an
 * in-memory FileServerPool. Four entries are also exposed as LiveData through toLiveData, which
 * binds a Pref and a MutableLiveData so that writes on either side reach the other. Levels are
 * stored as enum ordinals and mapped back with from. A new messaging id, a new version code or
 * markServerUpdateRequired sets serverUpdateReq, which stays set until clearServerUpdateRequired
 * resets it.
 */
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
    /**
     * Returns the object itself, so AppPrefs.instance and AppPrefs share the same state.
     */
    val instance: AppPrefs get() = this

    /**
     * Kept only in memory, not in a Pref; it starts as an empty pool and is replaced only by
     * setConfig.
     */
    private var config = FileServerPool(emptyList())
    /**
     * setConfig updates this with whether the new pool holds any entries.
     */
    val hasUpdates = MutableLiveData(false)
    val helpText = Pref("helptext", false, removeOnBackup = false)
    val adsShownBefore = Pref("adsShownBefore", true, removeOnBackup = false)
    val userPii = Pref("userPII", false, removeOnBackup = false)
    /**
     * Bumped by incrementAppStarts; hideBannerChanged compares hideBannerSession against its
     * current value.
     */
    val appStarts = Pref("appstarts", 0L, removeOnBackup = false)
    val canStartGdprProcess = Pref("canStartGdprProcess", false, removeOnBackup = false)
    val localeList = Pref("locale_list", "", removeOnBackup = false)
    val serverHost = Pref("server_host", "", removeOnBackup = false)
    private val serverUrlBaseLastSync =
        Pref("serverUrlBaseLastSync", 0L, removeOnBackup = false)
    val userId = Pref("userId", -1, removeOnBackup = false)
    /**
     * Stored as a Level ordinal, so reordering Level's constants changes what already stored
     * numbers mean.
     */
    private val userLevel = Pref("userLevel", Level.NORMAL.ordinal, removeOnBackup = false)
    /**
     * The fallback covers the null the LiveData holds before an off-main-thread binding has run.
     */
    val levelLiveData = userLevel.toLiveData().map {
        Level.from(it ?: Level.NORMAL.ordinal)
    }
    val onboarded = Pref("onboarded", false, removeOnBackup = false)
    val adminIgnorePurchaseEvents = Pref(
        "adminIgnorePurchaseEvents",
        false,
        removeOnBackup = true
    )
    val registerForRemoteConfigPush =
        Pref(
            "registerForRemoteConfigPush1",
            false,
            removeOnBackup = true
        )
    val firebaseMessagingId = Pref("firebase_messaging_id", "", removeOnBackup = true)
    val detailIntroductionShown =
        Pref("detailIntroductionShown", false, removeOnBackup = true)
    val invited = Pref("invited", false, removeOnBackup = true)
    val premiumDialogShown = Pref("premium_dialog_shown_1", false, removeOnBackup = true)
    val notificationDialogUploadShown =
        Pref("notification_dialog_upload_shown", false, removeOnBackup = true)
    val notificationDialogCommentShown =
        Pref("notification_dialog_comment_shown", false, removeOnBackup = true)
    val notificationDialogLoginShown =
        Pref("notification_dialog_login_shown", false, removeOnBackup = true)
    val notificationDialogMainShown =
        Pref("notification_dialog_main_shown", 0, removeOnBackup = true)
    val notificationDialogOnboardingShown =
        Pref("notification_dialog_onboarding_shown", false, removeOnBackup = true)
    val videoSoundEnabled =
        Pref("video_sound_enabled", false, removeOnBackup = true)
    val rated = Pref("rated", false, removeOnBackup = true)
    val newsletter =
        Pref("newsletter", false, removeOnBackup = true)
    val notificationEnabled =
        Pref("notificationEnabled", true, removeOnBackup = true)
    val notificationPrivateEnabled =
        Pref(
            "notificationPrivateEnabled",
            true,
            removeOnBackup = true
        )
    val notificationDailyEnabled =
        Pref("notificationDailyEnabled", true, removeOnBackup = true)
    val userDisplayName = Pref("userDisplayName", "", removeOnBackup = true)
    val userStatusMessage = Pref("userStatusMessage", "", removeOnBackup = true)
    val proUserAvatar = Pref("proUserAvatar", "", removeOnBackup = true)
    val sound = Pref("sound", "", removeOnBackup = true)
    val acceptUploadRules =
        Pref("acceptUploadRules1", false, removeOnBackup = true)
    val userBannedUntil = Pref("userBannedUntil", 0L, removeOnBackup = true)
    val followInfoShowCount = Pref("followInfoShowCount", 0L, removeOnBackup = true)
    private val uploadLevel =
        Pref("uploadLevel", UploadLevel.NOT_TRUSTED.ordinal, removeOnBackup = true)
    val uploadLevelLiveData = uploadLevel.toLiveData().map {
        UploadLevel.from(it ?: UploadLevel.NOT_TRUSTED.ordinal)
    }
    val hideBannerSession =
        Pref("hideBannerSession", -1L, removeOnBackup = true)
    /**
     * True when the session is unset or differs from appStarts, e.g. hideBannerSession 5 with
     * appStarts 5 gives false. It is recomputed only when hideBannerSession changes; a change to
     * appStarts alone emits nothing.
     */
    val hideBannerChanged: LiveData<Boolean> = hideBannerSession.toLiveData().map {
        it == null || it != appStarts.value
    }
    val itemsVoted = Pref("items_voted", 0L, removeOnBackup = true)
    val imageStatesInserted = Pref("image_states_inserted", 0L, removeOnBackup = true)
    val commentStatesInserted = Pref("comment_states_inserted", 0L, removeOnBackup = true)
    val commentsVoted = Pref("comments_voted", 0L, removeOnBackup = true)
    val autoPlay = Pref("autoplay", true, removeOnBackup = true)
    val swipeHintShown = Pref("swipe_hint_shown", false, removeOnBackup = true)
    private val itemsShared =
        Pref("items_shared", 0L, removeOnBackup = true)
    private val itemsDownloaded = Pref("items_downloaded", 0L, removeOnBackup = true)
    val itemsUploaded = Pref("itemsuploaded", 0L, removeOnBackup = true)
    private val comments = Pref("comments", 0L, removeOnBackup = true)
    val gdprInterval =
        Pref("gdprInterval", 0, removeOnBackup = true)
    private val serverUpdateReq =
        Pref("server_update_req", true, removeOnBackup = true)
    /**
     * Defaults to true, so a fresh install starts with a server update flagged.
     */
    val serverUpdateRequired = serverUpdateReq.toLiveData()
    private val versionCode = Pref("versioncode", 0, removeOnBackup = true)
    val adminShowAdImpressions = Pref("adminShowAdImpressions", false, removeOnBackup = true)
    val appConfigStatusForceUpdated =
        Pref("app_config_status_force_updated", false, removeOnBackup = true)

    // Keeps the preference and the returned LiveData in sync both ways;
    // off the main thread the binding is set up on the main dispatcher.
    private fun <T : Any> Pref<T>.toLiveData(): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        // LiveData.value and observeForever must be used on the main thread, which is why this
        // branch acts at once and the other first switches to Dispatchers.Main.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
            addListener {
                Logger.d("[CHANGE] $key value: ${liveData.value}")
                // Pref changes are posted rather than set, so this listener may run on any thread.
                liveData.postValueIfChanged(it)
            }
            // observeForever delivers the value just assigned right away, so the Pref is first
            // written back with the value read from it. Null values are never written to the Pref.
            liveData.observeForever {
                if (it != null) {
                    Logger.d("[LIVE] $key value: ${liveData.value}")
                    this@toLiveData.set(it)
                }
            }
        } else {
            // Until the main dispatcher runs this block, the returned LiveData holds null, which
            // the map fallbacks above handle.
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

    /**
     * Reads the Pref directly, so the result is current even before an asynchronous binding of
     * levelLiveData has run.
     */
    fun getUserLevel(): Level {
        return Level.from(userLevel.value)
    }

    /**
     * Reads the count, adds one, writes it back and returns the new value, e.g. 4 becomes 5.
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

    /**
     * Backed by a boolean resource, not a stored preference, so the user cannot change it at
     * runtime.
     */
    fun isCommentsAllowed(): Boolean {
        return isResourceEnabled(R.bool.app_setting_allow_comments)
    }

    /**
     * True only until setServerUrl first stores a timestamp, since the stored default is 0.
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

    fun incrementItemsUploaded() {
        itemsUploaded.incrementCounter()
    }

    fun isOnlyNewStream(): Boolean {
        return isResourceEnabled(R.bool.app_setting_only_new_stream)
    }

    /**
     * Replaces the pool, then reports through hasUpdates whether getSize() is above zero.
     */
    fun setConfig(config: FileServerPool) {
        AppPrefs.config = config
        hasUpdates.postValueIfChanged(config.getSize() > 0)
    }

    fun setFirebaseMessagingId(id: String) {
        // Writing only on a real change stops repeated calls with the same id from flagging a
        // server update.
        if (firebaseMessagingId.value != id) {
            firebaseMessagingId.set(id)
            serverUpdateReq.set(true)
        }
    }

    /**
     * Reaches resources through the default FirebaseApp, so FirebaseApp must be initialized before
     * any resource-backed check runs, or getInstance throws IllegalStateException.
     */
    fun isResourceEnabled(res: Int): Boolean {
        return FirebaseApp.getInstance().applicationContext.resources.getBoolean(res)
    }

    fun setServerUrl(url: String) {
        // Host and sync time are written together; the timestamp is what makes isServerUrlUnsynced
        // false.
        serverHost.set(url)
        serverUrlBaseLastSync.set(System.currentTimeMillis())
    }

    fun markServerUpdateRequired() {
        serverUpdateReq.set(true)
    }

    fun setUploadLevel(level: UploadLevel) {
        // Stored as an ordinal; uploadLevelLiveData maps it back and falls back to NOT_TRUSTED on
        // null.
        uploadLevel.set(level.ordinal)
    }

    fun setUserLevel(level: Level) {
        userLevel.set(level.ordinal)
    }

    fun setVersionCode(code: Int) {
        // Same pattern as the messaging id: only a changed version code marks the server update as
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
        // Negates the stored flag, which defaults to false, so the dialog counts as not shown
        // until something sets it.
        return !premiumDialogShown.value
    }

    fun isUploadPrivateProfileButton(): Boolean {
        return isResourceEnabled(R.bool.app_setting_upload_btn_private_profile)
    }

    fun isUploadTitleEnabled(): Boolean {
        return isResourceEnabled(R.bool.app_setting_upload_title)
    }

    fun clearServerUpdateRequired() {
        // Because serverUpdateRequired is bound to this Pref, its observers receive false after
        // this call.
        serverUpdateReq.set(false)
    }

}
