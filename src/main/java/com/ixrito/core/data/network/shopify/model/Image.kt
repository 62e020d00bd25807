/*
 * Holds one product image parsed by Gson. Only src is readable by other code, but the private
 * fields still count in equals, hashCode and toString.
 */
package com.ixrito.core.data.network.shopify.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("src")
    val src: String? = null,

    @SerializedName("height")
    private val height: Int? = null,

    @SerializedName("width")
    private val width: Int? = null,

    private val admin_graphql_api_id: String? = null,

    private val alt: Any? = null,

    private val created_at: String? = null,

    private val id: Long? = null,

    private val position: Int? = null,

    private val product_id: Long? = null,

    private val updated_at: String? = null,

    private val variant_ids: List<Long>? = null,
)
