/*
 * Maps each limit dialog type to its cap in RemoteConfig.limits, read fresh on each call, and
 * returns 0 for every other type.
 */
package app.state2

import app.remoteconfig.RemoteConfig
import com.ixrito.app.core.rc.model.DialogType

fun DialogType.limitFor() = when (this) {
    DialogType.LIMIT_DOWNLOAD -> {
        RemoteConfig.limits.dailyDownloadLimit
    }
    DialogType.LIMIT_GIFCOMMENT -> {
        RemoteConfig.limits.dailyGifCommentLimit
    }
    DialogType.LIMIT_SHARE -> {
        RemoteConfig.limits.dailyShareLimit
    }
    DialogType.LIMIT_BOOKMARK -> {
        RemoteConfig.limits.bookmarkLimit
    }
    else -> 0
}
