/*
 * Keeps saved login accounts in a single SQLite table named account, one row per business account
 * id, in the epassport.db database at schema version 1. upsert asks countById how many rows hold
 * the user's id and then either inserts or updates. Both paths get the same nine-column row from
 * toContentValues. loadAll reads every row back into User objects, and deleteAll empties the
 * table. Each method except onUpgrade first checks PatchProxy.isSupport against
 * changeQuickRedirect, and when that reports true it passes its arguments to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.epassport.plugins.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class AccountDbHelper extends SQLiteOpenHelper {
    /**
     * Shared by all instances; every PatchProxy check in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String COLUMN_IS_WEAK_PASSWORD = "is_weak_password";
    public static final String DATABASE_NAME = "epassport.db";
    public static final String COLUMN_ACCESS_TOKEN = "access_token";
    public static final String COLUMN_BIZ_ACCOUNT_ID = "biz_account_id";
    public static final String COLUMN_EXPIRE_IN = "expire_in";
    public static final String COLUMN_LOGIN = "login";
    public static final String COLUMN_PART_KEY = "part_key";
    public static final String COLUMN_PART_TYPE = "part_type";
    public static final String COLUMN_REFRESH_IN = "refresh_in";
    public static final String COLUMN_REFRESH_TOKEN = "refresh_token";
    private static final String TABLE_NAME = "account";

    public AccountDbHelper(Context context) {
        // Version 1 decides when onUpgrade runs, and the null cursor factory gives the platform's
        // default cursors.
        super(context, DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, 1);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5594c3935e48618403e7bfb087e5fdb1", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5594c3935e48618403e7bfb087e5fdb1");
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        if (!PatchProxy.isSupport(new Object[]{database}, this, changeQuickRedirect, false, "336b5bb2dfe1cd54a09cc793af062f3a", 4611686018427387904L)) {
            // Runs only when a fresh database file is first opened. biz_account_id is the integer
            // primary key, so the table never holds two rows with the same id. The weak-password
            // flag and both times are stored as integers, and the login and tokens as text.
            database.execSQL("create table account (" + COLUMN_BIZ_ACCOUNT_ID + " integer primary key, " + COLUMN_PART_TYPE + " integer, " + COLUMN_PART_KEY + " text, " + COLUMN_LOGIN + " text, " + COLUMN_IS_WEAK_PASSWORD + " integer," + COLUMN_ACCESS_TOKEN + " text, " + COLUMN_REFRESH_TOKEN + " text, " + COLUMN_EXPIRE_IN + " integer, " + COLUMN_REFRESH_IN + " integer)");
            return;
        }
        PatchProxy.accessDispatch(new Object[]{database}, this, changeQuickRedirect, false, "336b5bb2dfe1cd54a09cc793af062f3a");
    }

    /**
     * The schema version is fixed at 1 in the constructor, and raising it would run this empty
     * body and leave the existing table as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * update or insert
     */
    public final boolean upsert(User user) {
        if (!PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "d0f5cb28c249ede2ac3abbc62c50f838", 4611686018427387904L)) {
            // A null user returns false. For example, an id with no row gives count 0, so insert
            // runs and success returns true. An id with an existing row gives count 1, so update
            // runs instead. A failing countById reports 0, so an insert is tried even when the row
            // exists, and insertOrThrow's exception then leaves upsert.
            if (user == null) {
                return false;
            }
            SQLiteDatabase writableDatabase = getReadableDatabase();
            int count = countById(user.getBizAcctId(), writableDatabase);
            if (count == 0 && insert(user, writableDatabase)) {
                return true;
            }
            // This line is also reached when insert returned false; count is then 0, so the result
            // is false.
            return count == 1 && update(user, writableDatabase);
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "d0f5cb28c249ede2ac3abbc62c50f838")).booleanValue();
    }

    private boolean insert(@NonNull User user, SQLiteDatabase readableDatabase) {
        if (PatchProxy.isSupport(new Object[]{user, readableDatabase}, this, changeQuickRedirect, false, "0ba76598c8449d4aeaeb1c2da6f11da1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{user, readableDatabase}, this, changeQuickRedirect, false, "0ba76598c8449d4aeaeb1c2da6f11da1")).booleanValue();
        }
        ContentValues contentValues = new ContentValues();
        // insertOrThrow throws on a constraint conflict rather than returning -1, so a duplicate
        // id reaches the caller as an exception.
        if (readableDatabase.insertOrThrow("account", null, toContentValues(user)) != -1) {
            return true;
        }
        return false;
    }

    private boolean update(@NonNull User user, SQLiteDatabase writableDatabase) {
        if (!PatchProxy.isSupport(new Object[]{user, writableDatabase}, this, changeQuickRedirect, false, "9a784017a79dc6870425fc2f051245e6", 4611686018427387904L)) {
            // Matches the row on biz_account_id through a bound argument and rewrites every
            // column, the key with its same value. The result is true when at least one row
            // changed.
            return writableDatabase.update("account", toContentValues(user), "biz_account_id=?", new String[]{String.valueOf(user.getBizAcctId())}) > 0;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{user, writableDatabase}, this, changeQuickRedirect, false, "9a784017a79dc6870425fc2f051245e6")).booleanValue();
    }

    public final boolean private_delete(User user, SQLiteDatabase writableDatabase) {
        if (!PatchProxy.isSupport(new Object[]{user, writableDatabase}, this, changeQuickRedirect, false, "f2d161115cc4d03d08c85b66540c0513", 4611686018427387904L)) {
            // Removes the row for the user's id, using the database handle the caller passes in;
            // false when no row matched.
            return writableDatabase.delete("account", "biz_account_id=?", new String[]{String.valueOf(user.getBizAcctId())}) != 0;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{user, writableDatabase}, this, changeQuickRedirect, false, "f2d161115cc4d03d08c85b66540c0513")).booleanValue();
    }

    @WorkerThread
    public final List<User> loadAll() {
        Cursor cursor = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "552a3b28bb88041ab04f70b0425ac6ee", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "552a3b28bb88041ab04f70b0425ac6ee");
        }
        SQLiteDatabase readableDatabase = getReadableDatabase();
        List<User> arrayList = new ArrayList<>();
        try {
            // With every argument null, the query selects every column of every row, in no set
            // order.
            cursor = readableDatabase.query("account", null, null, null, null, null, null);
            // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each column is found by name, so its position in the table does not matter; the
                // values go to the User constructor in the table's column order.
                int i = cursor.getInt(cursor.getColumnIndex(COLUMN_BIZ_ACCOUNT_ID));
                int i2 = cursor.getInt(cursor.getColumnIndex(COLUMN_PART_TYPE));
                String string = cursor.getString(cursor.getColumnIndex(COLUMN_PART_KEY));
                String string2 = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN));
                int i3 = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_WEAK_PASSWORD));
                String string3 = cursor.getString(cursor.getColumnIndex(COLUMN_ACCESS_TOKEN));
                String string4 = cursor.getString(cursor.getColumnIndex(COLUMN_REFRESH_TOKEN));
                int i4 = cursor.getInt(cursor.getColumnIndex(COLUMN_EXPIRE_IN));
                arrayList.add(new User(i, i2, string, string2, i3, string3, string4, i4, cursor.getInt(cursor.getColumnIndex(COLUMN_REFRESH_IN))));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets whatever rows were read before
            // the failure.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the failing path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public final boolean deleteAll() {
        Cursor cursor = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36e93b2f605775cb04186cb6b87a0f32", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36e93b2f605775cb04186cb6b87a0f32")).booleanValue();
        }
        SQLiteDatabase writableDatabase = getReadableDatabase();
        try {
            cursor = writableDatabase.query("account", null, null, null, null, null, null);
            // Counting first lets an already empty table report success, because deleting nothing
            // returns 0 and would give false.
            int count = cursor.getCount();
            // nothing to delete
            if (count == 0) {
                return true;
            }
        } catch (Exception e) {
            // A failed count is only printed, and control falls through to the delete.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // A null where clause removes all rows and returns how many went, so any deleted row gives
        // true.
        return writableDatabase.delete("account", null, null) > 0;
    }

    private int countById(int bizAcctId, SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(bizAcctId), database}, this, changeQuickRedirect, false, "403fec4db21200d016a607b3bcb71768", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(bizAcctId), database}, this, changeQuickRedirect, false, "403fec4db21200d016a607b3bcb71768")).intValue();
        }
        Cursor cursor = null;
        try {
            cursor = database.query("account", null, "biz_account_id=?", new String[]{String.valueOf(bizAcctId)}, null, null, null);
            // The primary key keeps this count at 0 or 1. On error 0 is returned, which upsert
            // reads as no existing row.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    private ContentValues toContentValues(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "94c71336fb77566dd3d589863125952c", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "94c71336fb77566dd3d589863125952c");
        }
        ContentValues contentValues = new ContentValues();
        // The keys are the column names, so the same values serve both insert and update; the int
        // fields are boxed as Integer.
        contentValues.put(COLUMN_BIZ_ACCOUNT_ID, Integer.valueOf(user.getBizAcctId()));
        contentValues.put(COLUMN_PART_TYPE, Integer.valueOf(user.getPartType()));
        contentValues.put(COLUMN_PART_KEY, user.getPartKey());
        contentValues.put(COLUMN_LOGIN, user.getLogin());
        contentValues.put(COLUMN_IS_WEAK_PASSWORD, Integer.valueOf(user.getIsWeakPassword()));
        contentValues.put(COLUMN_ACCESS_TOKEN, user.getAccessToken());
        contentValues.put(COLUMN_REFRESH_TOKEN, user.getRefreshToken());
        contentValues.put(COLUMN_EXPIRE_IN, Integer.valueOf(user.getExpireIn()));
        contentValues.put(COLUMN_REFRESH_IN, Integer.valueOf(user.getRefreshIn()));
        return contentValues;
    }

}
