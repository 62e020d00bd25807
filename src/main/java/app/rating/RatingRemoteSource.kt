/*
 * Fetches one offset-and-amount page of admin app ratings as an ApiResponse.
 */
package app.rating

import com.ixrito.app.net.data.container.AdminRating
import com.ixrito.core.data.network.helpers.ApiResponse

interface RatingRemoteSource {
    suspend fun fetchAppRatings(offset: Int, amount: Int): ApiResponse<List<AdminRating>>
}
