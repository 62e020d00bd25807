package app.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import app.user.IgnoredUser

/**
 * The `ignore` table of local.db: users whose content and comments are hidden.
 */
interface IgnoreUserDao {
    suspend fun insert(ignoredUser: IgnoredUser)
    suspend fun delete(ignoredUser: IgnoredUser)
    fun observeAll(): LiveData<List<IgnoredUser>>
    fun getPagedIgnores(): PagingSource<Int, IgnoredUser>
    suspend fun countByUserId(id: Int): Int
}
