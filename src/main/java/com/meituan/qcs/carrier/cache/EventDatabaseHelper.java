/*
 * Stores log entries in one SQLite table and serves them back in batches; errors are caught
 * inside, reported through CarrierMetrics and CarrierUtils, and turned into null or 0 results.
 * save writes a list with one multi-row INSERT. fetchRecords reads up to 200 rows, oldest
 * timestamp first. remove and deleteByIds delete rows by id. Rows flagged as encrypted have only
 * their info column passed through CacheCrypto, on the way in and on the way out. Schema version 2
 * adds the encrypt column, and onUpgrade keeps existing rows only on the 1-to-2 path.
 */
package com.meituan.qcs.carrier.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.qcs.carrier.LogEntry;
import com.meituan.qcs.carrier.monitor.CarrierMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 无异常说明：内部会处理异常（打印日志、上报打点）
 */
public final class EventDatabaseHelper extends SQLiteOpenHelper implements CacheStore {

    private static final String TAG = "d";

    private static final String DB_NAME = "carrier_db_sql";
    private static final int DB_VERSION = 2;
    private static final String TABLE_NAME = "events_table_sql";

    /**
     * Caps each fetch, so a caller with a larger backlog must fetch, remove and fetch again to
     * drain it.
     */
    private static final int QUERY_LIMIT = 200;
    private static final String QUERY_SQL = String
            .format(Locale.US, "SELECT * FROM %s ORDER BY timestamp ASC LIMIT %d", TABLE_NAME, QUERY_LIMIT);

    /**
     * Values stored in the encrypt column; rows carried over from version 1 get NOT_ENCRYPTED
     * through the ALTER default.
     */
    private static final int NOT_ENCRYPTED = 0;
    private static final int ENCRYPTED = 1;

    public EventDatabaseHelper(@NonNull Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fetchRecords reads columns by position 0 to 8, so reordering or inserting columns here
        // also means changing those index reads.
        String sql = "CREATE TABLE IF NOT EXISTS %s ("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`type` TEXT, "
                + "`subType` TEXT, "
                + "`timestamp` INTEGER NOT NULL, "
                + "`uid` TEXT, "
                + "`tag` TEXT, "
                + "`info` TEXT, "
                + "`session` TEXT, "
                + "`encrypt` INTEGER NOT NULL"
                + ")";
        db.execSQL(String.format(Locale.US, sql, TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a 1-to-2 upgrade whose ALTER commits returns early and keeps the data. Any other
        // version pair, or an ALTER that throws, falls through to recreateTable, which drops every
        // stored row.
        if (oldVersion == 1 && newVersion == DB_VERSION) {
            boolean success = false;
            db.beginTransaction();
            try {
                String sql = "ALTER TABLE %s ADD COLUMN encrypt INTEGER NOT NULL DEFAULT %d";
                db.execSQL(String.format(Locale.US, sql, TABLE_NAME, NOT_ENCRYPTED));
                db.setTransactionSuccessful();
                success = true;
            } catch (Throwable e) {
                // ignore
            } finally {
                db.endTransaction();
            }

            if (success) {
                return;
            }
        }
        recreateTable(db);
    }

    private void recreateTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // If anything here throws, the transaction ends without being marked successful, so
            // the drop is rolled back and the old table stays.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            // ignore
        } finally {
            db.endTransaction();
        }
    }

    @Nullable
    @Override
    public LogEntry[] fetchRecords() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(QUERY_SQL, null);
            // No rows gives null rather than an empty array, so callers must null-check.
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            // The cursor count is at most QUERY_LIMIT, so the array holds at most 200 entries.
            LogEntry[] records = new LogEntry[cursor.getCount()];
            int i = 0;
            cursor.moveToFirst();
            do {
                LogEntry entry = new LogEntry();
                entry.id = cursor.getLong(0);
                entry.type = cursor.isNull(1) ? null : cursor.getString(1);
                entry.subType = cursor.isNull(2) ? null : cursor.getString(2);
                entry.timestamp = cursor.getLong(3);
                entry.uid = cursor.isNull(4) ? null : cursor.getString(4);
                entry.tag = cursor.isNull(5) ? null : cursor.getString(5);
                entry.info = cursor.isNull(6) ? null : cursor.getString(6);
                entry.session = cursor.isNull(7) ? null : cursor.getString(7);

                // A null flag counts as not encrypted, so only an exact 1 leads to decryption.
                int encrypt = cursor.isNull(8) ? 0 : cursor.getInt(8);
                entry.encrypt = encrypt == ENCRYPTED;
                if (entry.encrypt) {
                    entry.info = CacheCrypto.decrypt(entry.info);
                }
                records[i++] = entry;
            } while (cursor.moveToNext());

