/*
 * Implements the MESSAGE_DEL_ENTRY queries directly on a RoomDatabase, binding parameters and
 * mapping cursor rows to MessageDelEntry objects. The constructor builds one reusable insert
 * adapter and one shared delete statement. insert and deleteExpired use these inside a database
 * transaction. The two queries instead borrow a pooled RoomSQLiteQuery for each call and return it
 * once the cursor is closed. Every method first asks PatchProxy whether the call is redirected; if
 * it is, the method returns the dispatched result without touching the database.
 */
package com.meituan.qcs.r.module.homepage.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class MessageDelDaoImpl implements MessageDelDao {
    public static ChangeQuickRedirect patchRedirect;
    private RoomDatabase database;
    private EntityInsertionAdapter<MessageDelEntry> insertAdapter;
    private SharedSQLiteStatement deleteStatement;

    public MessageDelDaoImpl(RoomDatabase roomDatabase) {
        Object[] objArr = {roomDatabase};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If this redirect is taken, none of the three fields below is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d11dd1e9c3d29532345180ac17b1d99a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d11dd1e9c3d29532345180ac17b1d99a");
            return;
        }
        this.database = roomDatabase;
        // Compiled once and reused for every insert call; its INSERT OR REPLACE SQL matches the
        // REPLACE conflict strategy declared on the interface.
        this.insertAdapter = new EntityInsertionAdapter<MessageDelEntry>(roomDatabase) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void bind(SupportSQLiteStatement statement, MessageDelEntry messageDelEntry) {
                Object[] objArr = {statement, messageDelEntry};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "619173fa2c8661893a6150031678d04e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "619173fa2c8661893a6150031678d04e");
                    return;
                }
                // Placeholders are 1-based and follow the column order in createQuery: index 1 is
                // _id and index 2 is TIME. A null field is stored as SQL NULL rather than skipped.
                if (messageDelEntry.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, messageDelEntry.id);
                }
                if (messageDelEntry.time == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, messageDelEntry.time.longValue());
                }
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `MESSAGE_DEL_ENTRY`(`_id`,`TIME`) VALUES (?,?)";
            }
        };
        // Shared across calls, so only one caller may hold the statement between acquire and
        // release.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final String createQuery() {
                return "DELETE FROM MESSAGE_DEL_ENTRY WHERE TIME < ?";
            }
        };
    }

    @Override
    public final void insert(MessageDelEntry... entries) {
        Object[] objArr = {entries};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "637fa3802e867e868208dad4144563be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "637fa3802e867e868208dad4144563be");
            return;
        }
        // One transaction around the whole batch makes it all-or-nothing: if any entry fails,
        // endTransaction runs without setTransactionSuccessful, and the rows already written in
        // the same call are rolled back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteExpired(long expiredTime) {
        Object[] objArr = {new Long(expiredTime)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10384c3999920c9099a8ddc04312e6c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10384c3999920c9099a8ddc04312e6c7");
            return;
        }
        // acquire hands out the shared compiled statement; it is released in finally, after
        // endTransaction, so it is given back even when the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // The comparison is strict: with expiredTime 1000, a row with TIME 999 is deleted,
            // while rows with TIME 1000 or a NULL TIME are kept.
            statement.bindLong(1, expiredTime);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public final List<MessageDelEntry> queryById(String id) {
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "582fc219f1155b549d9aad2a350c4735", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "582fc219f1155b549d9aad2a350c4735");
        }
        // The pooled query is declared with one argument slot, which is filled below and returned
        // to the pool in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MESSAGE_DEL_ENTRY WHERE _id = ?", 1);
        // Binding null makes the condition _id = NULL, which SQL never treats as true, so a null
        // id yields an empty list.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        Cursor cursor = this.database.query(query);
        try {
            // getColumnIndexOrThrow fails at once if the result lacks either column, rather than
            // reading from a wrong index.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("TIME");
            // The list is presized to the cursor's row count; a query with no matches returns an
            // empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow);
                Long l = null;
                if (!cursor.isNull(columnIndexOrThrow2)) {
                    l = Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                }
                arrayList.add(new MessageDelEntry(string, l.longValue()));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool on every path, including
            // when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List<MessageDelEntry> queryAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0688893357a0224271d4e90a350d94ec", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0688893357a0224271d4e90a350d94ec");
        }
        // Zero argument slots, since this query has no placeholders; the row mapping below is the
        // same as in queryById.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MESSAGE_DEL_ENTRY ", 0);
        Cursor cursor = this.database.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("TIME");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow);
                Long l = null;
                if (!cursor.isNull(columnIndexOrThrow2)) {
                    l = Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                }
                arrayList.add(new MessageDelEntry(string, l.longValue()));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
