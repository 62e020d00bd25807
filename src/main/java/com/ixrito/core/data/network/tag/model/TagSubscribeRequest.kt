/*
 * Serializable Gson request body whose userId defaults to UserUtil.storedLevelId when built
 * without arguments.
 */
package com.ixrito.core.data.network.tag.model

import app.billing.UserUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagSubscribeRequest(
        @SerializedName("userId") private val userId: Int = UserUtil.storedLevelId
) : Serializable