            return records;
        } catch (Throwable e) {
            CarrierMetrics.reportQueryError(e);
            CarrierUtils.reportInfo(TAG, e.getLocalizedMessage());
            return null;
        } finally {
            CarrierUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void save(List<LogEntry> records) {
        // records must be non-null, because size() is called before the try.
        int size = records.size();
        try {
            StringBuilder sb = new StringBuilder();
            List<Object> args = new ArrayList<>();
            // Each record adds 8 args in column order plus one placeholder group. For example, 3
            // records give "(?,?,?,?,?,?,?,?),(...),(...)" with 24 bound args.
            for (int i = 0; i < size; i++) {
                LogEntry item = records.get(i);
                args.add(item.type);
                args.add(item.subType);
                args.add(item.timestamp);
                args.add(item.uid);
                args.add(item.tag);

                // Only info is encrypted; the stored flag tells fetchRecords to decrypt it later.
                if (item.encrypt) {
                    args.add(CacheCrypto.encrypt(item.info));
                } else {
                    args.add(item.info);
                }
                args.add(item.session);
                args.add(item.encrypt ? ENCRYPTED : NOT_ENCRYPTED);

                sb.append("(?,?,?,?,?,?,?,?)");
                if (i < size - 1) {
                    sb.append(',');
                }
            }

            // A single statement inserts the whole batch or none of it, which is why a failure
            // reports all size records as lost.
            getWritableDatabase().execSQL(String.format(Locale.US,
                    "INSERT INTO %s (type,subType,timestamp,uid,tag,info,session,encrypt) VALUES %s",
                    TABLE_NAME, sb.toString()),
                    args.toArray());
        } catch (Exception e) {
            CarrierMetrics.reportInsertError(e);
            CarrierMetrics.reportLostLog(size);
            CarrierUtils.reportInfo(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public int count() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery("SELECT count(id) FROM " + TABLE_NAME, null);
            if (cursor == null || cursor.getCount() == 0) {
                return 0;
            }
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (Throwable e) {
            CarrierMetrics.reportCountError(e);
            CarrierUtils.reportInfo(TAG, e.getLocalizedMessage());
            return 0;
        } finally {
            CarrierUtils.closeQuietly(cursor);
        }
    }

    @Override
    public int remove(List<LogEntry> records) {
        // Only the ids are used; the other fields of each entry are ignored.
        final long[] ids = new long[records.size()];
        for (int i = 0; i < records.size(); i++) {
            ids[i] = records.get(i).id;
        }
        return deleteByIds(ids);
    }

    @Override
    public int deleteByIds(long... ids) {
        String[] items = new String[ids.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(ids[i]);
        }

        StringBuilder whereSb;
        // Builds one placeholder per id. For example, 3 ids: the pass with length 3 appends "?,",
        // the pass with 2 appends "?,", and the pass with 1 appends "? ) ", giving " id in (?,?,?
        // ) ".
        if (items.length != 1) {
            whereSb = new StringBuilder(" id in (");
            int length = items.length;
            for (; length > 0; length--) {
                whereSb.append("?");
                if (length - 1 == 0) {
                    whereSb.append(" ) ");
                    break;
                }
                whereSb.append(",");
            }
        } else {
            whereSb = new StringBuilder(" id = ? ");
        }

        int result = 0;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // Ids are bound as string arguments. result is the number of rows deleted, and stays 0
            // if the delete throws.
            result = db.delete(TABLE_NAME, whereSb.toString(), items);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            CarrierMetrics.reportDeleteError(e);
            CarrierUtils.reportInfo(TAG, e.getLocalizedMessage());
        } finally {
            // Ends the transaction on every path; if setTransactionSuccessful was not reached, the
            // delete is rolled back.
            CarrierUtils.endTransactionQuietly(db);
        }
        return result;
    }
}
