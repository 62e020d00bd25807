package app.search.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.convert.DateListConverter;

import e1.w0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import m1.a0_2;
import m1.f_2;
import m1.j_2;
import m1.k_2;
import m1.w_2;

import rh.u_2;

import search.SearchItem;

import vh.d_2;

import x1.n_2;

/**
 * Room-style DAO over the `search` table. Each write runs e(), then the adapter, then C(), with
 * i() in finally. C() is reached only if the adapter call returns without throwing.
 */
public final class SearchDaoImpl implements SearchRepository {
  public final w_2 __db;

  public final k_2<SearchItem> __insertionAdapterOfSearchItem;

  public final j_2<SearchItem> __deletionAdapterOfSearchItem;

  public final j_2<SearchItem> __updateAdapterOfSearchItem;

  public SearchDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchItem = new k_2<SearchItem>(__db) {
      @Override
      public String e() {
        // OR REPLACE: a row clashing on a unique constraint such as `_id` is overwritten instead
        // of failing. The placeholder order must match bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `search` (`_id`,`query`,`thumb`,`tag`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(final n_2 statement,
          final SearchItem entity) {
        if (entity.getItemId() == null) {
          statement.v(1);
        } else {
          statement.r(1, entity.getItemId());
        }
        if (entity.getQuery() == null) {
          statement.v(2);
        } else {
          statement.o(2, entity.getQuery());
        }
        if (entity.getThumbUrl() == null) {
          statement.v(3);
        } else {
          statement.o(3, entity.getThumbUrl());
        }
        // The tag is stored as 1 or 0. Readers treat any nonzero value as true.
        final int _tmp = entity.getFromTag() ? 1 : 0;
        statement.r(4, _tmp);
        // A null timestamp from the converter is stored as SQL NULL.
        final Long _tmp_1 = DateListConverter.INSTANCE.toTimestamp(entity.getCreationDate());
        if (_tmp_1 == null) {
          statement.v(5);
        } else {
          statement.r(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSearchItem = new j_2<SearchItem>(__db) {
      @Override
      public String e() {
        // Rows are matched by `_id` only. An item with a null id binds NULL, and `_id = NULL`
        // matches no row, so nothing is deleted.
        return "DELETE FROM `search` WHERE `_id` = ?";
      }

      @Override
      public void i(final n_2 statement,
          final SearchItem entity) {
        if (entity.getItemId() == null) {
          statement.v(1);
        } else {
          statement.r(1, entity.getItemId());
        }
      }
    };
    this.__updateAdapterOfSearchItem = new j_2<SearchItem>(__db) {
      @Override
      public String e() {
        // Index 6 is the WHERE key and repeats the id bound at index 1. OR REPLACE removes any
        // other row that the new values would clash with.
        return "UPDATE OR REPLACE `search` SET `_id` = ?,`query` = ?,`thumb` = ?,`tag` = ?,`created` = ? WHERE `_id` = ?";
      }

      @Override
      public void i(final n_2 statement,
          final SearchItem entity) {
        if (entity.getItemId() == null) {
          statement.v(1);
        } else {
          statement.r(1, entity.getItemId());
        }
        if (entity.getQuery() == null) {
          statement.v(2);
        } else {
          statement.o(2, entity.getQuery());
        }
        if (entity.getThumbUrl() == null) {
          statement.v(3);
        } else {
          statement.o(3, entity.getThumbUrl());
        }
        final int _tmp = entity.getFromTag() ? 1 : 0;
        statement.r(4, _tmp);
        final Long _tmp_1 = DateListConverter.INSTANCE.toTimestamp(entity.getCreationDate());
        if (_tmp_1 == null) {
          statement.v(5);
        } else {
          statement.r(5, _tmp_1);
        }
        // A null id here means `_id = NULL`, which matches no row, so nothing is updated.
        if (entity.getItemId() == null) {
          statement.v(6);
        } else {
          statement.r(6, entity.getItemId());
        }
      }
    };
  }

  @Override
  public Object insertSearchItem(final SearchItem item, final d_2<? super u_2> $completion) {
    return f_2.c(__db, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfSearchItem.k(item);
          __db.C();
          return u_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public w0_2<Integer, SearchItem> getSearchPagingSource() {
    // The select list has a fixed column order, which the reader below relies on by position.
    // Newest rows come first.
    final String _sql = "SELECT `search`.`_id` AS `_id`, `search`.`query` AS `query`, `search`.`thumb` AS `thumb`, `search`.`tag` AS `tag`, `search`.`created` AS `created` FROM search ORDER BY created DESC";
    final a0_2 _statement = a0_2.a(_sql, 0);
    return new o1.a_2<SearchItem>(_statement, __db, "search") {
      @Override
      public List<SearchItem> n(final Cursor cursor) {
        // These positional indexes mirror the aliases in _sql. Reordering that select list without
        // changing them misreads every column.
        final int _cursorIndexOfItemId = 0;
        final int _cursorIndexOfQuery = 1;
        final int _cursorIndexOfThumbUrl = 2;
        final int _cursorIndexOfFromTag = 3;
        final int _cursorIndexOfCreationDate = 4;
        // getCount only sizes the list. The loop still ends when moveToNext returns false, and an
        // empty result gives an empty list.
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
          // A NULL `created` reaches the converter as null. The resulting Date is whatever the
          // converter returns for null.
          _tmpCreationDate = DateListConverter.INSTANCE.toDate(_tmpValue);
          _item = new SearchItem(_tmpItemId,_tmpQuery,_tmpThumbUrl,_tmpFromTag,_tmpCreationDate);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object deleteSearchItem(final SearchItem item, final d_2<? super u_2> $completion) {
    return f_2.c(__db, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        __db.e();
        try {
          __deletionAdapterOfSearchItem.j(item);
          __db.C();
          return u_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSearchItem(final SearchItem item, final d_2<? super u_2> $completion) {
    return f_2.c(__db, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfSearchItem.j(item);
          __db.C();
          return u_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object searchItems(final String q, final d_2<? super SearchItem> $completion) {
    // Exact match. With no ORDER BY, if several rows share a query, any one of them may be
    // returned.
    final String _sql = "SELECT * FROM search WHERE `query` = ? LIMIT 1";
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    // A null q binds NULL, and `query = NULL` never matches, so the result is null.
    if (q == null) {
      _statement.v(_argIndex);
    } else {
      _statement.o(_argIndex, q);
    }
    final CancellationSignal _cancellationSignal = q1.b_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<SearchItem>() {
      @Override
      public SearchItem call() throws Exception {
        final Cursor _cursor = q1.b_2.c(__db, _statement, false, null);
        try {
          // SELECT * fixes no column order, so columns are found by name.
          final int _cursorIndexOfItemId = q1.a_2.e(_cursor, "_id");
          final int _cursorIndexOfQuery = q1.a_2.e(_cursor, "query");
          final int _cursorIndexOfThumbUrl = q1.a_2.e(_cursor, "thumb");
          final int _cursorIndexOfFromTag = q1.a_2.e(_cursor, "tag");
          final int _cursorIndexOfCreationDate = q1.a_2.e(_cursor, "created");
          final SearchItem _result;
          // Returns null when no row matches.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public w0_2<Integer, SearchItem> getFilteredPagingSource(final String filter) {
    // The filter goes to LIKE as given. Callers must add % wildcards themselves. Without them,
    // this matches whole values only.
    final String _sql = "SELECT * FROM search WHERE `query` LIKE ?  ORDER BY created DESC";
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, which LIKE never matches, giving an empty source.
    if (filter == null) {
      _statement.v(_argIndex);
    } else {
      _statement.o(_argIndex, filter);
    }
    return new o1.a_2<SearchItem>(_statement, __db, "search") {
      @Override
      public List<SearchItem> n(final Cursor cursor) {
        // SELECT * again, so columns are looked up by name rather than by position.
        final int _cursorIndexOfItemId = q1.a_2.e(cursor, "_id");
        final int _cursorIndexOfQuery = q1.a_2.e(cursor, "query");
        final int _cursorIndexOfThumbUrl = q1.a_2.e(cursor, "thumb");
        final int _cursorIndexOfFromTag = q1.a_2.e(cursor, "tag");
        final int _cursorIndexOfCreationDate = q1.a_2.e(cursor, "created");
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

  /**
   * Empty because dates are converted by calling DateListConverter directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
