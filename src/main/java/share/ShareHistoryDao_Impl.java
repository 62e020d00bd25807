/*
 * Room implementation of ShareHistoryRepository over the sharehistory table. saveShareHistory
 * writes one row inside a transaction from a coroutine, binding it through the insertion adapter
 * built in the constructor. observeShareHistory returns LiveData of the newest row, which Room
 * re-queries whenever the table changes.
 */
package share;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateListConverter;
import app.share.ShareHistory;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShareHistoryDao_Impl implements ShareHistoryRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShareHistory> __insertionAdapterOfShareHistory;

  public ShareHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareHistory = new EntityInsertionAdapter<ShareHistory>(__db) {
      @Override
      public String createQuery() {
        // A row whose key clashes with an existing one replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `sharehistory` (`packagename`,`created`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareHistory value) {
        stmt.bindString(1, value.getPackagename());
        // The Date goes through DateListConverter to a Long; a null result is stored as SQL NULL.
        final Long _tmp = DateListConverter.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object saveShareHistory(final ShareHistory shareHistory, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable in its transaction context while the caller
    // suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShareHistory.insert(shareHistory);
          // Without this call, for example when insert throws, endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ShareHistory> observeShareHistory() {
    // Picks the newest row by created. SQLite sorts NULL below every value, so under DESC a row
    // with no date comes back only when no dated row exists.
    final String _sql = "SELECT * FROM sharehistory ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever sharehistory is invalidated while the LiveData is active;
    // false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sharehistory"}, false, new Callable<ShareHistory>() {
      @Override
      public ShareHistory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackagename = CursorUtil.getColumnIndexOrThrow(_cursor, "packagename");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final ShareHistory _result;
          if (_cursor.moveToFirst()) {
            // Checks isNull first, since getLong cannot return null.
            final Long _tmp = _cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated = DateListConverter.toDate(_tmp);
            _result = new ShareHistory(_cursor.getString(_cursorIndexOfPackagename), _tmpCreated);
          } else {
            // An empty table yields a null value rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for every re-query, so it is released only when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
