/*
 * Runs one file upload as a coroutine and exposes its outcome and progress as LiveData for a
 * screen to observe. startUpload logs a start event, builds a random file name, wraps the Uri in a
 * progress-reporting request body and sends it through the repository. A success sets
 * UPLOAD_COMPLETE, and every failure goes through reportFailure, which sets error and
 * UPLOAD_FAILED. Byte counts flow through the nested mapper objects into completion, ratio,
 * percent and permille values.
 */
package com.ixrito.app.ui.feature.upload.uploadutil

import android.net.Uri
import android.text.format.Formatter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.billing.UploadBodyFactory
import app.billing.UserUtil
import app.prefs.AppPrefs
import app.util2.getDisplayName
import app.util2.setValueIfChanged
import app.util2.zipPairs
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.ErrorResponse
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.net.data.toErrorResponseMessage
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.UploadRequest
import com.ixrito.core.data.network.user.model.UploadResult
import okhttp3.MediaType.Companion.toMediaType
import java.text.NumberFormat
import java.util.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import upload.UserUploadRepository

class UploadUtilViewModel(
    private val uploadRepository: UserUploadRepository,
    private val fileUtil: UploadBodyFactory,
    private val context: com.ixrito.app.Application,
    private val analytics: Analytics,
) : AndroidViewModel(context) {

    /**
     * Starts as UNKNOWN_ERROR with an empty message, so uploadState, not this pair, tells whether
     * a failure happened.
     */
    val error = MutableLiveData(ErrorEnum.UNKNOWN_ERROR to "")
    val uploadedBytes = MutableLiveData(0L)
    val totalBytes = MutableLiveData(0L)
    /**
     * True whenever the two counts are equal, for example 512 of 512 bytes.
     */
    val uploadCompleted = zipPairs(uploadedBytes, totalBytes).map(CompletionMapper::invoke)
    private val uploadProgress = zipPairs(totalBytes, uploadedBytes).map(ProgressRatioMapper::invoke)
    val progressText = uploadProgress.map(PercentFormatter::formatPercent)
    val progressPermille = uploadProgress.map(PermilleMapper::toPermille)
    val sizeText = totalBytes.map { bytes: Long -> Formatter.formatFileSize(context, bytes) }
    /**
     * Holds only the most recent upload, so a second startUpload replaces the reference without
     * cancelling the earlier job, and cancelUpload reaches only the newest one.
     */
    private var uploadJob: Job? = null
    val progressPair = MutableLiveData<Pair<Long, Long>>(0L to 0L)

    enum class UploadState2 {
        IDLE,
        UPLOAD_COMPLETE,
        UPLOAD_FAILED,
    }

    val uploadState = MutableLiveData<UploadState2>(UploadState2.IDLE)

    fun startUpload(title: String?, file: Uri) {
        val mimeType = "image/jpg".toMediaType()
        // Sent before the request, so "amount" is the count before this upload's increment, and
        // the title is reported only as "yes" or "no".
        analytics.logEventWithPairs(
            "user_action_uploaded_started",
            "uid" to UserUtil.getUid(),
            "mimeType" to mimeType,
            "title" to if (title.isNullOrEmpty()) "no" else "yes",
            "amount" to AppPrefs.instance.itemsUploaded.get(),
        )
        val filename = resolveFileName(file)

        uploadJob = viewModelScope.launch {
            try {
                val fileBody = fileUtil.createRequestBody(
                    uri = file,
                    mimeType = filename,
                    name = "file",
                    contentType = mimeType,
                    progressMode = true,
                    update = ProgressCallback(
                        this@UploadUtilViewModel
                    )
                )

                Logger.debug("START UPLOAD PROCESS...")
                val response = uploadRepository.uploadUserFile(
                    file = fileBody,
                    uploadRequestJson = UploadRequest(title = title),
                )

                // Only a success response yields a result; empty and error responses both become
                // null and fall through to the failure branch below.
                val uploadResult: UploadResult? = when (response) {
                    is ApiSuccessResponse -> response.body
                    is ApiEmptyResponse -> null
                    is ApiErrorResponse -> {
                        val errorResponse: ErrorResponse? =
                            response.toErrorResponse()
                        // With a parsed error body, the pairs are ("errorCode", enum name) and
                        // ("errorMessage", server message); otherwise both are keyed
                        // "errorMessage", the second prefixed with the status code, such as "500
                        // ...".
                        val errorPair =
                            errorResponse?.let { "errorCode" to it.asEnum().name }
                                ?: ("errorMessage" to response.errorMessage)
                        val errorMessagePair =
                            errorResponse?.let { "errorMessage" to it.message }
                                ?: ("errorMessage" to "${response.code} ${response.errorMessage}")
                        Logger.error("server error: upload: (${response.code}) ${errorPair.second}")
                        analytics
                            ?.logEventWithPairs(
                                "server",
                                "from" to "upload",
                                "type" to response.code,
                                errorPair,
                                errorMessagePair,
                            )
                        null
                    }
                }

                // The failure enum is read from the response again here; only LIMIT_EXCEEDED and
                // UPLOAD_BANNED keep a server message, and every other case reaches reportFailure
                // with null, which becomes "".
                if (uploadResult == null) {
                    val errorResponseEnum: ErrorEnum =
                        response.toErrorResponseEnum()
                    var message: String? = null
                    when (errorResponseEnum) {
                        ErrorEnum.LIMIT_EXCEEDED -> message =
                            response.toErrorResponseMessage()
                        ErrorEnum.UPLOAD_BANNED -> message =
                            response.toErrorResponseMessage()
                        else -> {}
                    }
                    Logger.debug("upload failed: " + errorResponseEnum.name)
                    reportFailure(errorResponseEnum, message)
                } else if (uploadResult.itemId != -1) {
                    // Any itemId other than -1 counts as success; -1 falls to the last branch and
                    // is reported as UNKNOWN_ERROR.
                    Logger.debug("upload response itemId: ${uploadResult.itemId!!.toString()}")
                    reportComplete()
                    // Incremented before the event below, so its "amount" is one higher than the
                    // start event sent.
                    AppPrefs.instance.incrementItemsUploaded()
                    analytics.logEventWithPairs(
                        "user_action_uploaded",
                        "uid" to UserUtil.getUid(),
                        "mimeType" to mimeType,
                        "title" to if (title.isNullOrEmpty()) "no" else "yes",
                        "amount" to AppPrefs.instance.itemsUploaded.get(),
                    )
                    analytics.setUserProperty2("uploaded", "true")
                } else {
                    Logger.error("upload response body is null")
                    reportFailure(ErrorEnum.UNKNOWN_ERROR)
                }
            } catch(e: Exception) {
                // Cancelling through cancelUpload can raise CancellationException at a suspension
                // point, which is passed on so the coroutine ends without a failure report.
                if (e is CancellationException) throw e
                // Any other exception, from building the body, the request or the result handling,
                // is logged and reported as UNKNOWN_ERROR with an empty message.
                Logger.logException(e)
                reportFailure(ErrorEnum.UNKNOWN_ERROR)
            }
        }
    }

    fun cancelUpload() = uploadJob?.cancel()

    /**
     * Logs the failure event, then publishes the error pair before the state, so an observer
     * reacting to UPLOAD_FAILED can read the matching error.
     */
    private fun reportFailure(uploadError: ErrorEnum, message: String? = null) {
        analytics.logEventWithPairs(
            "user_action_uploaded_failed",
            "error" to uploadError.toString(),
            "uid" to UserUtil.getUid(),
        )
        error.setValueIfChanged(uploadError to (message ?: ""))
        uploadState.setValueIfChanged(UploadState2.UPLOAD_FAILED)
    }

    private fun reportComplete() {
        uploadState.setValueIfChanged(UploadState2.UPLOAD_COMPLETE)
    }

    /**
     * Builds a fresh name from the nanosecond clock and a random number from 0 to 99999, keeping
     * only the extension from the first dot: "cat.photo.png" gives ".photo.png", while a name
     * without a dot or an unreadable one gets ".jpg".
     */
    private fun resolveFileName(file: Uri): String {
        val displayName: String? = run {
            try {
                file.getDisplayName(context)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return if (displayName == null) {
            "${System.nanoTime()}_${Random(System.currentTimeMillis()).nextInt(100000)}.jpg"
        } else {
            val extension = if (displayName.indexOf(".") >= 0) {
                displayName.substring(displayName.indexOf("."))
            } else {
                ".jpg"
            }
            "${System.nanoTime()}_${Random(System.currentTimeMillis()).nextInt(100000)}$extension"
        }
    }

    /**
     * Adapts the two-argument progress callback to the view model; postValue is used because,
     * unlike setValue, it can be called from any thread.
     */
    class ProgressCallback(
        private val model: UploadUtilViewModel,
    ) : Function2<Long, Long, Unit> {
        override fun invoke(p1: Long, p2: Long) {
            postProgress(p1, p2)
        }

        fun postProgress(p1: Long, p2: Long) {
            model.progressPair.postValue(p1 to p2)
        }
    }

    object CompletionMapper {
        operator fun invoke(pair: Pair<Long?, Long?>): Boolean =
            pair.first == pair.second
    }

    /**
     * Divides first by second, since dividing both by 100 leaves the quotient unchanged: (250,
     * 1000) gives 0.25, while a null value or a second value of zero or less gives 0.0.
     */
    object ProgressRatioMapper {
        operator fun invoke(pair: Pair<Long?, Long?>): Double {
            val first = pair.first
            val second = pair.second
            return if (first != null && second != null && second > 0L) {
                (first / 100.0) / (second / 100.0)
            } else 0.0
        }
    }

    /**
     * Uses the default locale's percent format, which rounds to whole percent, so 0.25 becomes
     * "25%" in an English locale.
     */
    object PercentFormatter {
        fun formatPercent(d: Double): String =
            NumberFormat.getPercentInstance().format(d)
    }

    /**
     * Truncates toward zero, so 0.2567 becomes 256 and any ratio above 1 gives more than 1000.
     */
    object PermilleMapper {
        fun toPermille(d: Double): Int =
            (d * 1000).toInt()
    }
}
