package log.sync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.log.LogAction

@Dao
interface LogActionDao {
    /**
     * @return All logs that haven't yet been synced
     */
    @Query("SELECT * FROM actions WHERE synced = 0")
    suspend fun getLogs(): List<LogAction>

    /** @return All logs that have been synced */
    @Query("SELECT * FROM actions WHERE synced = 1")
    suspend fun getSyncedLogs(): List<LogAction>

    @Insert
    suspend fun insertLog(logAction: LogAction)

    /**
     * Null ids never match an IN list in SQL, so rows passed with a null id are not deleted.
     */
    @Query("DELETE FROM actions WHERE id IN (:logActionId)")
    suspend fun deleteLogs(logActionId: List<Int?>)

    /**
     * Counts only unsynced rows; needsSync relies on this.
     */
    @Query("SELECT count(*) FROM actions WHERE synced = 0")
    suspend fun getPendingCount(): Int
}
