/*
 * Room database at schema version 1 holding the NetTrafficRecord table, with TrafficDao as its
 * only data-access object.
 */
package com.meituan.qcs.android.perf.nettraffic.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;

@Database(entities = NetTrafficRecord.class, version = 1)
public abstract class PerformanceDataBase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract TrafficDao getTrafficDao();
}
