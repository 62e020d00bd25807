/*
 * Declares suspend inserts, updates, id lookups, hiding, trimming and counting of cached shop
 * products, the newest creation date, and a Flow of products under an impression limit.
 */
package app.shop2

import com.ixrito.app.net.data.container.ShopProduct
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * The `shop_products` table of network.cache.db: cached shop products with their impressions.
 */
interface ShopDao {
    suspend fun insertAll(products: List<ShopProduct>)
    suspend fun getByIds(ids: List<Long>): List<ShopProduct>
    suspend fun getLatestCreatedAt(): Date?
    fun getUnderImpressionLimit(limit: Int): Flow<List<ShopProduct>>
    suspend fun hideExcept(ids: List<Long>)
    suspend fun trimOld(): Int
    suspend fun updateAll(products: List<ShopProduct>)
    suspend fun size(): Long
}
