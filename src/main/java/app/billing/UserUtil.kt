/*
 * Keeps the signed-in Firebase user and the state derived from it in a companion object that the
 * instance methods write and the rest of the app reads. Sign-in success, anonymous sign-in and
 * explicit updates lead into triggerUserUpdate, which replaces currentUser, runs an optional
 * loader step, caches a changed user, records the login property and aligns the Purchases user id
 * with the Firebase uid. The companion mirrors two preferences into LiveData in both directions
 * and follows CachedUser.currentUserLiveData, which can overwrite currentUser at any emission.
 * Session eligibility compares install age and start count against remote-config thresholds.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.launch.AsyncInitializer
import logging.Logger
import app.net.auth.AuthTokenKeeper
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import app.repository2.UserLoader
import app.user.CachedUser
import app.user.toCachedUser
import app.util2.awaitTask
import app.util2.enumToJson
import app.util2.isPlayServicesAvailable
import app.util2.nullIfEmpty
import app.util2.postValueIfChanged
import app.util2.tryOrLog as safeRun
import app.util2.toLocalDate
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadLevel
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.user.model.UserResult
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * A suspending step that triggerUserUpdate runs after the new user is set and before it is cached.
 */
typealias UserOperation = suspend () -> Unit
/**
 * Receives the exception thrown by an anonymous sign-in attempt, so the caller decides how to
 * report it.
 */
typealias FirebaseAuthExceptionCallback = (Exception) -> Unit

