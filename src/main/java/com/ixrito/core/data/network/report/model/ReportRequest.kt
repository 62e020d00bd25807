/*
 * Request body for a report. reportedUserId and ruleId have no defaults and must be given, itemId
 * and commentId may stay null, and userId defaults to UserUtil.storedLevelId.
 */
package com.ixrito.core.data.network.report.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.billing.UserUtil

data class ReportRequest(
    @SerializedName("userId") private val userId: Int = UserUtil.storedLevelId,
    @SerializedName("itemId") private val itemId: Int? = null,
    @SerializedName("commentId") private val commentId: Int? = null,
    @SerializedName("reportedUserId") private val reportedUserId: Int,
    @SerializedName("ruleId") private val ruleId: Int,
) : Serializable
