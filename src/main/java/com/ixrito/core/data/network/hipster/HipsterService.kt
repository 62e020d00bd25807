package com.ixrito.core.data.network.hipster

import com.ixrito.app.net.data.container.Hipster
import com.ixrito.core.data.network.helpers.ApiResponse
import km.f_2
import km.t_2

/**
 * Both methods hit the same endpoint; defaults request the first 25 entries at placement 0.
 */
interface HipsterService {

    @f_2("discover/hipsterCarousel")
    fun hipsterCarousel(
        @t_2("offset") offset: Int = 0,
        @t_2("amount") amount: Int = 25,
        @t_2("placement") placement: Int = 0
    ): bl.f_2<ApiResponse<List<Hipster>>>

    /**
     * Suspending variant returning ApiResponse directly instead of the bl.f_2 wrapper.
     */
    @f_2("discover/hipsterCarousel")
    suspend fun hipsterCarouselAsync(
        @t_2("offset") offset: Int = 0,
        @t_2("amount") amount: Int = 25,
        @t_2("placement") placement: Int = 0
    ): ApiResponse<List<Hipster>>
}
