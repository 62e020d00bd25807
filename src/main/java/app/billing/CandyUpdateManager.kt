/*
 * Asks Play Core whether an update exists and publishes what the UI should do next through a
 * StateFlow. The flow holds Idle once an update is downloaded, or StartUpdateFlow with the info
 * and the chosen update type. checkForUpdate is the entry point, and when an update is available
 * it also registers a listener whose DOWNLOADED event sets Idle. The UI then calls
 * startUpdateFlow2 to show the Play flow, and completeUpdate to install a downloaded flexible
 * update. When a FakeAppUpdateManager is injected, the check can simulate whether an update is
 * available.
 */
package app.billing

import androidx.appcompat.app.AppCompatActivity
import app.remoteconfig.RemoteConfig
import app.util2.forceSetValue
import app.util2.tryOrLog as safeLet
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Checks for in-app updates and publishes the resulting update state.
 */
class CandyUpdateManager(private val appUpdateManager: AppUpdateManager, private val analytics: Analytics) {
    /**
     * Stays null until a check reaches a branch that publishes; callers read it through
     * getUpdateStateFlow.
     */
    private val updateState = MutableStateFlow<AppUpdateFlow?>(null)
    private val updateStateFlow = updateState.asStateFlow()

    // Listener for install state changes of a running update
    private var installStateListener = InstallStateUpdatedListener { state ->
        onInstallStateUpdated(state)
    }

    private fun onInstallStateUpdated(state: InstallState) {
        // Only DOWNLOADED changes the state, and every other install status is ignored.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                updateState.forceSetValue(AppUpdateFlow.Idle)
            }
            else -> {
            }
        }
    }

    suspend fun checkForUpdate(force: Boolean) {
        try {
            // This has an effect only with the fake manager: force makes an update available, and
            // otherwise none is available.
            runInDebugMode { fake ->
                if (force) {
                    fake.setUpdateAvailable(629)
                } else {
                    fake.setUpdateNotAvailable()
                }
            }
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()

            when {
                // The update is already downloaded.
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                    updateState.forceSetValue(AppUpdateFlow.Idle)
                    analytics.logEventWithPairs("app_update_info", "state" to "DOWNLOADED")
                }
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    analytics.logEventWithPairs("app_update_info", "state" to "UPDATE_AVAILABLE")
                    appUpdateManager.registerListener(installStateListener)

                    // Flexible only when allowed and the new version is above the forced update version
                    val updateType = when {
                        // Example: with a forced update version of 700, an available version 705
                        // that allows FLEXIBLE gives FLEXIBLE. An available version 690 gives
                        // IMMEDIATE, and so does any version when FLEXIBLE is not allowed.
                        appUpdateInfo.run { isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && availableVersionCode() > RemoteConfig.forceUpdateVersion } -> AppUpdateType.FLEXIBLE
                        else -> AppUpdateType.IMMEDIATE
                    }
                    Timber.d("appUpdateInfo version available to update:${appUpdateInfo.availableVersionCode()} current version: 628 available: ${appUpdateInfo.updateAvailability()} imidate update allowed: ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)} updateType: $updateType forceupdateVersion ${RemoteConfig.forceUpdateVersion}")
                    updateState.forceSetValue(AppUpdateFlow.StartUpdateFlow(appUpdateInfo, updateType))
                }
                // When no update is available, or for any other availability value, the result is
                // only logged and the flow keeps its previous value.
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    Timber.d("appUpdateInfo no update available for version: 628")
                }
                else -> {
                    Timber.d("appUpdateInfo not used: ${appUpdateInfo.updateAvailability()}")
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun getUpdateStateFlow(): StateFlow<AppUpdateFlow?> {
        return updateStateFlow
    }


    fun runInDebugMode(block: (FakeAppUpdateManager) -> Unit) {
        (appUpdateManager as? FakeAppUpdateManager)?.apply {
            block(this)
        }
    }

    fun completeUpdate() {
        // Play Core installs the downloaded update and restarts the app.
        appUpdateManager.completeUpdate()
    }

    fun startUpdateFlow2(activity: AppCompatActivity, appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        safeLet {
            // The value named requestCode is given to AppUpdateOptions.defaultOptions as the
            // update type. It is also compared with AppUpdateType.IMMEDIATE below to label the
            // analytics event.
            val task = appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(requestCode))
            task.addOnCompleteListener { completedTask ->
                safeLet {
                    Timber.d("appUpdateInfo startUpdateFlow completed: ${completedTask.isSuccessful} - ${if (completedTask.isSuccessful) completedTask.result else completedTask.exception} ")
                    analytics.logEventWithPairs(
                        "app_update_info",
                        "state" to "UPDATE_FLOW_COMPLETED",
                        "value" to completedTask.isSuccessful,
                        "type" to if (requestCode == AppUpdateType.IMMEDIATE) "IMMEDIATE" else "FLEXIBLE"
                    )
                }
            }
        }
    }
}
