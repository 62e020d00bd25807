/*
 * Room data access for the new_item_log table, which has a type column and a timestamp column.
 * insertItemLog writes one CacheEntry inside a transaction as a coroutine call. observeItemLogs
 * returns LiveData that reruns its query whenever the table changes, and fetchItemLogs runs the
 * same query once as a coroutine call. Both directions store SourceType as its constant name,
 * through typeToString and stringToType, and the queries return at most one entry.
 */
package app.db.newitem;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.db.entity.CacheEntry;

import app.datasource.PagedDataSource.SourceConfig.SourceType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewItemLogDaoImpl implements ItemLogStore {
  public final RoomDatabase __db;

  /**
   * Because the statement uses INSERT OR REPLACE, a row that conflicts with a table constraint
   * replaces the existing row instead of making the insert fail.
   */
  public final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  public NewItemLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `new_item_log` (`type`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
        // A null type is written as SQL NULL; every other type is written as its name string.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, typeToString(value.getType()));
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
  }

  @Override
  public Object insertItemLog(final CacheEntry itemLog, Continuation<? super Unit> continuation) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // transaction back and the exception reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCacheEntry.insert(itemLog);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<CacheEntry> observeItemLogs(final SourceType id) {
    final String _sql = "SELECT * FROM `new_item_log` WHERE type = ?";
    // The statement is bound once, outside the callable, so every LiveData refresh reruns the same
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "type = NULL" matches no row in SQL, so a null id always yields a
    // null entry.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeToString(id));
    }
    // The callable reruns each time new_item_log is invalidated, so for example an insertItemLog
    // for the same type pushes a fresh entry to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"new_item_log"}, false, new Callable<CacheEntry>() {
      @Override
      public CacheEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CacheEntry _result;
          // Only the first row is read, and with no ORDER BY it is not defined which row that is.
          // An empty result gives null.
          if (_cursor.moveToFirst()) {
            // stringToType throws on any stored name outside its switch, so such a row makes the
            // query fail rather than return null.
            final SourceType _tmpType = stringToType(_cursor.getString(_cursorIndexOfType));
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new CacheEntry(_tmpType, _tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused for every refresh, so it is only released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object fetchItemLogs(final SourceType id, Continuation<? super CacheEntry> continuation) {
    final String _sql = "SELECT * FROM `new_item_log` WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeToString(id));
    }
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheEntry>() {
      @Override
      public CacheEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CacheEntry _result;
          if (_cursor.moveToFirst()) {
            final SourceType _tmpType = stringToType(_cursor.getString(_cursorIndexOfType));
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new CacheEntry(_tmpType, _tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the observing query, this statement is used only once, so it is released as
          // soon as its cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Maps each listed constant to its exact name, for example TRENDING to "TRENDING". Any constant
   * not listed reaches default and throws IllegalArgumentException.
   */
  public final String typeToString(SourceType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case IDLE: return "IDLE";
      case FEATURED: return "FEATURED";
      case NEW: return "NEW";
      case POPULAR: return "POPULAR";
      case SEARCH: return "SEARCH";
      case PROFILE: return "PROFILE";
      case UPLOADS: return "UPLOADS";
      case BOOKMARKS: return "BOOKMARKS";
      case TAG: return "TAG";
      case FILTER: return "FILTER";
      case COMMENT: return "COMMENT";
      case REVIEW: return "REVIEW";
      case TRENDING: return "TRENDING";
      case RATING: return "RATING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses typeToString and is case sensitive: "TRENDING" gives SourceType.TRENDING, while
   * "trending" throws IllegalArgumentException. Null maps back to null.
   */
  public final SourceType stringToType(String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "IDLE": {
        return SourceType.IDLE;
      }
      case "FEATURED": {
        return SourceType.FEATURED;
      }
      case "NEW": {
        return SourceType.NEW;
      }
      case "POPULAR": {
        return SourceType.POPULAR;
      }
      case "SEARCH": {
        return SourceType.SEARCH;
      }
      case "PROFILE": {
        return SourceType.PROFILE;
      }
      case "UPLOADS": {
        return SourceType.UPLOADS;
      }
      case "BOOKMARKS": {
        return SourceType.BOOKMARKS;
      }
      case "TAG": {
        return SourceType.TAG;
      }
      case "FILTER": {
        return SourceType.FILTER;
      }
      case "COMMENT": {
        return SourceType.COMMENT;
      }
      case "REVIEW": {
        return SourceType.REVIEW;
      }
      case "TRENDING": {
        return SourceType.TRENDING;
      }
      case "RATING": {
        return SourceType.RATING;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * Returns an empty list because the enum mapping is done in this class and needs no separate
   * type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
