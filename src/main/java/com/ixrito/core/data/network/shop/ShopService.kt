package com.ixrito.core.data.network.shop

import bl.f_2
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.shopify.model.ProductResult
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopService {
    /**
     * collectionId fills the path segment. The call returns f_2 and is not suspend.
     */
    @GET("shopify/collections/{collectionId}")
    fun collection(
        @Path("collectionId") collectionId: String,
    ): f_2<ApiResponse<ProductResult>>
}
