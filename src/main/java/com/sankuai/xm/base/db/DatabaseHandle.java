/*
 * Thin wrapper that forwards each call unchanged to the SQLiteDatabase given at construction, so
 * results and exceptions are those of the Android API.
 */
package com.sankuai.xm.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The IM store's handle on one open SQLite database: queries, row changes and transactions.
 */
public class DatabaseHandle {
    private final SQLiteDatabase database;

    public DatabaseHandle(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }



    /**
     * Returns the number of rows changed; a null whereClause affects every row.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }


    /**
     * Pair with endTransaction in a finally block; the work commits only if
     * setTransactionSuccessful ran before endTransaction, otherwise it rolls back.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /**
     * Inserts or, on a unique-key conflict, replaces the existing row; -1 on failure.
     */
    public long replace(String table, ContentValues values) {
        return database.replace(table, null, values);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
