/*
 * Serves a private user's profile by combining a local DAO with remote UserService calls, and
 * passes profile updates and avatar uploads straight to the service. getUser first emits loading
 * states built from the cached row. It then collects the remote response, stores a successful body
 * through the DAO and from then on mirrors the DAO's observed row as success or error. The avatar
 * upload builds a request body that reports progress and turns byte counts into locale-formatted
 * percentage strings for the caller.
 */
package user

import android.net.Uri

import app.billing.UploadBodyFactory
import app.cache.Resource
import app.cache.reportEmpty
import app.cache.reportError
import app.db.dao.UserPrivateDao
import app.util2.getMimeType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.AvatarResult
import com.ixrito.core.data.network.user.model.UserPrivate
import com.ixrito.core.data.network.user.model.UserResult
import com.ixrito.core.data.network.user.model.UserUpdateRequest

import androidx.core.net.toFile

import java.text.NumberFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull

import logging.Logger

import kotlinx.coroutines.Dispatchers

class UserPrivateRepositoryImpl(
    private val userPrivateDAO: UserPrivateDao,
    private val userService: UserService,
    private val fileUtil: UploadBodyFactory,
    private val analytics: Analytics
) : UserRepository {

    override fun getUser(id: Int): Flow<Resource<UserPrivate>> =
        flow<Resource<UserPrivate>> {
            // This first emission carries no data yet is flagged as cached, so collectors see
            // loading before the database read has finished.
            emit(Resource.loading(null as UserPrivate?, cached = true))
            val cached = userPrivateDAO.observeById(id).first()
            // The cached flag here is true only when the DAO returned a row for this id.
            emit(Resource.loading(cached, cached != null))

            // request a new resource
            userService.usersPrivateAsync(id).collect { data ->
                when (data) {
                    is ApiSuccessResponse -> {
                        // A null body skips the insert, but the DAO is still observed, so success
                        // can carry an older row or null.
                        data.body?.let { userPrivateDAO.insert(it) }
                        emitAll(
                            userPrivateDAO.observeById(id).map { Resource.success(it) }
                        )
                    }
                    is ApiErrorResponse -> {
                        // Error and empty responses still show the cached row from the DAO,
                        // alongside the message and code.
                        reportError(analytics, "private user", data)
                        emitAll(
                            userPrivateDAO.observeById(id)
                                .map { Resource.error(data.errorMessage, data.code, it) }
                        )
                    }
                    is ApiEmptyResponse -> {
                        // An empty response has no message, so only the code is passed to the
                        // error.
                        reportEmpty(analytics, "private user", data)
                        emitAll(
                            userPrivateDAO.observeById(id)
                                .map { Resource.error(null, data.code, it) }
                        )
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    override suspend fun updateUser(userUpdateRequest: UserUpdateRequest): ApiResponse<UserResult> =
        userService.usersUpdateAsync(userUpdateRequest)

    override suspend fun uploadAvatar(uploadAvatarUri: Uri, onUploadProgressChanged: (String) -> Unit): ApiResponse<AvatarResult> {
        val f = uploadAvatarUri.toFile()
        val fileMime = f.getMimeType()
        val mimeType = fileMime?.toMediaTypeOrNull() ?: "image/*".toMediaTypeOrNull()
        Logger.log("private user - refresh avatar: $uploadAvatarUri $mimeType")

        val body =
            fileUtil.createRequestBody(uploadAvatarUri, f.name, contentType = mimeType!!,
                fileId = f.length(), progressMode = true) { total, current ->
                Logger.log("private user - refresh avatar: $current/$total")

                // Dividing both counts by 100 cancels out, so the result is current/total. For
                // example, 50 of 200 gives 0.25, which formats as "25%" in an English locale.
                val stringPercent = NumberFormat.getPercentInstance()
                    .format(current.toDouble() / 100 / (total.toDouble() / 100))
                onUploadProgressChanged(stringPercent)
            }
        // The service response is returned as is, and the avatar result is not written to the DAO.
        return userService.usersAvatarAsync(body)
    }

}
