/*
 * Runs the app's one-time startup work on a background coroutine and reports progress through a
 * LiveData state that moves from IDLE to INITIALIZING to DONE. launch checks the state twice,
 * first quickly on the caller's thread and then again under a mutex. It then starts ad mediation
 * without waiting for it, runs small SDK setup, database observers and service setup in parallel,
 * waits for all three, and finally configures billing. The database observers keep two in-memory
 * id sets in step with their tables for other code to read. The companion's ready flag turns true
 * once the Purchases object has been configured.
 */
package app.launch

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.facebook.FacebookSdk
import com.firebase.ui.auth.AuthUI
import com.google.firebase.perf.FirebasePerformance
import com.ixrito.app.Application
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import app.remoteconfig.RemoteConfig
import app.db.dao.IgnoreUserDao
import app.prefs.AppPrefs
import kotlinx.coroutines.GlobalScope as scope
import app.billing.FirebaseUtil
import app.billing.UserUtil
import ads.AdMediation
import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.config.ConfigRepository
import app.notification.NotificationChannels
import app.util2.postValueIfChanged
import app.util2.tryOrLog as runStep
import timber.log.Timber
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class AsyncInitializer(
    private val context: Application,
    val stateDAO: StateDao,
    val ignoreUserDAO: IgnoreUserDao,
    private val firebaseUtil: FirebaseUtil,
    private val userUtil: UserUtil,
    private val mediation: AdMediation,
    private val analytics: Analytics,
    private val configRepository: ConfigRepository,
) {

    enum class LaunchState {
        IDLE, INITIALIZING, DONE
    }

    /**
     * Starts at IDLE, and launch proceeds only from IDLE; nothing in this class sets it back, so
     * one instance initializes at most once.
     */
    val state = MutableLiveData(LaunchState.IDLE)

    /**
     * Both sets are replaced as a whole each time their table emits, and those writes arrive on
     * the main thread because the observers are registered there.
     */
    val ignoredUserIds = HashSet<Int>()
    val reportedItemIds = HashSet<String>()

    /**
     * Clearing before adding makes the set mirror the latest emitted list exactly; duplicate ids
     * in the list collapse into one entry.
     */
    private fun setIgnoredUserIds(userIds: List<Int>) {
        Timber.d("ignore userids updated: ${userIds.size}")
        ignoredUserIds.clear()
        ignoredUserIds.addAll(userIds)
    }

    private fun setReportedItemIds(itemIds: List<String>) {
        Timber.d("reported itemids updated: ${itemIds.size}")
        reportedItemIds.clear()
        reportedItemIds.addAll(itemIds)
    }

    /**
     * False while IDLE or INITIALIZING, and also false if the state value is null.
     */
    val isDone: Boolean
        get() = state.value == LaunchState.DONE

    /**
     * Serializes launch coroutines, so two calls that both pass the unlocked state check cannot
     * both run the initialization.
     */
    private val mutex = Mutex()

    fun launch(activity: Activity): Boolean {
        // Returns false when the state is null or already past IDLE; true only means a coroutine
        // was started, not that initialization has run or finished.
        val current = state.value ?: return false
        if (current != LaunchState.IDLE)
            return false

        scope.launch(Dispatchers.Default) {
            mutex.lock()

            // A second coroutine that got past the first check stops here once the first has moved
            // the state on.
            if (state.value != LaunchState.IDLE) {
                mutex.unlock()
                return@launch
            }

            state.postValueIfChanged(LaunchState.INITIALIZING)

            // This performance trace spans the whole launch, including billing.
            val t = FirebasePerformance.getInstance().newTrace("launch_async")
            t.start()

            try {
                // the mediation setup runs in parallel and is not awaited
                scope.async {
                    val start = System.currentTimeMillis()
                    initUmpMediation(activity)
                    Timber.d("[displayed] launch <initNewMediation> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")
                }

                val start = System.currentTimeMillis()
                // awaitAll fails as soon as any one of the three throws; that exception lands in
                // the catch, and billing still runs afterwards.
                awaitAll(
                    scope.async {
                        val start = System.currentTimeMillis()
                        initSmallStuff()
                        Timber.d("[displayed] launch <initSmallStuff> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")
                    },
                    scope.async {
                        val start = System.currentTimeMillis()
                        loadDatabaseEssentials()
                        Timber.d("[displayed] launch <loadDatabaseEssentials> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")
                    },
                    scope.async {
                        val start = System.currentTimeMillis()
                        initServices()
                        Timber.d("[displayed] launch <initServices> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")
                    },
                )
                Timber.d("[displayed] launch <async> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")
            } catch (e: Exception) {
                Timber.e(e)
            }

            // Billing runs after the parallel block whether that block succeeded or failed, and
            // DONE is posted only after billing returns.
            val start = System.currentTimeMillis()
            initBilling()
            Timber.d("[displayed] launch <initBilling> done in total ${System.currentTimeMillis() - start} ms (${Thread.currentThread().name})")

            t.stop()

            state.postValueIfChanged(LaunchState.DONE)
            mutex.unlock()
        }
        return true
    }

    private suspend fun initUmpMediation(activity: Activity) {
        // Mediation is initialized only when shouldPromptLogin() returns true; otherwise this
        // returns at once.
        if (!UserUtil.shouldPromptLogin()) {
            Timber.d("UMP mediation init disabled ${UserUtil.shouldPromptLogin()}")
            return
        }

        mediation.initAsync(activity)
    }

    /** initialization of small services */
    private suspend fun initSmallStuff() {
        runStep {
            NotificationChannels.createChannels(context)
        }

        runStep {
            // Automatic app event logging is turned off before the SDK is fully initialized.
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            FacebookSdk.fullyInitialize()
        }

        runStep {
            AuthUI.setApplicationContext(context)
        }

        runStep {
            AppPrefs.setVersionCode(628)
            updateLanguageSettings(context)
        }
    }

    /**
     * Applies the given language to the default locale and, if given, to the context's configuration.
     */
    fun updateLanguageSettings(
        context: Context? = null,
        language: String? = AppPrefs.localeList.get()
    ) {
        try {
            // A null or empty language leaves the locale untouched. For example, a default of
            // en_US with language "de" becomes de_US, because country and variant are carried
            // over.
            if (language != null && language.isNotEmpty()) {
                val current = Locale.getDefault()

                // Returns early when the default already uses this language, so repeated calls
                // change nothing.
                if (current.language == language) {
                    return
                }

                Timber.d("updateLanguageSettings: %s", language)

                val locale = Locale(language, current.country, current.variant)
                Locale.setDefault(locale)

                context?.run {
                    val config = resources.configuration
                    config.setLocale(locale)

                    createConfigurationContext(config)
                }
            } else {
                Timber.d("updateLanguageSettings No language will be set - we use default")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun initFirebase() {
        firebaseUtil.initFirebaseServices()
    }

    /**
     * Runs on the IO dispatcher; ready is posted true only after configure and the three follow-up
     * settings inside the runStep block have run.
     */
    suspend fun initBilling() = withContext(Dispatchers.IO) {
        runStep {
            Purchases.debugLogsEnabled = false

            val subscriptionKey = RemoteConfig.revenueCatKey
            // configure Purchases object
            Purchases.configure(
                PurchasesConfiguration.Builder(
                    context = this@AsyncInitializer.context,
                    apiKey = subscriptionKey
                ).build()
            ).apply {
                setAllowSharingPlayStoreAccount(true)
                setPushToken(UserUtil.pushToken)
                collectDeviceIdentifiers()
            }.also { _ ->
                ready.postValue(true)
            }
        }
    }

    private suspend fun initServices() {
        // When the server URL is flagged as unsynced, the host config is fetched and awaited
        // before Firebase and the user are initialized; otherwise it is fetched in a separate
        // main-thread coroutine and initialization continues without it.
        if (AppPrefs.isServerUrlUnsynced) {
            loadHostConfig()
        } else {
            loadHostConfigAsync()
        }

        initFirebase()
        initUser()
    }

    private suspend fun initUser() {
        userUtil.initUser()
    }

    /** Keeps the ignored user ids and reported item ids in sync with the database. */
    private suspend fun loadDatabaseEssentials() {
        // observeForever has to be called on the main thread, hence the Main dispatcher; nothing
        // here removes the observers. This function returns right after launching, so awaitAll
        // does not wait for the first emission.
        scope.launch(Dispatchers.Main) {

            ignoreUserDAO.observeAll().map { list ->
                list.map { it.userId }
            }.observeForever { userIds ->
                this@AsyncInitializer.setIgnoredUserIds(userIds)
            }

            stateDAO.observeReports().map { list ->
                list.map { report -> report.contentId }
            }.observeForever { itemIds ->
                this@AsyncInitializer.setReportedItemIds(itemIds)
            }
        }
    }

    private suspend fun loadHostConfig() {
        try {
            val amazonResponse = configRepository.getHostConfig()

            // A success yields the body and an empty response yields null; an error is logged and
            // sent to analytics, then also yields null.
            val config = when (val it = amazonResponse) {
                is ApiSuccessResponse -> it.body
                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    val amazonError = it.toErrorResponse()
                    // Uses the parsed error's enum name when the error body parses; otherwise it
                    // falls back to the raw errorMessage. For example, a 500 with an unparseable
                    // body logs type 500 and errorMessage "500 <message>".
                    val code = amazonError?.let { Pair("errorCode", it.asEnum().name) }
                        ?: Pair("errorMessage", it.errorMessage)

                    val message = amazonError?.let { Pair("errorMessage", it.message) }
                        ?: Pair("errorMessage", "${it.code} ${it.errorMessage}")

                    Timber.e("server error: host config: (${it.code}) ${code.second}")

                    analytics.logEventWithPairs(
                        "server",
                        Pair("from", "host config"),
                        Pair("type", it.code),
                        code,
                        message,
                    )

                    null
                }
            }

            Timber.d("host_config response: $config")
            val url = config?.config?.url

            // There are three outcomes: a present URL is stored and logged, a config with a null
            // URL is reported, or a missing config is reported.
            if (url != null) {
                AppPrefs.setServerUrl(url)
                Timber.d("SERVER CONFIG URL SET TO: %s", url)

                // Logs the host as read back from AppPrefs.serverHost, not the raw url.
                analytics.logEventWithPairs("host_config", Pair("url", AppPrefs.serverHost.get()))
            } else if (config?.config != null) {
                Timber.e("error: amazon config url is null")
                analytics.logEventWithPairs("host_config", Pair("error", "config url is null"))
            } else {
                Timber.e("error: host config is null")
                analytics.logEventWithPairs("host_config", Pair("error", "config is null"))
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or from storing the URL are sent to analytics with their
            // message.
            Timber.e(e)
            Timber.e("error: amazon config exception")

            analytics.logEventWithPairs("host_config", Pair("error", e.message))
        }
    }

    /**
     * Returns the launched Job, which initServices ignores.
     */
    private fun loadHostConfigAsync() = scope.launch(Dispatchers.Main) {
        loadHostConfig()
    }

    companion object {
        /**
         * Shared across all instances; it turns true once billing is configured, and nothing here
         * sets it back to false.
         */
        val ready = MutableLiveData(false)
    }
}
