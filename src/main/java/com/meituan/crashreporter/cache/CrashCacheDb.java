/*
 * Owns the single SQLite handle for the crash cache and serializes every query, insert and delete
 * on one private lock object. getInstance lazily builds the one instance, and init must then
 * supply a Context so the helper exists; until then dbHelper is null, so query throws while insert
 * and delete fall into their catch blocks and return -1. Each insert first calls pruneOldRows,
 * which counts tb_crash rows and deletes the lowest ids so the table holds at most 500 rows once
 * the new one lands. Schema creation and upgrades are delegated to CrashDbOpenHelper.
 */
package com.meituan.crashreporter.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.crashreporter.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CrashCacheDb {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String COLUMN_ACTIVITY = "activity";
    public static final String COLUMN_CH = "ch";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_GUID = "guid";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_LOG = "log";
    public static final String COLUMN_NET = "net";
    public static final String COLUMN_OPTION = "option";
    public static final String COLUMN_OS = "os";
    public static final String COLUMN_TS = "ts";
    public static final String COLUMN_UUID = "uuid";
    public static final String COLUMN_VERSION = "version";
    /**
     * Holds only the base columns; uuid, city, os, ch and net are added afterwards by ALTER
     * statements in CrashDbOpenHelper, so the full schema is this plus those five.
     */
    private static final String CREATE_CRASH_TABLE_SQL = "CREATE TABLE IF NOT EXISTS tb_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, version TEXT)";
    private static final String DB_NAME = "performance_cache.db";
    /**
     * Same value as the version literal the helper passes to SQLiteOpenHelper; onUpgrade runs only
     * when the stored database is older than that.
     */
    private static final int DB_VERSION = 13;
    private static final String DROP_TABLE_PREFIX = "DROP TABLE IF EXISTS ";
    private static volatile CrashCacheDb instance = null;
    /**
     * The table name fills both %s slots and the excess count fills %d; ordering ids ascending
     * picks the oldest rows, since ids come from AUTOINCREMENT.
     */
    private static final String PRUNE_SQL_TEMPLATE = "DELETE FROM %s WHERE id IN(SELECT id FROM %s ORDER BY id ASC LIMIT %d)";
    public static final String TABLE_ANR = "tb_anr";
    public static final String TABLE_CRASH = "tb_crash";
    public static final String TABLE_FPS_SESSION = "tb_fps_session";
    public static final String TABLE_STORE_CRASH = "tb_store_crash";
    public static final String TABLE_TRAFFIC_SESSION = "tb_traffic_session";
    public static final String TABLE_PAGE_REPORT_COUNT = "tb_page_report_count";
    /**
     * Guards all database access made through this class; created in the constructor unless a
     * patch replaces the constructor body.
     */
    private Object lock;
    public SQLiteOpenHelper dbHelper;

    public static CrashCacheDb getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "701b17bd90d791aab7655457841f7811", 4611686018427387904L)) {
            return (CrashCacheDb) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "701b17bd90d791aab7655457841f7811");
        }
        // Double-checked locking: the volatile read skips the monitor once the instance exists,
        // and the second check inside stops two threads that both saw null from building two
        // instances.
        if (instance == null) {
            synchronized (CrashCacheDb.class) {
                if (instance == null) {
                    instance = new CrashCacheDb();
                }
            }
        }
        return instance;
    }

    public CrashCacheDb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e00f1326a0c6968b0f92c3b3499d63f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e00f1326a0c6968b0f92c3b3499d63f2");
        } else {
            this.lock = new Object();
        }
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a73140173fce4f2bea693f14eb4132f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a73140173fce4f2bea693f14eb4132f4");
        } else {
            // Replaces any earlier helper; call this with a Context before any query, insert or
            // delete.
            this.dbHelper = new CrashDbOpenHelper(this, context, DB_NAME, null, 13);
        }
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // Only table, columns, orderBy and limit reach the database; selection, selectionArgs,
        // groupBy and having are replaced by null, so every row of the table is eligible.
        if (PatchProxy.isSupport(new Object[]{table, columns, null, null, null, null, orderBy, limit}, this, changeQuickRedirect, false, "e8e58c3182674754a2aa1e1e3b735fa9", 4611686018427387904L)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{table, columns, null, null, null, null, orderBy, limit}, this, changeQuickRedirect, false, "e8e58c3182674754a2aa1e1e3b735fa9");
        }
        // The lock covers only cursor creation; the caller owns the returned cursor and must close
        // it, as CrashCache.queryRecent does.
        synchronized (this.lock) {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                return writableDatabase.query(table, columns, null, null, null, null, orderBy, limit);
            }
            return null;
        }
    }

    public final long insert(String table, ContentValues contentValues) {
        long insert;
        if (PatchProxy.isSupport(new Object[]{table, contentValues}, this, changeQuickRedirect, false, "8bf2aee928ffde19b817212669c0781b", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{table, contentValues}, this, changeQuickRedirect, false, "8bf2aee928ffde19b817212669c0781b")).longValue();
        }
        try {
            synchronized (this.lock) {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                // Pruning runs inside the same lock before the insert, so no other insert can slip
                // in between the count and the write.
                pruneOldRows(writableDatabase, table);
                // Gives the new row id, or -1 when there is no database or SQLite rejects the row.
                insert = writableDatabase != null ? writableDatabase.insert(table, null, contentValues) : -1L;
            }
            return insert;
        } catch (Throwable unused) {
            return -1L;
        }
    }

    public final int delete(String table, String whereClause, String[] whereArgs) {
        int delete;
        if (PatchProxy.isSupport(new Object[]{table, whereClause, whereArgs}, this, changeQuickRedirect, false, "e221a37c83992daecb86609357de37ac", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{table, whereClause, whereArgs}, this, changeQuickRedirect, false, "e221a37c83992daecb86609357de37ac")).intValue();
        }
        try {
            synchronized (this.lock) {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                delete = writableDatabase != null ? writableDatabase.delete(table, whereClause, whereArgs) : -1;
            }
            return delete;
        } catch (Throwable th) {
            // Delete failures are reported through AppContextHolder, while insert failures are
            // only turned into -1.
            AppContextHolder.reportException(th, 1, "CrashDeleteError", false);
            return -1;
        }
    }

    // Drops the oldest rows so the crash table stays below 500 entries after the next insert.
    private void pruneOldRows(SQLiteDatabase sQLiteDatabase, String table) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a62c021a7ee598d13277c628c072564c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a62c021a7ee598d13277c628c072564c");
            return;
        }
        // Returns without pruning when either argument is null.
        if (sQLiteDatabase == null || table == null) {
            return;
        }
        try {
            // Same result as computeExcessRows, including its patch check. With 520 rows, 520 -
            // 500 + 1 = 21, so the 21 lowest ids go, leaving 499 and then 500 after the insert. At
            // 499 rows the value is 0 and nothing is deleted; other tables and a missing app
            // context also give 0.
            long computeExcessRows = PatchProxy.isSupport(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a3023e795eec9e347a16959d7e0825ca", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a3023e795eec9e347a16959d7e0825ca")).longValue() : (AppContextHolder.getInstance().getContext() != null && TABLE_CRASH.equals(table)) ? (countRows(sQLiteDatabase, table) - 500) + 1 : 0L;
            if (computeExcessRows > 0) {
                sQLiteDatabase.execSQL(String.format(PRUNE_SQL_TEMPLATE, table, table, Long.valueOf(computeExcessRows)));
            }
        } catch (Throwable th) {
            // Pruning failures are only printed, so the insert that called it still goes ahead.
            th.printStackTrace();
        }
    }

    private long computeExcessRows(SQLiteDatabase sQLiteDatabase, String table) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a3023e795eec9e347a16959d7e0825ca", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "a3023e795eec9e347a16959d7e0825ca")).longValue();
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        // Without an app context no rows are pruned, whatever the count.
        if (holder.getContext() == null) {
            return 0L;
        }
        if (TABLE_CRASH.equals(table)) {
            return (countRows(sQLiteDatabase, table) - 500) + 1;
        }
        return 0L;
    }

    private long countRows(SQLiteDatabase sQLiteDatabase, String table) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "fe9e67bc2107bb0747c26e6059d5b864", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, table}, this, changeQuickRedirect, false, "fe9e67bc2107bb0747c26e6059d5b864")).longValue();
        }
        try {
            Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT COUNT(*) FROM " + table, null);
            rawQuery.moveToFirst();
            long count = rawQuery.getLong(0);
            rawQuery.close();
            return count;
        } catch (Throwable unused) {
            return 0L;
        }
    }
}
