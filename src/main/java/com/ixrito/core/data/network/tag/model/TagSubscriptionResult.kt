/*
 * Gson-mapped subscription reply; tagSubscriptionId is -1 when built without arguments.
 */
package com.ixrito.core.data.network.tag.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagSubscriptionResult(
        @SerializedName("tagSubscriptionId") private val tagSubscriptionId: Int = -1
) : Serializable
