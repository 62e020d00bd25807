/*
 * Contract for admin tag work: one-shot suspend calls send a single request each and wrap the
 * reply in an ApiResponse, while observeHipsters and tagAsync return flows that the caller
 * collects to get paged or cached results over time.
 */
package app.repository.tag

import app.cache.Resource
import kotlinx.coroutines.flow.Flow
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.Tag
import com.ixrito.core.data.network.admin.model.AdminEditTagRequest
import com.ixrito.core.data.network.admin.model.AdminTagSearchResult
import com.ixrito.core.data.network.admin.model.AdminUpdateTagRequest
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import androidx.paging.PagingData

interface AdminTagApi {
    suspend fun updateItem(
        itemId: Int,
        updateTagRequest: AdminUpdateTagRequest,
    ): ApiResponse<Item>

    /**
     * With the defaults, a call that passes only a search string asks for a window of 25 matches
     * starting at offset 0.
     */
    suspend fun listTags(
        search: String,
        offset: Int = 0,
        amount: Int = 25,
    ): ApiResponse<AdminTagSearchResult>

    suspend fun editTag(
        tagId: Int,
        editTagRequest: AdminEditTagRequest,
    ): ApiResponse<Any>

    fun observeHipsters(): Flow<PagingData<Hipster>>

    /**
     * Unlike tagAsync in TagSubscriptionApi, the emitted Tag here may be null, and both flags must
     * be passed because neither has a default.
     */
    fun tagAsync(
        tagId: Int,
        forceFetch: Boolean,
        cacheData: Boolean,
    ): Flow<Resource<Tag?>>

    suspend fun removeTagFromItem(
        itemId: Int,
        tagId: Int
    ): ApiResponse<Any>

    suspend fun itemAsync(
        itemId: Int,
    ): ApiResponse<ItemsResult?>
}
