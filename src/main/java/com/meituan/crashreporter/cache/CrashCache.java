/*
 * Reads, writes and deletes crash records in the tb_crash table through the shared CrashCacheDb
 * singleton, mapping each CrashRecord field to one column. insertCrash and queryRecent use the
 * same column names, and queryRecent reads them back by position, so the projection order and the
 * getter indexes must change together. Every method first asks PatchProxy whether a patch is
 * registered on changeQuickRedirect; if so, the patch's result is returned and the body is
 * skipped.
 */
package com.meituan.crashreporter.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.crashreporter.crash.CrashRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched once when the class loads; CrashCacheDb.init must still have been called with a
     * Context before these methods reach the database, since its helper is set only there.
     */
    private static CrashCacheDb cacheDb = CrashCacheDb.getInstance();

    /**
     * All the guids are passed as arguments, with one placeholder for each guid. The result is
     * always true, whatever the delete returned.
     */
    public static boolean deleteByGuids(String[] guids) {
        if (PatchProxy.isSupport(new Object[]{guids}, null, changeQuickRedirect, true, "aee193c5ee4d436b5a0c23afd226d452", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{guids}, null, changeQuickRedirect, true, "aee193c5ee4d436b5a0c23afd226d452")).booleanValue();
        }
        // One guid keeps the plain equality form; three guids give guid IN (?,?,?).
        String where = "guid=?";
        if (guids != null && guids.length > 1) {
            where = "guid IN (" + TextUtils.join(",", Collections.nCopies(guids.length, "?")) + ")";
        }
        cacheDb.delete(CrashCacheDb.TABLE_CRASH, where, guids);
        return true;
    }

    public static List<CrashRecord> queryRecent(int i) {
        if (PatchProxy.isSupport(new Object[]{10}, null, changeQuickRedirect, true, "55de46138848949f318a93c3c9ede6d0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{10}, null, changeQuickRedirect, true, "55de46138848949f318a93c3c9ede6d0");
        }
        ArrayList records = new ArrayList();
        Cursor cursor = null;
        try {
            // Returns the newest rows first by id, at most 10 of them. The limit string is fixed,
            // so the int argument does not change how many records come back. The column order
            // here defines indexes 0 to 10 read below.
            cursor = cacheDb.query(CrashCacheDb.TABLE_CRASH, new String[]{"log", "guid", CrashCacheDb.COLUMN_ACTIVITY, CrashCacheDb.COLUMN_VERSION, CrashCacheDb.COLUMN_OPTION, CrashCacheDb.COLUMN_TS, CrashCacheDb.COLUMN_CH, CrashCacheDb.COLUMN_CITY, CrashCacheDb.COLUMN_OS, CrashCacheDb.COLUMN_NET, CrashCacheDb.COLUMN_UUID}, null, null, null, null, "id DESC", "10");
            // A null cursor or an empty table yields the empty list, not null.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return records;
            }
            do {
                CrashRecord crashRecord = new CrashRecord();
                crashRecord.log = cursor.getString(0);
                crashRecord.guid = cursor.getString(1);
                crashRecord.activity = cursor.getString(2);
                crashRecord.version = cursor.getString(3);
                // A null or empty option column leaves the record's option as CrashRecord set it,
                // instead of overwriting it with the empty value.
                if (!TextUtils.isEmpty(cursor.getString(4))) {
                    crashRecord.option = cursor.getString(4);
                }
                // Timestamp and city come from INTEGER columns and go through setters rather than
                // direct field writes.
                crashRecord.setTimestamp(cursor.getLong(5));
                crashRecord.channel = cursor.getString(6);
                crashRecord.setCity(cursor.getLong(7));
                crashRecord.os = cursor.getString(8);
                crashRecord.net = cursor.getString(9);
                crashRecord.uuid = cursor.getString(10);
                records.add(crashRecord);
            } while (cursor.moveToNext());
            cursor.close();
            return records;
        } catch (Throwable unused) {
            if (cursor != null) {
                cursor.close();
                return records;
            }
            return records;
        }
    }

    public static boolean insertCrash(CrashRecord crashRecord) {
        if (PatchProxy.isSupport(new Object[]{crashRecord}, null, changeQuickRedirect, true, "ebf942aad427cab554639b269faca87f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{crashRecord}, null, changeQuickRedirect, true, "ebf942aad427cab554639b269faca87f")).booleanValue();
        }
        // Keys are the tb_crash column names; timestamp and city are boxed to Long for their
        // INTEGER columns.
        ContentValues contentValues = new ContentValues();
        contentValues.put("log", crashRecord.log);
        contentValues.put("guid", crashRecord.guid);
        contentValues.put(CrashCacheDb.COLUMN_ACTIVITY, crashRecord.activity);
        contentValues.put(CrashCacheDb.COLUMN_VERSION, crashRecord.version);
        contentValues.put(CrashCacheDb.COLUMN_OPTION, crashRecord.option);
        contentValues.put(CrashCacheDb.COLUMN_TS, Long.valueOf(crashRecord.timestamp));
        contentValues.put(CrashCacheDb.COLUMN_CH, crashRecord.channel);
        contentValues.put(CrashCacheDb.COLUMN_CITY, Long.valueOf(crashRecord.city));
        contentValues.put(CrashCacheDb.COLUMN_OS, crashRecord.os);
        contentValues.put(CrashCacheDb.COLUMN_NET, crashRecord.net);
        contentValues.put(CrashCacheDb.COLUMN_UUID, crashRecord.uuid);
        // CrashCacheDb.insert prunes the oldest rows before writing; its row id or -1 is not used,
        // and true is returned either way.
        cacheDb.insert(CrashCacheDb.TABLE_CRASH, contentValues);
        return true;
    }
}
