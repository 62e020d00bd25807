/*
 * Base for calls that adapt an inner Call of one type into a Call of another. Cancellation,
 * request, timeout and executed state go straight to the inner call. Subclasses supply only the
 * asynchronous enqueue and the clone.
 */
package com.ixrito.core.data.network.helpers

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<TIn, TOut>(
    val proxy: Call<TIn>
) : Call<TOut> {

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun cancel() {

        proxy.cancel()
    }

    /**
     * enqueue and clone are final so that subclasses change behaviour only through enqueueImpl and
     * cloneImpl.
     */
    final override fun enqueue(callback: Callback<TOut>) {

        return enqueueImpl(callback)
    }

    abstract fun enqueueImpl(callback: Callback<TOut>)

    final override fun clone(): Call<TOut> {

        return cloneImpl()
    }

    abstract fun cloneImpl(): Call<TOut>

    override fun request(): Request {

        return proxy.request()
    }

    /**
     * Only enqueue is adapted; the suspend and Flow callers never execute synchronously.
     */
    override fun execute(): Response<TOut> = throw UnsupportedOperationException("execute is not supported, use enqueue")

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun timeout(): Timeout = proxy.timeout()
}
