/*
 * Keeps logs in a SQLite table so they can be uploaded later in batches. reportLogs writes rows in
 * one transaction, and each row is tagged with a header string built from the log's token, channel
 * and device facts. getCachedLogs reads every row back in id order and groups the rows by that
 * header, and deleteLog removes a sent row by its id. cachedLogCount follows the table's row count
 * after each write or delete. The methods that touch the database are synchronized on the
 * instance, so one LogConfig runs its own database calls one at a time.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.Logger;
import com.sankuai.common.utils.ProcessUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

/**
 * The log cache: logs that could not be sent at once are kept in a database, read back grouped by
 * the request header they will be sent under, and deleted by row id once uploaded.
 */
public class LogConfig {

    /**
     * The single table that the create, insert, query, delete and count calls all use.
     */
    private static final String TABLE = "logs";

    private final Context context;
    private final SQLiteOpenHelper helper;
    /**
     * Starts at the row count found on construction, or 0 if counting fails, and is re-read after
     * each successful insert batch or delete.
     */
    private final AtomicInteger cachedLogCount = new AtomicInteger();

    public LogConfig(Context context) {
        this.context = context;
        // The database is at version 1 and onUpgrade leaves the table as it is, so raising the
        // version alone changes no columns.
        this.helper = new SQLiteOpenHelper(context, "kitefly_log_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids only grow, so ordering by id gives insertion order; option and
                // details are stored as JSON text, and value and raw as plain text.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, header TEXT,"
                        + " tag TEXT, status INTEGER, value TEXT, option TEXT, details TEXT, raw TEXT, ts INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            // Counting opens the database, which runs onCreate on first use.
            cachedLogCount.set((int) android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE));
        } catch (Throwable e) {
            Logger.error("FLY_DEBUG", "LogConfig count", e);
        }
    }

    public boolean reportLog(Log log) {
        if (log == null) {
            return false;
        }
        // A single log takes the same transactional path as a list of one.
        List<Log> logs = new ArrayList<>();
        logs.add(log);
        return reportLogs(logs);
    }

    /** Stores all the logs in one transaction: either all are cached or none. */
    public synchronized boolean reportLogs(List<Log> logs) {
        if (logs == null || logs.isEmpty()) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (Log log : logs) {
                    // Null entries are skipped, so a list holding only nulls still commits nothing
                    // and returns true.
                    if (log == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("header", header(log));
                    values.put("tag", log.tag);
                    values.put("status", log.status);
                    // A missing value is stored as "nil"; for example, a value of 3 set through
                    // a_2.b is stored as "3.0".
                    values.put("value", log.value == null ? "nil" : String.valueOf(log.value));
                    values.put("option", log.option == null ? null : new JSONObject(log.option).toString());
                    values.put("details", log.details == null ? null : new JSONObject(log.details).toString());
                    values.put("raw", log.raw == null ? null : String.valueOf(log.raw));
                    values.put("ts", log.ts);
                    // Returning before setTransactionSuccessful makes endTransaction in the
                    // finally block roll back every row of this call, and the count is not
                    // refreshed.
                    if (db.insert(TABLE, null, values) == -1) {
                        return false;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // The count is re-read from the table rather than added to, so it matches the stored
            // rows.
            cachedLogCount.set((int) android.database.DatabaseUtils.queryNumEntries(db, TABLE));
            return true;
        } catch (Throwable e) {
            Logger.error("FLY_DEBUG", "LogConfig reportLogs", e);
            return false;
        }
    }

    /** Cached logs grouped by their header key, oldest first within a group. */
    public synchronized Map<String, List<CacheLog>> getCachedLogs() {
        Map<String, List<CacheLog>> result = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // Rows come back in id order, so each group lists its logs oldest first, and the
            // LinkedHashMap keeps groups in the order of their first row.
            cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                CacheLog cacheLog = new CacheLog();
                cacheLog.id = cursor.getLong(cursor.getColumnIndex("id"));
                cacheLog.tag = cursor.getString(cursor.getColumnIndex("tag"));
                cacheLog.status = cursor.getInt(cursor.getColumnIndex("status"));
                cacheLog.value = cursor.getString(cursor.getColumnIndex("value"));
                cacheLog.option = toMap(cursor.getString(cursor.getColumnIndex("option")));
                // An empty or unparsable option becomes an empty map, while details may stay null.
                if (cacheLog.option == null) {
                    cacheLog.option = new HashMap<>();
                }
                cacheLog.details = toMap(cursor.getString(cursor.getColumnIndex("details")));
                cacheLog.raw = cursor.getString(cursor.getColumnIndex("raw"));
                cacheLog.ts = cursor.getLong(cursor.getColumnIndex("ts"));
                String header = cursor.getString(cursor.getColumnIndex("header"));
                // Groups are keyed by the exact header text, so two logs that differ only in
                // isMainThread land in separate groups.
                List<CacheLog> group = result.get(header);
                if (group == null) {
                    group = new ArrayList<>();
                    result.put(header, group);
                }
                group.add(cacheLog);
            }
        } catch (Throwable e) {
            // Groups read before a failure are still returned.
            Logger.error("FLY_DEBUG", "LogConfig getCachedLogs", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized boolean deleteLog(String id) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // The id is bound as an argument; an id that matches no row deletes nothing and
            // returns false.
            int deleted = db.delete(TABLE, "id = ?", new String[]{id});
            cachedLogCount.set((int) android.database.DatabaseUtils.queryNumEntries(db, TABLE));
            return deleted > 0;
        } catch (Throwable e) {
            Logger.error("FLY_DEBUG", "LogConfig deleteLog", e);
            return false;
        }
    }

    /**
     * This hands out the live counter, so callers see later updates.
     */
    public AtomicInteger getCachedLogCount() {
        return cachedLogCount;
    }

    /**
     * The nine '#'-separated name@value parts that LogConvertor.rebuildCacheLogs reads back: token,
     * sdk version, os version, app version, network type, category, process, main thread, device info.
     */
    private String header(Log log) {
        // A null or empty channel falls back to "fe_log_report".
        String category = TextUtils.isEmpty(log.reportChannel) ? "fe_log_report" : log.reportChannel;
        String deviceInfo = log.envMaps == null ? "" : new JSONObject(log.envMaps).toString();
        return "token@" + part(log.token)
                + "#sdkVersion@2.1.65"
                + "#osVersion@" + part(android.os.Build.VERSION.RELEASE)
                + "#appVersion@" + part(DeviceInfo.getVersionName(context))
                + "#networkType@" + part(DeviceInfo.getNetworkTypeName(context))
                + "#category@" + part(category)
                + "#processName@" + part(ProcessUtils.getCurrentProcessName(context))
                + "#isMainThread@" + log.isMainThread
                + "#deviceInfo@" + part(deviceInfo);
    }

    /** A value holding a separator could not be read back from its part, so it is stored empty. */
    private static String part(String value) {
        // For example, a token "a#b" becomes "", so the header still splits into nine parts.
        return value == null || value.contains("#") || value.contains("@") ? "" : value;
    }

    /**
     * Values keep their JSON types, and a parse failure gives null instead of an exception.
     */
    private static Map<String, Object> toMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
