/*
 * Declares uploading a multipart file with its request metadata, returning the raw API response,
 * and observing private user data as a flow of Resource states.
 */
package upload

import app.cache.Resource
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.user.model.UploadRequest
import com.ixrito.core.data.network.user.model.UploadResult
import com.ixrito.core.data.network.user.model.UserPrivate
import okhttp3.MultipartBody
import kotlinx.coroutines.flow.Flow
import app.billing.UserUtil

interface UserUploadRepository {

    /**
     * When userId is omitted, UserUtil.currentUserId() is read again at each call.
     */
    suspend fun uploadUserFile(
            userId: Int = UserUtil.currentUserId(),
            file: MultipartBody.Part,
            uploadRequestJson: UploadRequest
    ): ApiResponse<UploadResult>

    fun observeUserPrivate(id: Int): Flow<Resource<UserPrivate>>

}
