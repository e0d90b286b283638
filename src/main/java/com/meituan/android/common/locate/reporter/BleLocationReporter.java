/*
 * Writes nearby BLE advertisements, paired with a location fix, to a BLE log, throttled by
 * distance and time. A fix enters through reportLocation or onGearsLocation and reaches
 * uploadBleData. That method asks shouldUpload to compare the fix with the last written
 * UploadPoint, pulls fresh scan lists from the BleInfoProvider, builds a JSON bundle, writes it
 * through Alog and then moves the UploadPoint. The distance and interval thresholds are static and
 * are reloaded from shared preferences by loadConfig, which ListenerRegistry calls because the
 * constructor registers this object as a config listener.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.BLEInfo;
import com.meituan.android.common.locate.provider.BeaconInfo;
import com.meituan.android.common.locate.provider.BleInfoProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BleLocationReporter implements ListenerRegistry.ConfigListener {

    private static final String lastUpdateTimeKey = "lastUpdateTime";
    private static final String lastLatitudeKey = "lastLatitude";
    private static final String lastLongitudeKey = "lastLongitude";

    private BleInfoProvider dataProvider;
    private UploadPoint uploadPoint;

    /**
     * The static block below replaces this list with a copy-on-write list, and refreshScanLists
     * later swaps in whatever list the provider returns.
     */
    private static List<BLEInfo.SensorInfo> bleAdvList = new ArrayList<>();
    private static List<BeaconInfo> scanList;

    private Context context;

    private SharedPreferences prefs;

    public static BleLocationReporter instance = null;

    /**
     * Distance threshold in meters; shouldUpload writes a new record once a fix is more than this
     * far from the last written point.
     */
    private static int bleCollDistance = 30; //the distance of ble collection

    /**
     * Held in milliseconds, while loadConfig reads the preference in seconds and multiplies by
     * 1000.
     */
    private static long bleCollInterval = 20 * 1000; //the interval of ble collection, the default value is 20 second

    private static final String cacheSourceName = "Cache";

    private static final String networkSourceName = "Network";

    private static final String gpsSourceName = "GPS";

    static {
        bleAdvList = new CopyOnWriteArrayList<BLEInfo.SensorInfo>();
        scanList = new CopyOnWriteArrayList<BeaconInfo>();
    }

    /**
     * Lazily creates the shared reporter, checking again inside the class lock so that concurrent
     * first callers build only one instance.
     */
    public static BleLocationReporter getInstance() {
        if (instance == null) {
            synchronized (BleLocationReporter.class) {
                if (instance == null) {
                    instance = new BleLocationReporter();
                }
            }
        }
        return instance;
    }

    /**
     * When AppContext.appContext is null, dataProvider and prefs stay null, but the object still
     * registers for config callbacks; any throwable here is logged rather than thrown.
     */
    public BleLocationReporter() {
        try {
            context = AppContext.appContext;
            if (context != null) {
                dataProvider = BleInfoProvider.getInstance(context);
                prefs = ListenerRegistry.getSharedPreferences(context);
            }
            ListenerRegistry.addListener(this);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public final void reportLocation(final Location gpsloc) {
        if (gpsloc == null) {
            LogUtils.d("gpsloc is null return");
            return;
        }
        if (instance == null) {
            LogUtils.d("sInstance is null return");
            return;
        }
        uploadBleData(gpsloc,"");
    }

    public final void onGearsLocation(Location gearsLoc) {
        if (gearsLoc == null) {
            LogUtils.d("gears loc is null return ");
            return;
        }
        if (instance == null) {
            LogUtils.d("sInstance is null return ");
            return;
        }
        // Extras carry the coordinates to record, so a fix without extras is ignored.
        Bundle extra = gearsLoc.getExtras();
        if (null == extra) {
            return;
        }
        // Copies the fix so the caller's Location keeps its own coordinates while latitude and
        // longitude are overwritten from extras, each defaulting to 0.
        Location loc = new Location(gearsLoc);
        loc.setLatitude(extra.getDouble("gpslat", 0));
        loc.setLongitude(extra.getDouble("", 0));
        String from = "";
        if ("".equalsIgnoreCase(extra.getString("from", ""))) {
            from = cacheSourceName;
        } else if ("gears".equalsIgnoreCase(loc.getProvider()) || "network".equalsIgnoreCase(loc.getProvider())) {
            from = networkSourceName;
        } else {
            LogUtils.d("no valid type,return");
            return;
        }
        try {
            BleLocationReporter.instance.uploadBleData(loc, from);
        } catch (Throwable e) {
            LogUtils.log(e);
        }

    }

    /**
     * Synchronized because it reads and writes uploadPoint and replaces the shared static scan
     * lists. A null fix or an empty source is only logged.
     */
    public final synchronized void uploadBleData(Location loc, String source) {
        if ((loc != null) && (!TextUtils.isEmpty(source))) {
            if(!shouldUpload(loc)){
                return;
            }
            try {
                refreshScanLists();

                JSONObject dataBundle = new JSONObject();
                JSONObject location = new JSONObject();
                location.put("latitude", loc.getLatitude());
                location.put("longitude", loc.getLongitude());
                location.put("accuracy", loc.getAccuracy());
                location.put("source", source);
                long nowTimeMillis = System.currentTimeMillis();
                // Age is the current wall-clock time minus the fix time, in milliseconds.
                location.put("age", nowTimeMillis - loc.getTime());
                location.put("type", 0);

                JSONArray bles = new JSONArray();
                // An empty advertisement list ends the call before updateUploadPoint, so the
                // reference point stays where it was and the next fix is checked against it.
                if (bleAdvList != null && bleAdvList.size() <= 0) {
                    LogUtils.d("ble adv list is empty return");
                    return;
                }
                for (BLEInfo.SensorInfo ble : bleAdvList) {
                    JSONObject bleinfo = new JSONObject();
                    bleinfo.put("time", ble.updateTime);
                    bleinfo.put("rssi", ble.rssi);
                    bleinfo.put("name", ble.name);
                    bleinfo.put("mac", ble.address);
                    bleinfo.put("data", ble.rawData);
                    bles.put(bleinfo);
                }
                dataBundle.put("location", location);
                dataBundle.put("bles", bles);
                LogUtils.d("ble data build success: " + dataBundle.toString());
                Alog.writeBleLog("mobikeScan", dataBundle.toString());
                updateUploadPoint(loc);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        } else {
            LogUtils.d("build bles data empty, loc or source is null");
        }
    }

    /**
     * The first fix seeds uploadPoint and always passes. With defaults of 30 m and 20000 ms, a fix
     * 10 m away and 25 s later passes because 25000 > 20000, while one 10 m away and 5 s later
     * fails both tests and is skipped.
     */
    private boolean shouldUpload(Location loc){
        if(uploadPoint == null){
            uploadPoint = new UploadPoint(loc.getTime(),loc.getLatitude(),loc.getLongitude());
            return true;
        }
        double meterOffset = LocationUtils.meterDistanceBetweenPoints(loc.getLatitude(),loc.getLongitude(),
                uploadPoint.latitude,uploadPoint.longitude);
        long pastTime = loc.getTime() - uploadPoint.time;
        LogUtils.d("ble upload distance : "+meterOffset+" pastTime : "+pastTime+" bleCollInterval : "+bleCollInterval+" bleCollDist : "+bleCollDistance);
        if((meterOffset > bleCollDistance) || (pastTime > bleCollInterval)){
            return true;
        }
        return false;
    }

    /**
     * Replaces both static lists with the provider's current results before each record is built.
     */
    private void refreshScanLists(){
        bleAdvList = dataProvider.getPlainBleList();
        scanList = dataProvider.getBeaconList();
    }
    /**
     * 更新历史数据
     */
    private void updateUploadPoint(Location loc){
        // uploadPoint is only null if shouldUpload has never run, since the first call to
        // shouldUpload creates it.
        if(uploadPoint == null){
            LogUtils.d("updateBleUploadData uploadPoint is null");
            return;
        }
        uploadPoint.latitude = loc.getLatitude();
        uploadPoint.longitude = loc.getLongitude();
        uploadPoint.time = loc.getTime();
    }

    @Override
    public final void loadConfig() {
        // Any failure is logged and the current thresholds remain in effect.
        try {
            //获得ble的矩离开关
            int bleDist = prefs.getInt("ble_coll_distance", 30);
            bleCollDistance = bleDist;

            // A stored value of 20 becomes 20000 ms.
            final long bleColTime = prefs.getLong("ble_coll_interval", 20L);
            bleCollInterval = bleColTime * 1000;

            LogUtils.d("ble_coll_distance is " + bleCollDistance
                    + " and bleCollInterval is " + bleCollInterval);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public final void onStart() {
    }

    public final void onStop() {
    }
    /**
     * Mutable holder for the time in milliseconds and the coordinates of the last written fix;
     * shouldUpload reads it and updateUploadPoint overwrites its fields in place.
     */
    static final class UploadPoint{

        public UploadPoint(long time,double latitude,double longitude){
            this.time = time;
            this.latitude = latitude;
            this.longitude = longitude;
        }
        public long time;
        public double latitude;
        public double longitude;
    }
}
