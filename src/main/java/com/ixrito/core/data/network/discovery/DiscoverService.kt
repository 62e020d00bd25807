/*
 * Retrofit endpoint that GETs v3/discover relative to the base URL, returning the result wrapped
 * in ApiResponse.
 */
package com.ixrito.core.data.network.discovery

import com.ixrito.core.data.network.discovery.model.DiscoverResult
import com.ixrito.core.data.network.helpers.ApiResponse
import retrofit2.http.GET

interface DiscoverService {

    @GET("v3/discover")
    suspend fun discoverAsync(): ApiResponse<DiscoverResult>
}
