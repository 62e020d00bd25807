package app.db.dao;

import android.database.Cursor;

import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.net.data.container.UploadLevel;
import com.ixrito.core.data.network.user.model.UserPublic;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import bl.Flow;

import m1.a0_2;
import m1.f_2;
import m1.g0_2;
import m1.j_2;
import m1.k_2;
import m1.w_2;

import q1.a_2;
import q1.b_2;

import rh.Unit;

import vh.Continuation;

import x1.n_2;

/**
 * Stores UserPublic rows in the user_public table and reads them back by userId.
 */
public final class UserPublicDaoImpl implements UserPublicDao {
  public final w_2 database;

  public final k_2<UserPublic> __insertionAdapterOfUserPublic;

  public final j_2<UserPublic> __deletionAdapterOfUserPublic;

  public final g0_2 __preparedStmtOfDeleteAll;

  public UserPublicDaoImpl(final w_2 database) {
    this.database = database;
    this.__insertionAdapterOfUserPublic = new k_2<UserPublic>(database) {
      @Override
      public String e() {
        // OR REPLACE means a row that conflicts on a unique key is overwritten rather than
        // rejected. Keep the column list and the bind indices in i() in the same order.
        return "INSERT OR REPLACE INTO `user_public` (`userId`,`userName`,`commentCount`,`avatarUrl`,`level`,`uploadLevel`,`statusText`,`uploadCount`,`receivedUpvotes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final n_2 statement, final UserPublic entity) {
        // userId and the counts are primitives, so they are bound directly. The nullable text
        // columns bind NULL when the value is null.
        statement.r(1, entity.getUserId());
        if (entity.getUserName() == null) {
          statement.v(2);
        } else {
          statement.o(2, entity.getUserName());
        }
        statement.r(3, entity.getCommentCount());
        if (entity.getAvatarUrl() == null) {
          statement.v(4);
        } else {
          statement.o(4, entity.getAvatarUrl());
        }
        if (entity.getLevel() == null) {
          statement.v(5);
        } else {
          // level and uploadLevel are stored as enum constant names, such as "ADMIN". Renaming a
          // constant leaves existing rows unreadable.
          statement.o(5, UserPublicDaoImpl.this.convertLevelToString(entity.getLevel()));
        }
        if (entity.getUploadLevel() == null) {
          statement.v(6);
        } else {
          statement.o(6, UserPublicDaoImpl.this.convertUploadLevelToString(entity.getUploadLevel()));
        }
        if (entity.getStatusText() == null) {
          statement.v(7);
        } else {
          statement.o(7, entity.getStatusText());
        }
        statement.r(8, entity.getUploadCount());
        statement.r(9, entity.getReceivedUpvotes());
      }
    };
    this.__deletionAdapterOfUserPublic = new j_2<UserPublic>(database) {
      @Override
      public String e() {
        // Deletes only the row whose userId matches the entity's userId.
        return "DELETE FROM `user_public` WHERE `userId` = ?";
      }

      @Override
      public void i(final n_2 statement, final UserPublic entity) {
        statement.r(1, entity.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAll = new g0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM `user_public`";
        return _query;
      }
    };
  }

  @Override
  public Object insertUserPublic(final UserPublic userPublic, final Continuation<? super Unit> $completion) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.e();
        try {
          // C() is reached only if the insert does not throw; i() runs on every path.
          __insertionAdapterOfUserPublic.k(userPublic);
          database.C();
          return Unit.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserPublic> observeById(final int userId) {
    final String _sql = "SELECT * FROM `user_public` WHERE userId = ?";
    // The 1 is the number of ? placeholders in _sql.
    final a0_2 _statement = a0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.r(_argIndex, userId);
    // The table array must name every table the query reads; here that is only user_public.
    return f_2.a(database, false, new String[] {"user_public"}, new Callable<UserPublic>() {
      @Override
      public UserPublic call() throws Exception {
        // The same _statement is reused on every call, so it is not released here.
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
          final int _cursorIndexOfUserName = a_2.e(_cursor, "userName");
          final int _cursorIndexOfCommentCount = a_2.e(_cursor, "commentCount");
          final int _cursorIndexOfAvatarUrl = a_2.e(_cursor, "avatarUrl");
          final int _cursorIndexOfLevel = a_2.e(_cursor, "level");
          final int _cursorIndexOfUploadLevel = a_2.e(_cursor, "uploadLevel");
          final int _cursorIndexOfStatusText = a_2.e(_cursor, "statusText");
          final int _cursorIndexOfUploadCount = a_2.e(_cursor, "uploadCount");
          final int _cursorIndexOfReceivedUpvotes = a_2.e(_cursor, "receivedUpvotes");
          final UserPublic _result;
          // Only the first row is used. When no row matches, the result is null.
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
            // There is no isNull check here. The converters below map a null string to null.
            final String _tmp;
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
            // receivedUpvotes is read as a long, while the other counts are ints.
            _tmpReceivedUpvotes = _cursor.getLong(_cursorIndexOfReceivedUpvotes);
            _result = new UserPublic(_tmpUserId,_tmpUserName,_tmpCommentCount,_tmpAvatarUrl,_tmpLevel,_tmpUploadLevel,_tmpStatusText,_tmpUploadCount,_tmpReceivedUpvotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws on an unknown name.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is shared by all calls of this callable, so it is released only once the
        // callable itself is collected.
        _statement.release();
      }
    });
  }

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
        // Any constant added to Level must also be added here and in convertStringToLevel.
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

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
        // Matching is exact and case-sensitive. An unrecognized stored value throws instead of
        // defaulting.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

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
        // An unrecognized stored value throws, so a row with an unknown uploadLevel cannot be
        // read.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no external type converters.
    return Collections.emptyList();
  }
}
