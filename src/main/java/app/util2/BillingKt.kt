/*
 * Turns two callback-based Purchases queries into suspend functions: each switches to the IO
 * dispatcher, suspends until the library calls back, then returns the fetched value or throws an
 * Exception built from the error's message.
 */
package app.util2

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun Purchases.getCustomerInfoAsync(): CustomerInfo = withContext(Dispatchers.IO) {
    val purchases = this@getCustomerInfoAsync

    // A continuation may resume only once; a second resume throws IllegalStateException, which the
    // catch logs instead of throwing it into the library callback.
    suspendCoroutine<CustomerInfo> { continuation ->
        purchases.getCustomerInfoWith(
            { continuation.resumeWithException(Exception(it.message)) },
            {
                try {
                    continuation.resume(it)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            })
    }
}

suspend fun Purchases.getOfferingsAsync(): Offerings = withContext(Dispatchers.IO) {
    val purchases = this@getOfferingsAsync

    // The error callback keeps only the error's message text, not the error object itself.
    suspendCoroutine<Offerings> { continuation ->
        purchases.getOfferingsWith(
            { continuation.resumeWithException(Exception(it.message)) },
            {
                try {
                    continuation.resume(it)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            })
    }
}
