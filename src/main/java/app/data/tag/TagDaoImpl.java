package app.data.tag;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Tag;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m1.a0_2;
import m1.f_2;
import m1.g0_2;
import m1.j_2;
import m1.k_2;
import m1.w_2;

import rh.u_2;

import vh.d_2;

import x1.n_2;

/**
 * Tag table access: insert-or-replace, delete by id, clear all rows, and a lookup of a single tag
 * by id.
 */
public final class TagDaoImpl implements TagStore {
  public final w_2 database;

  public final k_2<Tag> insertionAdapter;

  public final j_2<Tag> deletionAdapter;

  public final g0_2 clearAllStatement;

  public TagDaoImpl(final w_2 database) {
    this.database = database;
    this.insertionAdapter = new k_2<Tag>(database) {
      @Override
      public String e() {
        // Placeholders bind 1-based in column order: id=1, name=2, desc=3, totalItems=4, url=5,
        // session=6. Reordering the columns means renumbering every bind below.
        return "INSERT OR REPLACE INTO `tag` (`id`,`name`,`desc`,`totalItems`,`url`,`session`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(final n_2 statement, final Tag entity) {
        statement.r(1, entity.getId());
        // Nullable fields bind SQL NULL instead of a value, while id and totalItems are always
        // bound as numbers. Example: a Tag with id 7 and a null name binds 7 at slot 1 and NULL at
        // slot 2.
        if (entity.getName() == null) {
          statement.v(2);
        } else {
          statement.o(2, entity.getName());
        }
        if (entity.getDesc() == null) {
          statement.v(3);
        } else {
          statement.o(3, entity.getDesc());
        }
        statement.r(4, entity.getTotalItems());
        if (entity.getUrl() == null) {
          statement.v(5);
        } else {
          statement.o(5, entity.getUrl());
        }
        if (entity.getSession() == null) {
          statement.v(6);
        } else {
          statement.r(6, entity.getSession());
        }
      }
    };
    this.deletionAdapter = new j_2<Tag>(database) {
      @Override
      public String e() {
        // Only the id is bound, so the other fields of the passed Tag do not affect which row is
        // removed.
        return "DELETE FROM `tag` WHERE `id` = ?";
      }

      @Override
      public void i(final n_2 statement, final Tag entity) {
        statement.r(1, entity.getId());
      }
    };
    this.clearAllStatement = new g0_2(database) {
      @Override
      public String e() {
        final String query = "DELETE FROM `tag`";
        return query;
      }
    };
  }

  @Override
  public Object insertTag(final Tag tag, final d_2<? super u_2> $completion) {
    return f_2.c(database, true, new Callable<u_2>() {
      @Override
      public u_2 call() throws Exception {
        database.e();
        try {
          insertionAdapter.k(tag);
          // This call is skipped when the insert throws. The finally call runs on success and
          // failure alike.
          database.C();
          return u_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public bl.f_2<Tag> tagAsync(final int id) {
    final String _sql = "SELECT * FROM `tag` WHERE id = ?";
    // One argument slot, bound once here. The callable below reads this same bound statement each
    // time it runs.
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.r(_argIndex, id);
    return f_2.a(database, false, new String[] {"tag"}, new Callable<Tag>() {
      @Override
      public Tag call() throws Exception {
        final Cursor _cursor = q1.b_2.c(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order returned by SELECT * does not
          // matter.
          final int _cursorIndexOfId = q1.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = q1.a_2.e(_cursor, "name");
          final int _cursorIndexOfDesc = q1.a_2.e(_cursor, "desc");
          final int _cursorIndexOfTotalItems = q1.a_2.e(_cursor, "totalItems");
          final int _cursorIndexOfUrl = q1.a_2.e(_cursor, "url");
          final int _cursorIndexOfSession = q1.a_2.e(_cursor, "session");
          final Tag _result;
          // No matching row yields null. If several rows match, only the first is read.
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
            // session becomes null when the column is NULL, which the Long type allows. The int
            // columns have no such check.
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Tag needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
