/*
 * Persists one private user profile per row in `user_private`, using insert and delete adapters
 * and a delete-all statement that the constructor prepares once against the shared database
 * handle. insert replaces the whole row inside a transaction. observeById returns a Flow that
 * queries again whenever the table changes and yields null when no row matches the id. Enum fields
 * are stored as their constant names through four switch converters, booleans as 1 or 0, and the
 * ban date as a Long timestamp through DateListConverter; unknown enum text read back makes the
 * query throw instead of producing a profile.
 */
package app.db.dao;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.net.data.container.UploadLevel;
import com.ixrito.core.data.network.user.model.UserPrivate;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateListConverter;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPrivateDaoImpl implements UserPrivateDao {
  public final RoomDatabase __db;

  // Binds all twelve columns in the listed order; INSERT OR REPLACE overwrites an existing row
  // that clashes on a unique key, so an insert also serves as a full update.
  public final EntityInsertionAdapter<UserPrivate> __insertionAdapterOfUserPrivate;

  // Removes a row matched only by userId; the other fields of the passed profile play no part.
  public final EntityDeletionOrUpdateAdapter<UserPrivate> __deletionAdapterOfUserPrivate;

  // Shared statement that clears every row of the table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserPrivateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPrivate = new EntityInsertionAdapter<UserPrivate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_private` (`userId`,`userName`,`avatarUrl`,`level`,`statusText`,`receivedUpvotes`,`totalBookmarks`,`dailyUploadsLeft`,`dailyUploadLimit`,`newsletter`,`uploadBannedUntil`,`uploadLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPrivate value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        // A null level becomes SQL NULL; a non-null one is stored by its constant name, so
        // Level.MOD is stored as "MOD".
        final String _tmp = __Level_enumToString(value.getLevel());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getStatusText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatusText());
        }
        stmt.bindLong(6, value.getReceivedUpvotes());
        stmt.bindLong(7, value.getTotalBookmarks());
        stmt.bindLong(8, value.getDailyUploadsLeft());
        stmt.bindLong(9, value.getDailyUploadLimit());
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp_1 = value.getNewsletter() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // The converter turns the date into a nullable Long, and that Long decides between binding
        // NULL and binding a number.
        final Long _tmp_2 = DateListConverter.INSTANCE.toTimestamp(value.getUploadBannedUntil());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // Same null handling as level; UploadLevel.TRUSTED, for example, is stored as "TRUSTED".
        final String _tmp_3 = __UploadLevel_enumToString(value.getUploadLevel());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfUserPrivate = new EntityDeletionOrUpdateAdapter<UserPrivate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_private` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPrivate value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `user_private`";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserPrivate user, Continuation<? super Unit> continuation) {
    // Runs in Room's transaction context; endTransaction in finally rolls back if insert throws
    // before the success mark is set.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPrivate.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<UserPrivate> observeById(final int id) {
    final String _sql = "SELECT * FROM `user_private` WHERE userId = ?";
    // One bind slot, for the userId in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flow reruns the callable each time `user_private` is invalidated, so the statement stays
    // bound and is released only in finalize when the callable is discarded.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_private"}, new Callable<UserPrivate>() {
      @Override
      public UserPrivate call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column order to the table schema, so each index is looked up by name;
          // a missing column throws IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
          final int _cursorIndexOfReceivedUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedUpvotes");
          final int _cursorIndexOfTotalBookmarks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBookmarks");
          final int _cursorIndexOfDailyUploadsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyUploadsLeft");
          final int _cursorIndexOfDailyUploadLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyUploadLimit");
          final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
          final int _cursorIndexOfUploadBannedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadBannedUntil");
          final int _cursorIndexOfUploadLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLevel");
          final UserPrivate _result;
          // Only the first matching row is read; when none matches, the flow emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Level _tmpLevel;
            final String _tmp;
            // There is no isNull check here; the text goes straight to the converter, which
            // returns null for null input and throws on text that names no constant.
            _tmp = _cursor.getString(_cursorIndexOfLevel);
            _tmpLevel = __Level_stringToEnum(_tmp);
            final String _tmpStatusText;
            if (_cursor.isNull(_cursorIndexOfStatusText)) {
              _tmpStatusText = null;
            } else {
              _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
            }
            final long _tmpReceivedUpvotes;
            _tmpReceivedUpvotes = _cursor.getLong(_cursorIndexOfReceivedUpvotes);
            final long _tmpTotalBookmarks;
            _tmpTotalBookmarks = _cursor.getLong(_cursorIndexOfTotalBookmarks);
            final long _tmpDailyUploadsLeft;
            _tmpDailyUploadsLeft = _cursor.getLong(_cursorIndexOfDailyUploadsLeft);
            final int _tmpDailyUploadLimit;
            _tmpDailyUploadLimit = _cursor.getInt(_cursorIndexOfDailyUploadLimit);
            final boolean _tmpNewsletter;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNewsletter);
            // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
            _tmpNewsletter = _tmp_1 != 0;
            final Date _tmpUploadBannedUntil;
            final Long _tmp_2;
            // A NULL timestamp is kept as a null Long rather than read as 0, leaving the converter
            // to decide the resulting Date.
            if (_cursor.isNull(_cursorIndexOfUploadBannedUntil)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUploadBannedUntil);
            }
            _tmpUploadBannedUntil = DateListConverter.INSTANCE.toDate(_tmp_2);
            final UploadLevel _tmpUploadLevel;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUploadLevel);
            _tmpUploadLevel = __UploadLevel_stringToEnum(_tmp_3);
            // Arguments must follow the UserPrivate constructor order; several are longs, so
            // swapping two of them would still compile but store values in the wrong fields.
            _result = new UserPrivate(_tmpUserId,_tmpUserName,_tmpAvatarUrl,_tmpLevel,_tmpStatusText,_tmpReceivedUpvotes,_tmpTotalBookmarks,_tmpDailyUploadsLeft,_tmpDailyUploadLimit,_tmpNewsletter,_tmpUploadBannedUntil,_tmpUploadLevel);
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
        _statement.release();
      }
    });
  }

  // Maps each Level constant to its exact name for storage. Null maps to null, and a constant
  // missing from the switch throws IllegalArgumentException, so a new Level must be added both
  // here and in __Level_stringToEnum.
  public final String __Level_enumToString(Level _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NORMAL: return "NORMAL";
        case MOD: return "MOD";
        case ADMIN: return "ADMIN";
        case BANNED: return "BANNED";
        case PREMIUM: return "PREMIUM";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverse of __Level_enumToString. Matching is case-sensitive: "MOD" gives Level.MOD, while
  // "mod" is rejected with IllegalArgumentException.
  public final Level __Level_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "NORMAL": return Level.NORMAL;
        case "MOD": return Level.MOD;
        case "ADMIN": return Level.ADMIN;
        case "BANNED": return Level.BANNED;
        case "PREMIUM": return Level.PREMIUM;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Storage name for UploadLevel, with the same null and unknown-value rules as the Level
  // converter; both directions must list the same constants.
  public final String __UploadLevel_enumToString(UploadLevel _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NOT_TRUSTED: return "NOT_TRUSTED";
        case TRUSTED: return "TRUSTED";
        case PERM_BANNED: return "PERM_BANNED";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Case-sensitive reverse lookup: "PERM_BANNED" yields UploadLevel.PERM_BANNED, and any other
  // unlisted text throws.
  public final UploadLevel __UploadLevel_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "NOT_TRUSTED": return UploadLevel.NOT_TRUSTED;
        case "TRUSTED": return UploadLevel.TRUSTED;
        case "PERM_BANNED": return UploadLevel.PERM_BANNED;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // DateListConverter is reached through its INSTANCE, so nothing needs to be supplied here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
