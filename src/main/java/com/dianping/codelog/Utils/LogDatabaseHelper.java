/*
 * Stores log entries in one SQLite table and caps its size with a row quota. The constructor
 * counts existing rows to seed remainingQuota. insertLog spends that quota, and once it is used up
 * it deletes the first row of a full-table query before each insert. getAllLogs turns every row
 * into a JSONObject, and queryLastId with clearLogs(lastId) lets a caller drop only the rows up to
 * a known id while later rows stay. All methods except queryLastId and clearLogs(lastId) first ask
 * PatchProxy whether to hand the call over, and they skip their own body if it does.
 */
package com.dianping.codelog.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dianping.codelog.CodelogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 日志数据库帮助类
 */
public final class LogDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column names are shared by the table definition, the ContentValues keys and every query.
     * They must match tables already on disk, since onCreate only runs for a new database file.
     */
    public static final String columnId = "id";
    public static final String columnCategory = "category";
    public static final String columnTime = "time";
    public static final String columnLevel = "level";
    public static final String columnLog = "log";
    /**
     * Tag passed to Logger.logWarning when an insert or count fails.
     */
    public static final String logTag = "DBHelper";
    /*数据库名称*/
    public static final String databaseName = "codelog.db";
    /*数据库表名*/
    private static final String tableName = "codelog_table";
    /**
     * Row count read once in the constructor. In the shown code it only seeds remainingQuota and
     * is never updated.
     */
    private int cachedEntryCount;
    /**
     * Free slots left before the FIFO threshold. Once it reaches zero, every later insert first
     * drops the oldest row until the logs are cleared.
     */
    private AtomicInteger remainingQuota;
    /**
     * Passed to each PatchProxy check. When a call is dispatched through
     * PatchProxy.accessDispatch, the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    public LogDatabaseHelper(Context context) {
        // Schema version 1. Raising it would route an existing database through onUpgrade, which
        // discards every stored row.
        super(context, databaseName, null, 1);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0970cc4d221553225c0d0c177e278d3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0970cc4d221553225c0d0c177e278d3a");
        } else {
            // Example: with a threshold of 1000 and 300 rows on disk, the quota starts at 700.
            // With 1200 rows it starts at 0, so the very first insert already deletes a row.
            cachedEntryCount = queryEntryCount();
            remainingQuota = new AtomicInteger(cachedEntryCount < LogConfig2.capacityThreshold ? LogConfig2.capacityThreshold - cachedEntryCount : 0);
        }
    }

    @Override
    public final void onCreate(final SQLiteDatabase paramSQLiteDatabase) {
        if (PatchProxy.isSupport(new Object[]{paramSQLiteDatabase}, this, patchRedirect, false, "96bb0ce3aefb048daec132747c9fa657", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramSQLiteDatabase}, this, patchRedirect, false, "96bb0ce3aefb048daec132747c9fa657");
            return;
        }
        // The id column is an integer primary key, which aliases SQLite's rowid, so SQLite assigns
        // ids itself and insertLog never puts one.
        String sql = "create table " + tableName + " (" + columnId + " integer primary key, " +
                columnCategory + " text," +
                columnTime + " integer," +
                columnLevel + " text, " +
                columnLog + " text)";
        paramSQLiteDatabase.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{paramSQLiteDatabase, oldVersion, newVersion}, this, patchRedirect, false, "1aeb97ea2966670c123f06edc036cf5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramSQLiteDatabase, oldVersion, newVersion}, this, patchRedirect, false, "1aeb97ea2966670c123f06edc036cf5a");
            return;
        }
        // Dropping the table loses all stored logs before onCreate rebuilds the empty schema.
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS codelog_table");
        onCreate(paramSQLiteDatabase);
    }

    /**
     * 插入log到数据库
     */
    public final boolean insertLog(final String level, final long time, final String category, final String log) {
        if (PatchProxy.isSupport(new Object[]{level, new Long(time), category, log}, this, patchRedirect, false, "c138b5f2a55a25eff2db84b92aea5a33", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{level, new Long(time), category, log}, this, patchRedirect, false, "c138b5f2a55a25eff2db84b92aea5a33");
        }
        SQLiteDatabase paramContext = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(columnCategory, category);
        contentValues.put(columnTime, time);
        contentValues.put(columnLevel, level);
        contentValues.put(columnLog, log);
        boolean success;
        // When the quota is used up, each insert is paired with one delete, so the row count stays
        // level and the quota stays at 0.
        if (remainingQuota.get() <= 0) {
            success = deleteFirstEntry();
            if (!success) {
                Logger.logWarning(logTag, "delete success fail.");
                // If nothing could be deleted, for example on an empty table, the new log is not
                // stored at all.
                return false;
            }
            // insertOrThrow signals failure with a SQLException, which is not caught here and
            // reaches the caller.
            success = paramContext.insertOrThrow(tableName, null, contentValues) == -1L ? false : true;
        } else {
            success = paramContext.insertOrThrow(tableName, null, contentValues) == -1L ? false : true;
            if (success) {
                // The quota is spent only after a successful insert, so a failed insert leaves it
                // unchanged.
                remainingQuota.getAndDecrement();
            }
        }

        return success;
    }

    /**
     * 获取数据库大小
     */
    public final long getDatabaseSize() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4e327b550398fc3d780b807ee23d108", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4e327b550398fc3d780b807ee23d108");
        }
        // The path comes from CodelogManager's context, not from the constructor argument.
        // File.length gives bytes, or 0 if the file does not exist.
        File database = CodelogManager.getContext().getDatabasePath(databaseName);
        return database.length();
    }

    /**
     * 查询所有log数目
     */
    public final int queryEntryCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2c3913d46b9acde03a06161525a60cbd", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2c3913d46b9acde03a06161525a60cbd");
        }
        int count = 0;
        try {
            // The long count is narrowed to int. On any failure the method logs and returns 0,
            // which the constructor then reads as an empty table with the full quota.
            count = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), tableName);
        } catch (Exception e) {
            Logger.logWarning(logTag, "query Num Entries fail.");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 删除第一条数据
     */
    private boolean deleteFirstEntry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f19f90d4d3f2345010977c22fd73552", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f19f90d4d3f2345010977c22fd73552");
        }
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        boolean delete = false;
        // The query has no ORDER BY, so the deleted row is whichever one the query yields first.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from codelog_table", null);
        try {
            cursor.moveToFirst();
            // On an empty table moveToFirst finds no row and isAfterLast is true, so nothing is
            // deleted and false is returned.
            if(!cursor.isAfterLast()){
                int logId = cursor.getInt(cursor.getColumnIndex(columnId));
                int res = sqLiteDatabase.delete(tableName, columnId + " = ? ", new String[]{Integer.toString(logId)});
                // Reports true only if a row was actually removed. Any exception is caught above,
                // leaving the result false.
                delete = res != 0 ? true : false;
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return delete;
    }

    /**
     * 获取所有日志
     * @return 日志JSONObject列表
     */
    public final ArrayList<JSONObject> getAllLogs() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69e05cc998fd1d5da528e3ef30db37ce", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69e05cc998fd1d5da528e3ef30db37ce");
        }

        ArrayList<JSONObject> result = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from codelog_table", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                String category = cursor.getString(cursor.getColumnIndex(columnCategory));
                String level = cursor.getString(cursor.getColumnIndex(columnLevel));
                String log = cursor.getString(cursor.getColumnIndex(columnLog));
                long time = cursor.getLong(cursor.getColumnIndex(columnTime));
                // Each row becomes one JSONObject, built with the same argument order that
                // insertLog accepts.
                JSONObject jsonObject = LogJsonFactory.create(level, time, category, log);
                result.add(jsonObject);
                cursor.moveToNext();
            }
        } catch (Exception e){
            // If reading fails partway, the rows gathered before the failure are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 清空所有日志
     */
    public final void clearLogs() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "625d778d883144b72ccc67edd5b25a5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "625d778d883144b72ccc67edd5b25a5f");
            return;
        }
        // Deletes every row and hands the freed capacity back to the inserts.
        getReadableDatabase().delete(tableName, null, null);
        // The quota is reset to the full threshold, since the table is now empty.
        remainingQuota.set(LogConfig2.capacityThreshold);
    }

    /**
     * 最大的日志id，表为空时为0
     */
    public final long queryLastId() {
        // ifnull turns the NULL max of an empty table into 0. With rows whose ids are 3 through 7,
        // the result is 7.
        return DatabaseUtils.longForQuery(getReadableDatabase(), "select ifnull(max(" + columnId + "), 0) from " + tableName, null);
    }

    /**
     * 清空id不大于lastId的日志（已上传的一批），之后存入的日志保留
     */
    public final void clearLogs(long lastId) {
        // Example: with lastId 7, ids 1 through 7 are deleted. Rows stored after queryLastId was
        // called have higher ids and remain.
        getWritableDatabase().delete(tableName, columnId + " <= ?", new String[]{Long.toString(lastId)});
        // The rows kept still count against the threshold, as in the constructor.
        int count = queryEntryCount();
        // Example: with a threshold of 1000 and 30 rows left, the quota becomes 970. With 1200
        // rows left it becomes 0.
        remainingQuota.set(count < LogConfig2.capacityThreshold ? LogConfig2.capacityThreshold - count : 0);
    }
}
