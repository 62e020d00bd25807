/*
 * Passes offset and amount unchanged to AdminService.listAppRatings, so the offset keys from the
 * paging source become the service's offset argument directly.
 */
package app.rating

import com.ixrito.app.net.data.container.AdminRating
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.helpers.ApiResponse

class RatingRemoteSourceImpl(private val adminService: AdminService) : RatingRemoteSource {
    override suspend fun fetchAppRatings(
        offset: Int,
        amount: Int
    ): ApiResponse<List<AdminRating>> = adminService.listAppRatings(offset = offset, amount = amount)
}
