/*
 * Provides the concrete Room database behind QcsDatabase. Its open-helper callbacks create, open
 * and check the single MESSAGE_DEL_ENTRY table, and it tracks that table for invalidation, empties
 * it on request and hands out one shared MessageDelDao. The CREATE statement, the TableInfo check
 * in validateMigration and the stored identity hash must all describe the same schema. Each method
 * first asks PatchProxy and, when it reports support, returns what accessDispatch gives and skips
 * its own body.
 */
package com.meituan.qcs.rider.module.homepage.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.meituan.qcs.r.module.homepage.room.dao.MessageDelDao;
import com.meituan.qcs.r.module.homepage.room.dao.MessageDelDaoImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;

public class QcsDatabase_Impl extends QcsDatabase {

    /**
     * Robust 热修复补丁入口
     */
    public static ChangeQuickRedirect patchRedirect39;

    /**
     * Cached DAO, created on the first getMessageDelDao call. It is volatile so the unsynchronized
     * read in that method sees a fully built object.
     */
    private volatile MessageDelDao messageDelDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect39;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "2db44d441470f06d0594830f4538f056", 4611686018427387904L)) {
            return (SupportSQLiteOpenHelper) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "2db44d441470f06d0594830f4538f056");
        }
        // The delegate's 3 is the schema version RoomOpenHelper opens or upgrades to, and it
        // equals QcsDatabaseContract.VERSION. The two trailing strings are the identity hashes
        // RoomOpenHelper compares with what room_master_table holds.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                Object[] objArr = {db};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "f0cf69279c1c7ce3956c1a447f0e09fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "f0cf69279c1c7ce3956c1a447f0e09fe");
                    return;
                }
                // Drops the only table. Any table added to createAllTables needs a matching DROP
                // here.
                db.execSQL("DROP TABLE IF EXISTS `MESSAGE_DEL_ENTRY`");
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                Object[] objArr = {db};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "b93987a04dd4678ec1f5f9e6200d5860", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "b93987a04dd4678ec1f5f9e6200d5860");
                    return;
                }
                // _id is a non-null TEXT primary key, so inserting a row with an existing _id
                // conflicts rather than adding a second row. TIME is a nullable INTEGER. Changing
                // either column requires matching changes in validateMigration and a new schema
                // version.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE_DEL_ENTRY` (`_id` TEXT NOT NULL, `TIME` INTEGER, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed primary key keeps exactly one row in
                // room_master_table and overwrites any earlier hash. The string must stay
                // identical to the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"da4f12dbf47910d05289d6b47f4d4634\")");
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                Object[] objArr = {db};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "53433ff4f64acf56bdd1a56bfdfa9745", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "53433ff4f64acf56bdd1a56bfdfa9745");
                    return;
                }
                // Keeps the opened handle for RoomDatabase and then initializes the invalidation
                // tracker on it, so that changes to MESSAGE_DEL_ENTRY can be observed from the
                // first query.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    int _size = mCallbacks
                            .size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                Object[] objArr = {db};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "3c5b2a7e74f67e79ca1fb85ceba81e25", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "3c5b2a7e74f67e79ca1fb85ceba81e25");
                    return;
                }
                if (mCallbacks != null) {
                    int _size = mCallbacks
                            .size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase db) {
                Object[] objArr = {db};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "0b5d47213b08c62595a0395451306427", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "0b5d47213b08c62595a0395451306427");
                    return;
                }
                // Builds the expected shape of MESSAGE_DEL_ENTRY. In each TableInfo.Column, the
                // booleans give the not-null flag and the trailing int gives the primary-key
                // position: _id is NOT NULL at key position 1, and TIME is nullable and not part
                // of the key.
                HashMap<String, TableInfo.Column> _columnsMessageDelEntry = new HashMap<>(2);
                _columnsMessageDelEntry.put(QcsDatabaseContract.Tables.MessageDelTable.ID_COLUMN,
                        new TableInfo.Column(QcsDatabaseContract.Tables.MessageDelTable.ID_COLUMN, "TEXT",
                                true, 1));
                _columnsMessageDelEntry.put(QcsDatabaseContract.Tables.MessageDelTable.TIME_COLUMN,
                        new TableInfo.Column(QcsDatabaseContract.Tables.MessageDelTable.TIME_COLUMN, "INTEGER",
                                false, 0));
                // No foreign keys and no indices are expected, so an index added by hand to the
                // file would make the comparison fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysMessageDelEntry = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMessageDelEntry = new HashSet<>(0);
                TableInfo _infoMessageDelEntry =
                        new TableInfo(
                                QcsDatabaseContract.Tables.MessageDelTable.TABLE_NAME,
                                _columnsMessageDelEntry,
                                _foreignKeysMessageDelEntry,
                                _indicesMessageDelEntry);
                TableInfo _existingMessageDelEntry =
                        TableInfo.read(db, QcsDatabaseContract.Tables.MessageDelTable.TABLE_NAME);
                // After migrations run, the table read from the file must equal the expected
                // TableInfo, otherwise opening fails with this exception. Because MIGRATION_2_3
                // changes nothing, a version-2 file passes only if its table already has exactly
                // these two columns with these flags.
                if (!_infoMessageDelEntry.equals(_existingMessageDelEntry)) {
                    throw new IllegalStateException(
                            "Migration didn't properly handle MESSAGE_DEL_ENTRY(com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry).\n"
                                    + " Expected:\n"
                                    + _infoMessageDelEntry
                                    + "\n"
                                    + " Found:\n"
                                    + _existingMessageDelEntry);
                }
            }
        }, "da4f12dbf47910d05289d6b47f4d4634", "29c753a203bd43e241757e984d6db4f4");
        // Wraps the RoomOpenHelper as the callback of a helper configuration that uses the file
        // name from the builder. The factory from the builder's configuration then creates the
        // open helper.
        SupportSQLiteOpenHelper.Configuration.Builder b =
                SupportSQLiteOpenHelper.Configuration.builder(config.context);
        b.name(config.name);
        b.callback(callback);
        SupportSQLiteOpenHelper.Configuration aConfig = b.build();
        return config.sqliteOpenHelperFactory.create(aConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect39;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "b77a91b4f1dc6e92a46c6d2d615090d4", 4611686018427387904L)) {
            return (InvalidationTracker)
                    PatchProxy.accessDispatch(
                            objArr,
                            this,
                            changeQuickRedirect,
                            false,
                            "b77a91b4f1dc6e92a46c6d2d615090d4");
        }
        // Only MESSAGE_DEL_ENTRY is tracked, so observers never hear about any other table unless
        // it is added here.
        return new InvalidationTracker(this, QcsDatabaseContract.Tables.MessageDelTable.TABLE_NAME);
    }

    @Override
    public final void clearAllTables() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect39;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "daa11c9d0dc1f70ce226c5492acac1fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "daa11c9d0dc1f70ce226c5492acac1fb");
            return;
        }
        // Must run off the main thread; Room's assertNotMainThread throws otherwise unless
        // main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is never reached, so endTransaction
            // rolls the change back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MESSAGE_DEL_ENTRY`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is forced and its cursor is closed
            // at once. VACUUM runs only when no outer transaction is still open on this
            // connection, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final MessageDelDao getMessageDelDao() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect39;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "db1d38e747b65496beb92dd843f3bfaf", 4611686018427387904L)) {
            return (MessageDelDao)
                    PatchProxy.accessDispatch(
                            objArr,
                            this,
                            changeQuickRedirect,
                            false,
                            "db1d38e747b65496beb92dd843f3bfaf");
        }
        // Double-checked lazy creation. The fast path reads the volatile field without locking,
        // and the second null check inside the lock stops two racing threads from each creating a
        // DAO. As a result, every caller receives the same MessageDelDaoImpl.
        if (messageDelDao != null) {
            return messageDelDao;
        } else {
            synchronized (this) {
                if (messageDelDao == null) {
                    messageDelDao = new MessageDelDaoImpl(this);
                }
                return messageDelDao;
            }
        }
    }
}
