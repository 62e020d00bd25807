/*
 * Runs one-time app startup: it applies remote-config settings and defaults, fetches and activates
 * remote config, then starts the emoji font, Giphy image loading and optional analytics.
 * launchAsync drives the sequence under a mutex, moving launchState and the observable state from
 * IDLE through INITIALIZING to DONE. The fetch and a timeout job run side by side, and whichever
 * ends first completes the timeout job. That job's completion handler starts the dependent
 * libraries, so they never wait longer than the timeout. The fetch job does nothing until
 * initFirebaseRemoteConfigWithDefaultValues has set initDone, so that call must come first.
 */
package app.launch

import android.content.Context
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.media.CacheFallbackInterceptor
import app.media.CachedUriResolver
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import app.util2.awaitTask
import app.util2.isPlayServicesAvailable
import app.util2.postValueIfChanged
import app.util2.tryOrLog as withReceiver
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.common.logging.FLog
import com.facebook.common.util.ByteConstants
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.GiphyFrescoHandler
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixrito.app.Application
import com.ixrito.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance holds its own launch state, while emojiFontReady in the companion is shared by all
 * instances.
 */
class MainInitializer(private val context: Application) {

    /**
     * IDLE before the first launch, INITIALIZING while it runs, DONE once the dependent libraries
     * have returned; nothing here moves the state back to IDLE.
     */
    enum class State { IDLE, INITIALIZING, DONE }

    companion object {

        /**
         * Set to true by the EmojiCompat init callback once the font has loaded; it stays false if
         * loading fails.
         */
        var emojiFontReady: Boolean = false
        private val analyticsEnabled = Application.isDebug() && false
    }

    /**
     * Becomes true only after config settings, defaults and ensureInitialized have all been
     * awaited; runRemoteConfigFetchAndActivateIt skips its fetch while this is false.
     */
    private var initDone: Boolean = false

    /**
     * Checked under the mutex so that only the first launchAsync call takes the IDLE branch; the
     * LiveData state mirrors it for observers and for waiting callers.
     */
    @Volatile
    private var launchState = State.IDLE

    /**
     * Keeps the update listener registered at most once per instance, even when several
     * activations succeed.
     */
    private val configUpdateListenerAdded = AtomicBoolean(false)

    /**
     * Observable launch progress; callers that wait in launchAsync poll its value until it reads
     * DONE.
     */
    val state = MutableLiveData(State.IDLE)

    private val mutex = Mutex()

    /**
     * Fire-and-forget entry point that runs launchAsync in a coroutine started from
     * defaultSettings().
     */
    fun launch() = defaultSettings().launch { launchAsync() }

