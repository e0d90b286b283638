/*
 * Writes log records of nearby Bluetooth LE advertisements for location fixes, throttled by
 * distance and time. GPS fixes come in through addGpsBlesPoint, and network or cached fixes
 * through addGearsBlesPoint, which takes its coordinates from the fix's extras. Both lead to
 * buildBlesDada2Alog, which asks allowBuild whether the fix is far enough from, and late enough
 * after, the last recorded point. It then reads the current scan lists from BLEInfoProvider,
 * writes one JSON record to Alog and stores the fix's position and the current time in shared
 * preferences for the next check. The thresholds are static fields that onCollectConfigChange
 * reloads from those same preferences.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.BLEAdvInfo;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.BeaconInfo;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BleInfoUploadManager implements ConfigCenter.ConfigChangeListener {
    private static final String UPLOAD_BLE_ALOG_TAG = "mobikeScan";
    private static final String CACHE = "Cache";
    private static final String GPS = "GPS";
    private static final String GEARS = "Network";
    private static final String LAST_UPDATE_TIME = "lastUpdateTime";
    private static final String LAST_LATITUDE = "lastLatitude";
    private static final String LAST_LONGITUDE = "lastLongitude";
    /**
     * Single shared instance, created lazily by getsInstance; both add methods drop their input
     * while it is still null.
     */
    private static BleInfoUploadManager sInstance;
    private BLEInfoProvider mBleProvider;
    private Context context;
    private SharedPreferences sharedPreferences;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by the provider's list each time a record is built, so it is shared by every caller
     * through the static field.
     */
    private static List<BLEAdvInfo> bleAdvInfoList = new CopyOnWriteArrayList<>();
    private static List<BeaconInfo> beaconInfoList = new CopyOnWriteArrayList<>();
    /**
     * Distance threshold in metres; a new point must be strictly farther than this from the stored
     * one.
     */
    private static int bleCollDist = 30;      // 30m
    /**
     * Time threshold in milliseconds, compared with a strict greater-than in allowBuild.
     */
    private static long bleCollInterval = 20 * 1000;        // 20s

    public BleInfoUploadManager() {
        // When PatchProxy reports a registered patch for this method, the call goes to it and the
        // body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e9b38043c444e7010dfbe3d61a87dda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e9b38043c444e7010dfbe3d61a87dda");
            return;
        }
        // If no context is available, the provider and preferences stay null, so allowBuild later
        // throws, catches the error and returns false, and no record is ever written.
        try {
            context = AppContext.getContext();
            if (context != null) {
                mBleProvider = BLEInfoProvider.getInstance(context);
                sharedPreferences = ListenerRegistry.getPreferences(context);
            }
            // Registration happens even without a context, so config changes still reach this
            // instance.
            ConfigCenter.addConfigChangeListener(BleInfoUploadManager.this);
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }

    public static BleInfoUploadManager getsInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "968d2f4cc48023d019f5cb291b342ee7", 4611686018427387904L)) {
            return (BleInfoUploadManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "968d2f4cc48023d019f5cb291b342ee7");
        }
        // The second null check inside the lock stops two racing threads from each building an
        // instance.
        if (sInstance == null) {
            synchronized (BleInfoUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new BleInfoUploadManager();
                }
            }
        }
        return sInstance;
    }

    public void addGpsBlesPoint(Location gpsloc) {
        if (PatchProxy.isSupport(new Object[]{gpsloc}, this, changeQuickRedirect, false, "54f29a1f037620cdc9ea30181cda3f6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gpsloc}, this, changeQuickRedirect, false, "54f29a1f037620cdc9ea30181cda3f6a");
            return;
        }
        if (gpsloc == null) {
            LogUtils.d("gpsloc is null return");
            return;
        }
        // A GPS fix is ignored until getsInstance has created the shared instance.
        if (sInstance == null) {
            LogUtils.d("sInstance is null return");
            return;
        }
        // The fix is passed on unchanged and tagged with the GPS source label.
        buildBlesDada2Alog(gpsloc, GPS);
    }

    /**
     * write bles data to the log, based on the gps coordinates carried in the location's extras
     *
     * @param loc
     */
    public void addGearsBlesPoint(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false, "7c1179d8099e6fc6ba6aa1051247f4e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false, "7c1179d8099e6fc6ba6aa1051247f4e6");
            return;
        }
        if (loc == null) {
            LogUtils.d("gears loc is null return ");
            return;
        }
        if (sInstance == null) {
            LogUtils.d("sInstance is null return ");
            return;
        }
        Bundle bundle = loc.getExtras();
        if (bundle == null) {
            return;
        }
        // The copy keeps the original time, accuracy and provider; only the coordinates are
        // replaced, and a missing key gives 0.0.
        Location tempLoc = new Location(loc);
        tempLoc.setLatitude(bundle.getDouble("gpslat", 0.0));
        tempLoc.setLongitude(bundle.getDouble("gpslng", 0.0));
        String source = "";
        // Source choice: extras "from"="db" gives Cache whatever the provider; otherwise provider
        // "gears" gives Network; anything else is dropped. Both comparisons ignore case.
        if ("db".equalsIgnoreCase(bundle.getString("from", ""))) {
            source = CACHE;
        } else {
            if ("gears".equalsIgnoreCase(tempLoc.getProvider())) {
                source = GEARS;
            } else {
                LogUtils.d("no valid type,return");
                return;
            }
        }
        try {
            // Runs on the shared instance, so its lock and preferences are the ones used, not
            // those of this object.
            sInstance.buildBlesDada2Alog(tempLoc, source);
        } catch (Throwable t) {
            LogUtils.log(t);
        }

    }

    /**
     * Synchronized so that, on one instance, the threshold check and the stored-point update in
     * updateBleUploadData do not interleave.
     */
    private synchronized void buildBlesDada2Alog(Location loc, String source) {
        if (PatchProxy.isSupport(new Object[]{loc, source}, this, changeQuickRedirect, false, "f390dd8cceb172c37697a9a3c933616f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc, source}, this, changeQuickRedirect, false, "f390dd8cceb172c37697a9a3c933616f");
            return;
        }
        if (loc == null || TextUtils.isEmpty(source)) {
            LogUtils.d("build bles data empty, loc or source is null");
            return;
        }
        // Rejects the fix unless both the distance and the time thresholds are passed.
        boolean enableUploadBles = allowBuild(loc);
        if (!enableUploadBles) {
            return;
        }
        try {
            // Refreshes the static lists from the provider just before they are serialized.
            buildBles();
            JSONObject bleObj = new JSONObject();

            JSONObject locObj = new JSONObject();
            locObj.put("latitude", loc.getLatitude());
            locObj.put("longitude", loc.getLongitude());
            locObj.put("accuracy", loc.getAccuracy());
            locObj.put("source", source);
            // Age in milliseconds between now and the fix's own time; a fix stamped 5 s ago gives
            // 5000.
            locObj.put("age", System.currentTimeMillis() - loc.getTime());
            locObj.put("type", 0);
            JSONArray bleArray = new JSONArray();
            // With no advertisements, nothing is written and the stored point is not updated, so
            // the next fix is still measured against the older point.
            if (bleAdvInfoList != null && bleAdvInfoList.size() <= 0) {
                LogUtils.d("ble adv list is empty return");
                return;
            }
            for (BLEAdvInfo advinfo : bleAdvInfoList) {
                JSONObject blesInfo = new JSONObject();
                blesInfo.put("time",advinfo.updateTime);
                blesInfo.put("rssi",advinfo.rssi);
                blesInfo.put("name",advinfo.deviceName);
                blesInfo.put("mac",advinfo.deviceMac);
                blesInfo.put("data",advinfo.originData);
                bleArray.put(blesInfo);
            }
            bleObj.put("location", locObj);
            bleObj.put("bles", bleArray);
            LogUtils.d("ble data build success: " + bleObj.toString());
            Alog.writeBleLog(UPLOAD_BLE_ALOG_TAG, bleObj.toString());
            // The stored point moves only after the record is written; if JSON building throws, it
            // is skipped and the old point remains.
            updateBleUploadData(loc);
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }

    private boolean allowBuild(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false, "0abb79ca910cbf9120e6a078e9ed745b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false, "0abb79ca910cbf9120e6a078e9ed745b");
        }
        boolean enableUploadBles = false;
        try {
            // The defaults make a first call compare against latitude 0, longitude 0 and time 0,
            // which normally passes both thresholds.
            long preUpdateTime = sharedPreferences.getLong(LAST_UPDATE_TIME, 0);
            String preLatitude = sharedPreferences.getString(LAST_LATITUDE, "0");
            String preLongitude = sharedPreferences.getString(LAST_LONGITUDE, "0");
            double curDistance = LocationUtils.meterDistanceBetweenPoints(loc.getLatitude(), loc.getLongitude(),
                    Double.parseDouble(preLatitude), Double.parseDouble(preLongitude));
            long interval = loc.getTime() - preUpdateTime;
            LogUtils.d("ble upload distance : " + curDistance + " interval : " + interval + " bleCollInterval : "
                    + bleCollInterval + " bleCollDist : " + bleCollDist);
            // With the defaults, a fix 40 m away and 25 s later passes; one 25 m away, or 40 m
            // away but only 15 s later, is rejected.
            if (curDistance > bleCollDist && interval > bleCollInterval) {
                enableUploadBles = true;
            }
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        LogUtils.d("build bles upload data enable : " + enableUploadBles);
        return enableUploadBles;
    }

    private void buildBles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1703da5dd5449257316f898d0af47094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1703da5dd5449257316f898d0af47094");
            return;
        }
        // Assigns the provider's lists directly instead of copying them into the existing lists.
        bleAdvInfoList = mBleProvider.getBleList();
        beaconInfoList = mBleProvider.getBeaconList();
    }

    private void updateBleUploadData(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false, "0c69a6c279f1c55824184c64717b1aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false, "0c69a6c279f1c55824184c64717b1aac");
            return;
        }
        if (loc == null) {
            LogUtils.d("update");
        }
        try {
            // Stores the wall-clock time at writing, which allowBuild later subtracts from the
            // next fix's own timestamp; apply writes the preferences in the background.
            sharedPreferences.edit().putLong(LAST_UPDATE_TIME, System.currentTimeMillis()).putString(LAST_LATITUDE, String.valueOf(loc.getLatitude())).putString(LAST_LONGITUDE, String.valueOf(loc.getLongitude())).apply();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }


    /**
     * Locate config changes do not affect this class.
     */
    @Override
    public void onLocateConfigChange() {

    }

    /**
     * Track config changes do not affect this class.
     */
    @Override
    public void onTrackConfigChange() {

    }

    @Override
    public void onCollectConfigChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b53077183de6fe51545b85c5f87758f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b53077183de6fe51545b85c5f87758f");
            return;
        }
        // Each value is read in turn, so an exception partway through leaves the earlier fields
        // updated and the later ones unchanged.
        try {
            //config : bleCollDist
            bleCollDist = sharedPreferences.getInt("ble_coll_distance", 30);
            //config : bleCollInterval
            bleCollInterval = sharedPreferences.getLong("ble_coll_interval", 20) * 1000;
            //config : bleTimeOut
            BLEInfoProvider.BLE_TIMEOUT = sharedPreferences.getInt("ble_update_timeout", 25) * 1000;
            //config : bleMaxList
            BLEInfoProvider.MAX_LIST_LIMIT = sharedPreferences.getInt("ble_list_max", 25);
            //config : bleEnableNameStr
            BLEInfoProvider.bleEnableNameStr = sharedPreferences.getString("ble_enable_name", "mobike#mb_#QJB2#XTraB0#NLB15#HB#MB#ofo#iLock#NokeLock");
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }
}
