/*
 * Sets up the SQLite store behind Room for twelve entity tables and hands out the DAOs that read
 * and write them. createOpenHelper wraps a RoomOpenHelper delegate around the configured helper
 * factory; SQLite then drives the delegate to create, drop, migrate, validate and open the schema.
 * The same twelve table names appear in the CREATE and DROP statements, the validation checks, the
 * invalidation tracker and clearAllTables. A change to one table therefore has to be made in all
 * five places at once. Each DAO getter uses a volatile field plus a locked recheck, so readers
 * skip the lock once the instance exists.
 */
package com.ixrito.core.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.IgnoreDaoImpl;
import app.db.dao.IgnoreUserDao;
import app.search.data.SearchDaoImpl;
import app.search.data.SearchRepository;
import app.state.ContentDaoImpl;
import com.ixrito.core.data.db.state.StateDAO;
import dialog3.DialogDao;
import log.sync.LogActionDao;
import log.sync.LogActionDao_Impl;
import share.ShareHistoryDao_Impl;
import share.ShareHistoryRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation of local.db, schema version 61, with six DAO accessors. Each DAO
 * is created at most once per database instance, on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile so the unlocked null check in getDialogDao sees a fully built instance that another
  // thread assigned inside the synchronized block, and never a reference to one still being built.
  private volatile DialogDao _dialogDao;

  // Holds the IgnoreDaoImpl that getIgnoreDao builds. It is volatile for the same unlocked fast
  // path as the other DAO fields.
  private volatile IgnoreUserDao _ignoreUserDao;

  // Holds the LogActionDao_Impl built by getLogActionDao. It is written only inside the block
  // synchronized on this.
  private volatile LogActionDao _logActionDao;

  // Holds the SearchDaoImpl returned by getSearchDao, published through the same volatile double
  // check.
  private volatile SearchRepository _searchRepository;

  // Holds the ShareHistoryDao_Impl that getPendingDao returns.
  private volatile ShareHistoryRepository _shareHistoryRepository;

  // Holds the ContentDaoImpl that getMentionDao returns as a StateDAO.
  private volatile StateDAO _stateDAO;

  // Takes the context, the file name and the helper factory from the Room configuration and
  // returns the helper that opens the file. The delegate's version 61 is compared with the version
  // stored in the file: SQLite calls createAllTables for a new file, runs the migration path when
  // the numbers differ, and then opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first string passed after the delegate is the same value that createAllTables writes
    // into room_master_table. A freshly created file therefore passes Room's identity check on
    // open, while a file whose stored value differs is rejected or migrated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(61) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only when the file has no schema yet, or after dropAllTables during a destructive
        // migration. Every statement uses IF NOT EXISTS, so running it again over existing tables
        // changes nothing. Here itemId is the primary key and the four other columns may hold
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`itemId` INTEGER NOT NULL, `bookmarked` INTEGER, `voted` INTEGER, `commented` INTEGER, `created` INTEGER, PRIMARY KEY(`itemId`))");
        // Declares every column except created and tags as NOT NULL, so an insert that leaves out
        // any other column fails. The 17 columns here must match, one for one, the 17 entries that
        // onValidateSchema checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `ratio` REAL NOT NULL, `url` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `animatedThumbUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `userAvatarUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `created` INTEGER, `username` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userLevel` INTEGER NOT NULL, `tags` TEXT, `commentsAllowed` INTEGER NOT NULL, `upvotes` INTEGER NOT NULL, `downvotes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id alone, so each id keeps at most one row, and voted and created may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `commentstates` (`id` INTEGER NOT NULL, `voted` INTEGER, `created` INTEGER, PRIMARY KEY(`id`))");
        // A single TEXT key column, so each contentId can be stored at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`contentId` TEXT NOT NULL, PRIMARY KEY(`contentId`))");
        // Keyed by notificationId, with a nullable created column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `usernotification` (`notificationId` TEXT NOT NULL, `created` INTEGER, PRIMARY KEY(`notificationId`))");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. userId and nickname are
        // ordinary NOT NULL columns whose uniqueness comes from the index that follows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mentions` (`userId` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index rejects a second row with the same (userId, nickname) pair. For
        // example, inserting (7, "a") twice raises a constraint conflict, which the DAO's conflict
        // strategy then resolves.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mentions_userId_nickname` ON `mentions` (`userId`, `nickname`)");
        // The composite index starts with userId, so a query that filters by nickname alone cannot
        // use it. This index covers that case.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_mentions_nickname` ON `mentions` (`nickname`)");
        // Keyed by type, so each type holds one running row with an amount and a nullable updated
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `actions` (`type` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `updated` INTEGER, PRIMARY KEY(`type`))");
        // The AUTOINCREMENT key gives each inserted row a fresh _id. itemId and commentId may be
        // NULL, while the four counters must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `logaction` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created` INTEGER, `itemId` INTEGER, `commentId` INTEGER, `viewDuration` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `upvotes` INTEGER NOT NULL, `downvotes` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dialog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `format` TEXT NOT NULL, `smallButtons` INTEGER NOT NULL, `cancelable` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `previewImageUrl` TEXT NOT NULL, `primaryButton` TEXT NOT NULL, `secondaryButton` TEXT NOT NULL, `etHint` TEXT NOT NULL, `etText` TEXT NOT NULL)");
        // Keyed by userId, so each user appears at most once and name must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ignore` (`userId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Like dialog, _id is declared without NOT NULL, and query, thumb and created may be NULL.
        // Only tag is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `query` TEXT, `thumb` TEXT, `tag` INTEGER NOT NULL, `created` INTEGER)");
        // Keyed by packagename, so each package keeps one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sharehistory` (`packagename` TEXT NOT NULL, `created` INTEGER, PRIMARY KEY(`packagename`))");
        // Room's bookkeeping table is created alongside the entity tables, but dropAllTables
        // leaves it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed id with INSERT OR REPLACE, so the table always holds exactly one row and
        // re-running this overwrites that row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a2c1f5e0b7d4e98a1c3f2b5d8e0a7c4')");
      }

      // Called for a destructive migration: it removes every entity table, and createAllTables
      // then rebuilds them empty. The callbacks are notified only after all twelve drops, so they
      // see the emptied file.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `states`");
        db.execSQL("DROP TABLE IF EXISTS `item`");
        db.execSQL("DROP TABLE IF EXISTS `commentstates`");
        db.execSQL("DROP TABLE IF EXISTS `report`");
        db.execSQL("DROP TABLE IF EXISTS `usernotification`");
        db.execSQL("DROP TABLE IF EXISTS `mentions`");
        db.execSQL("DROP TABLE IF EXISTS `actions`");
        db.execSQL("DROP TABLE IF EXISTS `logaction`");
        db.execSQL("DROP TABLE IF EXISTS `dialog`");
        db.execSQL("DROP TABLE IF EXISTS `ignore`");
        db.execSQL("DROP TABLE IF EXISTS `search`");
        db.execSQL("DROP TABLE IF EXISTS `sharehistory`");
        // mCallbacks is null when the builder registered no callbacks. Without this check the loop
        // would throw on a database that has no listeners.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a new file, so callbacks can seed rows into tables that
      // already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The order matters here: mDatabase must be assigned before the tracker is initialised on
      // it. Callbacks run last, so they can query and observe straight away.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Sets up change tracking on the open connection for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs preparing before a migration, because no table here uses FTS or views that
      // would need extra steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers left in the file after migrating. None of the
        // tables created above are FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the twelve tables in a fixed order and returns at the first one whose live shape
      // differs from the expected one. Later tables are not checked, so the message names only the
      // first mismatch. Room reports a failed result as an error instead of opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes its name, SQL type, not-null flag, position in the primary key (0
        // means not part of it), default value and origin. The map is keyed by column name, so the
        // order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(5);
        // itemId is marked not-null with key position 1, which matches PRIMARY KEY(`itemId`) in
        // createAllTables.
        _columnsStates.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("voted", new TableInfo.Column("voted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("commented", new TableInfo.Column("commented", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStates = new TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
        // Reads the live columns, foreign keys and indices of the table from the open file. A
        // missing table reads back empty and so fails the comparison.
        final TableInfo _existingStates = TableInfo.read(db, "states");
        if (!_infoStates.equals(_existingStates)) {
          // The message names the table and its entity class, then prints both the expected and
          // the found shape, so a mismatch shows exactly which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "states(app.state2.ItemState).\n"
                  + " Expected:\n" + _infoStates + "\n"
                  + " Found:\n" + _existingStates);
        }
        // The capacity of 17 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(17);
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("animatedThumbUrl", new TableInfo.Column("animatedThumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("userAvatarUrl", new TableInfo.Column("userAvatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // created and tags are the only nullable columns in item, matching the two columns left
        // without NOT NULL in the CREATE statement.
        _columnsItem.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("userLevel", new TableInfo.Column("userLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("commentsAllowed", new TableInfo.Column("commentsAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("upvotes", new TableInfo.Column("upvotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("downvotes", new TableInfo.Column("downvotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(app.state2.ItemDb).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Three columns with id as the sole key, mirroring the commentstates CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCommentstates = new HashMap<String, TableInfo.Column>(3);
        _columnsCommentstates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentstates.put("voted", new TableInfo.Column("voted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentstates.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentstates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentstates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentstates = new TableInfo("commentstates", _columnsCommentstates, _foreignKeysCommentstates, _indicesCommentstates);
        final TableInfo _existingCommentstates = TableInfo.read(db, "commentstates");
        if (!_infoCommentstates.equals(_existingCommentstates)) {
          return new RoomOpenHelper.ValidationResult(false, "commentstates(app.state2.CommentState).\n"
                  + " Expected:\n" + _infoCommentstates + "\n"
                  + " Found:\n" + _existingCommentstates);
        }
        // A single TEXT column that is also the primary key.
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(1);
        _columnsReport.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(db, "report");
        if (!_infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "report(app.state2.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        // notificationId is the TEXT key, and created is nullable.
        final HashMap<String, TableInfo.Column> _columnsUsernotification = new HashMap<String, TableInfo.Column>(2);
        _columnsUsernotification.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsernotification.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsernotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsernotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsernotification = new TableInfo("usernotification", _columnsUsernotification, _foreignKeysUsernotification, _indicesUsernotification);
        final TableInfo _existingUsernotification = TableInfo.read(db, "usernotification");
        if (!_infoUsernotification.equals(_existingUsernotification)) {
          return new RoomOpenHelper.ValidationResult(false, "usernotification(app.state2.NotificationState).\n"
                  + " Expected:\n" + _infoUsernotification + "\n"
                  + " Found:\n" + _existingUsernotification);
        }
        // Like its siblings, this map holds mentions' own three columns, checked under the rules
        // traced below.
        final HashMap<String, TableInfo.Column> _columnsMentions = new HashMap<String, TableInfo.Column>(3);
        _columnsMentions.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id comes last in the table but is still key position 1, because the position counts
        // columns inside the primary key, not columns in the table.
        _columnsMentions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMentions = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other tables, mentions expects two indices, so TableInfo.read must find both
        // with the same names, columns and uniqueness.
        final HashSet<TableInfo.Index> _indicesMentions = new HashSet<TableInfo.Index>(2);
        // The true flag and the two ASC orders must match the CREATE UNIQUE INDEX statement.
        // Dropping UNIQUE from that statement alone would make validation fail on the next open.
        _indicesMentions.add(new TableInfo.Index("index_mentions_userId_nickname", true, Arrays.asList("userId", "nickname"), Arrays.asList("ASC", "ASC")));
        // The nickname index is expected to be non-unique, so many rows may share one nickname.
        _indicesMentions.add(new TableInfo.Index("index_mentions_nickname", false, Arrays.asList("nickname"), Arrays.asList("ASC")));
        final TableInfo _infoMentions = new TableInfo("mentions", _columnsMentions, _foreignKeysMentions, _indicesMentions);
        final TableInfo _existingMentions = TableInfo.read(db, "mentions");
        if (!_infoMentions.equals(_existingMentions)) {
          return new RoomOpenHelper.ValidationResult(false, "mentions(app.state2.Mention).\n"
                  + " Expected:\n" + _infoMentions + "\n"
                  + " Found:\n" + _existingMentions);
        }
        // The type column is both not-null and the primary key, which matches actions.
        final HashMap<String, TableInfo.Column> _columnsActions = new HashMap<String, TableInfo.Column>(3);
        _columnsActions.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActions.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActions.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActions = new TableInfo("actions", _columnsActions, _foreignKeysActions, _indicesActions);
        final TableInfo _existingActions = TableInfo.read(db, "actions");
        if (!_infoActions.equals(_existingActions)) {
          return new RoomOpenHelper.ValidationResult(false, "actions(app.state2.Action).\n"
                  + " Expected:\n" + _infoActions + "\n"
                  + " Found:\n" + _existingActions);
        }
        // _id is not-null with key position 1, which matches the AUTOINCREMENT NOT NULL
        // declaration in the logaction CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLogaction = new HashMap<String, TableInfo.Column>(9);
        _columnsLogaction.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("commentId", new TableInfo.Column("commentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("viewDuration", new TableInfo.Column("viewDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("upvotes", new TableInfo.Column("upvotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogaction.put("downvotes", new TableInfo.Column("downvotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogaction = new TableInfo("logaction", _columnsLogaction, _foreignKeysLogaction, _indicesLogaction);
        final TableInfo _existingLogaction = TableInfo.read(db, "logaction");
        if (!_infoLogaction.equals(_existingLogaction)) {
          return new RoomOpenHelper.ValidationResult(false, "logaction(app.log.LogAction).\n"
                  + " Expected:\n" + _infoLogaction + "\n"
                  + " Found:\n" + _existingLogaction);
        }
        final HashMap<String, TableInfo.Column> _columnsDialog = new HashMap<String, TableInfo.Column>(13);
        // The not-null flag is false because the CREATE statement omits NOT NULL on _id. Adding
        // NOT NULL there without changing this flag would fail validation on every open.
        _columnsDialog.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("smallButtons", new TableInfo.Column("smallButtons", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("cancelable", new TableInfo.Column("cancelable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("previewImageUrl", new TableInfo.Column("previewImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("primaryButton", new TableInfo.Column("primaryButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("secondaryButton", new TableInfo.Column("secondaryButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("etHint", new TableInfo.Column("etHint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("etText", new TableInfo.Column("etText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialog = new TableInfo("dialog", _columnsDialog, _foreignKeysDialog, _indicesDialog);
        final TableInfo _existingDialog = TableInfo.read(db, "dialog");
        if (!_infoDialog.equals(_existingDialog)) {
          return new RoomOpenHelper.ValidationResult(false, "dialog(com.ixrito.core.data.db.dialog.model.DialogItem).\n"
                  + " Expected:\n" + _infoDialog + "\n"
                  + " Found:\n" + _existingDialog);
        }
        // Two required columns, with userId as the key.
        final HashMap<String, TableInfo.Column> _columnsIgnore = new HashMap<String, TableInfo.Column>(2);
        _columnsIgnore.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnore = new TableInfo("ignore", _columnsIgnore, _foreignKeysIgnore, _indicesIgnore);
        final TableInfo _existingIgnore = TableInfo.read(db, "ignore");
        if (!_infoIgnore.equals(_existingIgnore)) {
          return new RoomOpenHelper.ValidationResult(false, "ignore(app.user.IgnoredUser).\n"
                  + " Expected:\n" + _infoIgnore + "\n"
                  + " Found:\n" + _existingIgnore);
        }
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(5);
        // Expects a nullable _id for the same reason as the dialog table.
        _columnsSearch.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tag is the one required column in search, and the four others may be NULL.
        _columnsSearch.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(db, "search");
        if (!_infoSearch.equals(_existingSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "search(search.SearchItem).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // packagename is the key, and created is optional.
        final HashMap<String, TableInfo.Column> _columnsSharehistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSharehistory.put("packagename", new TableInfo.Column("packagename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharehistory.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharehistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharehistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharehistory = new TableInfo("sharehistory", _columnsSharehistory, _foreignKeysSharehistory, _indicesSharehistory);
        final TableInfo _existingSharehistory = TableInfo.read(db, "sharehistory");
        if (!_infoSharehistory.equals(_existingSharehistory)) {
          return new RoomOpenHelper.ValidationResult(false, "sharehistory(app.share.ShareHistory).\n"
                  + " Expected:\n" + _infoSharehistory + "\n"
                  + " Found:\n" + _existingSharehistory);
        }
        // Reached only when all twelve tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a2c1f5e0b7d4e98a1c3f2b5d8e0a7c4", "0d3f7b2a9c41e6d58b7a2f1c3e9d4b60");
    // Builds the helper configuration from the context, the file name and the callback above. A
    // null config.name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so the SQLite implementation behind the helper is
    // chosen there, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because no table has an FTS shadow table and no view reads from these
  // tables. Observers are notified about writes only to the table names listed here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "states", "item", "commentstates", "report", "usernotification", "mentions", "actions", "logaction", "dialog", "ignore", "search", "sharehistory");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of every listed table while keeping the schema. The false tells Room that
    // no table declares foreign keys, so no deferral of key checks is needed during the delete.
    super.performClear(false, "states", "item", "commentstates", "report", "usernotification", "mentions", "actions", "logaction", "dialog", "ignore", "search", "sharehistory");
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room checks
  // these against the converters supplied when the database was built and fails if one is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DialogDao.class, DialogDao.getRequiredConverters());
    _typeConvertersMap.put(IgnoreUserDao.class, IgnoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LogActionDao.class, LogActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchRepository.class, SearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShareHistoryRepository.class, ShareHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StateDAO.class, ContentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations, so any schema change must come from migrations given to the
  // builder.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // The first check avoids the lock once the field is set. The second check, made under the lock
  // on this, stops two racing first callers from each building a DialogDao and keeping different
  // instances.
  @Override
  public DialogDao getDialogDao() {
    if (_dialogDao != null) {
      return _dialogDao;
    } else {
      synchronized(this) {
        if(_dialogDao == null) {
          _dialogDao = new DialogDao(this);
        }
        return _dialogDao;
      }
    }
  }

  // Builds an IgnoreDaoImpl behind the IgnoreUserDao type using the same two checks. It locks on
  // the same monitor, so first calls to different getters wait for one another.
  @Override
  public IgnoreUserDao getIgnoreDao() {
    if (_ignoreUserDao != null) {
      return _ignoreUserDao;
    } else {
      synchronized(this) {
        if(_ignoreUserDao == null) {
          _ignoreUserDao = new IgnoreDaoImpl(this);
        }
        return _ignoreUserDao;
      }
    }
  }

  // Builds LogActionDao_Impl once through the locked recheck. After that, calls return the field
  // without locking.
  @Override
  public LogActionDao getLogActionDao() {
    if (_logActionDao != null) {
      return _logActionDao;
    } else {
      synchronized(this) {
        if(_logActionDao == null) {
          _logActionDao = new LogActionDao_Impl(this);
        }
        return _logActionDao;
      }
    }
  }

  // Returns a SearchDaoImpl typed as SearchRepository and built the same way.
  @Override
  public SearchRepository getSearchDao() {
    if (_searchRepository != null) {
      return _searchRepository;
    } else {
      synchronized(this) {
        if(_searchRepository == null) {
          _searchRepository = new SearchDaoImpl(this);
        }
        return _searchRepository;
      }
    }
  }

  // Despite its name, this getter returns the ShareHistoryDao_Impl instance under its
  // ShareHistoryRepository type.
  @Override
  public ShareHistoryRepository getPendingDao() {
    if (_shareHistoryRepository != null) {
      return _shareHistoryRepository;
    } else {
      synchronized(this) {
        if(_shareHistoryRepository == null) {
          _shareHistoryRepository = new ShareHistoryDao_Impl(this);
        }
        return _shareHistoryRepository;
      }
    }
  }

  // Returns the ContentDaoImpl as a StateDAO, built once under the same lock as the other getters.
  @Override
  public StateDAO getMentionDao() {
    if (_stateDAO != null) {
      return _stateDAO;
    } else {
      synchronized(this) {
        if(_stateDAO == null) {
          _stateDAO = new ContentDaoImpl(this);
        }
        return _stateDAO;
      }
    }
  }
}