    suspend fun launchAsync() {
        mutex.withLock {

            when (launchState) {
                State.IDLE -> {
                    launchState = State.INITIALIZING
                    state.postValueIfChanged(State.INITIALIZING)

                    // While the flag is unset, this uses 0 and sets the flag, so the first launch
                    // gets a zero minimum fetch interval and waits for the fetch. Later launches
                    // use RemoteConfig.remoteConfigExpireHours, which the code divides by 1000
                    // like milliseconds.
                    val remoteConfigExpireHours = if (AppPrefs.instance.appConfigStatusForceUpdated.value) RemoteConfig.remoteConfigExpireHours else 0L.also {
                        AppPrefs.instance.appConfigStatusForceUpdated.set(true)
                    }

                    // Must finish before the fetch job starts, because that job returns early
                    // while initDone is false.
                    initFirebaseRemoteConfigWithDefaultValues(remoteConfigExpireHours)

                    // give RemoteConfig at least x seconds to load before we continue initializing other stuff
                    val timeUntilAutomaticFetchIsStopped =
                        (if (FirebaseRemoteConfig.getInstance().info.lastFetchStatus != com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) RemoteConfig.remoteConfigFetchTimeSuccessful else RemoteConfig.remoteConfigFetchTime) * 1000
                    // The delay is in milliseconds, so a remote value of 5 gives 5000 ms. The
                    // analytics event and the log run only if this delay elapses before the fetch
                    // cancels the job.
                    val jobTimeout = defaultSettings().launch {
                        delay(timeUntilAutomaticFetchIsStopped.toLong())
                        context.analytics.logEventFiltered("remote_config_timeout")
                        Logger.instance.info("Remote Config not initialized after $timeUntilAutomaticFetchIsStopped seconds. Continue in background while app is running.")
                    }
                    // Runs on normal completion and on cancellation alike, and runs only once.
                    // Dependent libraries therefore start when the fetch ends or when the timeout
                    // fires, whichever comes first.
                    jobTimeout.invokeOnCompletion {

                        defaultSettings().launch {
                            initDependingLibraries(this)
                            // DONE is set only after all three library initializers have returned,
                            // which is what releases the polling callers.
                            launchState = State.DONE
                            state.postValueIfChanged(State.DONE)
                        }
                    }

                    // Runs the fetch in its own coroutine so the mutex is released as soon as
                    // these jobs are started. A fetch that outlasts the timeout keeps running in
                    // the background.
                    defaultSettings().launch {

                        Log.d("DEBUG","launch started...")

                        var tms2 = System.currentTimeMillis()

                        // MAIN CALL ///////////////////////////////////////////
                        fetchRemoteConfigAndWaitIfNeeded(remoteConfigExpireHours)
                        ////////////////////////////////////////////////////////

                        // cancel timeout if job is done
                        jobTimeout.cancel(CancellationException("Remote Config finished"))

                        tms2 = System.currentTimeMillis() - tms2
                        Logger.instance.info("[displayed] Remote Config launch <main> done in total $tms2 ms (${Thread.currentThread().name})")
                    }
                }
                // Later callers hold the mutex and poll every 50 ms until the first launch's DONE
                // has reached state. Because of this, launchAsync returns only after
                // initialization finishes and state shows it.
                else ->
                    while (state.value != State.DONE) {
                        delay(50)
                        Log.e("DEBUG","WAIT FOR LAUNCH STATIC HAS FINISHED")
                    }
            }
        }
    }

    /**
     * Starts a fetch-and-activate job and waits for it only when the last successful fetch is
     * older than cacheExp. For example, with cacheExp 3600000 and a fetch 600000 ms ago, it
     * returns without joining. Errors are logged and not rethrown.
     */
    private suspend fun fetchRemoteConfigAndWaitIfNeeded(cacheExp: Long) {
        Logger.instance.info("Remote Config initRemoteConfig $cacheExp")

        try {

            val tms = System.currentTimeMillis()
            val traceRemoteConfigInitMain = Trace.create("Load_RemoteConfig")
            traceRemoteConfigInitMain.start()

            try {
                Logger.instance.info("Remote Config start init... cacheExp: $cacheExp")

                val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                val timePassedSinceLastSuccessfulFetch = System.currentTimeMillis() - firebaseConfig.info.fetchTimeMillis

                Logger.instance.info("Remote Config timePassedSinceLastSuccessfulFetch: ${timePassedSinceLastSuccessfulFetch / 1000} seconds cacheExp: ${cacheExp / 1000} seconds")

                val remoteConfigJob = runRemoteConfigFetchAndActivateIt(cacheExp)

                // When the cached values are fresh enough, the fetch still runs, but startup
                // continues on the already activated cache.
                if (timePassedSinceLastSuccessfulFetch <= cacheExp) Logger.instance.info("Remote Config we don't wait for fetch to be completed (${timePassedSinceLastSuccessfulFetch / 1000} seconds since last fetch)")
                else {
                    remoteConfigJob.join()
                    Logger.instance.info("Remote Config wait for fetch to be completed! state: ${FirebaseRemoteConfig.getInstance().info.lastFetchStatus}")
                }
            } catch (e: Exception) {
                Logger.instance.error("Remote Config init failed! $e")
            }

            traceRemoteConfigInitMain.stop()

            val tms2 = System.currentTimeMillis() - tms
            Logger.instance.info("[displayed] fetch Remote Config in total $tms2 ms (${Thread.currentThread().name})")

            if (Application.isDebug()) FLog.setMinimumLoggingLevel(3)
        } catch (e: Exception) {
            Logger.instance.logException(e)
        }
    }

