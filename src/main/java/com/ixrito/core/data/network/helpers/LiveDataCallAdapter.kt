package com.ixrito.core.data.network.helpers

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import jm.b_2
import jm.c_2
import jm.d_2
import jm.z_2

class LiveDataCallAdapter<R>(private val responseType: Type) :
    c_2<R, LiveData<ApiResponse<R>>> {

    override fun responseType() = responseType

    /**
     * The call is started once, on first activation; later observers receive the last posted value
     * rather than a new request.
     */
    override fun adapt(call: b_2<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private var started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // compareAndSet keeps repeated onActive calls from enqueuing the same call twice.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : d_2<R> {
                        override fun onResponse(
                            call: b_2<R>,
                            response: z_2<R>
                        ) {
                            // postValue can be called from any thread, so callbacks need not
                            // arrive on the main thread.
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: b_2<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
