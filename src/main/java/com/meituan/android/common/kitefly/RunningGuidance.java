/*
 * Counts log events in a local SQLite database and turns the stored rows into loss-rate upload
 * payloads. Events enter through recordTrigger, where the log tag must be on a whitelist, and
 * through reportBatch, where each log type must be on the same whitelist. Each accepted event
 * becomes one row, written under a file lock into the triggerCount or reportCount table. uploadAll
 * reads both tables, groups rows into JSON payloads of up to 100 entries and hands each payload to
 * LogUploader. The whitelist comes from the babel_statistics Horn configuration, pushed through a
 * callback or read lazily from Horn's cache on first use.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.FileLocker;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.uuid.UuidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a single shared configuration, database helper and uploader, so every caller sees the same
 * whitelist and writes to the same database file.
 */
public class RunningGuidance {
    private Context context;
    private SwitchConfig config;
    private LogDatabase logDb;
    private LogUploader switches;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private volatile static RunningGuidance instance;

    /**
     * Only the context passed on the first successful call is kept; contexts passed to later calls
     * are ignored because the instance already exists.
     */
    public static RunningGuidance getInstance(Context context) {
        if (instance == null) {
            synchronized (RunningGuidance.class) {
                if (instance == null) {
                    instance = new RunningGuidance(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates the database helper and uploader, then subscribes to configuration pushes; config
     * stays null until a push arrives or a record call reads the cache.
     */
    public RunningGuidance(Context context) {
        this.context = context;
        logDb = new LogDatabase(context);
        switches = new LogUploader(this.context, null);
        // The callback may run at any time after registration and replaces config wholesale, so
        // readers always see either the old or the new SwitchConfig, never a half-filled one.
        Horn.register("babel_statistics", new HornCallback() {

            @Override
            public void onChanged(boolean status, String content) {
                // A false status carries no usable content, so the current config is kept
                // unchanged.
                if (!status) return;
                try {
                    //apply config
                    parseConfig(content);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Trigger rows are processed before report rows; each table is read, batched and deleted
     * independently, so a failure in one does not stop the other.
     */
    public final void uploadAll() {
        uploadTable(LogDatabase.TABLE_TRIGGER_COUNT);
        uploadTable(LogDatabase.TABLE_REPORT_COUNT);
    }

    /**
     * Rows are deleted only when the switch returned for their payload is non-null and enabled;
     * otherwise they stay in the table and are read and sent again on the next call.
     */
    final void uploadTable(String table) {
        List<LogRecord> logRecords = queryLogs(table);
        // Each map key is the serialized JSON payload and each value is the sublist of records it
        // contains, which links a send result back to the exact rows to delete.
        Map<String, List<LogRecord>> cacheLogs = buildUploadBatches(context, logRecords);
        for (Map.Entry<String, List<LogRecord>> cacheLog : cacheLogs.entrySet()) {
            TimedSwitch ts = switches.uploadLog(cacheLog.getKey());
            if (ts != null && ts.enabled) {
                for (LogRecord record : cacheLog.getValue()) {
                    deleteRecord(table, String.valueOf(record.id));
                }
            }
        }
    }

    /**
     * Returns true only when exactly one row matched the id; a missing row gives 0 and a database
     * error gives -1 from deleteById, both reported as false.
     */
    private boolean deleteRecord(String table, String id) {
        boolean result = false;
        FileLocker mLocker = null;
        try {
            mLocker = FileLocker.acquire(context);
            int delete = logDb.deleteById(table, id);
            result = (delete == 1);
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", th);
        } finally {
            if (mLocker != null) {
                try {
                    mLocker.release();
                } catch (Throwable th2) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", th2);
                }
            }
        }
        return result;
    }

    /**
     * Builds one shared header (category plus device environment) and emits a payload per slice of
     * 100 records; on any exception the partial map is discarded and an empty one returned, so
     * nothing gets deleted.
     */
    private Map<String, List<LogRecord>> buildUploadBatches(Context context, List<LogRecord> logs) {
        Map<String, List<LogRecord>> list = new HashMap<>();
        try {
            if (logs != null) {
                JSONObject obj = new JSONObject();
                obj.put("category", "met_babel_loss_rate");
                obj.put("category_type", "fe_perf");
                JSONObject env = new JSONObject();
                env.put("os", "Android");
                env.put("osVersion", Build.VERSION.RELEASE);
                env.put("sdkVersion", "2.1.65");
                env.put("processName", DeviceInfo.getProcessName(context));
                env.put("appVersion", DeviceInfo.getVersionName(context));
                env.put("deviceProvider", Build.MANUFACTURER);
                env.put("app", DeviceInfo.getPackageName2(context));
                env.put("deviceType", Build.MODEL);
                env.put("mccmnc", DeviceInfo.getSimOperator(context));
                // The extra device id takes precedence; the UUID manager is asked only when it is
                // null or empty, and if both are empty the field is written as an empty string.
                String extraDeviceId = LogConvertor.getExtraDeviceId();
                if (TextUtils.isEmpty(extraDeviceId)) {
                    extraDeviceId = UuidManager.getInstance().getDeviceId(context);
                }
                env.put("deviceId", (TextUtils.isEmpty(extraDeviceId)) ? "" : extraDeviceId);
                env.put("reportVersion", DeviceInfo.getVersionName(context));
                env.put("reportNetworkType", DeviceInfo.getNetworkTypeName(context));
                obj.put("env", env);
                // For example 250 records give slices [0,100), [100,200) and [200,250), so three
                // payloads are produced.
                int batchSize = 100;
                int size = logs.size();
                for (int i = 0; i < size; i += batchSize) {
                    JSONArray array = new JSONArray();
                    JSONArray logsArray = new JSONArray();
                    // Clamps the last slice to the list size so the inner loop never reads past
                    // the end.
                    int batchEnd = (i + batchSize) > size ? size : (i + batchSize);
                    for (int j = i; j < batchEnd; j++) {
                        LogRecord cacheLog = logs.get(j);
                        JSONObject log = new JSONObject();
                        JSONObject tags = new JSONObject();
                        // A stored status of "0" maps to realtime; any other value, including
                        // null, maps to standard.
                        String status = "0".equals(cacheLog.status) ? "realtime" : "standard";
                        tags.put("status", status);
                        tags.put("business", cacheLog.business);
                        tags.put("deviceId", cacheLog.deviceId);
                        tags.put("version", cacheLog.version);
                        tags.put("ts", cacheLog.ts);
                        tags.put("mode", cacheLog.mode);
                        log.put("tags", tags);
                        log.put("type", "babel_loss_rate");
                        log.put("ts", cacheLog.ts);
                        logsArray.put(log);
                    }
                    // The same header object is reused for every batch and its logs entry is
                    // overwritten here, so the payload must be turned into a string before the
                    // next iteration replaces it.
                    obj.put("logs", logsArray);
                    array.put(obj);
                    Logger.debug("FLY_DEBUG", "populate cache log" + array);
                    // Duplicate payload strings would collide on the map key and keep only the
                    // later record slice.
                    list.put(array.toString(), logs.subList(i, batchEnd));
                }
            }
            return list;
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LostRatioStatistics populateCacheLog", th);
            return new HashMap<>();
        }
    }

    /**
     * Reads every row of the table with no filter or limit; errors are logged and whatever rows
     * were collected so far are returned, possibly none.
     */
    private List<LogRecord> queryLogs(String table) {
        Cursor cursor = null;
        List<LogRecord> logRecords = new ArrayList<>();
        FileLocker mLocker = null;
        try {
            // The file lock is held for the whole read and released in finally together with the
            // cursor, even when parsing a row throws.
            mLocker = FileLocker.acquire(context);
            cursor = logDb.query(table);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LogRecord logRecord = new LogRecord();
                    // Column indexes follow the projection order used by LogDatabase.query: id,
                    // status, business, deviceId, ts, uploaded, version.
                    logRecord.id = Integer.parseInt(cursor.getString(0));
                    logRecord.status = cursor.getString(1);
                    logRecord.business = cursor.getString(2);
                    logRecord.deviceId = cursor.getString(3);
                    logRecord.ts = cursor.getString(4);
                    logRecord.uploaded = cursor.getString(5);
                    logRecord.version = cursor.getString(6);
                    // Mode is derived from the table name rather than stored: "1" for
                    // triggerCount, "2" for any other table.
                    logRecord.mode = "triggerCount".equals(table) ? "1" : "2";
                    logRecords.add(logRecord);
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LostRatioStatistics queryLogs", th);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics queryLogs", e);
                }
            }
            if (mLocker != null) {
                try {
                    mLocker.release();
                } catch (Throwable th2) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics queryLogs", th2);
                }
            }
        }
        return logRecords;
    }

    /**
     * Builds a reportCount row; the business column receives the log type, and returns null only
     * if building the values throws.
     */
    private ContentValues buildReportValues(String businessName, String status, String sdkVersion) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(LogDatabase.COLUMN_BUSINESS, businessName);
            cv.put(LogDatabase.COLUMN_STATUS, status);
            String extraDeviceId = LogConvertor.getExtraDeviceId();
            extraDeviceId = TextUtils.isEmpty(extraDeviceId) ? UuidManager.getInstance().getDeviceId(context) : extraDeviceId;
            cv.put(LogDatabase.COLUMN_DEVICE_ID, extraDeviceId);
            // Stored as epoch milliseconds; the TEXT column affinity makes SQLite keep it as text,
            // matching the string timestamps written by buildTriggerValues.
            cv.put(LogDatabase.COLUMN_TS, System.currentTimeMillis());
            cv.put(LogDatabase.COLUMN_UPLOADED, "0");
            cv.put(LogDatabase.COLUMN_VERSION, sdkVersion);
            return cv;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a triggerCount row from a log; an empty tag is stored as "default", and the version
     * column is the fixed SDK version string.
     */
    private ContentValues buildTriggerValues(Log log) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(LogDatabase.COLUMN_BUSINESS, TextUtils.isEmpty(log.tag) ? "default" : log.tag);
            cv.put(LogDatabase.COLUMN_STATUS, log.status);
            String extraDeviceId = LogConvertor.getExtraDeviceId();
            extraDeviceId = TextUtils.isEmpty(extraDeviceId) ? UuidManager.getInstance().getDeviceId(context) : extraDeviceId;
            cv.put(LogDatabase.COLUMN_DEVICE_ID, extraDeviceId);
            // Appending an empty string converts the timestamp to text before storage.
            cv.put(LogDatabase.COLUMN_TS, log.ts + "");
            cv.put(LogDatabase.COLUMN_UPLOADED, "0");
            cv.put(LogDatabase.COLUMN_VERSION, "2.1.65");
            return cv;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Logs with a null tag are ignored up front, before any configuration lookup or locking.
     */
    public final void recordTrigger(Log log) {
        if (log == null) return;
        if (log.tag == null) return;
        FileLocker mLocker = null;
        try {
            // Loads configuration from Horn's cache if no push has arrived yet; if the cache is
            // empty, config remains null and the following whitelist check throws into the catch
            // block, so nothing is recorded.
            if (config == null) {
                String content = Horn.accessCache("babel_statistics");
                parseConfig(content);
            }
            // Only tags listed in the configured white array are counted; the check runs before
            // the lock is taken, so rejected logs cost no file locking.
            if (!config.whiteList.contains(log.tag)) return;
            mLocker = FileLocker.acquire(context);
            ContentValues values = buildTriggerValues(log);
            if (values != null)
                logDb.insert(values, LogDatabase.TABLE_TRIGGER_COUNT);
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LostRatioStatistics inserLog", th);
        } finally {
            if (mLocker != null) {
                try {
                    mLocker.release();
                } catch (Throwable th2) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics inserLog", th2);
                }
            }
        }
    }

    /**
     * Empty or null content returns early and keeps the previous config.
     */
    private void parseConfig(String content) throws JSONException {
        if (content == null || "".equals(content))
            return;
        JSONObject object = new JSONObject(content);
        // A fresh object is filled and assigned only at the end, so a missing toggle or white key
        // throws JSONException and leaves the earlier config in place.
        SwitchConfig sc = new SwitchConfig();
        sc.toggle = object.getInt("toggle");
        JSONArray array = object.getJSONArray("white");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String product = array.getString(i);
                sc.whiteList.add(product);
            }
        }
        // Single reference assignment publishes the complete whitelist at once.
        config = sc;
    }

    /**
     * Only the first element of the array is read; its env.sdkVersion is applied to every log in
     * that element, and one report row is attempted per log entry.
     */
    public final void reportBatch(String allContent) {
        try {
            JSONArray array = new JSONArray(allContent);
            JSONObject object = array.getJSONObject(0);
            JSONObject env = object.getJSONObject("env");
            String sdkVersion = env.getString("sdkVersion");
            JSONArray logs = object.getJSONArray("logs");
            for (int i = 0; i < logs.length(); i++) {
                JSONObject log = logs.getJSONObject(i);
                JSONObject tags = log.getJSONObject("tags");
                String status = tags.getString("status");
                // The log type, not a tag, is used as both the whitelist key and the stored
                // business value.
                String type = log.getString("type");
                insertReport(type, status, sdkVersion);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Mirrors recordTrigger, but filters on type and writes into reportCount.
     */
    private void insertReport(String type, String status, String sdkVersion) {
        FileLocker mLocker = null;
        try {
            if (config == null) {
                String content = Horn.accessCache("babel_statistics");
                parseConfig(content);
            }
            if (!config.whiteList.contains(type)) return;
            mLocker = FileLocker.acquire(context);
            ContentValues values = buildReportValues(type, status, sdkVersion);
            if (values != null)
                logDb.insert(values, LogDatabase.TABLE_REPORT_COUNT);
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LostRatioStatistics report inserLog", th);
        } finally {
            if (mLocker != null) {
                try {
                    mLocker.release();
                } catch (Throwable th2) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics report inserLog", th2);
                }
            }
        }
    }

    /**
     * Wraps a SQLite file with two tables of identical schema; each public operation runs under
     * one in-process monitor so inserts, reads and deletes from this object do not interleave.
     */
    static final class LogDatabase {
        private static final String DB_NAME = "babel_statistics.db";
        private static final int DB_VERSION = 1;

        // Babel触发计数数据表
        private static final String TABLE_TRIGGER_COUNT = "triggerCount";

        // Babel上报计数数据表
        private static final String TABLE_REPORT_COUNT = "reportCount";

        // 主键id
        private static final String COLUMN_ID = "id";
        // babel实时还是非实时
        private static final String COLUMN_STATUS = "status";
        // 业务
        private static final String COLUMN_BUSINESS = "business";
        // 设备id
        private static final String COLUMN_DEVICE_ID = "deviceId";
        // 时间戳
        private static final String COLUMN_TS = "ts";
        // 版本
        private static final String COLUMN_VERSION = "version";
        // 是否已经上报
        private static final String COLUMN_UPLOADED = "uploaded";

        // sql helper
        private SQLiteOpenHelper helper;
        // 同步锁
        private byte[] lock = new byte[0];

        /**
         * The helper opens the database lazily on the first get call, which is when onCreate or
         * onUpgrade runs.
         */
        public LogDatabase(Context context) {
            helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTable(db, TABLE_TRIGGER_COUNT);
                    createTable(db, TABLE_REPORT_COUNT);
                }

                // Any version change drops both tables and recreates them, so all stored counts
                // are lost on upgrade.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    dropTables(db);
                    onCreate(db);
                }

                private void createTable(SQLiteDatabase db, String tableName) {
                    db.execSQL("CREATE TABLE " + tableName + "(" +
                            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                            COLUMN_STATUS + " TEXT," +
                            COLUMN_BUSINESS + " TEXT," +
                            COLUMN_DEVICE_ID + " TEXT," +
                            COLUMN_TS + " TEXT," +
                            COLUMN_VERSION + " TEXT," +
                            COLUMN_UPLOADED + " TEXT" + ")");
                }

                private void dropTables(SQLiteDatabase db) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIGGER_COUNT);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT_COUNT);
                }
            };
        }

        /**
         * Returns true when SQLite reports a row id; -1 from insert or any exception gives false.
         */
        public final boolean insert(ContentValues cv, String table) {
            synchronized (lock) {
                try {
                    SQLiteDatabase db = helper.getWritableDatabase();
                    if (db == null) return false;
                    long flag = db.insert(table, null, cv);
                    return flag != -1;
                } catch (Exception ex) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics SQLHelper insert", ex);
                    return false;
                }
            }
        }

        /**
         * Returns null on failure, which queryLogs treats the same as an empty table.
         */
        public final Cursor query(String table) {
            synchronized (lock) {
                try {
                    SQLiteDatabase db = helper.getReadableDatabase();
                    if (db == null) return null;
                    // Selects all rows with no ordering, so rows come back in whatever order
                    // SQLite returns them.
                    return db.query(table, new String[]{COLUMN_ID, COLUMN_STATUS, COLUMN_BUSINESS, COLUMN_DEVICE_ID, COLUMN_TS, COLUMN_UPLOADED, COLUMN_VERSION},
                            null, null, null, null, null, null);
                } catch (Exception ex) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics SQLHelper queryAll", ex);
                    return null;
                }
            }
        }

        /**
         * Deletes by primary key with a bound argument; returns the affected row count, or -1 if
         * the database throws.
         */
        public final int deleteById(String table, String id) {
            synchronized (lock) {
                try {
                    return helper.getWritableDatabase().delete(table, COLUMN_ID + " = ?", new String[]{id});
                } catch (Exception ex) {
                    Logger.error("FLY_DEBUG", "LostRatioStatistics SQLHelper deleteReportedData", ex);
                    return -1;
                }
            }
        }
    }

    /**
     * In-memory copy of one table row plus the derived mode, used both to build payload tags and
     * to delete the row by id after upload.
     */
    final class LogRecord {
        public int id;
        public String business;
        public String status;
        public String deviceId;
        public String ts;
        public String uploaded;
        public String version;
        public String mode; // 1:triggerCount表; 2:reportCount表
    }

    /**
     * Snapshot of the parsed Horn configuration; instances are never changed after being assigned
     * to config.
     */
    final class SwitchConfig {
        public int toggle = 0;
        /**
         * Matched with List.contains, so lookups scan the list and duplicate entries are harmless.
         */
        public List<String> whiteList = new ArrayList<>();
    }
}