    // activates the config again when the server status or host keys change
    private class RemoteConfigUpdateListener(
        private val remoteConfig: FirebaseRemoteConfig
    ) : ConfigUpdateListener {
        override fun onError(error: FirebaseRemoteConfigException) {
            Logger.instance.info("Error Updating the RC value ${error.message}")
        }

        override fun onUpdate(configUpdate: ConfigUpdate) {
            Logger.instance.info("Updated keys: ${configUpdate.updatedKeys}")
            // Other key changes are only logged. Once activation completes, whether it succeeded
            // or not, the stored server host is refreshed from RemoteConfig.appConfigHost.
            if (configUpdate.updatedKeys.contains("app_config_status") || configUpdate.updatedKeys.contains("app_config_host")) {
                remoteConfig.activate()
                    .addOnCompleteListener { AppPrefs.instance.serverHost.set(RemoteConfig.appConfigHost) }
            }
        }
    }

    val isInitDone: Boolean
        get() = initDone

    private fun addConfigUpdateListener(
        remoteConfig: FirebaseRemoteConfig
    ) {
        if (configUpdateListenerAdded.compareAndSet(false, true)) {
            remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteConfig))
        }
    }

    /**
     * Forces a refresh: an expiry of zero gives a zero minimum interval unless throttled, and
     * makes fetchRemoteConfigAndWaitIfNeeded join the fetch.
     */
    suspend fun updateRemoteConfig() {
        initFirebaseRemoteConfigWithDefaultValues(0L)
        fetchRemoteConfigAndWaitIfNeeded(0L)
    }

    /**
     * Returns the Job so callers can join it; r is a cache age in milliseconds that is passed to
     * fetch in seconds.
     */
    fun runRemoteConfigFetchAndActivateIt(r: Long = 0) = defaultSettings().launch {

        val firebaseConfig = FirebaseRemoteConfig.getInstance()

        if (!isInitDone) {
            Logger.instance.info("Remote Config refresh wasn't needed - still initializing")
            return@launch
        }

        // When the last fetch was not successful, the age is raised to at least 7200000 ms; for
        // example, r = 0 becomes fetch(7200).
        val cacheTime = if (firebaseConfig.info.lastFetchStatus != com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            if (r < 7200000L) 7200000L
            else r
        } else r

        try {
            if (!isPlayServicesAvailable()) return@launch

            firebaseConfig.fetch(cacheTime / 1000).awaitTask()
            val activated = firebaseConfig.activate().awaitTask()
            Logger.instance.info("Remote Config refreshed activated: $activated cacheTime: ${cacheTime / 1000} seconds.")
            // Only a successful activation registers the update listener and posts the current
            // epoch seconds as a string, giving refreshTrigger observers a fresh value.
            if (activated == true) {
                addConfigUpdateListener(firebaseConfig)
                RemoteConfig.refreshTrigger.postValue(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString())
            }
        } catch (e: Exception) {
            Logger.instance.logException(e)
        }
    }

    /**
     * Runs the three initializers concurrently in the given scope and suspends until all of them
     * finish.
     */
    private suspend fun initDependingLibraries(scope: CoroutineScope) = awaitAll(
        scope.async { initAnalytics() },
        scope.async { initEmojiCompat() },
        scope.async { initGiphy(context) }
    )

    /**
     * Font loading finishes later through the callback, so emojiFontReady may still be false when
     * this returns.
     */
    private fun initEmojiCompat() {
        withReceiver {
            val config = FontRequestEmojiCompatConfig(
                context, FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
            )
            ).setReplaceAll(true)
                .registerInitCallback(object: EmojiCompat.InitCallback() {
                    override fun onFailed(throwable: Throwable?) {
                        super.onFailed(throwable)
                        Logger.instance.logException(throwable)
                    }

                    override fun onInitialized() {
                        super.onInitialized()
                        emojiFontReady = true
                        Logger.instance.info("emoji font initilized")
                    }
                })
            EmojiCompat.init(config)
        }
    }

    // we want to make sure we use valid values at launch smoothly
    private suspend fun initFirebaseRemoteConfigWithDefaultValues(cacheExp: Long) {

        val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val isThrottled = firebaseConfig.info.lastFetchStatus == com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED

        // A throttled client gets at least 7200000 ms, that is
        // setMinimumFetchIntervalInSeconds(7200). Otherwise cacheExp / 1000 is used, so 0 allows a
        // fetch every time.
        val trt = if (isThrottled && cacheExp < 7200000L) 7200000L
        else cacheExp

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(trt / 1000)
            .build()

        // Settings, defaults and initialization are awaited in this order, and initDone is set
        // only after the last one returns.
        firebaseConfig.setConfigSettingsAsync(configSettings).awaitTask()
        firebaseConfig.setDefaultsAsync(R.xml.firebase_settings).awaitTask()

        firebaseConfig.ensureInitialized().awaitTask()


        initDone = true
    }

    /**
     * Shared by the Giphy handler and the fallback, so both clients get the same timeouts, no
     * OkHttp cache and CacheFallbackInterceptor.
     */
    private fun OkHttpClient.Builder.configureOkHttpClient() {
        connectTimeout(35, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(null)
            .addInterceptor(CacheFallbackInterceptor())
    }

    private fun configureImagePipeline(
        clientBuilder: ImagePipelineConfig.Builder,
        context: Context
    ) {
        // The disk cache shrinks from 150 MB to 50 MB on low disk space and to 10 MB on very low
        // disk space.
        val diskCacheConfig = DiskCacheConfig.newBuilder(context)
            .setMaxCacheSize(150L * ByteConstants.MB)
            .setMaxCacheSizeOnLowDiskSpace(50L * ByteConstants.MB)
            .setMaxCacheSizeOnVeryLowDiskSpace(10L * ByteConstants.MB)
            .build()
        // Both branches use the same disk cache and CachedUriResolver keys; the flag additionally
        // sets the memory chunk type and disables native code.
        if (RemoteConfig.isFrescoNonNative) {
            clientBuilder
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryChunkType(1)
                .setCacheKeyFactory(CachedUriResolver)
                .experiment().setNativeCodeDisabled(true)
        } else {
            clientBuilder
                .setMainDiskCacheConfig(diskCacheConfig)
                .setCacheKeyFactory(CachedUriResolver)
        }
    }

    /**
     * Used only when Giphy.configure throws. It initializes Fresco with the same client and
     * pipeline settings, unless Fresco was already initialized.
     */
    private fun initGiphyFallback(context: Context) {
        withReceiver {
            if (!Fresco.hasBeenInitialized()) {
                val clientBuilder = OkHttpClient.Builder()
                clientBuilder.configureOkHttpClient()
                val okHttpClient = clientBuilder.build()

                val imagePipelineConfigBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient).apply {
                    configureImagePipeline(this, context)
                }

                val imagePipelineConfig = imagePipelineConfigBuilder.build()

                Fresco.initialize(context, imagePipelineConfig)
            }
        }
    }

    /**
     * The handler passes Giphy's own OkHttp client and Fresco pipeline builders the same
     * configuration that the fallback path uses.
     */
    fun initGiphy(context: Context) {
        try {
            Logger.instance.info("Init Giphy with api: ${RemoteConfig.giphyApi}")
            Giphy.configure(
                context,
                RemoteConfig.giphyApi,
                false,
                frescoHandler = object : GiphyFrescoHandler {
                    override fun handle(okHttpClientBuilder: OkHttpClient.Builder) {
                        okHttpClientBuilder.configureOkHttpClient()
                    }

                    override fun handle(imagePipelineConfigBuilder: ImagePipelineConfig.Builder) {
                        configureImagePipeline(imagePipelineConfigBuilder, context)
                    }

                })
        } catch (e: Exception) {
            Logger.instance.logException(e)
            initGiphyFallback(context)
        }
    }

    /**
     * Makes the two calls only when both the debug check and analyticsEnabled hold; otherwise it
     * returns Unit, so its async in initDependingLibraries still completes.
     */
    private fun initAnalytics() =
        if (Application.isDebug() && analyticsEnabled)
            q9.a_2.a.a(context).run {
                b()
                c()
            }
        else Unit
}
