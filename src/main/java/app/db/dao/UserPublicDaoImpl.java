/*
 * Stores and reads UserPublic rows in the SQLite table user_public through Room. The constructor
 * prepares three statements: an insert-or-replace that binds all nine columns, a delete by userId,
 * and a delete of the whole table. insertUserPublic runs the insert inside a transaction from a
 * coroutine. observeById returns a Flow that reruns its query whenever user_public changes and
 * maps the first matching row back to a UserPublic. The Level and UploadLevel enums are kept as
 * their constant names through four converter methods, used on both the write and the read path.
 */
package app.db.dao;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.net.data.container.UploadLevel;
import com.ixrito.core.data.network.user.model.UserPublic;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserPublicDaoImpl implements UserPublicDao {
  /**
   * Every adapter and query in this class is bound to this database.
   */
  public final RoomDatabase database;

  /**
   * Reusable insert statement; OR REPLACE makes a row that conflicts with an existing key
   * overwrite it instead of failing.
   */
  public final EntityInsertionAdapter<UserPublic> __insertionAdapterOfUserPublic;

  public final EntityDeletionOrUpdateAdapter<UserPublic> __deletionAdapterOfUserPublic;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserPublicDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfUserPublic = new EntityInsertionAdapter<UserPublic>(database) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indices 1 to 9 below, so reordering one side
        // means changing the other.
        return "INSERT OR REPLACE INTO `user_public` (`userId`,`userName`,`commentCount`,`avatarUrl`,`level`,`uploadLevel`,`statusText`,`uploadCount`,`receivedUpvotes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserPublic entity) {
        statement.bindLong(1, entity.getUserId());
        // Nullable text columns get an explicit SQL NULL instead of a string.
        if (entity.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserName());
        }
        statement.bindLong(3, entity.getCommentCount());
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatarUrl());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(5);
        } else {
          // Enums are written as their constant names, so Level.MOD is stored as the text MOD. The
          // null check just above means the converter's own null branch is not reached from here.
          statement.bindString(5, UserPublicDaoImpl.this.convertLevelToString(entity.getLevel()));
        }
        if (entity.getUploadLevel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, UserPublicDaoImpl.this.convertUploadLevelToString(entity.getUploadLevel()));
        }
        if (entity.getStatusText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatusText());
        }
        statement.bindLong(8, entity.getUploadCount());
        // receivedUpvotes is bound as a long, matching the getLong on the read side.
        statement.bindLong(9, entity.getReceivedUpvotes());
      }
    };
    // The delete matches on userId alone, so the entity's other fields play no part.
    this.__deletionAdapterOfUserPublic = new EntityDeletionOrUpdateAdapter<UserPublic>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_public` WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserPublic entity) {
        statement.bindLong(1, entity.getUserId());
      }
    };
    // Statement that clears the whole table; SharedSQLiteStatement lets the compiled statement be
    // reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `user_public`";
        return _query;
      }
    };
  }

  @Override
  public Object insertUserPublic(final UserPublic userPublic, final Continuation<? super Unit> $completion) {
    // The true flag marks the callable as transactional work for Room. Its Unit result resumes the
    // given continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and the endTransaction in finally
        // then rolls the insert back.
        database.beginTransaction();
        try {
          __insertionAdapterOfUserPublic.insert(userPublic);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserPublic> observeById(final int userId) {
    final String _sql = "SELECT * FROM `user_public` WHERE userId = ?";
    // The query is acquired once with one argument slot and reused on every rerun of the flow. It
    // is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The flow calls call again each time the user_public table is invalidated and emits the new
    // result. false means the read does not run in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"user_public"}, new Callable<UserPublic>() {
      @Override
      public UserPublic call() throws Exception {
        // Each run opens a fresh cursor, and finally closes it even when mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // SELECT *. A missing column throws.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfUploadLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLevel");
          final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
          final int _cursorIndexOfUploadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadCount");
          final int _cursorIndexOfReceivedUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedUpvotes");
          final UserPublic _result;
          // Only the first row is read. When no row matches, the result is null, so the flow emits
          // null after the user row is deleted.
          if (_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Level _tmpLevel;
            final String _tmp;
            // Neither enum column is checked with isNull. The converter throws
            // IllegalArgumentException for any text that is not an exact constant name.
            _tmp = _cursor.getString(_cursorIndexOfLevel);
            _tmpLevel = UserPublicDaoImpl.this.convertStringToLevel(_tmp);
            final UploadLevel _tmpUploadLevel;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUploadLevel);
            _tmpUploadLevel = UserPublicDaoImpl.this.convertStringToUploadLevel(_tmp_1);
            final String _tmpStatusText;
            if (_cursor.isNull(_cursorIndexOfStatusText)) {
              _tmpStatusText = null;
            } else {
              _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
            }
            final int _tmpUploadCount;
            _tmpUploadCount = _cursor.getInt(_cursorIndexOfUploadCount);
            final long _tmpReceivedUpvotes;
            // Read as a long to match how it is bound on insert.
            _tmpReceivedUpvotes = _cursor.getLong(_cursorIndexOfReceivedUpvotes);
            _result = new UserPublic(_tmpUserId,_tmpUserName,_tmpCommentCount,_tmpAvatarUrl,_tmpLevel,_tmpUploadLevel,_tmpStatusText,_tmpUploadCount,_tmpReceivedUpvotes);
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
        // Returns the pooled query when the callable object is finalized, which ties the
        // statement's lifetime to the flow.
        _statement.release();
      }
    });
  }

  /**
   * Maps each constant to its exact name and null to null. The default branch throws for any
   * constant not listed.
   */
  public final String convertLevelToString(final Level _value) {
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

  /**
   * Inverse mapping with exact, case-sensitive matching: "NORMAL" gives Level.NORMAL, but "Normal"
   * throws IllegalArgumentException.
   */
  public final Level convertStringToLevel(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "NORMAL": return Level.NORMAL;
        case "MOD": return Level.MOD;
        case "ADMIN": return Level.ADMIN;
        case "PREMIUM": return Level.PREMIUM;
        case "BANNED": return Level.BANNED;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Same name-based scheme for UploadLevel, covering three constants.
   */
  public final String convertUploadLevelToString(final UploadLevel _value) {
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

  public final UploadLevel convertStringToUploadLevel(final String _value) {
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

  /**
   * Returns an empty list because the enum mapping is done by the methods above, not by separate
   * converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
