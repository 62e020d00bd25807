/*
 * Wraps a response's products array, which defaults to an empty list.
 */
package com.ixrito.core.data.network.shopify.model

import com.google.gson.annotations.SerializedName

data class ProductResult(

    @SerializedName("products")
    val products: List<Product> = listOf(),
)
