/*
 * Room-backed storage for Tag rows in the tag table. The constructor prepares reusable statements
 * tied to one RoomDatabase. insertTag writes a row inside a transaction as a suspending call.
 * tagAsync returns a Flow that re-reads one row by id whenever the tag table changes. The insert
 * column list, the binding indices and the cursor reads must stay in step with each other and with
 * the Tag constructor's argument order.
 */
package app.data.tag;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Tag;

import java.util.Collections;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagDaoImpl implements TagStore {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Tag> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Tag> deletionAdapter;

  /**
   * Deletes every row of the tag table; SharedSQLiteStatement lets the compiled statement be
   * reused between calls.
   */
  public final SharedSQLiteStatement clearAllStatement;

  public TagDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a Tag whose id already exists replaces the stored row instead of
        // failing: inserting id 7 twice leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `tag` (`id`,`name`,`desc`,`totalItems`,`url`,`session`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Tag entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDesc());
        }
        statement.bindLong(4, entity.getTotalItems());
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getSession() == null) {
          statement.bindNull(6);
        } else {
          // getSession yields a boxed Long, which is unboxed only after the null check, so a
          // missing session is stored as NULL.
          statement.bindLong(6, entity.getSession());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        // The delete matches on id alone, so only the entity's id is bound and its other fields
        // are ignored.
        return "DELETE FROM `tag` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Tag entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM `tag`";
        return query;
      }
    };
  }

  @Override
  public Object insertTag(final Tag tag, final Continuation<? super Unit> $completion) {
    // The true flag has Room run the callable inside a transaction away from the caller's thread,
    // suspending the caller until it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // which leaves the table unchanged.
        database.beginTransaction();
        try {
          insertionAdapter.insert(tag);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Tag> tagAsync(final int id) {
    final String _sql = "SELECT * FROM `tag` WHERE id = ?";
    // The pooled query is kept for the Flow's lifetime and reused on every re-run, so it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room re-runs the callable each time the tag table is invalidated and emits the result, so a
    // later insertTag for the same id pushes the new row to collectors.
    return CoroutinesRoom.createFlow(database, false, new String[] {"tag"}, new Callable<Tag>() {
      @Override
      public Tag call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a table lacking one of these columns fails
          // here rather than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItems");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final Tag _result;
          // Only the first row is read. If no row matches, null is emitted: tagAsync(42) with no
          // id 42 yields null until such a row is inserted.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpTotalItems;
            _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpSession;
            // isNull is checked first because getLong may read NULL as 0, which would make it
            // indistinguishable from a real session of 0.
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getLong(_cursorIndexOfSession);
            }
            _result = new Tag(_tmpId, _tmpName, _tmpDesc, _tmpTotalItems, _tmpUrl, _tmpSession);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is not, because the next
          // invalidation reuses it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement once the callable is garbage collected, which happens after
        // the Flow is no longer referenced.
        _statement.release();
      }
    });
  }

  /**
   * This list is empty because every column maps to an int, long or string that SQLite stores
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
