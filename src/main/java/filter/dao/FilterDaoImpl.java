/*
 * Room data access for the filter table: the constructor prepares an upsert adapter, a
 * delete-by-key adapter and a delete-all statement against one RoomDatabase, and the methods run
 * them through Room's coroutine helpers. insert is a suspend call that writes one Filter inside a
 * transaction, while filterAsync returns a Flow that reads a single row again whenever the filter
 * table changes. Nullable columns are written as SQL NULL and read back as null.
 */
package filter.dao;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Filter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements PostDao {
	public final RoomDatabase __db;

	// Writes with INSERT OR REPLACE, so inserting a Filter whose filterId already exists replaces
	// that row instead of failing.
	public final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

	// Matches rows on filterId alone; the other fields of the given Filter do not affect which row
	// is deleted.
	public final EntityDeletionOrUpdateAdapter<Filter> __deletionAdapterOfFilter;

	// Empties the whole table; SharedSQLiteStatement reuses one compiled statement across calls.
	public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public FilterDaoImpl(final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `filter` (`filterId`,`name`,`desc`,`session`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Filter value) {
				// filterId is bound as a primitive and is never NULL; name, desc and session fall
				// back to bindNull, so a Filter whose session is null stores NULL in column 4.
				statement.bindLong(1, value.getFilterId());
				if (value.getName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getName());
				}
				if (value.getDesc() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getDesc());
				}
				if (value.getSession() == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, value.getSession());
				}
			}
		};
		this.__deletionAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `filter` WHERE `filterId` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Filter value) {
				statement.bindLong(1, value.getFilterId());
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM `filter`";
				return _query;
			}
		};
	}

	@Override
	public Object insert(final Filter filter, final Continuation<? super Unit> $completion) {
		// The true flag marks the work as a transaction, and the caller suspends until the write
		// finishes.
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfFilter.insert(filter);
					// Without this mark, endTransaction in the finally block rolls the insert
					// back, so an exception thrown by insert discards the write.
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Flow<Filter> filterAsync(final int filterId) {
		// The query is acquired and bound once here, and every re-run of the callable below reuses
		// it.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `filter` WHERE filterId = ?", 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, filterId);
		// The table list makes Room run the callable again and emit after each write to filter;
		// false means the read is not wrapped in a transaction.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"filter"}, new Callable<Filter>() {
			@Override
			public Filter call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfFilterId = CursorUtil.getColumnIndex(_cursor, "filterId");
					final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
					final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
					final int _cursorIndexOfSession = CursorUtil.getColumnIndex(_cursor, "session");
					final Filter _result;
					// Only the first row is mapped; when no row matches, the Flow emits null
					// rather than throwing.
					if (_cursor.moveToFirst()) {
						final int _tmpFilterId;
						_tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpDesc;
						if (_cursor.isNull(_cursorIndexOfDesc)) {
							_tmpDesc = null;
						} else {
							_tmpDesc = _cursor.getString(_cursorIndexOfDesc);
						}
						final Long _tmpSession;
						if (_cursor.isNull(_cursorIndexOfSession)) {
							_tmpSession = null;
						} else {
							// session is boxed into a Long so a NULL column stays null instead of
							// becoming 0.
							_tmpSession = _cursor.getLong(_cursorIndexOfSession);
						}
						_result = new Filter(_tmpFilterId,_tmpName,_tmpDesc,_tmpSession);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// The cursor is closed after each run, even when mapping throws.
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// The pooled query returns to Room's pool only when this callable is garbage
				// collected.
				_statement.release();
			}
		});
	}

	public static List<Class<?>> getRequiredConverters() {
		// No type converters are needed, since every column is an int, String or Long.
		return Collections.emptyList();
	}
}
