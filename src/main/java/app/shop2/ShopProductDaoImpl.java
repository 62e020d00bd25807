/*
 * Stores and reads ShopProduct rows in the shop_products table through Room, giving suspend-style
 * methods that take a Continuation, plus one Flow. The constructor builds the insert and update
 * adapters and two reusable delete statements once. Each method then runs its SQL inside a
 * Callable handed to CoroutinesRoom together with the Continuation. Every write passes the
 * transaction flag and also opens an explicit transaction, while the one-shot reads pass a
 * CancellationSignal. getByIds and getUnderImpressionLimit map rows the same way, and created_at
 * goes through DateListConverter in both directions.
 */
package app.shop2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixrito.app.net.data.container.ShopProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import app.convert.DateListConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShopProductDaoImpl implements ShopDao {
    /**
     * All statements and queries below run against this database, reached from inside the
     * callables through accessDb.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insertAll call.
     */
    public final EntityInsertionAdapter<ShopProduct> __insertionAdapterOfShopProduct;
    public final EntityDeletionOrUpdateAdapter<ShopProduct> __updateAdapterOfShopProduct;
    /**
     * SharedSQLiteStatement hands out one compiled statement and recompiles only when it is
     * already in use, so it must be released after each acquire.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOld;

    public ShopProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfShopProduct = new EntityInsertionAdapter<ShopProduct>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint is deleted and the
                // new one is inserted, so inserting a product whose id already exists overwrites
                // it instead of failing.
                return "INSERT OR REPLACE INTO `shop_products` (`id`,`url`,`title`,`body`,`image`,`created_at`,`impression_counter`,`hidden`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ShopProduct product) {
                // Positions 1 to 8 must follow the column order in createQuery, and bind must set
                // each of them. Null strings are bound as SQL NULL rather than skipped.
                statement.bindLong(1, product.getId());
                if (product.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product.getUrl());
                }
                if (product.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, product.getTitle());
                }
                if (product.getBody() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, product.getBody());
                }
                if (product.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, product.getImage());
                }
                DateListConverter converter = DateListConverter.INSTANCE;
                // A null result from the converter is stored as NULL, so such rows sort after
                // dated rows in the DESC orderings used by trimOld and getLatestCreatedAt.
                Long createdAt = DateListConverter.toTimestamp(product.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, createdAt);
                }
                statement.bindLong(7, product.getImpressions());
                statement.bindLong(8, product.getHidden());
            }
        };
        __updateAdapterOfShopProduct = new EntityDeletionOrUpdateAdapter<ShopProduct>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row whose new values would break a constraint, and an id with
                // no matching row changes nothing, so neither case throws.
                return "UPDATE OR IGNORE `shop_products` SET `id` = ?,`url` = ?,`title` = ?,`body` = ?,`image` = ?,`created_at` = ?,`impression_counter` = ?,`hidden` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ShopProduct product) {
                statement.bindLong(1, product.getId());
                if (product.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product.getUrl());
                }
                if (product.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, product.getTitle());
                }
                if (product.getBody() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, product.getBody());
                }
                if (product.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, product.getImage());
                }
                DateListConverter converter = DateListConverter.INSTANCE;
                Long createdAt = DateListConverter.toTimestamp(product.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, createdAt);
                }
                statement.bindLong(7, product.getImpressions());
                statement.bindLong(8, product.getHidden());
                // The WHERE id is bound from the same getId as position 1, so an update never
                // moves a row to a different id.
                statement.bindLong(9, product.getId());
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties the table without dropping it.
                return "DELETE FROM `shop_products`";
            }
        };
        // Keeps only the newest 75 rows ordered by created_at
        __preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
            // The row count comes from the literal 75 in the SQL, so changing how many rows are
            // kept means editing this string.
            @Override
            public String createQuery() {
                // With descending order, rows with the largest created_at survive, and SQLite
                // sorts NULL created_at last. For example, 100 rows leave 75, and 25 are deleted.
                return "DELETE FROM `shop_products` WHERE id NOT IN (SELECT id FROM `shop_products` ORDER BY created_at DESC LIMIT 75)";
            }
        };
    }

    // Accessors used by the anonymous callables below
    public static RoomDatabase accessDb(ShopProductDaoImpl dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter accessInsertionAdapter(ShopProductDaoImpl dao) {
        return dao.__insertionAdapterOfShopProduct;
    }

    public static EntityDeletionOrUpdateAdapter accessUpdateAdapter(ShopProductDaoImpl dao) {
        return dao.__updateAdapterOfShopProduct;
    }

    public static SharedSQLiteStatement accessDeleteOldStatement(ShopProductDaoImpl dao) {
        return dao.__preparedStmtOfDeleteOld;
    }

    /**
     * Returns an empty list, so this DAO asks Room for no converter instances. DateListConverter
     * is called through its static methods instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(List<ShopProduct> products, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable as a write in a transaction. The explicit
        // transaction inside means all products are inserted together or none are.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                accessDb(ShopProductDaoImpl.this).beginTransaction();
                try {
                    // The adapter binds and runs the INSERT OR REPLACE once per list element. If
                    // one throws, endTransaction runs without the success mark and the earlier
                    // inserts roll back.
                    accessInsertionAdapter(ShopProductDaoImpl.this).insert(products);
                    accessDb(ShopProductDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    accessDb(ShopProductDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByIds(List<Long> ids, Continuation<? super List<ShopProduct>> continuation) {
        // The IN list is built on the caller's thread before execution, one placeholder per id.
        // For ids [4, 9, null] the SQL ends "IN (?,?,?)" with 4, 9 and NULL bound.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM shop_products WHERE id IN (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (Long id : ids) {
            // A null id is bound as NULL. It matches no row, because a comparison with NULL is
            // never true.
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, id);
            }
            argIndex++;
        }
        // The signal lets Room cancel the running query when the coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<ShopProduct>>() {
            @Override
            public List<ShopProduct> call() throws Exception {
                // The SQL has no ORDER BY, so rows come back in whatever order SQLite yields, not
                // in the order of ids. Duplicate ids still return each row once.
                Cursor cursor = DBUtil.query(accessDb(ShopProductDaoImpl.this), query, false, null);
                List<ShopProduct> result;
                try {
                    // getColumnIndexOrThrow fails fast if the table lacks a column the mapping
                    // below reads.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int impressionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_counter");
                    int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                    // Presized to the row count so the list does not grow while filling.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        Date createdAt = DateListConverter.toDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                        int impressions = cursor.getInt(impressionsIndex);
                        int hidden = cursor.getInt(hiddenIndex);
                        result.add(new ShopProduct(id, url, title, body, image, createdAt, impressions, hidden));
                    }
                } finally {
                    // The cursor and the pooled query are both freed even when mapping throws. The
                    // query is single use here, so releasing it in finally is correct.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getLatestCreatedAt(Continuation<? super Date> continuation) {
        // Only the first row of the DESC ordering is read. SQLite sorts NULL last in DESC, so a
        // NULL is read only when no row has a date.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT created_at FROM `shop_products` ORDER BY created_at DESC LIMIT 1", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                Cursor cursor = DBUtil.query(accessDb(ShopProductDaoImpl.this), query, false, null);
                try {
                    Date latest = null;
                    // An empty table leaves latest null without calling the converter. A NULL
                    // column passes null to toDate.
                    if (cursor.moveToFirst()) {
                        latest = DateListConverter.toDate(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
                    }
                    return latest;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ShopProduct>> getUnderImpressionLimit(int limit) {
        // The query returns only visible rows whose counter is below limit, most-shown first, at
        // most 25 rows. With limit 3, rows counted 2, 1 and 0 qualify, in that order, and a row
        // counted 3 is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `shop_products` WHERE hidden = 0 AND impression_counter < ? ORDER BY impression_counter DESC LIMIT 25",
                1);
        query.bindLong(1, limit);
        // The Flow reruns this callable whenever shop_products is invalidated, so the bound query
        // is reused across emissions and is not released after each run.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"shop_products"}, new Callable<List<ShopProduct>>() {
            @Override
            public List<ShopProduct> call() throws Exception {
                Cursor cursor = DBUtil.query(accessDb(ShopProductDaoImpl.this), query, false, null);
                List<ShopProduct> result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int impressionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_counter");
                    int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        Date createdAt = DateListConverter.toDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                        int impressions = cursor.getInt(impressionsIndex);
                        int hidden = cursor.getInt(hiddenIndex);
                        result.add(new ShopProduct(id, url, title, body, image, createdAt, impressions, hidden));
                    }
                } finally {
                    // Only the cursor is closed per run. The query must stay alive for the next
                    // emission.
                    cursor.close();
                }
                return result;
            }

            @Override
            public void finalize() {
                // The pooled query is returned once the callable is garbage collected, which
                // happens after the Flow no longer references it.
                query.release();
            }
        });
    }

    @Override
    public Object hideExcept(List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built inside the callable because its placeholder count depends on
                // ids.size().
                StringBuilder builder = StringUtil.newStringBuilder();
                // Every row whose id is outside ids gets hidden=1, and listed rows keep their
                // current hidden value. For ids [1, 2], row 3 becomes hidden while rows 1 and 2
                // are untouched.
                builder.append("UPDATE shop_products SET hidden=1 WHERE id NOT IN (");
                StringUtil.appendPlaceholders(builder, ids.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = accessDb(ShopProductDaoImpl.this).compileStatement(sql);
                int argIndex = 1;
                for (Long id : ids) {
                    // Under SQL rules, a NULL in a NOT IN list makes the test NULL for every row
                    // whose id is not otherwise listed, so no row is updated.
                    if (id == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, id);
                    }
                    argIndex++;
                }
                // Binding happens before the transaction opens. Only the execution itself is
                // wrapped.
                accessDb(ShopProductDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    accessDb(ShopProductDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    accessDb(ShopProductDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object trimOld(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is acquired first and released in finally, after
                // endTransaction, so the same compiled statement can serve the next call.
                SupportSQLiteStatement statement = accessDeleteOldStatement(ShopProductDaoImpl.this).acquire();
                accessDb(ShopProductDaoImpl.this).beginTransaction();
                Integer deleted;
                try {
                    // The number of deleted rows is returned. With 80 rows it returns 5, and with
                    // 75 or fewer it returns 0.
                    deleted = statement.executeUpdateDelete();
                    accessDb(ShopProductDaoImpl.this).setTransactionSuccessful();
                } finally {
                    accessDb(ShopProductDaoImpl.this).endTransaction();
                    accessDeleteOldStatement(ShopProductDaoImpl.this).release(statement);
                }
                return deleted;
            }
        }, continuation);
    }

    @Override
    public Object updateAll(List<ShopProduct> products, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                accessDb(ShopProductDaoImpl.this).beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per product, matching by id. Its
                    // affected-row count is discarded, so ids with no stored row pass silently.
                    accessUpdateAdapter(ShopProductDaoImpl.this).handleMultiple(products);
                    accessDb(ShopProductDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    accessDb(ShopProductDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object size(Continuation<? super Long> continuation) {
        // COUNT(*) always yields one row, so the result is null only if that value were NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `shop_products`", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = DBUtil.query(accessDb(ShopProductDaoImpl.this), query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
