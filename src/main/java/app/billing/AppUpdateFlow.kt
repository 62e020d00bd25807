/*
 * Represents update state: either idle, or a request to start an update carrying its info and
 * update type.
 */
package app.billing

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

sealed class AppUpdateFlow {
    object Idle : AppUpdateFlow()
    data class StartUpdateFlow(
        val appUpdateInfo: AppUpdateInfo,
        @AppUpdateType val updateType: Int
    ) : AppUpdateFlow()
}
