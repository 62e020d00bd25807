/*
 * Loads user results and sets a level; refreshing may return null, while loading does not.
 */
package app.repository2

import com.ixrito.app.net.data.container.Level
import com.ixrito.core.data.network.user.model.UserResult

interface UserLoader {
    suspend fun loadUserResult(): UserResult
    suspend fun refreshUserResult(): UserResult?
    fun setLevel(level: Level)
}
