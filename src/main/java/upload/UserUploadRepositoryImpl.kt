/*
 * Implements user uploads and private-data observation over a DAO cache and a network service.
 * observeUserPrivate first emits loading states, empty and then with the cached row. It then
 * collects the service result, stores a successful body through the DAO and from then on forwards
 * the DAO's flow for that id, wrapped as success, or as error with the response code. Empty and
 * error responses are reported to analytics before forwarding. uploadUserFile passes straight
 * through to the service.
 */
package upload

import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.db.dao.UserPrivateDao
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.UploadRequest
import com.ixrito.core.data.network.user.model.UserPrivate
import okhttp3.MultipartBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class UserUploadRepositoryImpl(
    private val userPrivateDao: UserPrivateDao,
    private val userService: UserService,
    private val analytics: Analytics
) : UserUploadRepository {

    /**
     * get private user data asynchronously
     *
     * return cache data and network data
     */
    override fun observeUserPrivate(id: Int): Flow<Resource<UserPrivate>> = flow {

        emit(Resource.loading(data = null, cached = true))
        // first() takes one snapshot of the stored row, so cached data can be shown before the
        // network answers.
        val observe = userPrivateDao.observeById(id).first()
        // cached is true only when a cached row exists.
        emit(Resource.loading(data = observe, cached = observe != null))
        userService.usersPrivateAsync(id).collect { result ->
            when (result) {
                is ApiSuccessResponse -> {
                    result.body?.let {
                        userPrivateDao.insert(it)
                    }
                    // Reads back from the DAO rather than using the body, so a null body still
                    // yields success carrying whatever row is already cached.
                    emitAll(userPrivateDao.observeById(id).map {
                        Resource.success(it)
                    })
                }
                is ApiEmptyResponse -> {
                    reportEmpty(analytics, "private user", result)
                    emitAll(userPrivateDao.observeById(id).map {
                        Resource.error(null, result.code, it)
                    })
                }
                is ApiErrorResponse -> {
                    reportError(analytics, "private user", result)
                    emitAll(userPrivateDao.observeById(id).map {
                        Resource.error(result.errorMessage, result.code, it)
                    })
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Nothing here caches or reports the result; the caller gets the service response as it is.
     */
    override suspend fun uploadUserFile(
            userId: Int,
            file: MultipartBody.Part,
            uploadRequestJson: UploadRequest
    ) = userService.usersUploadsAsync(
            userId = userId,
            file = file,
            uploadRequestJson = uploadRequestJson
    )
}
