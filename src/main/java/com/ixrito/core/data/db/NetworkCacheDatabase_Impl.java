package com.ixrito.core.data.db;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.XAdDao;
import ads.XAdDao_Impl;
import filter.FilterDao;
import filter.FilterDao_Impl;
import app.db.hipster.HipsterDao;
import hipster.HipsterDao_Impl;
import newitems.NewItemLogDao;
import newitems.NewItemLogDao_Impl;
import shop.ShopProductDao;
import shop.ShopProductDao_Impl;
import tag.TagDao;
import tag.TagDao_Impl;
import user.UserPrivateDao;
import user.UserPrivateDao_Impl;
import app.db.dao.UserPublicDao;
import user.UserPublicDao_Impl;

import m1.h_2;
import m1.q_2;
import m1.z_2;

import x1.j_2;
import x1.k_2;

/**
 * Room database implementation with eight DAO accessors. Each DAO is created at most once per
 * database instance, on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCacheDatabase_Impl extends NetworkCacheDatabase {
  // Volatile so the unlocked first read in the getters sees a fully constructed DAO published by
  // another thread. The double-checked locking below depends on this for all eight fields.
  public volatile FilterDao _filterDao;

  public volatile HipsterDao _hipsterDao;

  public volatile NewItemLogDao _newItemLogDao;

  public volatile ShopProductDao _shopProductDao;

  public volatile TagDao _tagDao;

  public volatile UserPrivateDao _userPrivateDao;

  public volatile UserPublicDao _userPublicDao;

  public volatile XAdDao _xAdDao;

  // Creates, drops and validates the tables of schema version 15.
  @Override
  public k_2 h(h_2 config) {
    final z_2 openHelper = new z_2(config, new z_2.b_2(15) {
      @Override
      public void a(j_2 db) {
        // Every CREATE uses IF NOT EXISTS, so running this on a file that already has the tables
        // leaves them as they are. Each table and index defined here must match its description in
        // g exactly, or g reports a mismatch. hipster's key spans (id, origin, type), so one id
        // may appear once per origin and type pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hipster` (`id` INTEGER NOT NULL, `origin` TEXT NOT NULL, `rank` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `totalItems` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`, `origin`, `type`))");
        // Not unique, because (id, origin) alone can repeat across types. g expects this name,
        // unique=false and columns (id, origin) in this order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hipster_id_origin` ON `hipster` (`id`, `origin`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_item_log` (`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // The primary key already makes type unique, but g still expects this index to exist and
        // to be unique.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_new_item_log_type` ON `new_item_log` (`type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT, `totalItems` INTEGER NOT NULL, `url` TEXT, `session` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_id` ON `tag` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`filterId` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `session` INTEGER, PRIMARY KEY(`filterId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_filterId` ON `filter` (`filterId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_private` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `level` TEXT, `statusText` TEXT NOT NULL, `receivedUpvotes` INTEGER NOT NULL, `totalBookmarks` INTEGER NOT NULL, `dailyUploadsLeft` INTEGER NOT NULL, `dailyUploadLimit` INTEGER NOT NULL, `newsletter` INTEGER NOT NULL, `uploadBannedUntil` INTEGER, `uploadLevel` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_private_userId` ON `user_private` (`userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_public` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `avatarUrl` TEXT NOT NULL, `level` TEXT, `uploadLevel` TEXT, `statusText` TEXT NOT NULL, `uploadCount` INTEGER NOT NULL, `receivedUpvotes` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_public_userId` ON `user_public` (`userId`)");
        // The text DEFAULT CURRENT_TIMESTAMP must match the default string given for created_at in
        // g.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_products` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image` TEXT NOT NULL, `created_at` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `impression_counter` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_products_id_created_at_impression_counter_hidden` ON `shop_products` (`id`, `created_at`, `impression_counter`, `hidden`)");
        // xad is the only table without an index, and g expects an empty index set for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `xad` (`packagename` TEXT NOT NULL, `header` TEXT, `body` TEXT NOT NULL, `dismissible` INTEGER NOT NULL, `positive` TEXT NOT NULL, `icon` TEXT NOT NULL, `link` TEXT NOT NULL, `trigger` TEXT NOT NULL, `impressions` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, PRIMARY KEY(`packagename`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so a second run overwrites it instead
        // of adding a row. This identity_hash must stay identical to the first string passed with
        // the callback to z_2 below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e29f98267159eaee8547d99880e29577')");
      }

      @Override
      public void b(j_2 db) {
        // IF EXISTS lets this run on a database where only some of the tables were ever created.
        // Tables are dropped before the entries in h are notified.
        db.execSQL("DROP TABLE IF EXISTS `hipster`");
        db.execSQL("DROP TABLE IF EXISTS `new_item_log`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `filter`");
        db.execSQL("DROP TABLE IF EXISTS `user_private`");
        db.execSQL("DROP TABLE IF EXISTS `user_public`");
        db.execSQL("DROP TABLE IF EXISTS `shop_products`");
        db.execSQL("DROP TABLE IF EXISTS `xad`");
        // h may be null, and in that case no entries are notified.
        if (NetworkCacheDatabase_Impl.this.h != null) {
          // The size is read once, so an entry added to h during the loop is not visited.
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(j_2 db) {
        // No tables are touched here; each entry in h, if any, gets a(db) in list order.
        if (NetworkCacheDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(j_2 db) {
        // a is set and x(db) runs before any entry in h gets c(db), so those entries run after
        // both.
        NetworkCacheDatabase_Impl.this.a = db;
        NetworkCacheDatabase_Impl.this.x(db);
        if (NetworkCacheDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NetworkCacheDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NetworkCacheDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(j_2 db) {
      }

      @Override
      public void f(j_2 db) {
        q1.b_2.b(db);
      }

      @Override
      public z_2.c_2 g(j_2 db) {
        // Each table is checked by building its expected columns, foreign keys and indices and
        // comparing them with what q1.e_2.a reads from db. The first mismatch returns false with a
        // message naming the table, the expected and the found state, and later tables are not
        // checked. Map capacities equal the column counts, here 8 for hipster. The third argument
        // mirrors NOT NULL. The fourth is the column's 1-based position in the primary key, with 0
        // for columns outside it: id=1, origin=2 and type=3 give PRIMARY KEY(id, origin, type).
        final HashMap<String, q1.e_2.a_2> _columnsHipster = new HashMap<String, q1.e_2.a_2>(8);
        _columnsHipster.put("id", new q1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHipster.put("origin", new q1.e_2.a_2("origin", "TEXT", true, 2, null, 1));
        _columnsHipster.put("rank", new q1.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        _columnsHipster.put("name", new q1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsHipster.put("desc", new q1.e_2.a_2("desc", "TEXT", true, 0, null, 1));
        _columnsHipster.put("totalItems", new q1.e_2.a_2("totalItems", "INTEGER", true, 0, null, 1));
        _columnsHipster.put("url", new q1.e_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsHipster.put("type", new q1.e_2.a_2("type", "TEXT", true, 3, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysHipster = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesHipster = new HashSet<q1.e_2.e_3>(1);
        // Must equal the index created for hipster in name, uniqueness and column order, with both
        // columns ASC.
        _indicesHipster.add(new q1.e_2.e_3("index_hipster_id_origin", false, Arrays.asList("id", "origin"), Arrays.asList("ASC", "ASC")));
        final q1.e_2 _infoHipster = new q1.e_2("hipster", _columnsHipster, _foreignKeysHipster, _indicesHipster);
        final q1.e_2 _existingHipster = q1.e_2.a(db, "hipster");
        if (!_infoHipster.equals(_existingHipster)) {
          // The text names the table and the entity class it is checked against, so a failure can
          // be traced to that class.
          return new z_2.c_2(false, "hipster(com.ixrito.app.net.data.container.Hipster).\n"
                  + " Expected:\n" + _infoHipster + "\n"
                  + " Found:\n" + _existingHipster);
        }
        final HashMap<String, q1.e_2.a_2> _columnsNewItemLog = new HashMap<String, q1.e_2.a_2>(2);
        _columnsNewItemLog.put("type", new q1.e_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsNewItemLog.put("timestamp", new q1.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysNewItemLog = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesNewItemLog = new HashSet<q1.e_2.e_3>(1);
        // true, because index_new_item_log_type is created as a UNIQUE index.
        _indicesNewItemLog.add(new q1.e_2.e_3("index_new_item_log_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        final q1.e_2 _infoNewItemLog = new q1.e_2("new_item_log", _columnsNewItemLog, _foreignKeysNewItemLog, _indicesNewItemLog);
        final q1.e_2 _existingNewItemLog = q1.e_2.a(db, "new_item_log");
        if (!_infoNewItemLog.equals(_existingNewItemLog)) {
          return new z_2.c_2(false, "new_item_log(com.ixrito.core.data.db.newItems.model.NewItemLog).\n"
                  + " Expected:\n" + _infoNewItemLog + "\n"
                  + " Found:\n" + _existingNewItemLog);
        }
        final HashMap<String, q1.e_2.a_2> _columnsTag = new HashMap<String, q1.e_2.a_2>(6);
        _columnsTag.put("id", new q1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTag.put("name", new q1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        // false here, and for url and session, because these tag columns are created without NOT
        // NULL.
        _columnsTag.put("desc", new q1.e_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsTag.put("totalItems", new q1.e_2.a_2("totalItems", "INTEGER", true, 0, null, 1));
        _columnsTag.put("url", new q1.e_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsTag.put("session", new q1.e_2.a_2("session", "INTEGER", false, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysTag = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesTag = new HashSet<q1.e_2.e_3>(1);
        _indicesTag.add(new q1.e_2.e_3("index_tag_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final q1.e_2 _infoTag = new q1.e_2("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final q1.e_2 _existingTag = q1.e_2.a(db, "tag");
        if (!_infoTag.equals(_existingTag)) {
          return new z_2.c_2(false, "tag(com.ixrito.app.net.data.container.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, q1.e_2.a_2> _columnsFilter = new HashMap<String, q1.e_2.a_2>(4);
        _columnsFilter.put("filterId", new q1.e_2.a_2("filterId", "INTEGER", true, 1, null, 1));
        _columnsFilter.put("name", new q1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFilter.put("desc", new q1.e_2.a_2("desc", "TEXT", true, 0, null, 1));
        _columnsFilter.put("session", new q1.e_2.a_2("session", "INTEGER", false, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysFilter = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesFilter = new HashSet<q1.e_2.e_3>(1);
        _indicesFilter.add(new q1.e_2.e_3("index_filter_filterId", true, Arrays.asList("filterId"), Arrays.asList("ASC")));
        final q1.e_2 _infoFilter = new q1.e_2("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final q1.e_2 _existingFilter = q1.e_2.a(db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new z_2.c_2(false, "filter(com.ixrito.app.net.data.container.Filter).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        final HashMap<String, q1.e_2.a_2> _columnsUserPrivate = new HashMap<String, q1.e_2.a_2>(12);
        _columnsUserPrivate.put("userId", new q1.e_2.a_2("userId", "INTEGER", true, 1, null, 1));
        _columnsUserPrivate.put("userName", new q1.e_2.a_2("userName", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("avatarUrl", new q1.e_2.a_2("avatarUrl", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("level", new q1.e_2.a_2("level", "TEXT", false, 0, null, 1));
        _columnsUserPrivate.put("statusText", new q1.e_2.a_2("statusText", "TEXT", true, 0, null, 1));
        _columnsUserPrivate.put("receivedUpvotes", new q1.e_2.a_2("receivedUpvotes", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("totalBookmarks", new q1.e_2.a_2("totalBookmarks", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("dailyUploadsLeft", new q1.e_2.a_2("dailyUploadsLeft", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("dailyUploadLimit", new q1.e_2.a_2("dailyUploadLimit", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("newsletter", new q1.e_2.a_2("newsletter", "INTEGER", true, 0, null, 1));
        _columnsUserPrivate.put("uploadBannedUntil", new q1.e_2.a_2("uploadBannedUntil", "INTEGER", false, 0, null, 1));
        _columnsUserPrivate.put("uploadLevel", new q1.e_2.a_2("uploadLevel", "TEXT", true, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysUserPrivate = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesUserPrivate = new HashSet<q1.e_2.e_3>(1);
        _indicesUserPrivate.add(new q1.e_2.e_3("index_user_private_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final q1.e_2 _infoUserPrivate = new q1.e_2("user_private", _columnsUserPrivate, _foreignKeysUserPrivate, _indicesUserPrivate);
        final q1.e_2 _existingUserPrivate = q1.e_2.a(db, "user_private");
        if (!_infoUserPrivate.equals(_existingUserPrivate)) {
          return new z_2.c_2(false, "user_private(com.ixrito.core.data.network.user.model.UserPrivate).\n"
                  + " Expected:\n" + _infoUserPrivate + "\n"
                  + " Found:\n" + _existingUserPrivate);
        }
        final HashMap<String, q1.e_2.a_2> _columnsUserPublic = new HashMap<String, q1.e_2.a_2>(9);
        _columnsUserPublic.put("userId", new q1.e_2.a_2("userId", "INTEGER", true, 1, null, 1));
        _columnsUserPublic.put("userName", new q1.e_2.a_2("userName", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("commentCount", new q1.e_2.a_2("commentCount", "INTEGER", true, 0, null, 1));
        _columnsUserPublic.put("avatarUrl", new q1.e_2.a_2("avatarUrl", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("level", new q1.e_2.a_2("level", "TEXT", false, 0, null, 1));
        _columnsUserPublic.put("uploadLevel", new q1.e_2.a_2("uploadLevel", "TEXT", false, 0, null, 1));
        _columnsUserPublic.put("statusText", new q1.e_2.a_2("statusText", "TEXT", true, 0, null, 1));
        _columnsUserPublic.put("uploadCount", new q1.e_2.a_2("uploadCount", "INTEGER", true, 0, null, 1));
        _columnsUserPublic.put("receivedUpvotes", new q1.e_2.a_2("receivedUpvotes", "INTEGER", true, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysUserPublic = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesUserPublic = new HashSet<q1.e_2.e_3>(1);
        _indicesUserPublic.add(new q1.e_2.e_3("index_user_public_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final q1.e_2 _infoUserPublic = new q1.e_2("user_public", _columnsUserPublic, _foreignKeysUserPublic, _indicesUserPublic);
        final q1.e_2 _existingUserPublic = q1.e_2.a(db, "user_public");
        if (!_infoUserPublic.equals(_existingUserPublic)) {
          return new z_2.c_2(false, "user_public(com.ixrito.core.data.network.user.model.UserPublic).\n"
                  + " Expected:\n" + _infoUserPublic + "\n"
                  + " Found:\n" + _existingUserPublic);
        }
        final HashMap<String, q1.e_2.a_2> _columnsShopProducts = new HashMap<String, q1.e_2.a_2>(8);
        _columnsShopProducts.put("id", new q1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsShopProducts.put("url", new q1.e_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("title", new q1.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("body", new q1.e_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsShopProducts.put("image", new q1.e_2.a_2("image", "TEXT", true, 0, null, 1));
        // The default is compared as the literal text CURRENT_TIMESTAMP, so it must be written
        // exactly as in the CREATE statement.
        _columnsShopProducts.put("created_at", new q1.e_2.a_2("created_at", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
        _columnsShopProducts.put("impression_counter", new q1.e_2.a_2("impression_counter", "INTEGER", true, 0, null, 1));
        _columnsShopProducts.put("hidden", new q1.e_2.a_2("hidden", "INTEGER", true, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysShopProducts = new HashSet<q1.e_2.c_2>(0);
        final HashSet<q1.e_2.e_3> _indicesShopProducts = new HashSet<q1.e_2.e_3>(1);
        // All four columns in the same order as the CREATE INDEX. A different order counts as a
        // different index.
        _indicesShopProducts.add(new q1.e_2.e_3("index_shop_products_id_created_at_impression_counter_hidden", false, Arrays.asList("id", "created_at", "impression_counter", "hidden"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final q1.e_2 _infoShopProducts = new q1.e_2("shop_products", _columnsShopProducts, _foreignKeysShopProducts, _indicesShopProducts);
        final q1.e_2 _existingShopProducts = q1.e_2.a(db, "shop_products");
        if (!_infoShopProducts.equals(_existingShopProducts)) {
          return new z_2.c_2(false, "shop_products(com.ixrito.app.net.data.container.ShopProduct).\n"
                  + " Expected:\n" + _infoShopProducts + "\n"
                  + " Found:\n" + _existingShopProducts);
        }
        final HashMap<String, q1.e_2.a_2> _columnsXad = new HashMap<String, q1.e_2.a_2>(10);
        _columnsXad.put("packagename", new q1.e_2.a_2("packagename", "TEXT", true, 1, null, 1));
        _columnsXad.put("header", new q1.e_2.a_2("header", "TEXT", false, 0, null, 1));
        _columnsXad.put("body", new q1.e_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsXad.put("dismissible", new q1.e_2.a_2("dismissible", "INTEGER", true, 0, null, 1));
        _columnsXad.put("positive", new q1.e_2.a_2("positive", "TEXT", true, 0, null, 1));
        _columnsXad.put("icon", new q1.e_2.a_2("icon", "TEXT", true, 0, null, 1));
        _columnsXad.put("link", new q1.e_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsXad.put("trigger", new q1.e_2.a_2("trigger", "TEXT", true, 0, null, 1));
        _columnsXad.put("impressions", new q1.e_2.a_2("impressions", "INTEGER", true, 0, null, 1));
        _columnsXad.put("clicked", new q1.e_2.a_2("clicked", "INTEGER", true, 0, null, 1));
        final HashSet<q1.e_2.c_2> _foreignKeysXad = new HashSet<q1.e_2.c_2>(0);
        // Capacity 0 and no entries, because xad has no index.
        final HashSet<q1.e_2.e_3> _indicesXad = new HashSet<q1.e_2.e_3>(0);
        final q1.e_2 _infoXad = new q1.e_2("xad", _columnsXad, _foreignKeysXad, _indicesXad);
        final q1.e_2 _existingXad = q1.e_2.a(db, "xad");
        if (!_infoXad.equals(_existingXad)) {
          return new z_2.c_2(false, "xad(com.ixrito.app.net.data.container.XAd).\n"
                  + " Expected:\n" + _infoXad + "\n"
                  + " Found:\n" + _existingXad);
        }
        // Reached only when all eight tables matched, so the message is null.
        return new z_2.c_2(true, null);
      }
    }, "e29f98267159eaee8547d99880e29577", "35df3ceb9f8ff4550183a6c9fa5058f6");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a)
        .c(config.b)
        .b(openHelper)
        .a();
    final k_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eight names are the eight tables created in a, in the same order. Shadow tables and
    // views are empty because the schema defines none.
    return new q_2(this, _shadowTablesMap, _viewTables, "hipster","new_item_log","tag","filter","user_private","user_public","shop_products","xad");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    // Keyed by DAO interface, with each value being the converter list its implementation reports,
    // one entry per DAO getter below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HipsterDao.class, HipsterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewItemLogDao.class, NewItemLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FilterDao.class, FilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPrivateDao.class, UserPrivateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPublicDao.class, UserPublicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShopProductDao.class, ShopProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XAdDao.class, XAdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
    // Empty, so no auto-migration spec classes are declared.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<n1.a_2> j(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    // Always empty, whatever specs are passed in.
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked check skips the lock once the DAO exists. The
  // second check inside synchronized(this) stops two racing threads from each creating one. The
  // other seven getters follow the same pattern on this same lock.
  @Override
  public FilterDao filterDao() {
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDao_Impl(this);
        }
        return _filterDao;
      }
    }
  }

  @Override
  public HipsterDao hipsterDao() {
    if (_hipsterDao != null) {
      return _hipsterDao;
    } else {
      synchronized(this) {
        if(_hipsterDao == null) {
          _hipsterDao = new HipsterDao_Impl(this);
        }
        return _hipsterDao;
      }
    }
  }

  @Override
  public NewItemLogDao newItemLogDao() {
    if (_newItemLogDao != null) {
      return _newItemLogDao;
    } else {
      synchronized(this) {
        if(_newItemLogDao == null) {
          _newItemLogDao = new NewItemLogDao_Impl(this);
        }
        return _newItemLogDao;
      }
    }
  }

  @Override
  public ShopProductDao shopProductDao() {
    if (_shopProductDao != null) {
      return _shopProductDao;
    } else {
      synchronized(this) {
        if(_shopProductDao == null) {
          _shopProductDao = new ShopProductDao_Impl(this);
        }
        return _shopProductDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public UserPrivateDao userPrivateDao() {
    if (_userPrivateDao != null) {
      return _userPrivateDao;
    } else {
      synchronized(this) {
        if(_userPrivateDao == null) {
          _userPrivateDao = new UserPrivateDao_Impl(this);
        }
        return _userPrivateDao;
      }
    }
  }

  @Override
  public UserPublicDao userPublicDao() {
    if (_userPublicDao != null) {
      return _userPublicDao;
    } else {
      synchronized(this) {
        if(_userPublicDao == null) {
          _userPublicDao = new UserPublicDao_Impl(this);
        }
        return _userPublicDao;
      }
    }
  }

  @Override
  public XAdDao xAdDao() {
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
