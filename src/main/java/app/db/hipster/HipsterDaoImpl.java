package app.db.hipster;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixrito.app.net.data.container.Hipster;
import com.ixrito.app.net.data.container.HipsterOrigin;
import com.ixrito.app.net.data.container.HipsterType;

import e1.w0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m1.a0_2;
import m1.f_2;
import m1.g0_2;
import m1.k_2;
import m1.w_2;

import rh.u_2;

import x1.n_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HipsterDaoImpl implements HipsterDao {
  public final w_2 __db;

  public final k_2<Hipster> __insertionAdapterOfHipster;

  public final g0_2 __preparedStmtOfDeleteByOrigin;

  public final g0_2 __preparedStmtOfDeleteAll;

  public HipsterDaoImpl(w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHipster = new k_2<Hipster>(__db) {
      @Override
      public String e() {
        // OR REPLACE makes a row that conflicts on a unique key replace the stored row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `hipster` (`id`,`origin`,`rank`,`name`,`desc`,`totalItems`,`url`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(n_2 stmt, Hipster value) {
        // Indices 1 to 8 must follow the column list above. Nullable fields take the v branch, so
        // o never receives null.
        stmt.r(1, value.getId());
        if (value.getOrigin() == null) {
          stmt.v(2);
        } else {
          // Stored as the enum constant's name; stringToOrigin must accept the same spelling on
          // read.
          stmt.o(2, HipsterDaoImpl.this.originToString(value.getOrigin()));
        }
        stmt.r(3, value.getRank());
        if (value.getName() == null) {
          stmt.v(4);
        } else {
          stmt.o(4, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.v(5);
        } else {
          stmt.o(5, value.getDesc());
        }
        stmt.r(6, value.getTotalItems());
        if (value.getUrl() == null) {
          stmt.v(7);
        } else {
          stmt.o(7, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.v(8);
        } else {
          stmt.o(8, HipsterDaoImpl.this.typeToString(value.getType()));
        }
      }
    };
    this.__preparedStmtOfDeleteByOrigin = new g0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM `hipster` WHERE origin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new g0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM `hipster`";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because the enum columns are converted inline, not by external converters.
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Hipster> hipsters,
      vh.d_2<? super u_2> continuation) {
    return f_2.c(__db, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfHipster.j(hipsters);
          __db.C();
          return u_2.a;
        } finally {
          // Runs even if the insert or __db.C() throws, so every __db.e() here is paired with
          // __db.i().
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object countByOrigin(final String origin, vh.d_2<? super Integer> continuation) {
    // SQL `origin = ?` never matches a NULL origin, so rows stored without an origin are never
    // counted.
    final String _sql = "SELECT COUNT(*) FROM `hipster` WHERE origin = ?";
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.v(_argIndex);
    } else {
      _statement.o(_argIndex, origin);
    }
    final CancellationSignal _cancellationSignal = q1.b_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = q1.b_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // Released after the single read. observeByOrigin instead keeps its statement until its
          // Callable is finalized.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public w0_2<Integer, Hipster> pagingByOrigin(String origin) {
    // Rows with equal rank have no defined order, so their order may differ between pages or
    // loads.
    final String _sql = "SELECT * FROM `hipster` WHERE origin = ? ORDER BY `rank` ASC";
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.v(_argIndex);
    } else {
      _statement.o(_argIndex, origin);
    }
    return new o1.a_2<Hipster>(_statement, __db, "hipster") {
      @Override
      public List<Hipster> n(Cursor cursor) {
        final int _cursorIndexOfId = q1.a_2.e(cursor, "id");
        final int _cursorIndexOfOrigin = q1.a_2.e(cursor, "origin");
        final int _cursorIndexOfRank = q1.a_2.e(cursor, "rank");
        final int _cursorIndexOfName = q1.a_2.e(cursor, "name");
        final int _cursorIndexOfDesc = q1.a_2.e(cursor, "desc");
        final int _cursorIndexOfTotalItems = q1.a_2.e(cursor, "totalItems");
        final int _cursorIndexOfUrl = q1.a_2.e(cursor, "url");
        final int _cursorIndexOfType = q1.a_2.e(cursor, "type");
        // Sized to the cursor's row count to avoid regrowing the list.
        final List<Hipster> _result = new ArrayList<Hipster>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Hipster _item;
          final int _tmpId;
          // id, rank and totalItems are read without a null check, unlike name, desc and url.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final HipsterOrigin _tmpOrigin;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfOrigin);
          // An origin name not listed in stringToOrigin throws IllegalArgumentException, which
          // aborts the whole list, not just this row.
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
          // Same rule as origin: an unknown type name throws and no rows are returned.
          _tmpType = HipsterDaoImpl.this.stringToType(_tmp_1);
          _item = new Hipster(_tmpId,_tmpOrigin,_tmpRank,_tmpName,_tmpDesc,_tmpTotalItems,_tmpUrl,_tmpType);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object deleteByOrigin(final String origin, vh.d_2<? super u_2> continuation) {
    return f_2.c(__db, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfDeleteByOrigin.b();
        int _argIndex = 1;
        if (origin == null) {
          _stmt.v(_argIndex);
        } else {
          _stmt.o(_argIndex, origin);
        }
        __db.e();
        try {
          _stmt.K();
          __db.C();
          return u_2.a;
        } finally {
          __db.i();
          // Runs after __db.i() and also when execution throws, so the statement from b() always
          // goes back through h.
          __preparedStmtOfDeleteByOrigin.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public bl.f_2<List<Hipster>> observeByOrigin(String origin) {
    final String _sql = "SELECT * FROM `hipster` WHERE origin = ? ORDER BY `rank` ASC";
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.v(_argIndex);
    } else {
      _statement.o(_argIndex, origin);
    }
    // The "hipster" table name is passed along with the query; keep it in step with the FROM
    // clause.
    return f_2.a(__db, false, new String[]{"hipster"}, new Callable<List<Hipster>>() {
      @Override
      public List<Hipster> call() throws Exception {
        final Cursor _cursor = q1.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = q1.a_2.e(_cursor, "id");
          final int _cursorIndexOfOrigin = q1.a_2.e(_cursor, "origin");
          final int _cursorIndexOfRank = q1.a_2.e(_cursor, "rank");
          final int _cursorIndexOfName = q1.a_2.e(_cursor, "name");
          final int _cursorIndexOfDesc = q1.a_2.e(_cursor, "desc");
          final int _cursorIndexOfTotalItems = q1.a_2.e(_cursor, "totalItems");
          final int _cursorIndexOfUrl = q1.a_2.e(_cursor, "url");
          final int _cursorIndexOfType = q1.a_2.e(_cursor, "type");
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
        // The statement lives as long as this Callable, not one run, so it stays bound to origin
        // across calls.
        _statement.release();
      }
    });
  }

  // Names are persisted as text, so renaming a constant makes rows written earlier throw in
  // stringToOrigin.
  public final String originToString(HipsterOrigin _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CAROUSEL: return "CAROUSEL";
      case STREAM: return "STREAM";
      case DISCOVER: return "DISCOVER";
      // Reached only if a HipsterOrigin constant is added without a case here.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public final HipsterOrigin stringToOrigin(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      // Matching is exact and case-sensitive: "stream" throws IllegalArgumentException.
      case "STREAM": return HipsterOrigin.STREAM;
      case "CAROUSEL": return HipsterOrigin.CAROUSEL;
      case "DISCOVER": return HipsterOrigin.DISCOVER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Same rule as originToString: a new HipsterType constant needs a case here and in stringToType.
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

  public final HipsterType stringToType(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      // Only "TAG" and "FILTER" are accepted; any other stored text, including "", throws.
      case "TAG": return HipsterType.TAG;
      case "FILTER": return HipsterType.FILTER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
