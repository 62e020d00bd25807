/*
 * Implements a Room database over eight tables: hipster, new_item_log, tag, filter, user_private,
 * user_public, shop_products and xad. createOpenHelper wraps a schema delegate (version 15) in a
 * RoomOpenHelper, whose callbacks create, drop and validate those tables and record the identity
 * hash in room_master_table. onOpen stores the opened handle in mDatabase and starts invalidation
 * tracking before any registered callback hears of the open. The same eight table names are
 * repeated in createInvalidationTracker and clearAllTables, so a table added or removed must
 * change all of these places. Each DAO is built lazily on first request and then reused, guarded
 * by double-checked locking.
 */
package com.ixrito.core.data.db;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ads.XAdDao_Impl;
import app.ads.AdDataSource;
import app.data.tag.TagDaoImpl;
import app.data.tag.TagStore;
import app.db.dao.UserPrivateDao;
import app.db.dao.UserPrivateDaoImpl;
import app.db.dao.UserPublicDao;
import app.db.dao.UserPublicDaoImpl;
import app.db.hipster.HipsterDao;
import app.db.hipster.HipsterDaoImpl;
import app.db.newitem.ItemLogStore;
import app.db.newitem.NewItemLogDaoImpl;
import app.shop2.ShopDao;
import app.shop2.ShopProductDaoImpl;
import filter.dao.FilterDaoImpl;
import filter.dao.PostDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCacheDatabase_Impl extends NetworkCacheDatabase {
  // Each of these eight volatile fields stays null until its getter first runs, then holds that
  // one DAO for the life of this object. volatile is what lets the unlocked fast path in each
  // getter see a fully built DAO written by another thread.
  public volatile PostDao _filterDao;

  public volatile HipsterDao _hipsterDao;

  public volatile ItemLogStore _newItemLogDao;

  public volatile ShopDao _shopProductDao;

  public volatile TagStore _tagDao;

  public volatile UserPrivateDao _userPrivateDao;

  public volatile UserPublicDao _userPublicDao;

  public volatile AdDataSource _xAdDao;

  // Creates, drops and validates the tables of schema version 15.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 15 is the schema version this code describes. The first hash passed
    // after the delegate must equal the identity_hash that createAllTables writes into
    // room_master_table. RoomOpenHelper compares the stored hash with these values when it opens
    // an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running this on a file that already has the tables
        // leaves them as they are. Each table and index defined here must match its description in
        // onValidateSchema exactly, or onValidateSchema reports a mismatch. hipster's key spans (id, origin, type), so one id
        // may appear once per origin and type pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hipster` (`id` INTEGER NOT NULL, `origin` TEXT NOT NULL, `rank` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `totalItems` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`, `origin`, `type`))");
        // Not unique, because (id, origin) alone can repeat across types. onValidateSchema expects this name,
        // unique=false and columns (id, origin) in this order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hipster_id_origin` ON `hipster` (`id`, `origin`)");
        // type alone is the key, so the table holds at most one timestamp per type value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_item_log` (`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // The primary key already makes type unique, but onValidateSchema still expects this index to exist and
        // to be unique.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_new_item_log_type` ON `new_item_log` (`type`)");
        // desc, url and session have no NOT NULL here, and onValidateSchema expects notNull=false
        // for exactly these three columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT, `totalItems` INTEGER NOT NULL, `url` TEXT, `session` INTEGER, PRIMARY KEY(`id`))");
        // Like the other single-column unique indices below, this repeats the primary key column,
        // and onValidateSchema requires the index by this exact name.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_id` ON `tag` (`id`)");
        // session is the only nullable column in filter, and desc is NOT NULL here, unlike desc in
        // tag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`filterId` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `session` INTEGER, PRIMARY KEY(`filterId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_filterId` ON `filter` (`filterId`)");
        // Only level and uploadBannedUntil are nullable here, and both must keep notNull=false in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_private` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `level` TEXT, `statusText` TEXT NOT NULL, `receivedUpvotes` INTEGER NOT NULL, `totalBookmarks` INTEGER NOT NULL, `dailyUploadsLeft` INTEGER NOT NULL, `dailyUploadLimit` INTEGER NOT NULL, `newsletter` INTEGER NOT NULL, `uploadBannedUntil` INTEGER, `uploadLevel` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_private_userId` ON `user_private` (`userId`)");
        // Here both level and uploadLevel are nullable, while user_private declares uploadLevel
        // NOT NULL, so the two tables differ on that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_public` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `avatarUrl` TEXT NOT NULL, `level` TEXT, `uploadLevel` TEXT, `statusText` TEXT NOT NULL, `uploadCount` INTEGER NOT NULL, `receivedUpvotes` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_public_userId` ON `user_public` (`userId`)");
        // The text DEFAULT CURRENT_TIMESTAMP must match the default string given for created_at in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_products` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image` TEXT NOT NULL, `created_at` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `impression_counter` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Column order in this index is part of what onValidateSchema checks: id, created_at,
        // impression_counter, hidden, all ascending.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_products_id_created_at_impression_counter_hidden` ON `shop_products` (`id`, `created_at`, `impression_counter`, `hidden`)");
        // xad is the only table without an index, and onValidateSchema expects an empty index set for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xad` (`packagename` TEXT NOT NULL, `header` TEXT, `body` TEXT NOT NULL, `dismissible` INTEGER NOT NULL, `positive` TEXT NOT NULL, `icon` TEXT NOT NULL, `link` TEXT NOT NULL, `trigger` TEXT NOT NULL, `impressions` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, PRIMARY KEY(`packagename`))");
        // room_master_table is not dropped by dropAllTables and is not listed in the invalidation
        // tracker or clearAllTables; it only holds the identity hash row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so a second run overwrites it instead
        // of adding a row. This identity_hash must stay identical to the first string passed with
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e29f98267159eaee8547d99880e29577')");
      }

      // Drops the eight tables in the same order in which createAllTables creates them.
      // room_master_table is left in place, and its hash row stays until createAllTables replaces
      // it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a database where only some of the tables were ever created.
        // Tables are dropped before the mCallbacks entries are notified.
        db.execSQL("DROP TABLE IF EXISTS `hipster`");
        db.execSQL("DROP TABLE IF EXISTS `new_item_log`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `filter`");
        db.execSQL("DROP TABLE IF EXISTS `user_private`");
        db.execSQL("DROP TABLE IF EXISTS `user_public`");
        db.execSQL("DROP TABLE IF EXISTS `shop_products`");
        db.execSQL("DROP TABLE IF EXISTS `xad`");
        // mCallbacks may be null, and in that case no entries are notified.
        if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, so an entry added to mCallbacks during the loop is not visited.
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // No tables are touched here; each mCallbacks entry, if any, gets onCreate(db) in list order.
        if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and internalInitInvalidationTracker(db) runs before any mCallbacks entry gets onOpen(db), so those entries run after
        // both.
        NetworkCacheDatabase_Impl.this.mDatabase = db;
        NetworkCacheDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing is done before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after migrations have been applied.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops any triggers named as Room's FTS content-sync triggers. None of the eight tables
        // created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked by building its expected columns, foreign keys and indices and
        // comparing them with what TableInfo.read reads from db. The first mismatch returns false with a
        // message naming the table, the expected and the found state, and later tables are not
        // checked. Map capacities equal the column counts, here 8 for hipster. The third argument
        // mirrors NOT NULL. The fourth is the column's 1-based position in the primary key, with 0
        // for columns outside it: id=1, origin=2 and type=3 give PRIMARY KEY(id, origin, type).
        final HashMap<String, TableInfo.Column> _columnsHipster = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, SQL type, NOT NULL, position in the primary key and default value;
        // null means the CREATE statement has no DEFAULT clause for the column.
        _columnsHipster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHipster.put("origin", new TableInfo.Column("origin", "TEXT", true, 2, null, 1));
        _columnsHipster.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsHipster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHipster.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsHipster.put("totalItems", new TableInfo.Column("totalItems", "INTEGER", true, 0, null, 1));
        _columnsHipster.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsHipster.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
        // No table here declares foreign keys, so each expected set is empty and a found table
        // with any foreign key fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHipster = new HashSet<TableInfo.ForeignKey>(0);
        // The expected set holds the single non-unique (id, origin) index, both columns ascending,
        // as created in createAllTables.
        final HashSet<TableInfo.Index> _indicesHipster = new HashSet<TableInfo.Index>(1);
        _indicesHipster.add(new TableInfo.Index("index_hipster_id_origin", false, Arrays.asList("id", "origin"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoHipster = new TableInfo("hipster", _columnsHipster, _foreignKeysHipster, _indicesHipster);
        // Reads the table as it exists in db, so the comparison in the next line is between the
        // declared shape and the file's real shape.
        final TableInfo _existingHipster = TableInfo.read(db, "hipster");
        if (!_infoHipster.equals(_existingHipster)) {
          // The message starts with the table name and the entity class name in parentheses,
          // followed by both descriptions, so a failure shows what differs.
          return new RoomOpenHelper.ValidationResult(false, "hipster(com.ixrito.app.net.data.container.Hipster).\n"
                  + " Expected:\n" + _infoHipster + "\n"
                  + " Found:\n" + _existingHipster);
        }
        final HashMap<String, TableInfo.Column> _columnsNewItemLog = new HashMap<String, TableInfo.Column>(2);
        // type is primary key position 1 and timestamp is 0, matching PRIMARY KEY(type).
        _columnsNewItemLog.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsNewItemLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewItemLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewItemLog = new HashSet<TableInfo.Index>(1);
        _indicesNewItemLog.add(new TableInfo.Index("index_new_item_log_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoNewItemLog = new TableInfo("new_item_log", _columnsNewItemLog, _foreignKeysNewItemLog, _indicesNewItemLog);
        final TableInfo _existingNewItemLog = TableInfo.read(db, "new_item_log");
        if (!_infoNewItemLog.equals(_existingNewItemLog)) {
          return new RoomOpenHelper.ValidationResult(false, "new_item_log(com.ixrito.core.data.db.newItems.model.NewItemLog).\n"
                  + " Expected:\n" + _infoNewItemLog + "\n"
                  + " Found:\n" + _existingNewItemLog);
        }
        // Capacity 6 equals tag's six columns.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(6);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // false here mirrors the nullable desc column of tag, while hipster and filter expect desc
        // as NOT NULL.
        _columnsTag.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsTag.put("totalItems", new TableInfo.Column("totalItems", "INTEGER", true, 0, null, 1));
        _columnsTag.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsTag.put("session", new TableInfo.Column("session", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(1);
        _indicesTag.add(new TableInfo.Index("index_tag_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(db, "tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(com.ixrito.app.net.data.container.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // filterId, not id, is the key column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(4);
        _columnsFilter.put("filterId", new TableInfo.Column("filterId", "INTEGER", true, 1, null, 1));
        _columnsFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFilter.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsFilter.put("session", new TableInfo.Column("session", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(1);
        _indicesFilter.add(new TableInfo.Index("index_filter_filterId", true, Arrays.asList("filterId"), Arrays.asList("ASC")));
        final TableInfo _infoFilter = new TableInfo("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "filter(com.ixrito.app.net.data.container.Filter).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        // Twelve columns, with userId as the single key column.
        final HashMap<String, TableInfo.Column> _columnsUserPrivate = new HashMap<String, TableInfo.Column>(12);
        _columnsUserPrivate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUserPrivate.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        _columnsUserPrivate.put("statusText", new TableInfo.Column("statusText", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("receivedUpvotes", new TableInfo.Column("receivedUpvotes", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("totalBookmarks", new TableInfo.Column("totalBookmarks", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("dailyUploadsLeft", new TableInfo.Column("dailyUploadsLeft", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("dailyUploadLimit", new TableInfo.Column("dailyUploadLimit", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("newsletter", new TableInfo.Column("newsletter", "INTEGER", true, 0, null, 1));
        // uploadBannedUntil is one of the two nullable columns in user_private, so it expects
        // notNull=false.
        _columnsUserPrivate.put("uploadBannedUntil", new TableInfo.Column("uploadBannedUntil", "INTEGER", false, 0, null, 1));
        _columnsUserPrivate.put("uploadLevel", new TableInfo.Column("uploadLevel", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPrivate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPrivate = new HashSet<TableInfo.Index>(1);
        _indicesUserPrivate.add(new TableInfo.Index("index_user_private_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUserPrivate = new TableInfo("user_private", _columnsUserPrivate, _foreignKeysUserPrivate, _indicesUserPrivate);
        final TableInfo _existingUserPrivate = TableInfo.read(db, "user_private");
        if (!_infoUserPrivate.equals(_existingUserPrivate)) {
          return new RoomOpenHelper.ValidationResult(false, "user_private(com.ixrito.core.data.network.user.model.UserPrivate).\n"
                  + " Expected:\n" + _infoUserPrivate + "\n"
                  + " Found:\n" + _existingUserPrivate);
        }
        // Nine columns; the order of put calls does not matter because columns are keyed by name.
        final HashMap<String, TableInfo.Column> _columnsUserPublic = new HashMap<String, TableInfo.Column>(9);
        _columnsUserPublic.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUserPublic.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
        _columnsUserPublic.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        // Expects uploadLevel to be nullable, unlike the same column in user_private.
        _columnsUserPublic.put("uploadLevel", new TableInfo.Column("uploadLevel", "TEXT", false, 0, null, 1));
        _columnsUserPublic.put("statusText", new TableInfo.Column("statusText", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("uploadCount", new TableInfo.Column("uploadCount", "INTEGER", true, 0, null, 1));
        _columnsUserPublic.put("receivedUpvotes", new TableInfo.Column("receivedUpvotes", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPublic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPublic = new HashSet<TableInfo.Index>(1);
        _indicesUserPublic.add(new TableInfo.Index("index_user_public_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUserPublic = new TableInfo("user_public", _columnsUserPublic, _foreignKeysUserPublic, _indicesUserPublic);
        final TableInfo _existingUserPublic = TableInfo.read(db, "user_public");
        if (!_infoUserPublic.equals(_existingUserPublic)) {
          return new RoomOpenHelper.ValidationResult(false, "user_public(com.ixrito.core.data.network.user.model.UserPublic).\n"
                  + " Expected:\n" + _infoUserPublic + "\n"
                  + " Found:\n" + _existingUserPublic);
        }
        // Eight columns, checked with the same steps as the tables above.
        final HashMap<String, TableInfo.Column> _columnsShopProducts = new HashMap<String, TableInfo.Column>(8);
        _columnsShopProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopProducts.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        // The default is compared as the string CURRENT_TIMESTAMP, so the DEFAULT text in the
        // CREATE statement must read exactly the same.
        _columnsShopProducts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
        _columnsShopProducts.put("impression_counter", new TableInfo.Column("impression_counter", "INTEGER", true, 0, null, 1));
        _columnsShopProducts.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopProducts = new HashSet<TableInfo.Index>(1);
        // unique=false and four ascending columns, in the order given in createAllTables.
        _indicesShopProducts.add(new TableInfo.Index("index_shop_products_id_created_at_impression_counter_hidden", false, Arrays.asList("id", "created_at", "impression_counter", "hidden"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoShopProducts = new TableInfo("shop_products", _columnsShopProducts, _foreignKeysShopProducts, _indicesShopProducts);
        final TableInfo _existingShopProducts = TableInfo.read(db, "shop_products");
        if (!_infoShopProducts.equals(_existingShopProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_products(com.ixrito.app.net.data.container.ShopProduct).\n"
                  + " Expected:\n" + _infoShopProducts + "\n"
                  + " Found:\n" + _existingShopProducts);
        }
        // packagename is a TEXT key here, while every other table is keyed by INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsXad = new HashMap<String, TableInfo.Column>(10);
        _columnsXad.put("packagename", new TableInfo.Column("packagename", "TEXT", true, 1, null, 1));
        _columnsXad.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, 1));
        _columnsXad.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsXad.put("dismissible", new TableInfo.Column("dismissible", "INTEGER", true, 0, null, 1));
        _columnsXad.put("positive", new TableInfo.Column("positive", "TEXT", true, 0, null, 1));
        _columnsXad.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsXad.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsXad.put("trigger", new TableInfo.Column("trigger", "TEXT", true, 0, null, 1));
        _columnsXad.put("impressions", new TableInfo.Column("impressions", "INTEGER", true, 0, null, 1));
        _columnsXad.put("clicked", new TableInfo.Column("clicked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXad = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 0 and no add call, since xad is created without an index.
        final HashSet<TableInfo.Index> _indicesXad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXad = new TableInfo("xad", _columnsXad, _foreignKeysXad, _indicesXad);
        final TableInfo _existingXad = TableInfo.read(db, "xad");
        if (!_infoXad.equals(_existingXad)) {
          return new RoomOpenHelper.ValidationResult(false, "xad(com.ixrito.app.net.data.container.XAd).\n"
                  + " Expected:\n" + _infoXad + "\n"
                  + " Found:\n" + _existingXad);
        }
        // Reached only when all eight tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e29f98267159eaee8547d99880e29577", "35df3ceb9f8ff4550183a6c9fa5058f6");
    // The helper is named by config.name and receives the RoomOpenHelper built above as its
    // callback, so opening the database goes through the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from config decides which helper implementation is built. The helper is returned
    // as is, and the callbacks above run when a database is first obtained from it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views for the tracker
    // to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only watch the tables listed here, so the list must stay in step with the
    // tables created in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hipster","new_item_log","tag","filter","user_private","user_public","shop_products","xad");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the eight tables but keeps the tables themselves. false is passed
    // because none of these tables declares foreign keys.
    super.performClear(false, "hipster", "new_item_log", "tag", "filter", "user_private", "user_public", "shop_products", "xad");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter list that its implementation class reports, so the
    // base class can check the converters supplied through the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HipsterDao.class, HipsterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemLogStore.class, NewItemLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagStore.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, FilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserPrivateDao.class, UserPrivateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserPublicDao.class, UserPublicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShopDao.class, ShopProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AdDataSource.class, XAdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so only the migrations given in the configuration can move
    // an older file to version 15.
    return Arrays.asList();
  }

  // Returns the single FilterDaoImpl for this database. The unlocked read serves every call after
  // the first. Inside the lock the field is checked again, so two threads that both saw null still
  // create only one instance. All eight getters lock on this, so first-time creation of different
  // DAOs runs one at a time.
  @Override
  public PostDao getPostDao() {
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDaoImpl(this);
        }
        return _filterDao;
      }
    }
  }

  // Follows the same lazy, locked pattern as getPostDao, and returns the single HipsterDaoImpl
  // held in _hipsterDao.
  @Override
  public HipsterDao getForumDao() {
    if (_hipsterDao != null) {
      return _hipsterDao;
    } else {
      synchronized(this) {
        if(_hipsterDao == null) {
          _hipsterDao = new HipsterDaoImpl(this);
        }
        return _hipsterDao;
      }
    }
  }

  // Follows the same pattern, and returns the single NewItemLogDaoImpl held in _newItemLogDao.
  @Override
  public ItemLogStore getThreadDao() {
    if (_newItemLogDao != null) {
      return _newItemLogDao;
    } else {
      synchronized(this) {
        if(_newItemLogDao == null) {
          _newItemLogDao = new NewItemLogDaoImpl(this);
        }
        return _newItemLogDao;
      }
    }
  }

  // Follows the same pattern, and returns the single ShopProductDaoImpl held in _shopProductDao.
  @Override
  public ShopDao getUserDao() {
    if (_shopProductDao != null) {
      return _shopProductDao;
    } else {
      synchronized(this) {
        if(_shopProductDao == null) {
          _shopProductDao = new ShopProductDaoImpl(this);
        }
        return _shopProductDao;
      }
    }
  }

  // Follows the same pattern, and returns the single TagDaoImpl held in _tagDao.
  @Override
  public TagStore getImageDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  // Follows the same pattern, and returns the single UserPrivateDaoImpl held in _userPrivateDao.
  @Override
  public UserPrivateDao getUserPrivateDao() {
    if (_userPrivateDao != null) {
      return _userPrivateDao;
    } else {
      synchronized(this) {
        if(_userPrivateDao == null) {
          _userPrivateDao = new UserPrivateDaoImpl(this);
        }
        return _userPrivateDao;
      }
    }
  }

  // Follows the same pattern, and returns the single UserPublicDaoImpl held in _userPublicDao.
  @Override
  public UserPublicDao getNotificationDao() {
    if (_userPublicDao != null) {
      return _userPublicDao;
    } else {
      synchronized(this) {
        if(_userPublicDao == null) {
          _userPublicDao = new UserPublicDaoImpl(this);
        }
        return _userPublicDao;
      }
    }
  }

  // Follows the same pattern, and returns the single XAdDao_Impl held in _xAdDao; each
  // implementation receives this database as its constructor argument.
  @Override
  public AdDataSource getFeedDao() {
    if (_xAdDao != null) {
      return _xAdDao;
    } else {
      synchronized(this) {
        if(_xAdDao == null) {
          _xAdDao = new XAdDao_Impl(this);
        }
        return _xAdDao;
      }
    }
  }
}
