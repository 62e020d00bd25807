package app.db.dao

import com.ixrito.core.data.network.user.model.UserPrivate
import kotlinx.coroutines.flow.Flow

/**
 * The `user_private` table of network.cache.db: the signed-in user's own profile.
 */
interface UserPrivateDao {
    suspend fun insert(user: UserPrivate)
    fun observeById(id: Int): Flow<UserPrivate?>
}
