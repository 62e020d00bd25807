/*
 * Turns a Retrofit Call into a LiveData that emits a single ApiResponse built from either the
 * response or the failure. The request is enqueued the first time the LiveData becomes active, and
 * postValue lets the callback set the result from whatever thread it runs on.
 */
package com.ixrito.core.data.network.helpers

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private var started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // The compare-and-set makes later reactivations skip enqueueing, so the Call is
                // enqueued at most once per adapted LiveData.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(
                            call: Call<R>,
                            response: Response<R>
                        ) {
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
