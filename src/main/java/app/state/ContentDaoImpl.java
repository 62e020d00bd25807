/*
 * Stores and reads local state for items, comments, mentions, reports, notifications and action
 * counters through Room on SQLite, and reads vote rows from the logaction table. The constructor
 * builds insertion and deletion adapters and one shared DELETE for mentions. Write methods run an
 * adapter or that statement inside an explicit transaction through CoroutinesRoom.execute.
 * One-shot reads bind a pooled RoomSQLiteQuery, map the first or every cursor row to an entity,
 * then release the query. Observe methods wrap the same kind of query in LiveData from the
 * invalidation tracker, re-running it when the named table changes and releasing it only in
 * finalize. Dates, tags and dialog types pass through DateListConverter and DialogTypeConverter in
 * both directions.
 */
package app.state;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.ixrito.app.core.rc.model.DialogType;
import com.ixrito.app.net.data.container.Comment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.convert.DateListConverter;
import app.convert.DialogTypeConverter;
import app.log.LogAction;
import app.state2.Action;
import app.state2.CommentState;
import app.state2.ItemDb;
import app.state2.ItemState;
import app.state2.Mention;
import app.state2.NotificationState;
import app.state2.Report;
import com.ixrito.core.data.db.state.StateDAO;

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

/**
 * Implements StateDAO against one RoomDatabase. The adapters and the shared statement are created
 * once in the constructor and reused by the methods below, whose callables run on Room's
 * background executors rather than on the calling thread.
 */
public final class ContentDaoImpl implements StateDAO {
   /**
    * Owns the connection, the transactions and the invalidation tracker that the LiveData queries
    * subscribe to; every adapter and statement below is bound to it.
    */
   public final RoomDatabase __db;
   /**
    * The insertion adapters all use INSERT OR REPLACE, so writing an entity whose primary or
    * unique key already exists deletes the old row and writes the new one instead of failing.
    */
   public final EntityInsertionAdapter<ItemDb> __insertionAdapterOfItemDb;
   public final EntityInsertionAdapter<ItemState> __insertionAdapterOfItemState;
   public final EntityInsertionAdapter<Mention> __insertionAdapterOfMention;
   public final EntityInsertionAdapter<NotificationState> __insertionAdapterOfNotificationState;
   public final EntityInsertionAdapter<Report> __insertionAdapterOfReport;
   public final EntityInsertionAdapter<CommentState> __insertionAdapterOfCommentState;
   public final EntityInsertionAdapter<Action> __insertionAdapterOfAction;
   /**
    * The deletion adapters match only on the key column named in their DELETE query, so only that
    * one field of the entity passed in is read.
    */
   public final EntityDeletionOrUpdateAdapter<ItemDb> __deletionAdapterOfItemDb;
   public final EntityDeletionOrUpdateAdapter<NotificationState> __deletionAdapterOfNotificationState;
   public final EntityDeletionOrUpdateAdapter<Report> __deletionAdapterOfReport;
   /**
    * Compiled once and lent out through acquire and release, so a caller must release it, even on
    * failure, before the next call can reuse it.
    */
   public final SharedSQLiteStatement __preparedStmtOfMentionTrimStatement;

   /**
    * Only builds SQL strings and binding code; nothing touches the database until a DAO method
    * runs an adapter or acquires the shared statement.
    */
   public ContentDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      // The adapter pairs the INSERT text with a bind method that Room calls once per entity
      // written, filling placeholders by their 1-based position.
      this.__insertionAdapterOfItemDb = new EntityInsertionAdapter<ItemDb>(__db) {
         @Override
         public String createQuery() {
            // The column list must stay in step with bind indexes 1 to 17 below; a placeholder
            // left unbound is treated by SQLite as NULL rather than raising an error.
            return "INSERT OR REPLACE INTO `item` (`id`,`type`,`ratio`,`url`,`thumbUrl`,`animatedThumbUrl`,`shareUrl`,`userAvatarUrl`,`title`,`created`,`username`,`userId`,`userLevel`,`tags`,`commentsAllowed`,`upvotes`,`downvotes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ItemDb value) {
            // id, type and ratio are primitives and are bound unconditionally; the nullable
            // strings that follow bind NULL when their getter returns null instead of failing.
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getType());
            // ratio is written with bindDouble, and getLike reads it back with getFloat.
            statement.bindDouble(3, value.getRatio());
            if (value.getUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getUrl());
            }

