package log.sync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.log.LogAction

@Dao
interface LogActionDao {
    /**
     * @return All logs that haven't yet been synced; synced rows are deleted, so that is every row
     */
    @Query("SELECT * FROM logaction")
    suspend fun getLogs(): List<LogAction>

    /** @return All logs, read again for their comment votes (logaction has no synced column) */
    @Query("SELECT * FROM logaction")
    suspend fun getSyncedLogs(): List<LogAction>

    @Insert
    suspend fun insertLog(logAction: LogAction)

    /**
     * Null ids never match an IN list in SQL, so rows passed with a null id are not deleted.
     */
    @Query("DELETE FROM logaction WHERE _id IN (:logActionId)")
    suspend fun deleteLogs(logActionId: List<Int?>)

    /**
     * Counts the rows still to be sent; needsSync relies on this.
     */
    @Query("SELECT count(*) FROM logaction")
    suspend fun getPendingCount(): Int
}
