/*
 * Stores and reads ignored users in the `ignore` table, with columns userId and name, through a
 * Room database handle shared by all methods. Writes run as suspend calls inside a transaction via
 * CoroutinesRoom. Reads come back as a LiveData list, a paging source, or a suspended count. Each
 * IgnoredUser maps to one row, and a null name is stored as SQL NULL and read back as null.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.user.IgnoredUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IgnoreDaoImpl implements IgnoreUserDao {
  // Database handle used for every query and transaction; the adapters below are bound to it as
  // well.
  public final RoomDatabase __db;

  // Prepared insert bound to an IgnoredUser; INSERT OR REPLACE means a row clashing on a unique
  // key is overwritten rather than raising a constraint error.
  public final EntityInsertionAdapter<IgnoredUser> __insertionAdapterOfIgnoredUser;

  public final EntityDeletionOrUpdateAdapter<IgnoredUser> __deletionAdapterOfIgnoredUser;

  public IgnoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoredUser = new EntityInsertionAdapter<IgnoredUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ignore` (`userId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoredUser value) {
        // Placeholder order follows the column list: index 1 is userId, index 2 is name.
        stmt.bindLong(1, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // Delete adapter keyed only on userId, so the name in the passed object has no effect on which
    // row is removed.
    this.__deletionAdapterOfIgnoredUser = new EntityDeletionOrUpdateAdapter<IgnoredUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ignore` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoredUser value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
  }

  @Override
  public Object insert(final IgnoredUser ignoredUser, Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable in its transaction context. The explicit begin
    // and end keep the insert atomic, and endTransaction in finally rolls back when insert throws
    // before setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIgnoredUser.insert(ignoredUser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final IgnoredUser ignoredUser, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds userId and runs the delete; an id with no matching row deletes nothing.
          __deletionAdapterOfIgnoredUser.handle(ignoredUser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<IgnoredUser>> observeAll() {
    final String _sql = "SELECT `ignore`.`userId` AS `userId`, `ignore`.`name` AS `name` FROM `ignore`";
    // The query has no bind arguments, so it is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever the `ignore` table is invalidated, so the
    // statement must stay alive across runs and is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ignore"}, false, new Callable<List<IgnoredUser>>() {
      @Override
      public List<IgnoredUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count so the list does not regrow; an empty table yields an empty
          // list, not null.
          final List<IgnoredUser> _result = new ArrayList<IgnoredUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IgnoredUser _item;
            final int _tmpUserId;
            // Column positions 0 and 1 are fixed by the SELECT order, userId then name.
            _tmpUserId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new IgnoredUser(_tmpUserId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, IgnoredUser> getPagedIgnores() {
    final String _sql = "SELECT `ignore`.`userId` AS `userId`, `ignore`.`name` AS `name` FROM `ignore`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source adds its own LIMIT and OFFSET around this statement and watches the
    // `ignore` table so that loaded pages are invalidated when it changes.
    return new LimitOffsetPagingSource<IgnoredUser>(_statement, __db, "ignore") {
      @Override
      public List<IgnoredUser> convertRows(Cursor cursor) {
        // These fixed indices match the SELECT column order, so reordering the query means
        // changing them too.
        final int _cursorIndexOfUserId = 0;
        final int _cursorIndexOfName = 1;
        final List<IgnoredUser> _result = new ArrayList<IgnoredUser>(cursor.getCount());
        while (cursor.moveToNext()) {
          final IgnoredUser _item;
          final int _tmpUserId;
          _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          _item = new IgnoredUser(_tmpUserId,_tmpName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object countByUserId(final int id, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM `ignore` WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row: a user ignored once gives 1, and an unknown id gives 0. The
          // null branches turn a NULL column or a missing row into a null result.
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
          // This statement serves a single run, so it is released here rather than in finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters have to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
