/*
 * Room data access for the logaction table, running every call as a suspend function through
 * CoroutinesRoom.execute. insertLog and deleteLogs set the inTransaction flag and also open an
 * explicit transaction, so a failing statement is rolled back. getLogs, getSyncedLogs and
 * getPendingCount run a pooled RoomSQLiteQuery with a cancellation signal. Both list reads share
 * the __query helper for row mapping. The created column is converted between Date and a nullable
 * long by DateListConverter in both directions.
 */
package log.sync;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateListConverter;
import app.log.LogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogActionDao_Impl implements LogActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogAction> __insertionAdapterOfLogAction;

  public LogActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a LogAction to the nine insert placeholders in column order. created, itemId and
    // commentId bind NULL when null, and the other five fields are bound as numbers.
    this.__insertionAdapterOfLogAction = new EntityInsertionAdapter<LogAction>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, which leaves the key to the database, while any
        // other _id is inserted as given. With OR ABORT, a key that already exists makes the
        // insert throw.
        return "INSERT OR ABORT INTO `logaction` (`_id`,`created`,`itemId`,`commentId`,`viewDuration`,`shares`,`downloads`,`upvotes`,`downvotes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogAction value) {
        stmt.bindLong(1, value.get_id());
        // A null timestamp from the converter is stored as NULL rather than as a number.
        final Long _tmp = DateListConverter.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getItemId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCommentId());
        }
        stmt.bindLong(5, value.getViewDuration());
        stmt.bindLong(6, value.getShares());
        stmt.bindLong(7, value.getDownloads());
        stmt.bindLong(8, value.getUpvotes());
        stmt.bindLong(9, value.getDownvotes());
      }
    };
  }

  @Override
  public Object insertLog(final LogAction logAction, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns. A thrown insert, such as
        // an aborted duplicate key, is rolled back by endTransaction and passed on to the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLogAction.insert(logAction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLogs(final List<Integer> logActionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder is added per id. For [3, 7, 9] the SQL becomes DELETE FROM logaction
        // WHERE _id IN (?,?,?), bound to 3, 7 and 9 at indexes 1 to 3. An empty list gives IN (),
        // which SQLite accepts and which matches no row.
        _stringBuilder.append("DELETE FROM logaction WHERE _id IN (");
        final int _inputSize = logActionId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : logActionId) {
          // A null id binds NULL, which equals no _id, so that entry deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLogs(final Continuation<? super List<LogAction>> continuation) {
    return __query("SELECT * FROM logaction", continuation);
  }

  @Override
  public Object getSyncedLogs(final Continuation<? super List<LogAction>> continuation) {
    return __query("SELECT * FROM logaction", continuation);
  }

  @Override
  public Object getPendingCount(final Continuation<? super Integer> continuation) {
    // An empty table still yields one row holding 0. The moveToFirst check returns 0 as well if no
    // row comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM logaction", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          // The cursor is closed and the pooled query released even when reading throws, so the
          // query can be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs an argument-free SELECT and maps each row to a LogAction. Columns are found by name, so
  // the query must return all nine of them or getColumnIndexOrThrow throws.
  private Object __query(final String _sql, final Continuation<? super List<LogAction>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LogAction>>() {
      @Override
      public List<LogAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfViewDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "viewDuration");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
          final int _cursorIndexOfUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "upvotes");
          final int _cursorIndexOfDownvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "downvotes");
          final List<LogAction> _result = new ArrayList<LogAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Nullable columns are checked with isNull, so a NULL created, itemId or commentId
            // stays null instead of becoming 0. viewDuration is read as a long and the remaining
            // counts as ints.
            final Long _tmp = _cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated = DateListConverter.toDate(_tmp);
            final Integer _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getInt(_cursorIndexOfItemId);
            final Integer _tmpCommentId = _cursor.isNull(_cursorIndexOfCommentId) ? null : _cursor.getInt(_cursorIndexOfCommentId);
            _result.add(new LogAction(_cursor.getInt(_cursorIndexOfId), _tmpCreated, _tmpItemId, _tmpCommentId,
                _cursor.getLong(_cursorIndexOfViewDuration), _cursor.getInt(_cursorIndexOfShares),
                _cursor.getInt(_cursorIndexOfDownloads), _cursor.getInt(_cursorIndexOfUpvotes),
                _cursor.getInt(_cursorIndexOfDownvotes)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converter instances are handed in at runtime, because DateListConverter is only called
  // through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
