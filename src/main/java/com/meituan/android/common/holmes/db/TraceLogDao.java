/*
 * Keeps method-trace records in a bounded SQLite table and reads back lists or windows of them.
 * While the cached row count is below the capacity, insert and insertAll add rows. Once the table
 * is full, updateRow and updateAll overwrite rows by id in a ring: updateCursor advances from 1 to
 * rowCount and is saved in SharedPreferences, so the ring position survives a restart. Inserts and
 * queries synchronize on lock and open a writable database from the helper, closing it before they
 * return. Errors go to the manager's handleError, and a failing batch write also sets
 * writeDisabled, which stops later batch writes.
 */
package com.meituan.android.common.holmes.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.TraceRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class TraceLogDao {

    /**
     * Caps only the LIMIT of the read queries and the default count of queryBeforeTime; whether
     * the table is full is decided by getMaxRows instead.
     */
    private static final int maxRows = 2000;
    /**
     * Guards rowCount and updateCursor. ensureRowCount, updateRow, updateAll and loadUpdateCursor
     * do not lock themselves and rely on their callers already holding it.
     */
    Object lock = new Object();
    /**
     * -1 means the count has not been loaded yet; ensureRowCount fills it from countRows on first
     * use, and each successful insert adds one.
     */
    int rowCount = -1;
    /**
     * Id of the row overwritten last; any value of 0 or less makes loadUpdateCursor reload it from
     * preferences.
     */
    long updateCursor = -1;
    /**
     * Volatile because disableWrites sets it without taking lock, and batch loops re-read it on
     * every record.
     */
    volatile boolean writeDisabled = false;
    /**
     * Pid of the process that built this object; queryBeforeTime filters on it, unlike the other
     * queries, which take a process id from their arguments or from a matched row.
     */
    private int processId;
    SharedPreferences prefs;
    TraceLogDbHelper dbHelper;

    public TraceLogDao(Context context) {
        processId = android.os.Process.myPid();
        dbHelper = new TraceLogDbHelper(context);
        prefs = context.getSharedPreferences("n_holmes_sp", Context.MODE_PRIVATE);
    }

    /**
     * Adds one record, or overwrites the next ring slot when the table is full. In both branches
     * the record goes back to the pool (here in finally, in updateRow in its own finally), so
     * callers must not touch it after this call.
     */
    public void insert(TraceRecord traceRecord) {
        synchronized (lock) {
            // Needed before the comparison; the first call runs a COUNT(*) query, and later calls
            // use the cached value.
            ensureRowCount();
            if (rowCount < getMaxRows()) {
                //未满，插入
                SQLiteDatabase writeDb = null;
                try {
                    writeDb = dbHelper.getWritableDatabase();
                    if (writeDb != null) {
                        ContentValues values = new ContentValues();
                        values.put("seq", traceRecord.seq);
                        values.put("method_number", traceRecord.methodNumber);
                        values.put("process_id", traceRecord.processId);
                        values.put("thread_id", traceRecord.threadId);
                        values.put("thread_name", traceRecord.threadName);
                        values.put("version_name", traceRecord.versionName);
                        values.put("time", traceRecord.time);
                        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only
                        // a real insert raises rowCount.
                        long nRows = writeDb.insert("trace_log", null, values);
                        if (nRows > 0) {
                            rowCount++;
                        }
                    }
                } catch (Throwable e) {
                    handleError(e, false);
                } finally {
                    if (writeDb != null) {
                        writeDb.close();
                    }
                    // Runs even when the insert failed or no database was opened.
                    TraceRecordPool.getInstance().recycle(traceRecord);
                }
            } else {
                //满，更新
                updateRow(traceRecord);
            }
        }

    }

    /**
     * Inserts a batch in one transaction. If the capacity is reached partway through, the
     * remaining valid records are gathered and overwrite old rows after the transaction. Example:
     * capacity 300000, rowCount 299998 and five valid records give two inserts, and the other
     * three go to updateAll.
     */
    public void insertAll(Collection<TraceRecord> traceRecords) {
        synchronized (lock) {
            ensureRowCount();
            if (rowCount < getMaxRows()) {
                //未满，插入
                int originRowCount = rowCount;
                // Returns without recycling any of the records.
                if (writeDisabled) {
                    return;
                }
                SQLiteDatabase writeDb = null;
                List<TraceRecord> updateList = null;
                try {
                    writeDb = dbHelper.getWritableDatabase();
                    if (null != writeDb) {
                        writeDb.beginTransaction();
                        try {
                            String sql = "insert into trace_log (seq,method_number,process_id,thread_id,thread_name,version_name,time) values (?,?,?,?,?,?,?)";
                            SQLiteStatement statement = writeDb.compileStatement(sql);
                            for (TraceRecord traceRecord : traceRecords) {
                                if (writeDisabled) {
                                    break;
                                }
                                // Null records and records with an empty method_number are
                                // skipped; they are neither counted nor recycled.
                                if (traceRecord == null || TextUtils.isEmpty(traceRecord.methodNumber)) {
                                    continue;
                                }
                                // Checked on each record because rowCount grows inside the loop.
                                if (rowCount >= getMaxRows()) {
                                    if (null == updateList) updateList = new ArrayList<>();
                                    updateList.add(traceRecord);
                                    continue;
                                }
                                // The compiled statement is reused for every record, so the
                                // previous record's bindings are cleared first.
                                statement.clearBindings();
                                statement.bindLong(1, traceRecord.seq);
                                statement.bindString(2, traceRecord.methodNumber);
                                statement.bindLong(3, traceRecord.processId);
                                statement.bindLong(4, traceRecord.threadId);
                                statement.bindString(5, traceRecord.threadName);
                                statement.bindString(6, traceRecord.versionName);
                                statement.bindLong(7, traceRecord.time);
                                try {
                                    long id = statement.executeInsert();
                                    if (id > 0) {
                                        rowCount++;
                                    }
                                } catch (Exception e) {
                                    // One failed insert disables writing, so the loop breaks at
                                    // its next record; rows inserted before it still commit,
                                    // because the transaction is marked successful below.
                                    writeDisabled = true;
                                    handleError(e, false);
                                } finally {
                                    TraceRecordPool.getInstance().recycle(traceRecord);
                                }

                            }
                            // Reached even after a single insert failed inside the loop, since
                            // that failure is caught per record.
                            writeDb.setTransactionSuccessful();
                        } finally {
                            writeDb.endTransaction();
                        }
                    }
                } catch (Throwable e) {
                    writeDisabled = true;
                    handleError(e, false);
                    // If an exception escapes before setTransactionSuccessful, endTransaction
                    // rolls the batch back, so the count is restored to match the table.
                    rowCount = originRowCount;
                } finally {
                    if (writeDb != null) {
                        writeDb.close();
                    }
                }
                // Runs after this connection is closed, so updateAll opens its own; it returns at
                // once if writing was disabled above.
                if (null != updateList) {
                    //说明已满，需要覆盖
                    updateAll(updateList);
                }
            } else {
                //满，更新
                updateAll(traceRecords);
            }
        }
    }

    /**
     * If countRows fails it returns -1, the cache stays unloaded and the next call queries again.
     * Meanwhile -1 still compares below the capacity, so callers take the insert path.
     */
    void ensureRowCount() {
        if (rowCount < 0) {
            rowCount = countRows();
        }
    }

    /**
     * Returns the number of rows in trace_log, or -1 when the query fails or yields no row.
     */
    public int countRows() {
        synchronized (lock) {
        int tryCount = -1;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            if (database != null) {
                cursor = database.rawQuery("select count(*) as realCount from " + "trace_log", null);
                if (cursor != null && cursor.getCount() > 0) {
                    // COUNT(*) yields a single row, so the loop assigns the value once.
                    while (cursor.moveToNext()) {
                        tryCount = cursor.getInt(cursor.getColumnIndex("realCount"));
                    }
                }
            }
        } catch (Throwable throwable) {
            handleError(throwable, false);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return tryCount;
        }
    }

    //循环覆盖，用新来的traceRecord覆盖以前的
    private void updateRow(TraceRecord traceRecord) {
        // Loads the cursor from preferences when it is not set, and keeps the old value so it can
        // be restored on failure.
        long originUpdateCursor = loadUpdateCursor();
        long updateRow = -1;
        SQLiteDatabase writeDb = null;
        try {
            writeDb = dbHelper.getWritableDatabase();
            if (null != writeDb) {
                updateCursor++;
                if (updateCursor > rowCount) {
                    updateCursor = 1;
                }
                ContentValues values = new ContentValues();
                values.put("seq", traceRecord.seq);
                values.put("method_number", traceRecord.methodNumber);
                values.put("process_id", traceRecord.processId);
                values.put("thread_id", traceRecord.threadId);
                values.put("thread_name", traceRecord.threadName);
                values.put("version_name", traceRecord.versionName);
                values.put("time", traceRecord.time);
                updateRow = writeDb.update("trace_log", values, "id=?", new String[]{String.valueOf(updateCursor)});
                // A negative result puts the cursor back before it is saved; if no row has that
                // id, the update changes nothing but the advanced cursor is kept.
                if (updateRow < 0) {
                    updateCursor = originUpdateCursor;
                }
                // apply() saves asynchronously, so the persisted cursor can lag the in-memory one
                // briefly.
                prefs.edit().putLong("n_db_update_cursor", updateCursor).apply();
            }
        } catch (Throwable throwable) {
            handleError(throwable, false);
            // Restores only the in-memory cursor. The record is still recycled in finally.
            updateCursor = originUpdateCursor;
        } finally {
            if (writeDb != null) {
                writeDb.close();
            }
            TraceRecordPool.getInstance().recycle(traceRecord);
        }
    }

    //循环覆盖，用新来的traceRecord覆盖以前的
    void updateAll(Collection<TraceRecord> records) {
        if (writeDisabled) {
            return;
        }
        long originUpdateCursor = loadUpdateCursor();
        SQLiteDatabase writeDb = null;
        try {
            writeDb = dbHelper.getWritableDatabase();
            if (null != writeDb) {
                writeDb.beginTransaction();
                try {
                    String sql = "update trace_log set seq = ?, method_number = ?, process_id = ?, thread_id = ?, thread_name = ?, version_name = ?, time = ? where id = ?";
                    SQLiteStatement statement = writeDb.compileStatement(sql);
                    for (TraceRecord traceRecord : records) {
                        if (writeDisabled) {
                            break;
                        }
                        if (traceRecord == null || TextUtils.isEmpty(traceRecord.methodNumber)) {
                            continue;
                        }
                        // Advanced before binding, so parameter 8 is the id of this record's slot.
                        updateCursor++;
                        if (updateCursor > rowCount) {
                            updateCursor = 1;
                        }
                        statement.clearBindings();
                        statement.bindLong(1, traceRecord.seq);
                        statement.bindString(2, traceRecord.methodNumber);
                        statement.bindLong(3, traceRecord.processId);
                        statement.bindLong(4, traceRecord.threadId);
                        statement.bindString(5, traceRecord.threadName);
                        statement.bindString(6, traceRecord.versionName);
                        statement.bindLong(7, traceRecord.time);
                        statement.bindLong(8, updateCursor);
                        try {
                            statement.executeUpdateDelete();
                        } catch (Exception e) {
                            // The cursor has already advanced for the failed record, and the loop
                            // stops at its next record.
                            writeDisabled = true;
                            handleError(e, false);
                        } finally {
                            TraceRecordPool.getInstance().recycle(traceRecord);
                        }
                    }
                    writeDb.setTransactionSuccessful();
                } finally {
                    writeDb.endTransaction();
                }
                // Saved only after the transaction ends, so a run that throws never persists a
                // partial cursor.
                prefs.edit().putLong("n_db_update_cursor", updateCursor).apply();
            }
        } catch (Throwable throwable) {
            writeDisabled = true;
            handleError(throwable, false);
            // Rolls the in-memory cursor back to where this batch started, matching the
            // rolled-back transaction.
            updateCursor = originUpdateCursor;
        } finally {
            if (writeDb != null) {
                writeDb.close();
            }
        }
    }

    //内存中的游标无效时，从SharedPreferences恢复
    long loadUpdateCursor() {
        // Both the initial -1 and a stored 0 count as unset; the default of 0 makes the first
        // advance land on id 1.
        if (updateCursor <= 0) {
            updateCursor = prefs.getLong("n_db_update_cursor", 0);
        }
        return updateCursor;
    }

    /**
     * Returns the database file path, or null if opening the database throws; that error is not
     * passed to handleError.
     */
    public String getDbPath() {
        synchronized (lock) {
        SQLiteDatabase writeDb = null;
        try {
            writeDb = dbHelper.getWritableDatabase();
            return writeDb.getPath();
        } catch (Throwable throwable) {
        } finally {
            if (null != writeDb) {
                writeDb.close();
            }
        }
        return null;
        }
    }

    /**
     * Stops later insertAll and updateAll calls, and running batch loops break at their next
     * record; single insert and updateRow do not check the flag.
     */
    public void disableWrites(boolean flag) {
        writeDisabled = true;
    }

    /**
     * Returns up to number rows of the given process with the highest seq, with the limit capped
     * at maxRows. The list is reversed so the oldest comes first, and it is null when nothing
     * matches or on error.
     */
    public List<TraceRecord> queryRecentByProcess(int processId, int number) {
        synchronized (lock) {
        SQLiteDatabase writeDb = null;
        List<TraceRecord> recentList = null;
        try {
            writeDb = dbHelper.getWritableDatabase();
            if (null == writeDb) {
                return null;
            }
            String sql = "select * from " + "trace_log" + " where process_id = ?";
            sql += " order by seq desc limit ";
            // The limit is concatenated as an int, not bound as a parameter.
            sql += (number >= maxRows ? maxRows : number);
            recentList = cursorToList(writeDb.rawQuery(sql, new String[]{String.valueOf(processId)}));
            if (recentList != null) {
                Collections.reverse(recentList);
            }
        } catch (Throwable throwable) {
            handleError(throwable, true);
        } finally {
            if (null != writeDb) {
                writeDb.close();
            }
        }
        return recentList;
        }
    }

    public List<List<TraceRecord>> queryMethodTraces(String key, int after, int mode) {
        // Same as queryMethodWindows with no rows before the hit.
        return queryMethodWindows(key, 0, after, mode);
    }

    // mode: 1 只查主线程，2 按记录所在线程，其他 不区分线程
    @SuppressWarnings("all")
    public List<List<TraceRecord>> queryMethodWindows(String methodNumber, int before, int after, int mode) {
        // Finds up to five of the most recent rows with this method_number by time, then builds a
        // window of up to before+after+1 rows by ascending seq around each hit, in the same
        // process and version. Returns one list per hit, or null when there is no hit, the window
        // is 1 or less, or an error occurs.
        synchronized (lock) {
            // Example: before 2 and after 3 give a window of 6 rows; both 0 give 1, which returns
            // null.
            int window = before + after + 1;
            if (TextUtils.isEmpty(methodNumber) || window <= 1) {
                return null;
            }
            List<List<TraceRecord>> recentList = null;
            SQLiteDatabase writeDb = null;
            try {
                writeDb = dbHelper.getWritableDatabase();
                if (null == writeDb) {
                    return null;
                }
                String sql = "select * from " + "trace_log";
                switch (mode) {
                    case 1:
                        sql += " where method_number = ? and thread_name = 'main' order by time desc limit 5";
                        break;
                    case 2:
                        sql += " where method_number = ? order by time desc limit 5";
                        break;
                    default:
                        sql += " where method_number = ? order by time desc limit 5";
                        break;
                }
                String[] args = null;
                if (!TextUtils.isEmpty(methodNumber)) {
                    args = new String[1];
                    args[0] = methodNumber;
                }
                Cursor cursor = writeDb.rawQuery(sql, args);
                List<TraceRecord> temp = cursorToList(cursor);
                if (temp != null && !temp.isEmpty()) {
                    recentList = new ArrayList<>();
                    String newSql = "select * from " + "trace_log";
                    String queryArgs[] = null;
                    switch (mode) {
                        case 1:
                        case 2:
                            // Modes 1 and 2 restrict neighbours to one thread name, and mode 1
                            // forces it to main.
                            for (TraceRecord it : temp) {
                                if (it != null) {
                                    String threadName = it.threadName;
                                    if (mode == 1) {
                                        threadName = "main";
                                    }
                                    // Finds where the window starts: up to before earlier rows on
                                    // the same thread are read in descending seq, and the last of
                                    // them is the oldest. Example: hit seq 100, before 3, earlier
                                    // seqs 97, 98, 99 read as 99, 98, 97, so the window starts at
                                    // 97.
                                    if (before > 0) {
                                        String oldestSeqSql = "select * from " + "trace_log" + " where seq < ? and thread_name = ? and version_name = ? and process_id = ? order by seq desc limit ? ";
                                        queryArgs = new String[]{String.valueOf(it.seq), threadName, it.versionName, String.valueOf(it.processId), String.valueOf(before)};
                                        Cursor oldestSeqCursor = writeDb.rawQuery(oldestSeqSql, queryArgs);
                                        int oldestSeq = -1;
                                        if (null != oldestSeqCursor) {
                                            if (oldestSeqCursor.moveToLast()) {
                                                oldestSeq = oldestSeqCursor.getInt(cursor.getColumnIndex("seq"));
                                            }
                                            oldestSeqCursor.close();
                                        }
                                        // Falls back to the hit's own seq when no earlier row
                                        // exists or the found seq is not positive.
                                        oldestSeq = oldestSeq > 0 ? oldestSeq : (int) it.seq;
                                        newSql = "select * from " + "trace_log" + " where seq >= ? and thread_name = ? and version_name = ? and process_id = ? order by seq limit ? ";
                                        queryArgs = new String[]{String.valueOf(oldestSeq), threadName, it.versionName, String.valueOf(it.processId), String.valueOf(window)};
                                        List<TraceRecord> targetList = cursorToList(writeDb.rawQuery(newSql, queryArgs));
                                        if (null != targetList) {
                                            recentList.add(targetList);
                                        }
                                    }
                                    else {
                                        newSql = "select * from " + "trace_log" + " where seq >= ? and thread_name = ? and version_name = ? and process_id = ? order by seq limit ? ";
                                        queryArgs = new String[]{String.valueOf(it.seq), threadName, it.versionName, String.valueOf(it.processId), String.valueOf(window)};
                                        List<TraceRecord> targetList = cursorToList(writeDb.rawQuery(newSql, queryArgs));
                                        if (null != targetList) {
                                            recentList.add(targetList);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // Without a thread filter the start is found arithmetically: seq minus
                            // before, clamped to 1. Example: seq 5 and before 10 start at 1. This
                            // changes seq only on the records just read from the cursor.
                            for (TraceRecord it : temp) {
                                if (it != null) {
                                    if (before > 0) {
                                        long orderNumber = it.seq - before;
                                        if (orderNumber > 0) {
                                            it.seq = orderNumber;
                                        } else {
                                            it.seq = 1;
                                        }
                                    }
                                    newSql = "select * from " + "trace_log" + " where seq >= ? and version_name = ? and process_id = ? order by seq limit ? ";
                                    queryArgs = new String[]{String.valueOf(it.seq), it.versionName, String.valueOf(it.processId), String.valueOf(window)};
                                    List<TraceRecord> targetList = cursorToList(writeDb.rawQuery(newSql, queryArgs));
                                    if (null != targetList) {
                                        recentList.add(targetList);
                                    }
                                }
                            }
                            break;
                    }
                }
            } catch (Throwable throwable) {
                handleError(throwable, true);
                // Drops windows collected before the error, so callers get either a full result or
                // null.
                recentList = null;
            } finally {
                if (null != writeDb) {
                    writeDb.close();
                }
            }
            return recentList;
        }
    }

    /**
     * Returns rows of this object's process with time at or before endTime, highest seq first, not
     * reversed. A number of 0 or less becomes maxRows; larger values are not capped here.
     */
    public List<TraceRecord> queryBeforeTime(long endTime, int number) {
        synchronized (lock) {
            SQLiteDatabase writeDb = null;
            List<TraceRecord> recentList = null;
            try {
                writeDb = dbHelper.getWritableDatabase();
                if (null == writeDb) {
                    return null;
                }
                StringBuilder stringBuilder = new StringBuilder(" select ");
                stringBuilder.append("*")
                        .append(" from ")
                        .append("trace_log")
                        .append(" where time <= ? ");
                List<String> selectionArgs = new ArrayList<>();
                selectionArgs.add(String.valueOf(endTime));
                if (number <= 0) {
                    number = maxRows;
                }
                int offset = (int) number;
                stringBuilder.append(" and process_id = ? ");
                selectionArgs.add(String.valueOf(processId));
                stringBuilder.append(" order by seq desc limit ? ");
                selectionArgs.add(String.valueOf(offset));
                String[] array = new String[selectionArgs.size()];
                selectionArgs.toArray(array);
                recentList = cursorToList(writeDb.rawQuery(stringBuilder.toString(), array));
            } catch (Throwable throwable) {
                handleError(throwable, true);
            } finally {
                if (null != writeDb) {
                    writeDb.close();
                }
            }
            return recentList;
        }
    }

    /**
     * Finds the most recent row by time for key and uses its seq, version and process to read
     * forward by seq. Mode 1 starts after rows earlier; mode 2 also doubles the limit, giving rows
     * on both sides. Example: seq 50, after 10, mode 2 start at 40 with limit 21.
     */
    public List<TraceRecord> queryFromMethod(String key, int after, int mode) {
        synchronized (lock) {
            SQLiteDatabase writeDb = null;
            List<TraceRecord> recentList = null;
            try {
                writeDb = dbHelper.getWritableDatabase();
                if (null == writeDb) {
                    return null;
                }
                String newSql = "select * from " + "trace_log" + " where method_number = ? order by time desc limit 1 ";
                String args[] = null;
                if (!TextUtils.isEmpty(key)) {
                    args = new String[1];
                    args[0] = key;
                }
                int pId = -1;
                long originSeq = -1;
                String versionName = null;
                Cursor cursor = writeDb.rawQuery(newSql, args);
                if (null != cursor && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        originSeq = cursor.getLong(cursor.getColumnIndex("seq"));
                        versionName = cursor.getString(cursor.getColumnIndex("version_name"));
                        pId = cursor.getInt(cursor.getColumnIndex("process_id"));
                    }
                }
                if (null != cursor) {
                    cursor.close();
                }
                // No matching row, so nothing to anchor on.
                if (originSeq < 0) {
                    return null;
                }
                long offsetSeq = originSeq - after;
                switch (mode) {
                    case 1:
                        originSeq = offsetSeq > 0 ? offsetSeq : 1;
                        break;
                    case 2:
                        originSeq = offsetSeq > 0 ? offsetSeq : 1;
                        after = after * 2;
                        break;
                    default:
                        break;
                }
                StringBuilder stringBuilder = new StringBuilder(" select ");
                stringBuilder.append("*")
                        .append(" from ")
                        .append("trace_log")
                        .append(" where seq >= ? ");
                List<String> selectionArgs = new ArrayList<>();
                selectionArgs.add(String.valueOf(originSeq));
                if (pId != -1) {
                    stringBuilder.append(" and process_id = ? ");
                    selectionArgs.add(String.valueOf(pId));
                }
                if (!TextUtils.isEmpty(versionName)) {
                    stringBuilder.append(" and version_name = ? ");
                    selectionArgs.add(versionName);
                }
                // With after at 0 or less, no ORDER BY or LIMIT is added, so every row from
                // originSeq on in that process and version is returned.
                if (after > 0) {
                    // Caps the limit at 2001, which is maxRows plus the anchor row.
                    if (after > maxRows) {
                        after = maxRows;
                    }
                    stringBuilder.append(" order by seq limit ? ");
                    selectionArgs.add(String.valueOf(after + 1));
                }
                String[] array = new String[selectionArgs.size()];
                selectionArgs.toArray(array);
                recentList = cursorToList(writeDb.rawQuery(stringBuilder.toString(), array));
            } catch (Throwable throwable) {
                handleError(throwable, true);
            } finally {
                if (null != writeDb) {
                    writeDb.close();
                }
            }
            return recentList;
        }
    }

    /**
     * Returns up to number rows with the earliest time, capped at maxRows, or null when number is
     * 0 or less, nothing is stored, or an error occurs.
     */
    public List<TraceRecord> queryOldest(int number) {
        synchronized (lock) {
            if (number <= 0) {
                return null;
            }
            number = number >= maxRows ? maxRows : number;
            List<TraceRecord> recentList = null;
            SQLiteDatabase writeDb = null;
            try {
                writeDb = dbHelper.getWritableDatabase();
                if (null == writeDb) {
                    return null;
                }
                String sql = "select * from " + "trace_log";
                sql += "  order by time limit ? ";
                recentList = cursorToList(writeDb.rawQuery(sql, new String[]{String.valueOf(number)}));
            } catch (Throwable throwable) {
                handleError(throwable, true);
            } finally {
                if (null != writeDb) {
                    writeDb.close();
                }
            }
            return recentList;
        }
    }

    /**
     * Closes every non-null cursor, including on the early return. Returns null for a null or
     * empty cursor or a read error. Column indexes are looked up by name once, before the loop.
     */
    public static List<TraceRecord> cursorToList(Cursor cursor) {
        List<TraceRecord> list = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() <= 0) {
                    return null;
                }
                list = new ArrayList<TraceRecord>();
                int seq_index = cursor.getColumnIndex("seq");
                int method_number_index = cursor.getColumnIndex("method_number");
                int process_id_index = cursor.getColumnIndex("process_id");
                int thread_id_index = cursor.getColumnIndex("thread_id");
                int thread_name_index = cursor.getColumnIndex("thread_name");
                int version_name_index = cursor.getColumnIndex("version_name");
                int time_index = cursor.getColumnIndex("time");
                while (cursor.moveToNext()) {
                    long seq = cursor.getLong(seq_index);
                    String method_number = cursor.getString(method_number_index);
                    int process_id = cursor.getInt(process_id_index);
                    long thread_id = cursor.getLong(thread_id_index);
                    String thread_name = cursor.getString(thread_name_index);
                    String version_name = cursor.getString(version_name_index);
                    long time = cursor.getLong(time_index);
                    TraceRecord trace = new TraceRecord(seq, method_number, process_id, thread_id, thread_name, version_name, time);
                    list.add(trace);
                }
            } catch (Exception e) {
                list = null;
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The manager's capacity when it is positive, otherwise 300000. This decides only whether
     * writes insert or overwrite.
     */
    int getMaxRows() {
        if (TraceDBManager.getInstance().getCapacity() > 0) {
            return TraceDBManager.getInstance().getCapacity();
        }
        return 300000;
    }

    /**
     * Read methods pass true and write methods pass false, so the manager can tell query failures
     * from write failures.
     */
    void handleError(Throwable e, boolean isQuery) {
        TraceDBManager.getInstance().handleError(e, isQuery);
    }

}
