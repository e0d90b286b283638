/*
 * Stores address details keyed by geohash in the SQLite table GeohashTable, then reads them back
 * into a caller's map and the LocationUtils memory cache. Every public operation lazily creates
 * the helper, reopens the shared database field when it is null or closed, does its work and calls
 * closeDb in a finally block, so no connection stays open between calls. queryAll is the
 * exception: it leaves the database open for the cursor it returns, and its callers close the
 * cursor before closing the database. trimOldRecords keeps the table bounded by _id.
 */
package com.meituan.android.common.locate.reporter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public final class GeohashDbManager {
    private static final String TAG = "GeohashDbManager ";
    /**
     * Number of rows trimOldRecords keeps; with 45 rows, the 15 before the last 30 are deleted.
     */
    private static final int MAX_RECORD_COUNT = 30;
    /**
     * Created on the first getInstance call; the constructor is public, so separately built
     * instances hold their own database field.
     */
    private static GeohashDbManager instance;
    private GeohashDbHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;
    
    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public synchronized static GeohashDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new GeohashDbManager(context);
        }
        return instance;
    }
    
    public GeohashDbManager(Context context) {
        this.context = context;
    }
    
    public synchronized void addInfo(String geoHash,LocationUtils.AddressInfo info) {
        // A null info inserts nothing but still closes the database.
        if (info == null) {
            closeDb();
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("GEOHASH", geoHash);
            values.put("address", info.address);
            values.put("country", info.country);
            values.put("province", info.province);
            values.put("city", info.city);
            values.put("district", info.district);
            if(dbHelper == null){
                dbHelper = new GeohashDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            // The row id returned by insert is not checked, and thrown errors are only logged;
            // closeDb runs either way.
            database.insert("GeohashTable", null, values);
            LogUtils.d(TAG+"addInfo success");
        } catch (Throwable e) {
            LogUtils.d(TAG+"addInfo exception :"+e.getMessage());
        } finally {
            closeDb();
        }
    }

    /**
     * Returns false when queryAll fails or reading throws, true otherwise.
     */
    public synchronized boolean loadGeohashsToMap(Context context ,Map<String, LocationUtils.AddressInfo> map) {
        // With a null map a local one is used, so entries still reach the memory cache but the
        // caller sees none of them.
        if (map == null) {
            LogUtils.d(TAG+"map is null");
            map = new HashMap<String,LocationUtils.AddressInfo>();
        }
        Cursor cursor = queryAll();
        if(cursor==null) return false;
        try{
            // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped
            // and true is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String  geohash = cursor.getString(cursor.getColumnIndex("GEOHASH"));
                LocationUtils.AddressInfo info = map.get(geohash);
                // A geohash already in the map is skipped, so for duplicates the earlier row read
                // wins.
                if (info == null) {
                    info = new LocationUtils.AddressInfo();
                    info.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
                    info.country = cursor.getString(cursor.getColumnIndex("COUNTRY"));
                    info.province = cursor.getString(cursor.getColumnIndex("PROVINCE"));
                    info.city = cursor.getString(cursor.getColumnIndex("CITY"));
                    info.district = cursor.getString(cursor.getColumnIndex("DISTRICT"));

                    LogUtils.d(TAG+"addGeoHashs2Mem "+geohash+info.address);
                    //写入内存
                    LocationUtils.addGeoHashs2Mem(geohash, info);
                    map.put(geohash, info);
                }
                cursor.moveToNext();
            }
            LogUtils.d(TAG+" getGeohash success");
            return true;
        }catch (Exception e) {
            LogUtils.d(TAG + " getGeohash exception: " + e.getMessage());
            return false;
        } finally {
            // The cursor is closed before the database that produced it.
            cursor.close();
            closeDb();
        }
    }
    
    // 删掉超过上限的记录
    public synchronized void trimOldRecords() {
        Cursor cursor = queryAll();
        if(cursor==null) return;
        try{
            int totalCount = cursor.getCount();
            // All rows except the MAX_RECORD_COUNT rows with the highest _id are deleted.
            if (totalCount > MAX_RECORD_COUNT) {
                LogUtils.d(TAG + "deleteInfo");
                // Rows come in _id order, so the row before the last MAX_RECORD_COUNT gives the
                // threshold.
                cursor.moveToPosition(totalCount - MAX_RECORD_COUNT - 1);
                String tmpSql = "_id <= ?";
                String[] tmpArgs = {String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")))};
                // Runs on the database queryAll opened, which is still open because the cursor is.
                database.delete("GeohashTable",tmpSql,tmpArgs);
            }
        } catch (Exception e) {
            LogUtils.d(TAG+ "delete Geohash error: " + e.getMessage());
        } finally {
            cursor.close();
            closeDb();
        }
    }

    public synchronized void deleteAll() {
        try {
            if(dbHelper == null){
                dbHelper = new GeohashDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            // Removes all rows; the table itself stays.
            database.execSQL("DELETE from GeohashTable");
        } catch (Exception e) {
            LogUtils.d(TAG+"deleteAll exception : "+e.getMessage());
        } finally {
            closeDb();
        }
    }
    
    /**
     * Returns column 0 of the last row read, or 0 when the table is empty, the query fails or
     * reading throws.
     */
    public synchronized int getCurrentId() {
        Cursor cursor = null;
        try {
            cursor = queryAll();
            if(cursor ==null)return 0;
            if (cursor.getCount() == 0) {
                return 0;
            }
            cursor.moveToLast();
            int result = cursor.getInt(0);
            return result;
        } catch (Exception e) {
            LogUtils.d(TAG + "getCurrId exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return 0;
    }

    /**
     * Returns null on any failure. Otherwise the caller owns the cursor and must close it, then
     * call closeDb.
     */
    public synchronized Cursor queryAll(){
        try {
            if(dbHelper == null){
                dbHelper = new GeohashDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            return database.rawQuery("SELECT * FROM " + "GeohashTable", null);
        }catch (Throwable e){
            LogUtils.log(getClass(),e);
            return null;
        }
    }

    /**
     * Not synchronized. The field is not cleared, so later operations see isOpen false and reopen
     * through the helper.
     */
    public void closeDb() {
        if (database != null) {
            database.close();
            LogUtils.d(TAG + "db closed");
        }
    }
}
