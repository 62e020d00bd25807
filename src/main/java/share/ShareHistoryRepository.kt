/*
 * Declares saving a share history and observing it as lifecycle-aware LiveData.
 */
package share

import androidx.lifecycle.LiveData
import app.share.ShareHistory

interface ShareHistoryRepository {
    suspend fun saveShareHistory(shareHistory: ShareHistory)

    fun observeShareHistory(): LiveData<ShareHistory>
}
