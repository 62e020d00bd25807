/*
 * Wraps the JSON "result" object as a map from string keys to counts.
 */
package com.ixrito.core.data.network.item.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemsCountResult(
    @SerializedName("result") val itemsCount: Map<String, Int> = mapOf(),
) : Serializable
