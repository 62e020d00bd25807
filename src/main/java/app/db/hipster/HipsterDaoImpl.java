/*
 * Room data access for the `hipster` table, where rows are filtered by an origin text column.
 * Writes run as suspending calls: insertAll uses a prepared INSERT OR REPLACE adapter inside one
 * transaction, and deleteByOrigin reuses a shared compiled DELETE statement. Reads bind the origin
 * as the only query argument and turn cursor rows into Hipster objects. They return a one-shot
 * count, a paging source ordered by rank, or a Flow that queries again when the table changes. The
 * four converter methods at the bottom map the HipsterOrigin and HipsterType enums to and from
 * their stored text.
 */
package app.db.hipster;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixrito.app.net.data.container.Hipster;
import com.ixrito.app.net.data.container.HipsterOrigin;
import com.ixrito.app.net.data.container.HipsterType;

import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HipsterDaoImpl implements HipsterDao {
  // Database that every query, transaction and shared statement below runs against.
  public final RoomDatabase __db;

  // Compiles the insert once and binds each Hipster into it, so a list insert reuses one statement
  // for all rows.
  public final EntityInsertionAdapter<Hipster> __insertionAdapterOfHipster;

  // Compiled DELETE statement shared across calls; it must be acquired before binding and released
  // afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrigin;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and statement wrappers; their SQL comes from createQuery when first
  // used.
  public HipsterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHipster = new EntityInsertionAdapter<Hipster>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a unique constraint replaces the stored row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `hipster` (`id`,`origin`,`rank`,`name`,`desc`,`totalItems`,`url`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hipster value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrigin() == null) {
          stmt.bindNull(2);
        } else {
          // Enums are stored as their constant name, so STREAM is written as the text "STREAM".
          stmt.bindString(2, HipsterDaoImpl.this.originToString(value.getOrigin()));
        }
        stmt.bindLong(3, value.getRank());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        stmt.bindLong(6, value.getTotalItems());
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, HipsterDaoImpl.this.typeToString(value.getType()));
        }
      }
    };
    this.__preparedStmtOfDeleteByOrigin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `hipster` WHERE origin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `hipster`";
        return _query;
      }
    };
  }

  // No external type converters are needed, because the enum mapping is done by this class's own
  // four methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Hipster> hipsters,
      Continuation<? super Unit> continuation) {
    // The true flag makes Room run this on its transaction executor, so the caller suspends
    // instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes into one transaction, so a failure on any row rolls back every row
        // of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHipster.insert(hipsters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even if the insert or __db.setTransactionSuccessful() throws, so every __db.beginTransaction() here is paired with
          // __db.endTransaction().
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object countByOrigin(final String origin, Continuation<? super Integer> continuation) {
    // A null origin binds NULL, and `origin = NULL` matches no row in SQL, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM `hipster` WHERE origin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Lets coroutine cancellation reach the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields a single row; the null branches only cover an empty cursor or a NULL
          // value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query object, so this _statement must not be used again after the
          // call finishes.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, Hipster> pagingByOrigin(String origin) {
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query and invalidates itself when
    // `hipster` changes. Ordering by rank keeps the page boundaries consistent between loads.
    final String _sql = "SELECT * FROM `hipster` WHERE origin = ? ORDER BY `rank` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    return new LimitOffsetPagingSource<Hipster>(_statement, __db, "hipster") {
      @Override
      public List<Hipster> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page; a missing column throws before any
        // row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
        final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(cursor, "totalItems");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final List<Hipster> _result = new ArrayList<Hipster>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Hipster _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final HipsterOrigin _tmpOrigin;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfOrigin);
          // stringToOrigin turns NULL into null but throws on unknown text, which fails the whole
          // page load.
          _tmpOrigin = HipsterDaoImpl.this.stringToOrigin(_tmp);
          final int _tmpRank;
          _tmpRank = cursor.getInt(_cursorIndexOfRank);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = cursor.getString(_cursorIndexOfDesc);
          }
          final int _tmpTotalItems;
          _tmpTotalItems = cursor.getInt(_cursorIndexOfTotalItems);
          final String _tmpUrl;
          if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
          }
          final HipsterType _tmpType;
          final String _tmp_1;
          _tmp_1 = cursor.getString(_cursorIndexOfType);
          _tmpType = HipsterDaoImpl.this.stringToType(_tmp_1);
          // Constructor arguments follow the column order id, origin, rank, name, desc,
          // totalItems, url, type.
          _item = new Hipster(_tmpId,_tmpOrigin,_tmpRank,_tmpName,_tmpDesc,_tmpTotalItems,_tmpUrl,_tmpType);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object deleteByOrigin(final String origin, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound inside the callable, so each call binds its own origin before it
        // runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrigin.acquire();
        int _argIndex = 1;
        if (origin == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, origin);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after __db.endTransaction() and also when execution throws, so the statement from b() always
          // goes back through h.
          __preparedStmtOfDeleteByOrigin.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Hipster>> observeByOrigin(String origin) {
    final String _sql = "SELECT * FROM `hipster` WHERE origin = ? ORDER BY `rank` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // createFlow runs the callable on each invalidation of `hipster` and emits the full list each
    // time. The bound _statement is reused across those runs, so it is not released after each
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"hipster"}, new Callable<List<Hipster>>() {
      @Override
      public List<Hipster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItems");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Hipster> _result = new ArrayList<Hipster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Hipster _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final HipsterOrigin _tmpOrigin;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOrigin);
            _tmpOrigin = HipsterDaoImpl.this.stringToOrigin(_tmp);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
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
            final HipsterType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = HipsterDaoImpl.this.stringToType(_tmp_1);
            _item = new Hipster(_tmpId,_tmpOrigin,_tmpRank,_tmpName,_tmpDesc,_tmpTotalItems,_tmpUrl,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when this callable is finalized, after the Flow no
        // longer needs it.
        _statement.release();
      }
    });
  }

  // Maps each listed constant to its exact name. Any other constant throws, so a new enum value
  // needs a case here before it can be stored.
  public final String originToString(HipsterOrigin _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CAROUSEL: return "CAROUSEL";
      case STREAM: return "STREAM";
      case DISCOVER: return "DISCOVER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive: "STREAM" gives STREAM, while "stream" throws
  // IllegalArgumentException.
  public final HipsterOrigin stringToOrigin(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "STREAM": return HipsterOrigin.STREAM;
      case "CAROUSEL": return HipsterOrigin.CAROUSEL;
      case "DISCOVER": return HipsterOrigin.DISCOVER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Same scheme as originToString: TAG is stored as "TAG", FILTER as "FILTER", and any other
  // constant throws.
  public final String typeToString(HipsterType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case TAG: return "TAG";
      case FILTER: return "FILTER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses typeToString; null maps to null and any text other than "TAG" or "FILTER" throws.
  public final HipsterType stringToType(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "TAG": return HipsterType.TAG;
      case "FILTER": return HipsterType.FILTER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
