/*
 * Room implementation of PerformanceDataBase for the single NetTraffic table. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates the schema and records the
 * opened database, then hands it to the configured helper factory. createInvalidationTracker
 * watches NetTraffic, clearAllTables empties it, and getTrafficDao lazily creates one shared
 * RoomTrafficDao.
 */
package com.meituan.qcs.android.perf.nettraffic.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;

public class PerformanceDataBase_Impl extends PerformanceDataBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the unlocked null check in getTrafficDao sees a fully built instance that
     * was written under the lock.
     */
    private volatile TrafficDao trafficDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // If PatchProxy reports a replacement for this call, its accessDispatch result is returned
        // and the helper is not built here.
        if(PatchProxy.isSupport(new Object[]{configuration}, this, changeQuickRedirect, false, "96dbfa7e4c95ca93a546c66d552ba430", 5188146770730811392L)) {
            return (SupportSQLiteOpenHelper) PatchProxy.accessDispatch(new Object[]{configuration}, this, changeQuickRedirect, false, "96dbfa7e4c95ca93a546c66d552ba430");
        }
        // Delegate version 1 matches the @Database version. The first hash string passed with it
        // equals the one written into room_master_table, so RoomOpenHelper can check on open that
        // the stored schema identity matches.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                if(PatchProxy.isSupport(new Object[]{_db}, this, changeQuickRedirect, false, "085e52d04a6c685dfe46e994780bc780", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{_db}, this, changeQuickRedirect, false, "085e52d04a6c685dfe46e994780bc780");
                    return;
                }
                // The composite primary key (date, network) allows one row per pair. With the
                // DAO's REPLACE insert, writing the same pair again overwrites that row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NetTraffic` (`date` TEXT NOT NULL, `network` INTEGER NOT NULL, `timeLength` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`date`, `network`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps exactly one such
                // row when tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aa5d218fac8ad604dfd05896f4f7b463\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                if(PatchProxy.isSupport(new Object[]{_db}, this, changeQuickRedirect, false, "ea556734c81b07483bc13b1c82ef6223", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{_db}, this, changeQuickRedirect, false, "ea556734c81b07483bc13b1c82ef6223");
                    return;
                }
                // Only NetTraffic is dropped; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `NetTraffic`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if(PatchProxy.isSupport(new Object[]{_db}, this, changeQuickRedirect, false, "5def173447664b88d81cdd3560a3f2e5", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{_db}, this, changeQuickRedirect, false, "5def173447664b88d81cdd3560a3f2e5");
                    return;
                }
                if (PerformanceDataBase_Impl.this.mCallbacks != null) {
                    int _size = PerformanceDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerformanceDataBase_Impl.this.mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                if(PatchProxy.isSupport(new Object[]{_db}, this, changeQuickRedirect, false, "f8e17b91e98f9f96401a70dd6321649c", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{_db}, this, changeQuickRedirect, false, "f8e17b91e98f9f96401a70dd6321649c");
                    return;
                }
                // Stores the opened handle before initializing the invalidation tracker on it, so
                // queries and tracking use the same connection.
                PerformanceDataBase_Impl.this.mDatabase = _db;
                PerformanceDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (PerformanceDataBase_Impl.this.mCallbacks != null) {
                    int _size = PerformanceDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerformanceDataBase_Impl.this.mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                if(PatchProxy.isSupport(new Object[]{_db}, this, changeQuickRedirect, false, "a4c1af0fbe04e41deca4fd9b32517a1e", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{_db}, this, changeQuickRedirect, false, "a4c1af0fbe04e41deca4fd9b32517a1e");
                    return;
                }
                // The last Column argument is the primary-key position: date is 1 and network is
                // 2, while timeLength and content are not key columns. Only content is nullable.
                final HashMap<String, TableInfo.Column> _columnsNetTraffic = new HashMap<String, TableInfo.Column>(4);
                    _columnsNetTraffic.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                    _columnsNetTraffic.put("network", new TableInfo.Column("network", "INTEGER", true, 2));
                    _columnsNetTraffic.put("timeLength", new TableInfo.Column("timeLength", "INTEGER", true, 0));
                    _columnsNetTraffic.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetTraffic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNetTraffic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNetTraffic = new TableInfo("NetTraffic", _columnsNetTraffic, _foreignKeysNetTraffic, _indicesNetTraffic);
                // Reads the actual NetTraffic layout after a migration; any difference in columns,
                // types, nullability, keys or indices throws IllegalStateException showing both
                // layouts.
                final TableInfo _existingNetTraffic = TableInfo.read(_db, "NetTraffic");
                if (! _infoNetTraffic.equals(_existingNetTraffic)) {
                    throw new IllegalStateException("Migration didn't properly handle NetTraffic(com.meituan.qcs.android.perf.nettraffic.database.TrafficReportJsonEntity).\n"
                            + " Expected:\n" + _infoNetTraffic + "\n"
                            + " Found:\n" + _existingNetTraffic);
                }
            }
        }, "aa5d218fac8ad604dfd05896f4f7b463", "7129e42ea07d3981d8b41006f36e4f2a");
        // The database name comes from the configuration, and the callback is the RoomOpenHelper
        // above, so schema creation and validation run when the helper opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18be2d2dcf4fcffb73a5e1859192cd9b", 5188146770730811392L)) {
            return (InvalidationTracker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18be2d2dcf4fcffb73a5e1859192cd9b");
        }
        // Only NetTraffic is tracked, so only writes to that table invalidate observers.
        return new InvalidationTracker(this, "NetTraffic");
    }

    @Override
    public final void clearAllTables() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1796c728c6e3d62d502e02b5ed8f9085", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1796c728c6e3d62d502e02b5ed8f9085");
            return;
        }
        // Throws on the main thread, because the delete, checkpoint and VACUUM below do blocking
        // disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The finally block ends the transaction either way; if the delete throws,
            // setTransactionSuccessful is never reached and the delete is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NetTraffic`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint flushes the log into the main file. VACUUM runs only when no
            // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final TrafficDao getTrafficDao() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f095dda44db5e79d925ec913f4c2f74", 5188146770730811392L)) {
            return (TrafficDao) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f095dda44db5e79d925ec913f4c2f74");
        }
        // Double-checked locking: the fast path returns the cached DAO without a lock, and the
        // synchronized re-check makes concurrent first callers share one RoomTrafficDao.
        if (trafficDao != null) {
            return trafficDao;
        } else {
            synchronized(this) {
                if(trafficDao == null) {
                    trafficDao = new RoomTrafficDao(this);
                }
                return trafficDao;
            }
        }
    }
}
