/*
 * Retrofit endpoint that fetches one filter by id as a Flow, which ApiResponseAdapterFactory
 * serves through FlowApiResponseAdapter.
 */
package com.ixrito.core.data.network.filter

import com.ixrito.app.net.data.container.Filter
import com.ixrito.core.data.network.helpers.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Path

interface FilterService {

    @GET("filters/{filterId}")
    fun filterAsync(@Path("filterId") filterId: Int) : Flow<ApiResponse<Filter>>
}
