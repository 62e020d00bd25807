/*
 * Declares user operations: an avatar upload from a Uri that reports progress as a String
 * percentage, a user update, and a Flow of Resource values for one user by id. The two writes
 * suspend and each returns a single ApiResponse.
 */
package user

import android.net.Uri
import app.cache.Resource
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.AvatarResult
import com.ixrito.core.data.network.user.model.UserPrivate
import com.ixrito.core.data.network.user.model.UserResult
import com.ixrito.core.data.network.user.model.UserUpdateRequest
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun uploadAvatar(uploadAvatarUri: Uri, onUploadProgressChanged: (percentage: String) -> Unit): ApiResponse<AvatarResult>
    suspend fun updateUser(userContent: UserUpdateRequest): ApiResponse<UserResult>
    fun getUser(id: Int): Flow<Resource<UserPrivate>>
}
