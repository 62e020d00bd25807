package com.ixrito.core.data.network.shop

import kotlinx.coroutines.flow.Flow
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.shopify.model.ProductResult
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopService {
    /**
     * collectionId fills the path segment. The call returns Flow and is not suspend.
     */
    @GET("shopify/collections/{collectionId}")
    fun collection(
        @Path("collectionId") collectionId: String,
    ): Flow<ApiResponse<ProductResult>>
}
