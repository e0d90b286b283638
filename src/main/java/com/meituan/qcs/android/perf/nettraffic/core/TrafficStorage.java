/*
 * Persists network traffic data in two places: daily records in a Room database and a few scalar
 * values in one SharedPreferences file. Callers get the single instance through getInstance. The
 * preferences and one shared editor are set up in the constructor, but the database opens only
 * when the first record operation reaches getDatabase. Record methods convert between DailyTraffic
 * and NetTrafficRecord and swallow every exception, so a failure shows only as a null result or a
 * write that did not happen. The scalar getters return -1, or the unknown network type, when
 * nothing has been stored.
 */
package com.meituan.qcs.android.perf.nettraffic.core;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.bean.NetworkType;
import com.meituan.qcs.android.perf.nettraffic.database.NetTrafficRecord;
import com.meituan.qcs.android.perf.nettraffic.database.PerformanceDataBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class TrafficStorage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DB_VERSION = 1;
    /**
     * Preference file name; if it changes, values saved under the old name are no longer read.
     */
    private static final String PREFS_NAME = "app_net_traffic_1";
    /**
     * File name Room opens; it must stay the same for records already written to remain reachable.
     */
    private static final String DB_NAME = "PerformanceDataBase.db";
    /**
     * Preference keys for the stored rx and tx totals, written by setCollectedRx and
     * setCollectedTx and read back by their getters.
     */
    private static final String KEY_COLLECTED_RX = "key_collected_rx";
    private static final String KEY_COLLECTED_TX = "key_collected_tx";
    private static final String KEY_LAST_REPORT_TIME = "key_last_report_time";
    private static final String KEY_LAST_NET_WORK = "key_last_net_work";
    /**
     * Set by the first getInstance call and then kept for the life of the process.
     */
    private static TrafficStorage instance;
    /**
     * Null until the first record access; see getDatabase.
     */
    private PerformanceDataBase database;
    private Context context;
    public SharedPreferences prefs;
    /**
     * One editor is reused by every setter; the commit or apply that ends each setter writes that
     * setter's change.
     */
    public SharedPreferences.Editor editor;

    /**
     * Synchronized on this instance, so two threads arriving first together still build only one
     * database.
     */
    private synchronized PerformanceDataBase getDatabase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbd6ce6059fa838b26906f2dc0d2d349", 5188146770730811392L)) {
            return (PerformanceDataBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbd6ce6059fa838b26906f2dc0d2d349");
        }
        if (this.database == null) {
            this.database = buildDatabase();
        }
        return this.database;
    }

    private PerformanceDataBase buildDatabase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9d48ef24510c4b0d7baf8a581c2e3f2", 5188146770730811392L)) {
            return (PerformanceDataBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9d48ef24510c4b0d7baf8a581c2e3f2");
        }
        // Room built without allowMainThreadQueries refuses database access on the main thread.
        // The record methods catch that exception, so a call from that thread returns null or
        // writes nothing.
        return (PerformanceDataBase) Room.databaseBuilder(this.context, PerformanceDataBase.class, DB_NAME).build();
    }

    /**
     * Public, so instances can also be made outside the singleton; they all read and write the
     * same preference file.
     */
    public TrafficStorage(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1733045b79966bfa46506350bf90195c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1733045b79966bfa46506350bf90195c");
            return;
        }
        // Only the application context is kept, so the instance does not hold on to an Activity
        // that was passed in.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * Lazy singleton synchronized on the class, so concurrent first calls share one instance.
     * The context of later calls is ignored.
     */
    public static synchronized TrafficStorage getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "01cc38d9ca2d473802aca6e7550570df", 5188146770730811392L)) {
            return (TrafficStorage) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "01cc38d9ca2d473802aca6e7550570df");
        }
        if (instance == null) {
            instance = new TrafficStorage(context);
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when the table is empty, when every row fails to convert,
     * or when the query throws. A row whose conversion throws JSONException is skipped with a
     * printed stack trace, and the rest are still returned. Example: three rows, one of them
     * failing, yield a list of two.
     */
    public final List<DailyTraffic> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5d8adcc828b3f56e682421a85bfa053", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5d8adcc828b3f56e682421a85bfa053");
        }
        try {
            List<NetTrafficRecord> records = getDatabase().getTrafficDao().queryAll();
            if (records != null && records.size() > 0) {
                List<DailyTraffic> dailyTrafficList = new ArrayList<>();
                for (NetTrafficRecord record : records) {
                    try {
                        DailyTraffic daily = new DailyTraffic(record);
                        dailyTrafficList.add(daily);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                if (dailyTrafficList.size() > 0) {
                    return dailyTrafficList;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Looks up rows by day string and network value. When several rows match, only the first in
     * the order the query returns them is used. Null covers both no match and any exception,
     * including a JSONException from the conversion.
     */
    public final DailyTraffic queryRecord(String day, int network) {
        Object[] objArr = {day, Integer.valueOf(network)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5a4e2d34a06c0ebda86c2c6f2e910d2", 5188146770730811392L)) {
            return (DailyTraffic) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5a4e2d34a06c0ebda86c2c6f2e910d2");
        }
        try {
            List<NetTrafficRecord> records = getDatabase().getTrafficDao().queryByDateAndNetwork(day, network);
            if (records != null && records.size() > 0) {
                return new DailyTraffic(records.get(0));
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Each write converts the DailyTraffic to a NetTrafficRecord first and ignores any exception,
     * so callers cannot tell a failed write from a successful one.
     */
    public final void insert(DailyTraffic traffic) {
        Object[] objArr = {traffic};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d51a651b713d984ca32c83cbe174e772", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d51a651b713d984ca32c83cbe174e772");
            return;
        }
        try {
            getDatabase().getTrafficDao().insert(new NetTrafficRecord(traffic));
        } catch (Exception e) {
        }
    }

    /**
     * Same conversion and silent failure as insert, passed to the DAO's update call.
     */
    public final void update(DailyTraffic traffic) {
        Object[] objArr = {traffic};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7dddd7b9f99381d32e31d9f99e0a4c5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7dddd7b9f99381d32e31d9f99e0a4c5");
            return;
        }
        try {
            getDatabase().getTrafficDao().update(new NetTrafficRecord(traffic));
        } catch (Exception e) {
        }
    }

    /**
     * Same conversion and silent failure as insert, passed to the DAO's delete call.
     */
    public final void delete(DailyTraffic traffic) {
        Object[] objArr = {traffic};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "781ff8d04964ab994ca195865d00cc72", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "781ff8d04964ab994ca195865d00cc72");
            return;
        }
        try {
            getDatabase().getTrafficDao().delete(new NetTrafficRecord(traffic));
        } catch (Exception e) {
        }
    }

    /**
     * Written with commit, which blocks until the value is on disk and reports whether that
     * worked; this method returns that result.
     */
    public final boolean setCollectedRx(long total) {
        Object[] objArr = {Long.valueOf(total)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b241adb5205e81fad541f7d4522bb3df", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b241adb5205e81fad541f7d4522bb3df")).booleanValue();
        }
        return this.editor.putLong(KEY_COLLECTED_RX, total).commit();
    }

    /**
     * Same as setCollectedRx, for the sent-bytes total.
     */
    public final boolean setCollectedTx(long total) {
        Object[] objArr = {Long.valueOf(total)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c06ad6ae91485e45f85ef3246f84e97", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c06ad6ae91485e45f85ef3246f84e97")).booleanValue();
        }
        return this.editor.putLong(KEY_COLLECTED_TX, total).commit();
    }

    /**
     * Uses apply, which updates memory at once and writes to disk in the background, so a failed
     * disk write is never reported.
     */
    public final void setLastReportTime(long time) {
        Object[] objArr = {Long.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8fc849b80268efaca90bad61ecf2de", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8fc849b80268efaca90bad61ecf2de");
            return;
        }
        this.editor.putLong(KEY_LAST_REPORT_TIME, time).apply();
    }

    public final long getLastReportTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "383c0ea6b6b72c23d687cddd3f047574", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "383c0ea6b6b72c23d687cddd3f047574")).longValue();
        }
        // -1 means no report time has been stored yet.
        return this.prefs.getLong(KEY_LAST_REPORT_TIME, -1);
    }

    /**
     * Stores the type's integer value rather than its name; networkType must not be null, because
     * getValue() is called on it.
     */
    public final void setLastNetWork(NetworkType networkType) {
        Object[] objArr = {networkType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4ed312c900d5ce7e5a091ea179056e0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4ed312c900d5ce7e5a091ea179056e0");
        } else {
            this.editor.putInt(KEY_LAST_NET_WORK, networkType.getValue()).apply();
        }
    }

    public final NetworkType getLastNetWork() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b798e49530115319930017cee4050c3e", 5188146770730811392L)) {
            return (NetworkType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b798e49530115319930017cee4050c3e");
        }
        // When nothing has been stored, the value of NetworkType.unknown serves as the default, so
        // the lookup falls back to that type.
        return NetworkType.fromValue(this.prefs.getInt(KEY_LAST_NET_WORK, NetworkType.unknown.getValue()));
    }

    public final long getCollectedRx() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff4de04045aefefa9a382c389e9448dc", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff4de04045aefefa9a382c389e9448dc")).longValue();
        }
        // -1 stands for no total stored, which callers can tell apart from a stored zero.
        return this.prefs.getLong(KEY_COLLECTED_RX, -1);
    }

    public final long getCollectedTx() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c5efee32610ba156bb0a7535352707f", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c5efee32610ba156bb0a7535352707f")).longValue();
        }
        // Same -1 default as getCollectedRx.
        return this.prefs.getLong(KEY_COLLECTED_TX, -1);
    }

    /**
     * Tries a synchronous commit first; if that reports failure, the removal is issued again with
     * apply, which writes in the background and reports nothing.
     */
    public final void removeKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7176f60ad1fa71dde451347dd3beb71", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7176f60ad1fa71dde451347dd3beb71");
        } else if (!this.editor.remove(key).commit()) {
            this.editor.remove(key).apply();
        }
    }
}
