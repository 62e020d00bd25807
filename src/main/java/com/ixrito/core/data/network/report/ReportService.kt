/*
 * Retrofit endpoint that posts a ReportRequest body to "reports" and suspends until the
 * ApiResponse<ReportResult> arrives.
 */
package com.ixrito.core.data.network.report

import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.report.model.ReportRequest
import com.ixrito.core.data.network.report.model.ReportResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportService {
    /**
     * Both flags default to true, so a plain call requests reports?encryption=true&auth=true.
     */
    @POST("reports")
    suspend fun reportAsync(
        @Body reportRequest: ReportRequest,
        @Query("encryption") encryption: Boolean = true,
        @Query("auth") auth: Boolean = true,
    ): ApiResponse<ReportResult>
}
