/*
 * Shop item read from JSON, with local counters.
 */
package com.ixrito.app.net.data.container

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ShopProduct(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("image") val image: String,
    val createdAt: Date = Date(),
    var impressions: Int = 0,
    var hidden: Int = 0
) {

    /**
     * Postfix increment, so the first call returns 0 and leaves impressions at 1.
     */
    fun recordImpression() = impressions++

}
