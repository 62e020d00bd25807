/*
 * Room data access for the `search` table, mapping each row to a SearchItem with an id, query
 * text, thumbnail URL, tag flag and creation date. Writes go through three statement adapters
 * built in the constructor. Each write method runs its adapter inside a transaction on Room's
 * coroutine executor and completes with Unit. Reads come in two forms: two paging sources ordered
 * newest first that are invalidated when the table changes, and a suspend lookup of one row by
 * exact query text. Dates cross the database boundary as Long values through DateListConverter.
 */
package app.search.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.convert.DateListConverter;

import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import search.SearchItem;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchDaoImpl implements SearchRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchItem> __insertionAdapterOfSearchItem;

  public final EntityDeletionOrUpdateAdapter<SearchItem> __deletionAdapterOfSearchItem;

  public final EntityDeletionOrUpdateAdapter<SearchItem> __updateAdapterOfSearchItem;

  public SearchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchItem = new EntityInsertionAdapter<SearchItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an item whose _id already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `search` (`_id`,`query`,`thumb`,`tag`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchItem entity) {
        // Binding is by position, so the order must match the column list above: 1 _id, 2 query, 3
        // thumb, 4 tag, 5 created. The null checks come first because a null id would fail when
        // unboxed for bindLong.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        if (entity.getQuery() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuery());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbUrl());
        }
        // The tag flag is stored as an integer: true becomes 1 and false becomes 0. The readers
        // below map any non-zero value back to true.
        final int _tmp = entity.getFromTag() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The converter turns the date into a Long or null, and a null result is bound as NULL.
        final Long _tmp_1 = DateListConverter.INSTANCE.toTimestamp(entity.getCreationDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSearchItem = new EntityDeletionOrUpdateAdapter<SearchItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on _id. An item with a null id binds NULL, and since `_id = NULL`
        // is never true in SQL, nothing is deleted.
        return "DELETE FROM `search` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchItem entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
      }
    };
    this.__updateAdapterOfSearchItem = new EntityDeletionOrUpdateAdapter<SearchItem>(__db) {
      @Override
      public String createQuery() {
        // All five columns are set and the sixth placeholder repeats _id for the WHERE clause. For
        // example, an item with id 7 binds 7 at positions 1 and 6, so the row keeps its key.
        return "UPDATE OR REPLACE `search` SET `_id` = ?,`query` = ?,`thumb` = ?,`tag` = ?,`created` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchItem entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        if (entity.getQuery() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuery());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbUrl());
        }
        final int _tmp = entity.getFromTag() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final Long _tmp_1 = DateListConverter.INSTANCE.toTimestamp(entity.getCreationDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // Position 6 is the WHERE key. A null id matches no row, so the update changes nothing.
        if (entity.get_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.get_id());
        }
      }
    };
  }

  @Override
  public Object insertSearchItem(final SearchItem item, final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run this callable as a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchItem.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, SearchItem> getSearchPagingSource() {
    // Columns are aliased in a fixed order so that convertRows can read them by position 0 to 4
    // instead of by name.
    final String _sql = "SELECT `search`.`_id` AS `_id`, `search`.`query` AS `query`, `search`.`thumb` AS `thumb`, `search`.`tag` AS `tag`, `search`.`created` AS `created` FROM search ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource adds LIMIT/OFFSET for each page and watches the `search` table,
    // invalidating itself when the table changes.
    return new LimitOffsetPagingSource<SearchItem>(_statement, __db, "search") {
      @Override
      public List<SearchItem> convertRows(final Cursor cursor) {
        // These positions depend on the SELECT column order above. Reordering that list without
        // changing these would put values into the wrong fields.
        final int _cursorIndexOfItemId = 0;
        final int _cursorIndexOfQuery = 1;
        final int _cursorIndexOfThumbUrl = 2;
        final int _cursorIndexOfFromTag = 3;
        final int _cursorIndexOfCreationDate = 4;
        // The list is presized to the page's row count, and a page with no rows yields an empty
        // list.
        final List<SearchItem> _result = new ArrayList<SearchItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final SearchItem _item;
          final Integer _tmpItemId;
          if (cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = cursor.getInt(_cursorIndexOfItemId);
          }
          final String _tmpQuery;
          if (cursor.isNull(_cursorIndexOfQuery)) {
            _tmpQuery = null;
          } else {
            _tmpQuery = cursor.getString(_cursorIndexOfQuery);
          }
          final String _tmpThumbUrl;
          if (cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
          }
          final boolean _tmpFromTag;
          final int _tmp;
          // Any non-zero stored value maps to true; for example, 1 gives true and 0 gives false.
          _tmp = cursor.getInt(_cursorIndexOfFromTag);
          _tmpFromTag = _tmp != 0;
          final Long _tmpValue;
          if (cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpValue = null;
          } else {
            _tmpValue = cursor.getLong(_cursorIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          // A NULL created column passes null into the converter, and its result becomes the
          // item's date.
          _tmpCreationDate = DateListConverter.INSTANCE.toDate(_tmpValue);
          _item = new SearchItem(_tmpItemId,_tmpQuery,_tmpThumbUrl,_tmpFromTag,_tmpCreationDate);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object deleteSearchItem(final SearchItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE bound to this item's _id. If no row matches, nothing changes
          // and no error is raised.
          __deletionAdapterOfSearchItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSearchItem(final SearchItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE keyed on this item's _id inside the surrounding transaction.
          __updateAdapterOfSearchItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object searchItems(final String q, final Continuation<? super SearchItem> $completion) {
    // The match is exact and LIMIT 1 returns at most one row. With no ORDER BY, the row returned
    // when several share the same text is not fixed.
    final String _sql = "SELECT * FROM search WHERE `query` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null q binds NULL, and `query` = NULL matches no row, so the result is null.
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    // The signal lets the running query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SearchItem>() {
      @Override
      public SearchItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * gives no fixed column order, and a
          // missing column throws.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfFromTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final SearchItem _result;
          // No matching row gives a null result rather than an exception.
          if (_cursor.moveToFirst()) {
            final Integer _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final boolean _tmpFromTag;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFromTag);
            _tmpFromTag = _tmp != 0;
            final Date _tmpCreationDate;
            final Long _tmpValue;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = DateListConverter.INSTANCE.toDate(_tmpValue);
            _result = new SearchItem(_tmpItemId,_tmpQuery,_tmpThumbUrl,_tmpFromTag,_tmpCreationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping throws, so the
          // statement must not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, SearchItem> getFilteredPagingSource(final String filter) {
    // The filter is bound as the whole LIKE pattern, so callers supply their own wildcards. For
    // example, "cat%" matches any query starting with cat, while "cat" matches only that text.
    final String _sql = "SELECT * FROM search WHERE `query` LIKE ?  ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, and LIKE NULL matches no row, so the source pages an empty list.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new LimitOffsetPagingSource<SearchItem>(_statement, __db, "search") {
      @Override
      public List<SearchItem> convertRows(final Cursor cursor) {
        // Names are resolved for each page because SELECT * fixes no column order.
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(cursor, "query");
        final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
        final int _cursorIndexOfFromTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final List<SearchItem> _result = new ArrayList<SearchItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final SearchItem _item;
          final Integer _tmpItemId;
          if (cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = cursor.getInt(_cursorIndexOfItemId);
          }
          final String _tmpQuery;
          if (cursor.isNull(_cursorIndexOfQuery)) {
            _tmpQuery = null;
          } else {
            _tmpQuery = cursor.getString(_cursorIndexOfQuery);
          }
          final String _tmpThumbUrl;
          if (cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
          }
          final boolean _tmpFromTag;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFromTag);
          _tmpFromTag = _tmp != 0;
          final Long _tmpValue;
          if (cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpValue = null;
          } else {
            _tmpValue = cursor.getLong(_cursorIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          _tmpCreationDate = DateListConverter.INSTANCE.toDate(_tmpValue);
          _item = new SearchItem(_tmpItemId,_tmpQuery,_tmpThumbUrl,_tmpFromTag,_tmpCreationDate);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the only converter used here is reached through its static
    // INSTANCE.
    return Collections.emptyList();
  }
}
