package app.db.dao

import com.ixrito.core.data.network.user.model.UserPublic
import kotlinx.coroutines.flow.Flow

/**
 * The `user_public` table of network.cache.db: other users' public profiles.
 */
interface UserPublicDao {
    suspend fun insertUserPublic(userPublic: UserPublic)
    fun observeById(userId: Int): Flow<UserPublic?>
}