class UserUtil(
  private val applicationScope: CoroutineScope,
  private val userPrivateRepository: UserLoader,
  private val analytics: Analytics,
  private val authTokenKeeper: AuthTokenKeeper,
) {
  /**
   * Sent as the "from" value of the login and login_aborted events; it is null there if no caller
   * has set it.
   */
  var loginSource: Analytics.LoginSource? = null

  /**
   * Order matters: isChanged is computed against the previous currentUser before it is
   * overwritten, and the operation runs with the new user already in place. With no previous user,
   * isChanged defaults to true, so a first sign-in is always cached. A null firebaseUser sets
   * currentUser to null and skips caching. The Purchases sync runs on every call, changed or not,
   * and skips itself when the ids already match.
   */
  private suspend fun triggerUserUpdate(
    firebaseUser: FirebaseUser?,
    userOperation: UserOperation = {}
  ) {
    val newUser = firebaseUser?.toCachedUser()
    val isChanged = currentUser?.isChangedFrom(newUser) ?: true
    Logger.info("[$isChanged] Auth state serverId: ${storedLevelId} user: $currentUser")

    currentUser = newUser
    userOperation()

    if (isChanged) currentUser?.saveToCache()
    logLoginState(currentUser?.shouldShowEmailPrompt() == true)

    syncPurchasesUser(firebaseUser)
  }

  suspend fun updateUser() {
    // The operation refreshes the user result from the repository between setting and caching the
    // user; its returned value is discarded.
    triggerUserUpdate(firebaseUser) { userPrivateRepository.loadUserResult() }
  }

  fun onLoginFailed() {
    Logger.info("user login failed")
    analytics.logEvent("login_failed")
  }

  suspend fun userSignInSuccess(context: Context) {
    // A missing or anonymous Firebase user counts as a failed login: login_failed is logged and
    // the function returns without updating.
    val firebaseUser = firebaseUser?.takeIf { !it.isAnonymous } ?: return onLoginFailed()

    analytics.setUserProperty("sign_up_method", firebaseUser.providerData.firstOrNull()?.providerId)

    // All three lookups use the first provider entry; with no entries, both sign_up_method and
    // name are null.
    val eventPairs: Array<out Pair<String, String?>> =
      arrayOf(
        "sign_up_method" to firebaseUser.providerData.firstOrNull()?.providerId,
        "from" to loginSource?.enumToJson(),
        "name" to firebaseUser.providerData.firstOrNull()?.displayName,
      )

    analytics.logEvent("login", eventPairs)

    if (!firebaseUser.isEmailVerified) {
      // The verification mail is sent on applicationScope and is not awaited, so updateUser below
      // proceeds at once; task is null if firebaseUser has become null by then.
      applicationScope.launch {
        val task = sendEmailVerification(context)
        task?.awaitTask()
        Logger.info("user logged in, send email verification link: ${task?.isSuccessful} ")
      }
    }
    Logger.info("userSignInSuccess")
    updateUser()
  }

  /**
   * Acts only when the user has a uid and AsyncInitializer reports ready, and logs in to Purchases
   * only if its app user id differs. The outcome of logInWith is only logged, and the whole body
   * runs inside safeRun.
   */
  fun syncPurchasesUser(user: FirebaseUser?) {
    safeRun {
      if (user?.uid != null && AsyncInitializer.ready.value == true) {
        if (Purchases.sharedInstance.appUserID != user.uid) {
          Purchases.sharedInstance.logInWith(
            user.uid,
            onError = { Logger.info("Purchases -> userId updated failed ${user.uid} - ${it.message}") },
            onSuccess = { _, _ ->
              Logger.info("Purchases -> userId updated to ${user.uid}")
            }
          )
        }
      }
    }
  }

  /** Touches the companion on the main thread, so its LiveData bind there at once. */
  fun initialize() {
    Logger.info("Auth state serverId: $storedLevelId user: $currentUser")
  }

  /**
   * Delegates to authTokenKeeper.refreshIfNeeded; onAuthenticationStateChanged calls it whenever a
   * Firebase user exists.
   */
  fun clearAuthToken() {
    authTokenKeeper.refreshIfNeeded()
  }

  /**
   * Reuses an existing Firebase user and signs in anonymously only when there is none and Play
   * Services are available. A thrown sign-in error goes to the callback, and the function carries
   * on with a null user. The user update runs only when storedLevelId is -1 and the repository
   * refresh returns a result, so a device that already has a server id keeps currentUser untouched
   * here.
   */
  suspend fun createAnonymousUser(onFirebaseAuthError: FirebaseAuthExceptionCallback) {
    var firebaseUser = FirebaseAuth.getInstance().currentUser

    if (firebaseUser == null && isPlayServicesAvailable()) {
      try {
        firebaseUser =
          FirebaseAuth.getInstance().signInAnonymously().awaitTask()?.user
      } catch (e: Exception) {
        onFirebaseAuthError(e)
      }
    }

    if (firebaseUser != null && !hasServerId()) {
      // The fetched result serves only as a gate; it is not passed to triggerUserUpdate.
      fetchUserResult()?.let { triggerUserUpdate(firebaseUser) }
    }

    if (firebaseUser == null) Logger.warning("Auth state login anonymously failed!")
    else Logger.info("Auth state login anonymously")
  }

  private suspend fun fetchUserResult(): UserResult? {
    return userPrivateRepository.refreshUserResult()
  }

  /**
   * Creates an anonymous user when none exists. Otherwise, when a cached user is present,
   * isAnonymousUser holds and Play Services are available, it reloads the Firebase user. Every
   * call registers another auth-state listener.
   */
  suspend fun initUser() {
    if (firebaseUser == null)
      createAnonymousUser {
        Logger.warning(
          "Creating anonymous User failed in UserUtil -> " + it
        )
      }
    else if (currentUser != null && isAnonymousUser() && isPlayServicesAvailable()) {
      // The reload is awaited, so the listener below is added only after it completes.
      firebaseUser?.reload()?.awaitTask()
    }

    FirebaseAuth.getInstance().addAuthStateListener { onAuthenticationStateChanged(it) }

    Logger.info("OkHttpClient: --> INIT USER DONE")
  }

  /**
   * Stored as the string "true" or "false"; triggerUserUpdate passes whether shouldShowEmailPrompt
   * holds for the current user.
   */
  fun logLoginState(state: Boolean) {
    analytics.setUserProperty("login", state.toString())
  }

  fun logLoginAborted() {
    analytics.logEvent("login_aborted", arrayOf("from" to loginSource?.enumToJson()))
    Logger.info("user login aborted")
  }

  /**
   * Runs in a coroutine launched from defaultSettings() for every Firebase auth change. With no
   * user left, as after signOut, it signs in anonymously again; otherwise it refreshes the auth
   * token. The FirebaseAuth argument is not used, because the user is read from the companion's
   * firebaseUser.
   */
  private fun onAuthenticationStateChanged(it: FirebaseAuth) = defaultSettings().launch {
    if (firebaseUser == null)
      createAnonymousUser {
        Logger.warning(
          "Creating anonymous User failed in UserUtil -> " + it
        )
      }
      else clearAuthToken()
  }

  /**
   * Demotes admins and moderators and clears the stored server id before signing out, then
   * restores both if the sign-out task fails, so a failure leaves those prefs as they were and
   * skips the callback. Only on success are the ban time, upload level and avatar reset. Signing
   * in anonymously again is left to the auth-state listener.
   */
  fun signOut(activity: Activity, callback: (() -> Unit)? = null) {
    defaultSettings().launch {
      val prefs = AppPrefs.instance
      val level = prefs.getUserLevel()

      if (level == Level.ADMIN || level == Level.MOD) prefs.setUserLevel(Level.NORMAL)

      // Kept so that the id can be written back if sign-out fails.
      val prelogId = storedLevelId
      prefs.userId.setAsync(-1)

      val deleteTask = AuthUI.getInstance().signOut(activity)
      deleteTask.awaitTask()

      if (!deleteTask.isSuccessful) {
        Logger.warning("Firebase logout error")
        prefs.userId.setAsync(prelogId)
        prefs.setUserLevel(level)
        return@launch
      }

      prefs.userBannedUntil.setAsync(0)
      prefs.setUploadLevel(UploadLevel.NOT_TRUSTED)
      // Clearing the avatar also reaches proUserAvatarLive through the preference listener
      // registered in the companion, and from there serverIdLiveData.
      prefs.proUserAvatar.set("")

      // The callback runs on the main thread, after all the resets.
      withContext(Dispatchers.Main) { callback?.invoke() }

      Logger.info("Firebase Logout and resign in as anonymous finished")
    }
  }

  /**
   * Shared by every UserUtil instance; its initializers and init blocks run in declaration order
   * on first access. androidId calls FirebaseApp.getInstance() there, which throws if Firebase has
   * not been initialized yet.
   */
  companion object {
    private var userIdentifier: String? = null
    /**
     * Written by triggerUserUpdate, refreshUser and the currentUserLiveData observer; whichever
     * writes last wins.
     */
    private var currentUser: CachedUser? = null
    private var userId: String? = null
    private val mutex = Mutex()
    /**
     * userLiveData and userStateLiveData are the same CachedUser.currentUserLiveData instance
     * under two names.
     */
    private val userLiveData: LiveData<CachedUser?> = CachedUser.currentUserLiveData
    private val userStateLiveData: LiveData<CachedUser?> = CachedUser.currentUserLiveData

    private val androidId: String? =
      DeviceIds.getAndroidId(
        FirebaseApp.getInstance().applicationContext.contentResolver
      )

    /**
     * True only for a non-null user whose isVerificationPending holds; a null user maps to false.
     */
    val isLoggedInLiveData: LiveData<Boolean> =
      userLiveData.map { it != null && it.isVerificationPending() }

    /**
     * Adds isInvalidEmail to the condition above, so every user that is true in isLoggedInLiveData
     * is true here too.
     */
    val isTrustedLiveData: LiveData<Boolean> =
      userLiveData.map { it != null && (it.isVerificationPending() || it.isInvalidEmail()) }

    private val proUserAvatarLive: MutableLiveData<String?> = MutableLiveData()

    // Mirrors the preference into the LiveData both ways, binding on the main thread
    init {
      val pref = AppPrefs.instance.proUserAvatar
      // observeForever must be called on the main thread, so off-main binding is deferred to Main
      // through GlobalScope, and the LiveData stays unset until then. The listener feeds
      // preference changes in, and the observer writes non-null values back.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        proUserAvatarLive.value = pref.getValueOrDefault()
        pref.addListener {
          Logger.info("[CHANGE] ${pref.key} value: ${proUserAvatarLive.value}")
          proUserAvatarLive.postValueIfChanged(it)
        }
        proUserAvatarLive.observeForever { value ->
          if (value != null) {
            Logger.info("[LIVE] ${pref.key} value: ${proUserAvatarLive.value}")
            pref.set(value)
          }
        }
      } else {
        // Binds the same way as the main-thread branch, without the [CHANGE] and [LIVE] logs.
        GlobalScope.launch {
          Logger.info("[INIT ASYNC] ${pref.key}")
          withContext(Dispatchers.Main) {
            proUserAvatarLive.value = pref.getValueOrDefault()
            pref.addListener { proUserAvatarLive.postValueIfChanged(it) }
            proUserAvatarLive.observeForever { value ->
              if (value != null) pref.set(value)
            }
          }
        }
      }
    }

    /**
     * Null avatar values stay null; others pass through toFileServerUrl.
     */
    private val serverIdLiveData: LiveData<String?> =
      proUserAvatarLive.map { it?.toFileServerUrl() }

    private val helpTextLive: MutableLiveData<Boolean> =
      MutableLiveData()

    // Mirrors the preference into the LiveData both ways, binding on the main thread
    init {
      val pref = AppPrefs.instance.helpText
      // Same two-way binding as for the avatar, for the helpText preference that backs
      // extraLiveData and therefore isLoggedIn.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        helpTextLive.value = pref.getValueOrDefault()
        pref.addListener {
          Logger.info("[CHANGE] ${pref.key} value: ${helpTextLive.value}")
          helpTextLive.postValueIfChanged(it)
        }
        helpTextLive.observeForever { value ->
          if (value != null) {
            Logger.info("[LIVE] ${pref.key} value: ${helpTextLive.value}")
            pref.set(value)
          }
        }
      } else {
        GlobalScope.launch {
          Logger.info("[INIT ASYNC] ${pref.key}")
          withContext(Dispatchers.Main) {
            helpTextLive.value = pref.getValueOrDefault()
            pref.addListener { helpTextLive.postValueIfChanged(it) }
            helpTextLive.observeForever { value ->
              if (value != null) pref.set(value)
            }
          }
        }
      }
    }

    /**
     * Read-only view of helpTextLive; isLoggedIn reads its current value, which is null, and so
     * false, until the mirror has bound.
     */
    val extraLiveData: LiveData<Boolean> = helpTextLive

    init {
      // Keeps currentUser in step with every emission of currentUserLiveData, including null, so
      // values set by triggerUserUpdate or refreshUser last only until the next emission.
      defaultSettings().launch(Dispatchers.Main) {
        CachedUser.currentUserLiveData.observeForever {
          currentUser = it
          Logger.info("Auth state serverId: $storedLevelId user: $it")
        }
      }
    }

    fun getUserIdValue(): String? = userId

    fun getUserIdentifier(): String? = userIdentifier

    fun getUserLiveData(): LiveData<CachedUser?> {
      return userStateLiveData
    }

    fun getCurrentUser(): CachedUser? = currentUser

    val isAdmin: Boolean
      get() = AppPrefs.getUserLevel() == Level.ADMIN

    fun getAndroidId(): String? = androidId

    fun getServerIdLiveData(): LiveData<String?> {
      return serverIdLiveData
    }

    /**
     * True only when isLoggedIn is false and the session is eligible; isTrusted, isEntitled and
     * isAdsShown all return this.
     */
    fun shouldPromptLogin() = !isLoggedIn && isSessionEligible()

    val storedUserName: String?
      get() = AppPrefs.instance.userDisplayName.getValueOrDefault().nullIfEmpty()

    val storedPhone: String?
      get() = AppPrefs.instance.userStatusMessage.getValueOrDefault().nullIfEmpty()

    fun getStoredToken(): String? = AppPrefs.instance.firebaseMessagingId.getValueOrDefault()

    val firebaseUser: FirebaseUser?
      get() = FirebaseAuth.getInstance().currentUser

    /**
     * Reads the preference directly rather than proUserAvatarLive, so it does not depend on the
     * mirror having bound.
     */
    fun getStoredCredential(): String? = AppPrefs.instance.proUserAvatar.getValueOrDefault().toFileServerUrl()

    fun isEmailUser(): Boolean {
      return currentUser?.isVerificationPending() ?: false
    }

    fun isAnonymousUser(): Boolean {
      return currentUser?.isInvalidEmail() ?: false
    }

    fun isVerifiedUser(): Boolean {
      return currentUser?.shouldShowEmailPrompt() ?: false
    }

    /**
     * -1 means no server id: signOut writes it, and hasServerId checks for it.
     */
    val storedLevelId: Int
      get() = AppPrefs.instance.userId.getValueOrDefault()

    fun hasServerId(): Boolean {
      return storedLevelId != -1
    }

    fun getServerUserId(): String? {
      return currentUser?.avatar
    }

    /**
     * Returns true when usage can't be read or when either threshold is zero; otherwise one count
     * must strictly exceed its threshold. Example: with minSession 5 and minDays 3, 5 sessions on
     * day 3 gives false and resets adsShownBefore, and a sixth session gives true.
     */
    fun isSessionEligible(): Boolean {
      val usage = appUsage ?: return true
      val settings = RemoteConfig.mediationDisabledInSession
      if (settings.minDays == 0 || settings.minSession == 0) return true
      if (usage.sessions > settings.minSession) {
        return true
      }
      if (usage.days > settings.minDays) {
        return true
      }
      AppPrefs.instance.adsShownBefore.set(false)
      return false
    }

    fun getUid(): String? {
      // Prefers the live Firebase uid and falls back to the cached user's uid.
      return FirebaseAuth.getInstance().currentUser?.uid ?: currentUser?.uid
    }

    val appUsage: AppUsage?
      get() =
        try {
          val context = Application.context
          val packageInfo =
            context
              .packageManager
              .getPackageInfo(
                context.packageName, 0
              )

          // Whole days between today and the install date, both converted with toLocalDate and
          // made non-negative; an app installed yesterday gives 1.
          val installDate = ChronoUnit.DAYS.between(
            toLocalDate(System.currentTimeMillis()),
            toLocalDate(packageInfo.firstInstallTime)
          )
            .absoluteValue // long
          // The app start count, compared against minSession as the number of sessions.
          val restarts = AppPrefs.instance.appStarts.getValueOrDefault().toLong()

          AppUsage(installDate, restarts)
        } catch (ex: Throwable) {
          Logger.error(ex)
          null
        }

    /**
     * Reloads the Firebase user first, then sets currentUser from it. With nobody signed in, it
     * sets currentUser to null and returns null. Unlike triggerUserUpdate, it saves every non-null
     * result to the cache, changed or not.
     */
    suspend fun refreshUser(): CachedUser? {
      FirebaseAuth.getInstance().currentUser?.reload()?.awaitTask()
      val user = FirebaseAuth.getInstance().currentUser?.toCachedUser()
      currentUser = user
      user?.saveToCache()
      return user
    }

    val isLoggedIn: Boolean
      get() {
        return extraLiveData.value == true
      }

    fun getUserName(): String? {
      return currentUser?.userName
    }

    val isModerator: Boolean
      get() = AppPrefs.getUserLevel() == Level.MOD

    fun getUserEmail(): String? {
      return currentUser?.email
    }

    fun getUserAvatar(): String? {
      return currentUser?.providerId
    }

    /**
     * Offers Google, Facebook with the email permission, and email sign-in that allows new
     * accounts and requires a name; the email action code settings are built from the context.
     */
    fun getAuthProviders(context: Context): ArrayList<AuthUI.IdpConfig> {
      return arrayListOf(
        AuthUI.IdpConfig.GoogleBuilder().build(),
        AuthUI.IdpConfig.FacebookBuilder().setPermissions(listOf("email")).build(),
        AuthUI.IdpConfig.EmailBuilder().setActionCodeSettings(context.createActionCodeSettings())
          .setAllowNewAccounts(true).setRequireName(true).build()
      )
    }

    fun setUserIdentifier(id: String?) {
      userIdentifier = id
    }

    fun isPreferenceEnabled(): Boolean {
        return AppPrefs.instance.userPii.getValueOrDefault()
      }

    fun isFeatureEnabled(): Boolean {
        return AppPrefs.instance.newsletter.getValueOrDefault()
      }

    fun setUserId(userId: String?) {
      // The Companion qualifier is needed because the parameter shadows the property.
      Companion.userId = userId
    }

    // Further names callers use for the members above.
    fun currentUserId(): Int = storedLevelId
    fun getCurrentUserId(): Int = storedLevelId
    fun getUserId(): Int = storedLevelId
    @JvmName("storedLevelIdValue") fun getStoredLevelId(): Int = storedLevelId
    @JvmName("isAdminValue") fun isAdmin(): Boolean = isAdmin
    @JvmName("isModeratorValue") fun isModerator(): Boolean = isModerator
    @JvmName("isLoggedInValue") fun isLoggedIn(): Boolean = isLoggedIn
    @JvmName("storedUserNameValue") fun getStoredUserName(): String? = storedUserName
    fun getCachedUser(): CachedUser? = currentUser
    fun getFid(): String? = userIdentifier
    fun getEmail(): String? = getUserEmail()
    fun getDisplayName(): String? = storedUserName
    fun getStatus(): String? = storedPhone
    val pushToken: String? get() = getStoredToken()
    fun userLiveData(): LiveData<CachedUser?> = userStateLiveData
    /**
     * Returns isTrustedLiveData, which is also true for isInvalidEmail users.
     */
    fun loggedInLiveData(): LiveData<Boolean> = isTrustedLiveData
    fun setPurchaseUserId(id: String?) = setUserId(id)
    /** Sends the mail again, then reloads the user: an address verified meanwhile counts from the next check on. */
    fun resendVerificationEmail(context: Context) =
      sendEmailVerification(context)?.addOnSuccessListener { GlobalScope.launch { refreshUser() } }
    suspend fun loadUser(): CachedUser? = refreshUser()
    /**
     * isAuthenticated and hasAccount follow shouldShowEmailPrompt, while hasSession follows
     * isInvalidEmail through isAnonymousUser.
     */
    fun isAuthenticated(): Boolean = isVerifiedUser()
    fun hasAccount(): Boolean = isVerifiedUser()
    fun hasSession(): Boolean = isAnonymousUser()
    fun getFirebaseInstanceId(): String? = userIdentifier
    fun getFirebaseUserId(): String? = getUid()
    fun getFirebaseCloudMessagingId(): String? = getStoredToken()
    fun getOriginalAppUserId(): String? = userId

    /** The premium flag the premium listener stores (pref "helptext", read by isLoggedIn). */
    fun isPremium(): Boolean = isLoggedIn

    /** Ads, interstitials and shop cards run only for a session that shouldPromptLogin lets through. */
    fun isTrusted(): Boolean = shouldPromptLogin()
    fun isEntitled(): Boolean = shouldPromptLogin()
    fun isAdsShown(): Boolean = shouldPromptLogin()

    /**
     * Returns null when no Firebase user is signed in; userSignInSuccess and
     * resendVerificationEmail handle that with safe calls.
     */
    fun sendEmailVerification(context: Context): Task<Void>? {
      return firebaseUser?.sendEmailVerification(context.createActionCodeSettings())
    }
  }
}
