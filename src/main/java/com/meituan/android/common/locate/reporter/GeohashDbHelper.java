/*
 * Creates and versions the SQLite file that caches, per geohash cell, the address parts the server
 * returned; the table is built on first open and rebuilt when the version number changes.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The geohash address database: one row per geohash cell with the address the server gave for it. */
public class GeohashDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "locate_geohash.db";
    /**
     * Raising this makes the next open run onUpgrade, which drops the table, and with it every
     * cached address, before recreating it.
     */
    static final int DB_VERSION = 1;

    public GeohashDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS GeohashTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "GEOHASH TEXT, ADDRESS TEXT, COUNTRY TEXT, PROVINCE TEXT, CITY TEXT, DISTRICT TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS GeohashTable");
        onCreate(db);
    }
}