            if (value.getThumbUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getThumbUrl());
            }

            if (value.getAnimatedThumbUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getAnimatedThumbUrl());
            }

            if (value.getShareUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getShareUrl());
            }

            if (value.getUserAvatarUrl() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getUserAvatarUrl());
            }

            if (value.getTitle() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getTitle());
            }

            // created is stored as the Long from DateListConverter.toTimestamp; a null from the
            // converter stores NULL, and getLike turns the column back into a Date with toDate.
            Long _tmpCreated = DateListConverter.INSTANCE.toTimestamp(value.getCreated());
            if (_tmpCreated == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, _tmpCreated.longValue());
            }

            if (value.getUsername() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getUsername());
            }

            statement.bindLong(12, value.getUserId());
            statement.bindLong(13, value.getUserLevel());
            // The tag list is serialised into one text column by DateListConverter.toJson and
            // parsed again with fromJson in getLike; a null result stores NULL.
            String _tmpTags = DateListConverter.toJson(value.getTags());
            if (_tmpTags == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, _tmpTags);
            }

            // SQLite has no boolean column type, so commentsAllowed is stored as 1 or 0; getLike
            // treats any non-zero value as true.
            long _tmpCommentsAllowed;
            if (value.getCommentsAllowed()) {
               _tmpCommentsAllowed = 1L;
            } else {
               _tmpCommentsAllowed = 0L;
            }

            statement.bindLong(15, _tmpCommentsAllowed);
            statement.bindLong(16, value.getUpvotes());
            statement.bindLong(17, value.getDownvotes());
         }
      };
      this.__insertionAdapterOfItemState = new EntityInsertionAdapter<ItemState>(__db) {
         @Override
         public String createQuery() {
            // One row per item state; with OR REPLACE, writing a state whose key clashes with an
            // existing row replaces that whole row, all three flags included.
            return "INSERT OR REPLACE INTO `states` (`itemId`,`bookmarked`,`voted`,`commented`,`created`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ItemState value) {
            statement.bindLong(1, value.getItemId());
            // bookmark, voted and commented are nullable Booleans kept in three states: null binds
            // NULL, true binds 1 and false binds 0. The readers below reverse this, so an unset
            // flag comes back as null rather than false.
            Integer _tmpBookmark;
            if (value.getBookmark() == null) {
               _tmpBookmark = null;
            } else {
               _tmpBookmark = value.getBookmark() ? 1 : 0;
            }

            if (_tmpBookmark == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, _tmpBookmark.intValue());
            }

            Integer _tmpVoted;
            if (value.getVoted() == null) {
               _tmpVoted = null;
            } else {
               _tmpVoted = value.getVoted() ? 1 : 0;
            }

            if (_tmpVoted == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, _tmpVoted.intValue());
            }

            Integer _tmpCommented;
            if (value.getCommented() == null) {
               _tmpCommented = null;
            } else {
               _tmpCommented = value.getCommented() ? 1 : 0;
            }

            if (_tmpCommented == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmpCommented.intValue());
            }

            // The entity's creation date feeds the created column through the same timestamp
            // converter used for items.
            Long _tmpCreated = DateListConverter.INSTANCE.toTimestamp(value.getCreationDate());
            if (_tmpCreated == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmpCreated.longValue());
            }

         }
      };
      this.__insertionAdapterOfMention = new EntityInsertionAdapter<Mention>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so a Mention built with id 0 is stored
            // with a NULL id, which SQLite replaces with a fresh rowid when id is an INTEGER
            // PRIMARY KEY; any other id is stored as given.
            return "INSERT OR REPLACE INTO `mentions` (`userId`,`nickname`,`id`) VALUES (?,?,nullif(?, 0))";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Mention value) {
            statement.bindLong(1, value.getUserId());
            if (value.getNickname() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getNickname());
            }

            // The id is bound to the third placeholder, the one wrapped in nullif, so 0 here is
            // what triggers the NULL substitution.
            statement.bindLong(3, value.getId());
         }
      };
      this.__insertionAdapterOfNotificationState = new EntityInsertionAdapter<NotificationState>(__db) {
         @Override
         public String createQuery() {
            // Holds one row per notificationId plus its creation time; a null id binds NULL.
            return "INSERT OR REPLACE INTO `usernotification` (`notificationId`,`created`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, NotificationState value) {
            if (value.getNotificationId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getNotificationId());
            }

            Long _tmpCreated = DateListConverter.INSTANCE.toTimestamp(value.getCreationDate());
            if (_tmpCreated == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, _tmpCreated.longValue());
            }

         }
      };
      this.__insertionAdapterOfReport = new EntityInsertionAdapter<Report>(__db) {
         @Override
         public String createQuery() {
            // Report rows carry only contentId; with OR REPLACE, reporting the same contentId
            // again overwrites rather than fails when that column is a key.
            return "INSERT OR REPLACE INTO `report` (`contentId`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Report value) {
            if (value.getContentId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getContentId());
            }

         }
      };
      this.__insertionAdapterOfCommentState = new EntityInsertionAdapter<CommentState>(__db) {
         @Override
         public String createQuery() {
            // Comment state holds the comment id, a three-state voted flag stored as NULL, 1 or 0,
            // and the creation timestamp.
            return "INSERT OR REPLACE INTO `commentstates` (`id`,`voted`,`created`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CommentState value) {
            statement.bindLong(1, value.getId());
            Integer _tmpVoted;
            if (value.getVoted() == null) {
               _tmpVoted = null;
            } else {
               _tmpVoted = value.getVoted() ? 1 : 0;
            }

            if (_tmpVoted == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, _tmpVoted.intValue());
            }

            Long _tmpCreated = DateListConverter.INSTANCE.toTimestamp(value.getCreationDate());
            if (_tmpCreated == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, _tmpCreated.longValue());
            }

         }
      };
      this.__insertionAdapterOfAction = new EntityInsertionAdapter<Action>(__db) {
         @Override
         public String createQuery() {
            // The action type is stored as the integer from DialogTypeConverter.toOrdinal, so
            // getLimitByType must be called with that same integer form, not with a DialogType.
            return "INSERT OR REPLACE INTO `actions` (`type`,`amount`,`updated`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Action value) {
            // A null from the converter binds NULL to type; such a row never matches a type = ?
            // lookup, because a comparison with NULL is never true.
            Integer _tmpType = DialogTypeConverter.INSTANCE.toOrdinal(value.getType());
            if (_tmpType == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, _tmpType.intValue());
            }

            statement.bindLong(2, value.getAmount());
            Long _tmpUpdated = DateListConverter.INSTANCE.toTimestamp(value.getUpdated());
            if (_tmpUpdated == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, _tmpUpdated.longValue());
            }

         }
      };
      this.__deletionAdapterOfItemDb = new EntityDeletionOrUpdateAdapter<ItemDb>(__db) {
         @Override
         public String createQuery() {
            // Deletes by id alone; every other field of the ItemDb passed in is ignored.
            return "DELETE FROM `item` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ItemDb value) {
            statement.bindLong(1, value.getId());
         }
      };
      this.__deletionAdapterOfNotificationState = new EntityDeletionOrUpdateAdapter<NotificationState>(__db) {
         @Override
         public String createQuery() {
            // A null notificationId binds NULL, and notificationId = NULL is never true in SQL, so
            // such a call deletes nothing.
            return "DELETE FROM `usernotification` WHERE `notificationId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, NotificationState value) {
            if (value.getNotificationId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getNotificationId());
            }

         }
      };
      this.__deletionAdapterOfReport = new EntityDeletionOrUpdateAdapter<Report>(__db) {
         @Override
         public String createQuery() {
            // Matches on contentId only, with the same NULL rule: a null id deletes no row.
            return "DELETE FROM `report` WHERE `contentId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Report value) {
            if (value.getContentId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getContentId());
            }

         }
      };
      // Keeps only the newest mentions, up to the bound limit
      this.__preparedStmtOfMentionTrimStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // LIMIT receives the bound count. With ids 1 to 10 and a limit of 3, the subquery
            // returns 10, 9 and 8, so the other seven rows are deleted. A limit of 0 gives an
            // empty subquery, so NOT IN is true for every row and the table is emptied; in SQLite
            // a negative limit means no limit, so nothing is deleted.
            return "DELETE FROM mentions WHERE id NOT IN (SELECT id FROM mentions ORDER BY id DESC LIMIT ?)";
         }
      };
   }

   /**
    * Upserts an item state and returns the rowid that insertAndReturnId reports for the row just
    * written.
    */
   @Override
   public Object insertContentState(final ItemState state, Continuation<? super Long> $completion) {
      // true selects Room's transaction executor, and the explicit begin and end below wrap the
      // single insert so it commits or rolls back as a unit.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               long _result = ContentDaoImpl.this.__insertionAdapterOfItemState.insertAndReturnId(state);
               // setTransactionSuccessful is reached only if the insert did not throw; otherwise
               // endTransaction in the finally rolls back. On success the finally commits before
               // the result reaches the caller.
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return _result;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   // Trims the mentions table to the given number of newest entries
   @Override
   public Object addBookmarkCount(final int itemId, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            // The shared statement is acquired before the transaction opens and released in the
            // finally after endTransaction, so it returns to the pool even when the delete throws.
            SupportSQLiteStatement _stmt = ContentDaoImpl.this.__preparedStmtOfMentionTrimStatement.acquire();
            // itemId is bound as the LIMIT of the trim, meaning the count of highest-id mentions
            // kept; for example, 5 keeps the five largest ids and deletes the rest.
            _stmt.bindLong(1, itemId);
            ContentDaoImpl.this.__db.beginTransaction();

            Integer _result;
            try {
               // executeUpdateDelete returns how many rows were removed, which becomes the Integer
               // result; it is 0 when the table already holds no more rows than the limit.
               _result = _stmt.executeUpdateDelete();
               ContentDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
               ContentDaoImpl.this.__preparedStmtOfMentionTrimStatement.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Adds or replaces one mention in its own transaction; no trimming happens here, only through
    * the statement run by addBookmarkCount.
    */
   @Override
   public Object updateMention(final Mention mention, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__insertionAdapterOfMention.insert(mention);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Returns the userId of the first mentions row whose nickname equals the argument, or null when
    * no row matches or that userId is NULL. With several rows sharing a nickname, the query has no
    * ORDER BY, so which row is first is not defined.
    */
   @Override
   public Object countByName(final String nickname, Continuation<? super Integer> $completion) {
      String _sql = "SELECT userId FROM mentions WHERE nickname = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null nickname binds NULL, and nickname = NULL never matches, so the result is then
      // always null.
      if (nickname == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, nickname);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means no transaction: the read runs on Room's query executor and returns a single
      // column value.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            try {
               Integer _result;
               // moveToFirst returns false on an empty result, which together with a NULL value
               // leads to the null branch.
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  _result = _cursor.getInt(0);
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

   /**
    * Counts the rows in mentions; COUNT(*) always returns one row, so an empty table yields 0.
    */
   @Override
   public Object countAll(Continuation<? super Integer> $completion) {
      String _sql = "SELECT COUNT(*) FROM mentions";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            try {
               Integer _result;
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  _result = _cursor.getInt(0);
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

   /**
    * Returns LiveData that re-runs the query whenever the invalidation tracker reports a write to
    * mentions, emitting the full list of rows in no defined order.
    */
   @Override
   public LiveData<List<Mention>> observeMentions() {
      String _sql = "SELECT `mentions`.`userId` AS `userId`, `mentions`.`nickname` AS `nickname`, `mentions`.`id` AS `id` from mentions";
      // The query object lives as long as the LiveData, because the callable runs it again on
      // every invalidation; it is released only in finalize below, not after each run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"mentions"}, false, new Callable<List<Mention>>() {
         @Override
         public List<Mention> call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            List<Mention> _result;
            try {
               // getCount sizes the list up front; an empty table gives an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Columns are read by position 0, 1 and 2, matching the explicit SELECT column
                  // order, so reordering that list requires changing these indexes.
                  int userId = _cursor.getInt(0);
                  String nickName;
                  if (_cursor.isNull(1)) {
                     nickName = null;
                  } else {
                     nickName = _cursor.getString(1);
                  }

                  int id = _cursor.getInt(2);
                  _result.add(new Mention(userId, nickName, id));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         // Runs when the callable is garbage-collected and returns the long-lived query to Room's
         // pool.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Upserts one actions row holding the type ordinal, the amount and the update time, inside a
    * transaction.
    */
   @Override
   public Object updateAction(final Action action, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__insertionAdapterOfAction.insert(action);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Looks up the action row for a type already converted to its integer form and returns the
    * first match, or null when there is none.
    */
   @Override
   public Object getLimitByType(int type, Continuation<? super Action> $completion) {
      String _sql = "SELECT * FROM `actions` WHERE type = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, type);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Action>() {
         @Override
         public Action call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            Action _result = null;
            try {
               // SELECT * gives no fixed column order, so indexes are looked up by name; a missing
               // column throws instead of silently reading the wrong field.
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
               int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
               if (_cursor.moveToFirst()) {
                  Integer _tmp;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getInt(_cursorIndexOfType);
                  }

                  // The stored integer, or null for a NULL column, goes back through
                  // DialogTypeConverter.toDialogType, mirroring toOrdinal in the insertion
                  // adapter.
                  DialogType _tmpType = DialogTypeConverter.toDialogType(_tmp);
                  int _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                  Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfUpdated)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getLong(_cursorIndexOfUpdated);
                  }

                  // A NULL updated column passes null to toDate; otherwise the stored Long from
                  // toTimestamp is turned back into a Date.
                  Date _tmpUpdated = DateListConverter.toDate(_tmp_1);
                  _result = new Action(_tmpType, _tmpAmount, _tmpUpdated);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Records one report in a transaction; the write to report also triggers a re-query in any
    * active observeReports LiveData.
    */
   @Override
   public Object updateReport(final Report report, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__insertionAdapterOfReport.insert(report);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Returns the first report with the given contentId, or null; a null contentId binds NULL and
    * therefore always yields null.
    */
   @Override
   public Object findReport(final String contentId, Continuation<? super Report> $completion) {
      String _sql = "SELECT * FROM `report` WHERE contentId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (contentId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, contentId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Report>() {
         @Override
         public Report call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            Report _result = null;
            try {
               int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
               if (_cursor.moveToFirst()) {
                  String _tmpContentId;
                  if (_cursor.isNull(_cursorIndexOfContentId)) {
                     _tmpContentId = null;
                  } else {
                     _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                  }

                  _result = new Report(_tmpContentId);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Runs the deletion adapter, not an insert: the usernotification row whose notificationId
    * equals the argument's is removed, and only that id field of the argument is read.
    */
   @Override
   public Object saveNotificationState(final NotificationState notificationState, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               // handle returns the number of deleted rows; this method discards it and completes
               // with Unit, so removing an absent row is not an error.
               ContentDaoImpl.this.__deletionAdapterOfNotificationState.handle(notificationState);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Upserts the notification row with its id and creation time; this is the write that
    * getNotificationState and observeNotificationState read back.
    */
   @Override
   public Object updateNotificationState(final NotificationState notificationState, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__insertionAdapterOfNotificationState.insert(notificationState);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * One-shot read of the row for a notificationId, with the creation time rebuilt through toDate;
    * the result is null when the row is absent or the argument is null.
    */
   @Override
   public Object getNotificationState(final String notificationId, Continuation<? super NotificationState> $completion) {
      String _sql = "SELECT * FROM usernotification WHERE notificationId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (notificationId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, notificationId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<NotificationState>() {
         @Override
         public NotificationState call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            NotificationState _result = null;
            try {
               int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               if (_cursor.moveToFirst()) {
                  String _tmpNotificationId;
                  if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                     _tmpNotificationId = null;
                  } else {
                     _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
                  }

                  Long _tmpCreationDate;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmpCreationDate = null;
                  } else {
                     _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = DateListConverter.toDate(_tmpCreationDate);
                  _result = new NotificationState(_tmpNotificationId, _tmpCreated);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Same query and mapping as getNotificationState, but as LiveData that re-queries after writes
    * to usernotification and emits null while no matching row exists.
    */
   @Override
   public LiveData<NotificationState> observeNotificationState(String notificationId) {
      String _sql = "SELECT * FROM usernotification WHERE notificationId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (notificationId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, notificationId);
      }

      // The tracker watches the whole table, so a write for another notification id also re-runs
      // this query and may emit a value equal to the previous one.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"usernotification"}, false, new Callable<NotificationState>() {
         @Override
         public NotificationState call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            NotificationState _result;
            try {
               int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               if (_cursor.moveToFirst()) {
                  String _tmpNotificationId;
                  if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                     _tmpNotificationId = null;
                  } else {
                     _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
                  }

                  Long _tmpCreationDate;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmpCreationDate = null;
                  } else {
                     _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = DateListConverter.toDate(_tmpCreationDate);
                  _result = new NotificationState(_tmpNotificationId, _tmpCreated);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * LiveData of every contentId in report, rebuilt as a fresh list after each write to that
    * table.
    */
   @Override
   public LiveData<List<Report>> observeReports() {
      String _sql = "SELECT `report`.`contentId` AS `contentId` FROM `report`";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"report"}, false, new Callable<List<Report>>() {
         @Override
         public List<Report> call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            List<Report> _result;
            try {
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String contentId;
                  // A NULL contentId is kept as a Report holding null instead of being skipped.
                  if (_cursor.isNull(0)) {
                     contentId = null;
                  } else {
                     contentId = _cursor.getString(0);
                  }

                  _result.add(new Report(contentId));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Reads one item state by itemId inside an explicit transaction on Room's transaction executor,
    * returning null when no row exists.
    */
   @Override
   public Object getContentState(final int itemId, Continuation<? super ItemState> $completion) {
      String _sql = "SELECT * FROM states WHERE itemId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, itemId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<ItemState>() {
         @Override
         public ItemState call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            ItemState _result;
            try {
               _result = null;
               // The cursor is opened inside the transaction, then closed and the query released
               // in the inner finally, before endTransaction runs in the outer one.
               Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

               try {
                  int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                  int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
                  int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
                  int _cursorIndexOfCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "commented");
                  int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                  if (_cursor.moveToFirst()) {
                     int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                     Integer _tmp;
                     if (_cursor.isNull(_cursorIndexOfBookmark)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
                     }

                     // A NULL column stays null, and any non-zero stored value becomes true; so 1
                     // reads as true, 0 as false, and an unset flag as null.
                     Boolean _tmpBookmark = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                     Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfVoted)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVoted);
                     }

                     Boolean _tmpVoted = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                     Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfCommented)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCommented);
                     }

                     Boolean _tmpCommented = _tmp_2 == null ? null : Boolean.valueOf(_tmp_2.intValue() != 0);
                     Long _tmp_3;
                     if (_cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp_3 = null;
                     } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
                     }

                     Date _tmpCreationDate = DateListConverter.toDate(_tmp_3);
                     _result = new ItemState(_tmpItemId, _tmpBookmark, _tmpVoted, _tmpCommented, _tmpCreationDate);
                  }

                  // Reached only if mapping did not throw; otherwise endTransaction rolls the read
                  // transaction back and the exception propagates.
                  ContentDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * LiveData form of getContentState: it re-runs after writes to states, and passing true asks
    * createLiveData to run the callable in a transaction alongside the callable's own begin and
    * end.
    */
   @Override
   public LiveData<ItemState> observeContentState(int itemId) {
      String _sql = "SELECT * FROM states WHERE itemId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, itemId);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"states"}, true, new Callable<ItemState>() {
         @Override
         public ItemState call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            ItemState _result;
            try {
               _result = null;
               Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

               try {
                  int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                  int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
                  int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
                  int _cursorIndexOfCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "commented");
                  int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                  if (_cursor.moveToFirst()) {
                     int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                     Integer _tmp;
                     if (_cursor.isNull(_cursorIndexOfBookmark)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
                     }

                     Boolean _tmpBookmark = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                     Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfVoted)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVoted);
                     }

                     Boolean _tmpVoted = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                     Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfCommented)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCommented);
                     }

                     Boolean _tmpCommented = _tmp_2 == null ? null : Boolean.valueOf(_tmp_2.intValue() != 0);
                     Long _tmp_3;
                     if (_cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp_3 = null;
                     } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
                     }

                     Date _tmpCreationDate = DateListConverter.toDate(_tmp_3);
                     _result = new ItemState(_tmpItemId, _tmpBookmark, _tmpVoted, _tmpCommented, _tmpCreationDate);
                  }

                  ContentDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  // Only the cursor is closed here; the query stays bound to itemId for later
                  // re-runs and is released in finalize.
                  _cursor.close();
               }
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Reads one comment state by id in a transaction; the stored NULL, 1 or 0 for voted becomes
    * null, true or false, and a missing row returns null.
    */
   @Override
   public Object getCommentState(final int commentId, Continuation<? super CommentState> $completion) {
      String _sql = "SELECT * FROM commentstates WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, commentId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<CommentState>() {
         @Override
         public CommentState call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            CommentState _result;
            try {
               _result = null;
               Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

               try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
                  int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                  if (_cursor.moveToFirst()) {
                     int _tmpId = _cursor.getInt(_cursorIndexOfId);
                     Integer _tmp;
                     if (_cursor.isNull(_cursorIndexOfVoted)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getInt(_cursorIndexOfVoted);
                     }

                     Boolean _tmpVoted = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                     Long _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
                     }

                     Date _tmpCreationDate = DateListConverter.toDate(_tmp_1);
                     _result = new CommentState(_tmpId, _tmpVoted, _tmpCreationDate);
                  }

                  ContentDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * LiveData over commentstates for one comment id; any write to that table, including the one
    * done by countSavedBookmarks, re-runs the query.
    */
   @Override
   public LiveData<CommentState> observeCommentState(int commentId) {
      String _sql = "SELECT * FROM commentstates WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, commentId);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"commentstates"}, true, new Callable<CommentState>() {
         @Override
         public CommentState call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            CommentState _result;
            try {
               _result = null;
               Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

               try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
                  int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                  if (_cursor.moveToFirst()) {
                     int _tmpId = _cursor.getInt(_cursorIndexOfId);
                     Integer _tmp;
                     if (_cursor.isNull(_cursorIndexOfVoted)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getInt(_cursorIndexOfVoted);
                     }

                     Boolean _tmpVoted = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                     Long _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
                     }

                     Date _tmpCreationDate = DateListConverter.toDate(_tmp_1);
                     _result = new CommentState(_tmpId, _tmpVoted, _tmpCreationDate);
                  }

                  ContentDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  _cursor.close();
               }
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Reads an item row by id and rebuilds the full 17-field ItemDb, reversing the item insertion
    * adapter's conversions; null when no row has that id.
    */
   @Override
   public Object getLike(final int itemId, Continuation<? super ItemDb> $completion) {
      String _sql = "SELECT * FROM item WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, itemId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ItemDb>() {
         @Override
         public ItemDb call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            ItemDb _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
               int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
               int _cursorIndexOfAnimatedThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedThumbUrl");
               int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
               int _cursorIndexOfUserAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatarUrl");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "userLevel");
               int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               int _cursorIndexOfCommentsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsAllowed");
               int _cursorIndexOfUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "upvotes");
               int _cursorIndexOfDownvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "downvotes");
               if (_cursor.moveToFirst()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpType = _cursor.getInt(_cursorIndexOfType);
                  // ratio was written with bindDouble and is read back here as a float.
                  float _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
                  String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                  String _tmpThumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
                  String _tmpAnimatedThumbUrl = _cursor.isNull(_cursorIndexOfAnimatedThumbUrl) ? null : _cursor.getString(_cursorIndexOfAnimatedThumbUrl);
                  String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                  String _tmpUserAvatarUrl = _cursor.isNull(_cursorIndexOfUserAvatarUrl) ? null : _cursor.getString(_cursorIndexOfUserAvatarUrl);
                  String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  // A NULL created column passes null to toDate; otherwise the stored Long from
                  // toTimestamp becomes a Date.
                  Date _tmpCreated = DateListConverter.toDate(_cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated)));
                  String _tmpUsername = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
                  int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  int _tmpUserLevel = _cursor.getInt(_cursorIndexOfUserLevel);
                  // The tags text is parsed with fromJson; a NULL column passes null to it.
                  List<String> _tmpTags = DateListConverter.fromJson(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
                  boolean _tmpCommentsAllowed;
                  // Any non-zero value counts as true, matching the 1 or 0 written by the adapter.
                  if (_cursor.getInt(_cursorIndexOfCommentsAllowed) != 0) {
                     _tmpCommentsAllowed = true;
                  } else {
                     _tmpCommentsAllowed = false;
                  }

                  int _tmpUpvotes = _cursor.getInt(_cursorIndexOfUpvotes);
                  int _tmpDownvotes = _cursor.getInt(_cursorIndexOfDownvotes);
                  _result = new ItemDb(_tmpId, _tmpType, _tmpRatio, _tmpUrl, _tmpThumbUrl, _tmpAnimatedThumbUrl, _tmpShareUrl, _tmpUserAvatarUrl, _tmpTitle, _tmpCreated, _tmpUsername, _tmpUserId, _tmpUserLevel, _tmpTags, _tmpCommentsAllowed, _tmpUpvotes, _tmpDownvotes);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Upserts a CommentState row in a transaction and returns the rowid from insertAndReturnId for
    * the row written.
    */
   @Override
   public Object countSavedBookmarks(final CommentState state, Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               long _result = ContentDaoImpl.this.__insertionAdapterOfCommentState.insertAndReturnId(state);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return _result;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Writes the whole ItemDb with INSERT OR REPLACE, so a second call whose key clashes overwrites
    * all 17 columns; getLike reads the row back.
    */
   @Override
   public Object upsertLike(final ItemDb like, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__insertionAdapterOfItemDb.insert(like);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Deletes the item row whose id matches like.getId(); when no row matches, nothing is removed
    * and no error is raised.
    */
   @Override
   public Object removeLike(final ItemDb like, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ContentDaoImpl.this.__db.beginTransaction();

            try {
               ContentDaoImpl.this.__deletionAdapterOfItemDb.handle(like);
               ContentDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Returns the logaction rows for an item that carry a vote, meaning a non-zero upvotes or
    * downvotes; rows with both at 0 are left out, and no match gives an empty list.
    */
   @Override
   public Object getVotesForItem(final int itemId, Continuation<? super List<LogAction>> $completion) {
      String _sql = "SELECT * from logaction WHERE itemId = ? AND (upvotes != 0 OR downvotes != 0)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, itemId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<LogAction>>() {
         @Override
         public List<LogAction> call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            List<LogAction> _result;
            try {
               // This table's key column is named _id, unlike the id columns of the other tables
               // used here.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
               int _cursorIndexOfViewDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "viewDuration");
               int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               int _cursorIndexOfUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "upvotes");
               int _cursorIndexOfDownvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "downvotes");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = DateListConverter.toDate(_tmp);
                  Integer _tmpItemId;
                  // itemId and commentId are read as nullable Integers, so a NULL in either column
                  // stays null in the LogAction.
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  }

                  Integer _tmpCommentId;
                  if (_cursor.isNull(_cursorIndexOfCommentId)) {
                     _tmpCommentId = null;
                  } else {
                     _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);
                  }

                  // The remaining counters are read as primitives: viewDuration as a long and the
                  // rest as ints.
                  long _tmpViewDuration = _cursor.getLong(_cursorIndexOfViewDuration);
                  int _tmpShares = _cursor.getInt(_cursorIndexOfShares);
                  int _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                  int _tmpUpvotes = _cursor.getInt(_cursorIndexOfUpvotes);
                  int _tmpDownvotes = _cursor.getInt(_cursorIndexOfDownvotes);
                  _result.add(new LogAction(_tmpId, _tmpCreated, _tmpItemId, _tmpCommentId, _tmpViewDuration, _tmpShares, _tmpDownloads, _tmpUpvotes, _tmpDownvotes));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Same mapping as getVotesForItem, but filtered on commentId instead of itemId.
    */
   @Override
   public Object getVotesForComment(final int commentId, Continuation<? super List<LogAction>> $completion) {
      String _sql = "SELECT * from logaction WHERE commentId = ? AND (upvotes != 0 OR downvotes != 0)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, commentId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<LogAction>>() {
         @Override
         public List<LogAction> call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            List<LogAction> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
               int _cursorIndexOfViewDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "viewDuration");
               int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
               int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
               int _cursorIndexOfUpvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "upvotes");
               int _cursorIndexOfDownvotes = CursorUtil.getColumnIndexOrThrow(_cursor, "downvotes");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = DateListConverter.toDate(_tmp);
                  Integer _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  }

                  Integer _tmpCommentId;
                  if (_cursor.isNull(_cursorIndexOfCommentId)) {
                     _tmpCommentId = null;
                  } else {
                     _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);
                  }

                  long _tmpViewDuration = _cursor.getLong(_cursorIndexOfViewDuration);
                  int _tmpShares = _cursor.getInt(_cursorIndexOfShares);
                  int _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                  int _tmpUpvotes = _cursor.getInt(_cursorIndexOfUpvotes);
                  int _tmpDownvotes = _cursor.getInt(_cursorIndexOfDownvotes);
                  _result.add(new LogAction(_tmpId, _tmpCreated, _tmpItemId, _tmpCommentId, _tmpViewDuration, _tmpShares, _tmpDownloads, _tmpUpvotes, _tmpDownvotes));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Counts the rows in the item table, which upsertLike writes and removeLike deletes from;
    * COUNT(*) yields 0 for an empty table.
    */
   @Override
   public Object countBookmarks(Continuation<? super Long> $completion) {
      String _sql = "SELECT COUNT(*) from item";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor _cursor = DBUtil.query(ContentDaoImpl.this.__db, _statement, false, null);

            try {
               Long _result;
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  _result = _cursor.getLong(0);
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
   public Object injectCommentLiveState(Comment comment, Continuation<? super Unit> $completion) {
      // The body lives in StateDAO.DefaultImpls and receives this DAO.
      return StateDAO.DefaultImpls.injectCommentLiveState(this, comment, $completion);
   }

   /**
    * No converter has to be supplied from outside: the converters above are used through their
    * static methods and INSTANCE fields.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Forwards to the interface's default body, passing this instance as the receiver together with
    * the dialog type and the continuation.
    */
   @Override
   public Object grantAction(DialogType dialogType, Continuation<? super Boolean> $completion) {
      return StateDAO.DefaultImpls.grantAction(this, dialogType, $completion);
   }

   /**
    * Forwards the dialog type and the new value to the interface's default body, with this DAO as
    * its receiver.
    */
   @Override
   public Object updateLimit(DialogType dialogType, int value, Continuation<? super Unit> $completion) {
      return StateDAO.DefaultImpls.updateLimit(this, dialogType, value, $completion);
   }

   /**
    * Takes a DialogType, while getLimitByType above takes the stored integer; this forwards to the
    * interface's default body, with this DAO as its receiver.
    */
   @Override
   public Object getLimit(DialogType dialogType, Continuation<? super Action> $completion) {
      return StateDAO.DefaultImpls.getLimit(this, dialogType, $completion);
   }
}
