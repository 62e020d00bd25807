/*
 * Turns a Retrofit call into a Flow that emits a single ApiResponse. Collecting the flow suspends
 * until the HTTP callback fires.
 */
package com.ixrito.core.data.network.helpers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FlowApiResponseAdapter(private val responseType : Type) :
    CallAdapter<Type, Flow<ApiResponse<Type>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<Type>): Flow<ApiResponse<Type>> {
        // The flow is cold, and every collection enqueues a fresh clone of the Call, so it can
        // be collected more than once.
        return flow {

            val freshCall = call.clone()

            val res = suspendCancellableCoroutine<ApiResponse<Type>> { continuation ->

                freshCall.enqueue(object : retrofit2.Callback<Type> {

                    override fun onFailure(call: Call<Type>, t: Throwable) {

                        // Unlike ApiResponseCall, a transport failure is thrown into the collector
                        // here instead of becoming an ApiErrorResponse.
                        continuation.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<Type>, response: Response<Type>) {

                        continuation.resume(ApiResponse.create(response))
                    }
                })

                // If the collecting coroutine is cancelled, the in-flight HTTP request is
                // cancelled too.
                continuation.invokeOnCancellation {
                    freshCall.cancel()
                }
            }

            emit(res)
        }
    }
}
