/*
 * Keeps a small SQLite table of push message IDs, with the time each one arrived and its channel,
 * so that repeated deliveries can be recognised. The first getWritableDatabase or
 * getReadableDatabase call runs onCreate on a fresh file and then onOpen, and onOpen prunes rows
 * older than the retention window before any query sees them. insertMessage and queryMessageIds
 * are synchronized on the helper and catch every exception, so failure shows up as false or null
 * instead.
 */
package com.meituan.qcs.commonpush.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class PushMessageDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Changing DB_VERSION sends an existing database through onUpgrade or onDowngrade, and both of
     * them drop the table and lose every stored ID.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "push";

    private static final String TABLE_NAME = "push_msg";
    private static final String COLUMN_ID = "_id"; // msgid 作为主键，保证唯一
    private static final String COLUMN_RECEIVE_TIME = "_r_time";
    private static final String COLUMN_CHANNEL = "_channel";

    private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " TEXT PRIMARY KEY, "
            + COLUMN_RECEIVE_TIME + " LONG, "
            + COLUMN_CHANNEL + " SHORT )                                                                     ";


    public PushMessageDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // When PatchProxy reports support for this call, accessDispatch receives the arguments and
        // the rest of the body is skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d40d6fa756a8ba8909240ebfc6bb1896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d40d6fa756a8ba8909240ebfc6bb1896");
            return;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "ce03be9f0f3ae86842dc3e717ff9d798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "ce03be9f0f3ae86842dc3e717ff9d798");
            return;
        }
        // A failing CREATE is ignored so the helper still opens; later inserts and queries then
        // fail and report false or null.
        try {
            db.execSQL(CREATE_TABLE_SQL);
        } catch (SQLException ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "c59d308dd4020229a297a82c34c30ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "c59d308dd4020229a297a82c34c30ba3");
            return;
        }
        try {
            // The table is dropped before onCreate because the CREATE statement has no IF NOT
            // EXISTS and would fail on an existing table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        } catch (SQLException ignored) {
        }
        onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "bf0076fd01add3c8a22f0fe9645e5fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, "bf0076fd01add3c8a22f0fe9645e5fab");
            return;
        }
        // A downgrade takes the same drop-and-recreate path, where SQLiteOpenHelper's default
        // would refuse to open the database.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "5bdbb5c0cd56908b7dfa4a9d5c0135a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "5bdbb5c0cd56908b7dfa4a9d5c0135a2");
            return;
        }
        super.onOpen(db);
        // Pruning runs on every open, after onCreate on a fresh file, so the first read of IDs
        // never returns rows past the retention window.
        deleteExpired(db);
    }

    private ContentValues buildValues(int channel, CommonPushMessage message) {
        if (PatchProxy.isSupport(new Object[]{channel, message}, this, changeQuickRedirect, false, "232fbd65645481da453fe88f6839ae51", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{channel, message}, this, changeQuickRedirect, false, "232fbd65645481da453fe88f6839ae51");
        }
        if (message == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        // Without extra the row gets no _id value, and only the receive time and channel are
        // written.
        if (message.extra != null) {
            values.put(COLUMN_ID, message.extra.msgid);
        }
        // The time is stored in seconds, not milliseconds, to match the 'unixepoch' modifier in
        // deleteExpired; 12,345 ms is stored as 12.
        values.put(COLUMN_RECEIVE_TIME, System.currentTimeMillis() / 1000);
        values.put(COLUMN_CHANNEL, channel);
        return values;
    }

    public final synchronized boolean insertMessage(int channel, CommonPushMessage message) {
        if (PatchProxy.isSupport(new Object[]{channel, message}, this, changeQuickRedirect, false, "9d40697359ba10588d5800ea780ea437", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{channel, message}, this, changeQuickRedirect, false, "9d40697359ba10588d5800ea780ea437");
        }
        if (message == null) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            // getWritableDatabase may itself create the table and prune old rows before this
            // insert runs.
            db = getWritableDatabase();
            db.beginTransaction();
            ContentValues values = this.buildValues(channel, message);
            long entryID = -1;
            if (values != null) {
                // CONFLICT_ABORT makes a duplicate _id fail instead of replacing the earlier row.
                // That failure skips setTransactionSuccessful, so an ID that is already stored is
                // never reported as newly inserted.
                entryID = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_ABORT);
            }

            db.setTransactionSuccessful();
            // entryID stays -1 when no values were built, which gives false.
            return entryID >= 0;
        } catch (Exception ignored) {
        } finally {
            try {
                // inTransaction is checked so that endTransaction runs only after beginTransaction
                // succeeded; without setTransactionSuccessful it rolls the insert back.
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public final synchronized Set<String> queryMessageIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47f72a7b9e2584d12c06b1438271300f", 4611686018427387904L)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47f72a7b9e2584d12c06b1438271300f");
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID},
                    null, null, null, null, null);
            Set<String> msgIds = new HashSet<>();
            while (cursor.moveToNext()) {
                msgIds.add(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            }
            // An empty table yields an empty set, while any failure yields null below, so callers
            // have to tell the two cases apart.
            return msgIds;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private synchronized boolean deleteExpired(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "cf956762e71c053ae64ee7eee69d4b5c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "cf956762e71c053ae64ee7eee69d4b5c");
        }
        synchronized (this) {
            try {
                // This compares calendar days in UTC, not elapsed hours. If today is day D, every
                // row stamped on day D-2 or earlier is removed whatever its time of day, leaving
                // only rows from D-1 and D.
                db.execSQL("DELETE FROM " + TABLE_NAME
                        + " WHERE date(" + COLUMN_RECEIVE_TIME + ",'unixepoch') <= date('now','-2 days')");
                // Returns true whenever the statement ran, even if no row matched.
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
