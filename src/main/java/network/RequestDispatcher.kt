/*
 * Declares how HTTP calls are sent against a server Uri plus path, each returning an ApiCall typed
 * by the given response class, and exposes the executors involved.
 */
package network

import android.net.Uri
import app.concurrent.ApiCall
import http.HttpRequest
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

interface RequestDispatcher {

    fun <T> sendRequest(
        serverUrl: Uri,
        path: String,
        method: HttpRequest.HttpMethod,
        responseClass: Class<T>,
        queryStrings: Map<String, String>?,
        headers: Map<String, String>?
    ): ApiCall<T>

    /**
     * Like sendRequest but also sends requestBody; query strings and headers may still be null.
     */
    fun <T> sendRequestWithBody(
        serverUrl: Uri,
        path: String,
        method: HttpRequest.HttpMethod,
        responseClass: Class<T>,
        queryStrings: Map<String, String>?,
        headers: Map<String, String>?,
        requestBody: Any
    ): ApiCall<T>

    fun getExecutorService(): ExecutorService

    fun getCallbackExecutor(): Executor
}
