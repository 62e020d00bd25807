/*
 * Report response whose reportId is -1 when built without arguments.
 */
package com.ixrito.core.data.network.report.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportResult(
    @SerializedName("reportId") val reportId: Int = -1,
) : Serializable
