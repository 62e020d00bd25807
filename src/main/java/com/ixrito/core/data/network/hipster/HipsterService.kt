/*
 * Declares the hipster carousel endpoint twice, once returning a Flow and once as a suspend call,
 * with identical query parameters and defaults.
 */
package com.ixrito.core.data.network.hipster

import com.ixrito.app.net.data.container.Hipster
import com.ixrito.core.data.network.helpers.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface HipsterService {

    /**
     * Callers that pass nothing request offset=0, amount=25 and placement=0, since Kotlin fills in
     * the defaults before Retrofit builds the query.
     */
    @GET("discover/hipsterCarousel")
    fun hipsterCarousel(
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("placement") placement: Int = 0
    ): Flow<ApiResponse<List<Hipster>>>

    /**
     * Suspending variant returning ApiResponse directly instead of the Flow wrapper.
     */
    @GET("discover/hipsterCarousel")
    suspend fun hipsterCarouselAsync(
        @Query("offset") offset: Int = 0,
        @Query("amount") amount: Int = 25,
        @Query("placement") placement: Int = 0
    ): ApiResponse<List<Hipster>>
}
