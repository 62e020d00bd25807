/*
 * Wraps a Retrofit call so that both HTTP results and transport failures reach the caller as a
 * successful Response holding an ApiResponse.
 */
package com.ixrito.core.data.network.helpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCall<T>(proxy: Call<T>) : CallDelegate<T, ApiResponse<T>>(proxy) {

    override fun enqueueImpl(callback: Callback<ApiResponse<T>>) {

        proxy.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {

                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.create(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {

                // A thrown error becomes an ApiErrorResponse with code -1, so the suspend caller
                // gets a value and never an exception.
                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.create(t)))
            }
        })
    }

    override fun cloneImpl(): ApiResponseCall<T> {

        // The clone wraps a clone of the inner call, so it can be enqueued again.
        return ApiResponseCall(proxy.clone())
    }
}
