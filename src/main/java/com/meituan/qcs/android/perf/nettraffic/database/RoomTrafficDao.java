/*
 * Stores and reads NetTrafficRecord rows in the NetTraffic table through a RoomDatabase. The
 * constructor builds three statement adapters that share the database; insert, delete and update
 * each wrap their adapter in one transaction, while the two queries run plain SELECTs and copy
 * each cursor row into a new record by column index. Rows are matched by the pair of date and
 * network throughout, the table's primary key. Each method first checks PatchProxy and, when a
 * patch is registered, hands the call to it and skips its own body.
 */
package com.meituan.qcs.android.perf.nettraffic.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量采集数据Room数据库实现
 */
public final class RoomTrafficDao implements TrafficDao {
    public static ChangeQuickRedirect patchRedirect;
    private EntityInsertionAdapter insertAdapter;
    private EntityDeletionOrUpdateAdapter deleteAdapter;
    private EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared by all three adapters and every query; transactions and cursors are opened on it.
     */
    private RoomDatabase database;

    /**
     * Must run before any other method, since every one of them uses the adapters or database it
     * assigns.
     */
    public RoomTrafficDao(RoomDatabase roomDatabase) {
        Object[] objArr = {roomDatabase};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered, the whole call is dispatched to it and returns, leaving the
        // fields unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab76d25c0ddafa1382d8e826b083502b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab76d25c0ddafa1382d8e826b083502b");
            return;
        }
        database = roomDatabase;
        // Binds the four columns in table order; slot numbers here must match the column order in
        // createQuery.
        insertAdapter = new EntityInsertionAdapter<NetTrafficRecord>(database) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void bind(SupportSQLiteStatement statement, NetTrafficRecord record) {
                Object[] objArr = {statement, record};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48ee0c9168df428ae4a62177a2b3afdb", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48ee0c9168df428ae4a62177a2b3afdb");
                    return;
                }
                // A null date is bound as SQL NULL instead of calling bindString, since bindString
                // cannot take a null value.
                if (record.date == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.date);
                }
                statement.bindLong(2, record.network);
                statement.bindLong(3, record.timeLength);
                if (record.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.content);
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE makes a second insert with the same date and network overwrite the
                // existing row instead of failing, so inserting doubles as an upsert.
                return "INSERT OR REPLACE INTO `NetTraffic`(`date`,`network`,`timeLength`,`content`) VALUES (?,?,?,?)";
            }
        };

        // Binds only the two key columns, since the DELETE matches rows by date and network alone.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<NetTrafficRecord>(roomDatabase) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void bind(SupportSQLiteStatement statement, NetTrafficRecord record) {
                Object[] objArr = {statement, record};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3371db988323a6a3ddf4c770c3bc4a30", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3371db988323a6a3ddf4c770c3bc4a30");
                    return;
                }
                if (record.date == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.date);
                }
                statement.bindLong(2, record.network);
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `NetTraffic` WHERE `date` = ? AND `network` = ?";
            }
        };

        // Binds six slots: the four new column values, then date and network again for the WHERE
        // clause.
        updateAdapter = new EntityDeletionOrUpdateAdapter<NetTrafficRecord>(roomDatabase) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void bind(SupportSQLiteStatement statement, NetTrafficRecord record) {
                Object[] objArr = {statement, record};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86895496c8f4b974c2b3da90ae7b5be5", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86895496c8f4b974c2b3da90ae7b5be5");
                    return;
                }
                if (record.date == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.date);
                }
                statement.bindLong(2, record.network);
                statement.bindLong(3, record.timeLength);
                if (record.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.content);
                }
                // Slots 5 and 6 repeat the record's own key, so the row updated is the one whose
                // key equals the record's current date and network; a record with no matching row
                // changes nothing.
                if (record.date == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.date);
                }
                statement.bindLong(6, record.network);
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation abort just this statement, and the
                // exception rolls back the surrounding transaction in update.
                return "UPDATE OR ABORT `NetTraffic` SET `date` = ?,`network` = ?,`timeLength` = ?,`content` = ? WHERE `date` = ? AND `network` = ?";
            }
        };
    }

    /**
     * All records go in within one transaction, so either every row is written or, if any insert
     * throws, none is.
     */
    @Override
    public final void insert(NetTrafficRecord... traffics) {
        Object[] objArr = {traffics};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd084e033763c590f88e55a78ee71853", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd084e033763c590f88e55a78ee71853");
            return;
        }
        database.beginTransaction();
        try {
            insertAdapter.insert(traffics);
            database.setTransactionSuccessful();
        } finally {
            // Runs on both paths; without setTransactionSuccessful having been reached,
            // endTransaction rolls back everything written so far.
            database.endTransaction();
        }
    }

    @Override
    public final void delete(NetTrafficRecord... traffics) {
        Object[] objArr = {traffics};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a46f60145d18c0678505cf6e53bb380", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a46f60145d18c0678505cf6e53bb380");
            return;
        }
        database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per record; a record whose key has no row
            // deletes nothing and raises no error.
            deleteAdapter.handleMultiple(traffics);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void update(NetTrafficRecord... traffics) {
        Object[] objArr = {traffics};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e939cc599129dc6c282916568963437d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e939cc599129dc6c282916568963437d");
            return;
        }
        database.beginTransaction();
        try {
            // Runs the UPDATE once per record inside the same transaction, so a failure on one
            // record rolls back the records updated before it.
            updateAdapter.handleMultiple(traffics);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns at most 100 rows, in whatever order SQLite yields them, since the query has a LIMIT
     * but no ORDER BY; an empty table gives an empty list.
     */
    @Override
    public final List<NetTrafficRecord> queryAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "436b5512a232392e1a49941708c638c4", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "436b5512a232392e1a49941708c638c4");
        }
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NetTraffic limit 100", 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if
            // the table lacks a column.
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNetwork = _cursor.getColumnIndexOrThrow("network");
            final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("timeLength");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            // Presized from the cursor's row count, so the list does not need to grow while
            // filling.
            final List<NetTrafficRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NetTrafficRecord _item;
                _item = new NetTrafficRecord();
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.network = _cursor.getInt(_cursorIndexOfNetwork);
                _item.timeLength = _cursor.getLong(_cursorIndexOfTimeLength);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement both sit in finally, so they happen
            // even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Because date and network form the primary key, the returned list holds zero or one record.
     */
    @Override
    public final List<NetTrafficRecord> queryByDateAndNetwork(String date, int network) {
        Object[] objArr = {date, network};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "187f9b4aed9deb1af2fadd4197ce1292", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "187f9b4aed9deb1af2fadd4197ce1292");
        }
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NetTraffic WHERE date=? and network=?", 2);
        if (date == null) {
            // Slot 1 is bound to NULL; with "date=?" a NULL never compares equal, so a null date
            // yields an empty list.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        // The network value is bound as a long, matching how the adapters bind that column.
        _statement.bindLong(2, network);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNetwork = _cursor.getColumnIndexOrThrow("network");
            final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("timeLength");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final List<NetTrafficRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NetTrafficRecord _item;
                _item = new NetTrafficRecord();
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.network = _cursor.getInt(_cursorIndexOfNetwork);
                _item.timeLength = _cursor.getLong(_cursorIndexOfTimeLength);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as in queryAll: the cursor is closed and the statement released whether
            // the loop completes or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
