/*
 * Connects the Tencent location SDK to the client framework through one static LocationDispatcher
 * shared by all instances. That dispatcher is the listener handed to the shared
 * TencentLocationManager, and it passes each location and status callback on to every provider in
 * its list. isStarted builds a request from locationOption and registers this instance through
 * requestUpdates. start takes the instance off the dispatcher, and release also drops the cached
 * manager and calls stopUpdates, which detaches the dispatcher from the SDK only when no providers
 * remain. Each location becomes a QcsLocation through convertLocation and goes out through
 * dispatchLocation, and status updates go to the StatusManager from LocationClient3.
 */
package com.meituan.qcs.android.location.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.status.StatusManager;
import com.meituan.qcs.android.location.client.util.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TencentLocationProvider extends BaseLocationClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String PROVIDER_NAME = "tc";
    /**
     * Cached SDK manager shared by all instances; getDefaultLocation fills it lazily and release
     * clears it.
     */
    private static TencentLocationManager locationManager;

    /**
     * Set from the registration outcome by isStarted and cleared by start; isRunning only reads
     * it.
     */
    private boolean running;
    /**
     * Dispatcher shared by all instances; requestUpdates creates it when it is null, and
     * stopUpdates sets it back to null once it has no providers.
     */
    private static LocationDispatcher dispatcher;

    public static final String EXTRA_ERROR = "extra_error";
    public static final String EXTRA_ERROR_REASON = "extra_error_reason";

    public TencentLocationProvider(Context context) {
        super(context, PROVIDER_NAME);
        // When changeQuickRedirect holds a redirect for this method, PatchProxy runs that instead
        // and the rest of the body is skipped; the same guard opens every other method here except
        // isRunning.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ff546c1b807b0d23eebe3f94919bada9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ff546c1b807b0d23eebe3f94919bada9");
            return;
        }

    }

    /**
     * Adds provider to the shared dispatcher and asks the SDK to send updates to it, returning
     * true on success. A null manager returns false before the provider is added. Otherwise the
     * provider is added before the SDK call, so it stays in the list even when registration fails.
     */
    private static boolean requestUpdates(TencentLocationRequest request, TencentLocationManager locationManager, TencentLocationProvider provider) {
        if (PatchProxy.isSupport(new Object[]{request, locationManager, provider}, null, changeQuickRedirect, true, "07c478e10b078e63732a554fc3ce99be", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{request, locationManager, provider}, null, changeQuickRedirect, true, "07c478e10b078e63732a554fc3ce99be");
        }
        if (locationManager == null) {
            return false;
        }
        if (dispatcher == null) {
            dispatcher = new LocationDispatcher();
        }
        dispatcher.addProvider(provider);
        // Makes up to three SDK calls: result 0 or 4 counts as registered and returns true, and
        // any other code tries again, so three non-accepted codes end in false. An exception stops
        // retrying at once and returns false.
        for (int i = 0; i < 3; i++) {
            try {
                int result = locationManager.requestLocationUpdates(request, dispatcher);
                // 注册回调
                if (result == 0 || result == 4) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Removes the dispatcher from the SDK, but only when no provider is still registered, so one
     * instance's release does not cut off callbacks for the others.
     */
    private static void stopUpdates(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7633c7bfd6dec7e9cd8c1b95a027cc98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7633c7bfd6dec7e9cd8c1b95a027cc98");
            return;
        }

        if (dispatcher != null && dispatcher.hasProviders()) {
            return;
        }
        TencentLocationManager locationManager = null;
        try {
            // An exception from getInstance is swallowed; the null check below then returns early
            // and leaves dispatcher set.
            locationManager = TencentLocationManager.getInstance(context);
        } catch (Exception e) {

        }

        if (locationManager == null) {
            return;
        }
        if (dispatcher != null) {
            locationManager.removeUpdates(dispatcher);
        }
        // With the field cleared, the next requestUpdates builds a new dispatcher with an empty
        // list.
        dispatcher = null;
    }

    /**
     * Takes provider off the dispatcher's list so it gets no further callbacks; does nothing when
     * no dispatcher exists.
     */
    private static void unregisterProvider(TencentLocationProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "20142a311d9180196c521fc76fb88639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "20142a311d9180196c521fc76fb88639");
            return;
        }

        if (dispatcher == null) {
            return;
        }
        dispatcher.removeProvider(provider);
    }

    /**
     * Returns the shared manager, fetching it from the SDK on first use. If getInstance throws,
     * the field stays null, null is returned, and the next call tries again.
     */
    private TencentLocationManager getDefaultLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2305ac5ac2ccf656c2228e2d1a3c2679", 4611686018427387904L)) {
            return (TencentLocationManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2305ac5ac2ccf656c2228e2d1a3c2679");
        }
        if (locationManager == null) {
            try {
                locationManager = TencentLocationManager.getInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return locationManager;
    }

    /**
     * Builds a request using the interval and GPS flag from locationOption, request level 3 and
     * cache allowed, then registers this instance. The result of that registration is stored in
     * running and returned. Each call sends a new request to the SDK.
     */
    @Override
    public final boolean isStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93395c6fc48363a71ec6b0b8d85bac31", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93395c6fc48363a71ec6b0b8d85bac31");
        }
        if (getDefaultLocation() == null) {
            return false;
        }
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(locationOption.intervalMillis);
        request.setRequestLevel(3);
        request.setAllowCache(true);
        request.setAllowGPS(locationOption.enableGps);
        running = false;
        running = requestUpdates(request, getDefaultLocation(), this);
        return running;
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    /**
     * Takes this instance off the dispatcher and marks it not running. The SDK registration is
     * left in place because other providers may share it. When no manager can be obtained, it
     * returns without changing anything.
     */
    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57fed223359ce38910756807f78eae45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57fed223359ce38910756807f78eae45");
            return;
        }
        if (getDefaultLocation() == null) {
            return;
        }
        unregisterProvider(this);
        running = false;
    }

    /**
     * Order matters here: start removes this instance first, so stopUpdates, run last, sees
     * whether any other provider remains. stopUpdates gets its own manager from the SDK, so
     * clearing the cached field before it does not stop the removal.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2064e4650a1aca14980db34e86071d8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2064e4650a1aca14980db34e86071d8c");
            return;
        }
        super.release();
        start();
        locationManager = null;
        stopUpdates(context);
    }

    /**
     * 处理定位回调
     */
    public final void handleLocation(TencentLocation location, int error, String reason) {
        if (PatchProxy.isSupport(new Object[]{location, new Integer(error), reason}, this, changeQuickRedirect, false, "502caad8d08ddd6aa5178759b497da1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, new Integer(error), reason}, this, changeQuickRedirect, false, "502caad8d08ddd6aa5178759b497da1b");
            return;
        }
        // A null location is passed on as a null QcsLocation rather than dropped.
        if (location == null) {
            dispatchLocation((QcsLocation) null);
            return;
        }
        QcsLocation loc = convertLocation(location, error, reason);
        // Only a location with valid coordinates replaces lastLocation, but each converted
        // location, valid or not, is dispatched.
        if (loc.isValidCoordinate()) {
            lastLocation = loc;
        }
        dispatchLocation(loc);
    }

    /**
     * 处理定位状态更新
     */
    public final void handleStatus(String provider, int status, String msg) {
        if (PatchProxy.isSupport(new Object[]{provider, new Integer(status), msg}, this, changeQuickRedirect, false, "6dc45fa69bb4f41178a6a49499094259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider, new Integer(status), msg}, this, changeQuickRedirect, false, "6dc45fa69bb4f41178a6a49499094259");
            return;
        }
        // The dispatcher gives the same status to every registered provider, so with two instances
        // the StatusManager receives each update twice.
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("status tencent: name=" + provider + " code=" + status + " desc=" + msg);
        }
        StatusManager manager = LocationClient3.getStatusManager();
        manager.updateStatus(provider, status, msg);
    }

    /**
     * 转换定位信息
     */
    public final QcsLocation convertLocation(TencentLocation loc, int error, String reason) {
        if (PatchProxy.isSupport(new Object[]{loc, new Integer(error), reason}, this, changeQuickRedirect, false, "8f486ce1fb3eb823dfb57dfd713862d2", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[]{loc, new Integer(error), reason}, this, changeQuickRedirect, false, "8f486ce1fb3eb823dfb57dfd713862d2");
        }
        // Copies position, motion and extras from the SDK object and takes the error code and
        // reason from the callback; clientId records which client produced the result.
        QcsLocation location = new QcsLocation(loc.getProvider());
        location.setLatitude(loc.getLatitude());
        location.setLongitude(loc.getLongitude());
        location.setBearing(loc.getBearing());
        location.setAccuracy(loc.getAccuracy());
        location.setSpeed(loc.getSpeed());
        location.setExtras(loc.getExtra());
        location.setAltitude(loc.getAltitude());
        // 定位结果附加描述信息
        location.sourceInfo = loc.getName();
        location.sourceDetail = loc.getAddress();
        location.bizInfo = loc.getCity();
        location.rawCityId = loc.getCityCode();
        location.errorNo = error;
        location.errorNoReason = reason;
        // The callback time is read from TimeUtils at conversion, separately from the fix time set
        // below.
        location.setCallbackTime(TimeUtils.currentTimeMillis());
        location.mocked = TextUtils.equals(loc.getProvider(), "gps");
        // 本地时间 ＋ 时间差 ＝ 时间戳
        location.setTime(loc.getTime() + TimeUtils.getTimeOffset());
        location.sourceProvider = clientId;

        // The raw SDK signal value is normalised by mapRssiLevel before it is stored.
        int rssi = loc.getGPSRssi();
        location.gpsRssi = mapRssiLevel(rssi);
        return location;
    }

    /**
     * Passes 0 to 3 through unchanged and turns any other value, such as -1 or 7, into 0, so the
     * result always lies in 0 to 3.
     */
    private int mapRssiLevel(int rssi) {
        if (PatchProxy.isSupport(new Object[]{rssi}, this, changeQuickRedirect, false, "b22ca949acbcd881411d2200bf4fbadd", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{rssi}, this, changeQuickRedirect, false, "b22ca949acbcd881411d2200bf4fbadd");
        }
        int gpsRssi = 0;
        switch (rssi) {
            case 0:
                gpsRssi = 0;
                break;
            case 1:
                gpsRssi = 1;
                break;
            case 2:
                gpsRssi = 2;
                break;
            case 3:
                gpsRssi = 3;
                break;
        }
        return gpsRssi;
    }

    /**
     * The single listener given to the SDK; it relays each callback to the providers in its list,
     * in the order they were added.
     */
    static final class LocationDispatcher implements TencentLocationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A CopyOnWriteArrayList, so providers can be added or removed during a callback without
         * breaking the loop, because each loop walks a snapshot.
         */
        List<TencentLocationProvider> providers;

        private LocationDispatcher() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99e2643bab254feb1b047b10deac0fb1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99e2643bab254feb1b047b10deac0fb1");
                return;
            }
            providers = new CopyOnWriteArrayList<>();
        }

        public final void addProvider(TencentLocationProvider provider) {
            if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "657a22f6fb67014b8d95cc23ae1171e6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "657a22f6fb67014b8d95cc23ae1171e6");
                return;
            }
            // Null and duplicate providers are ignored, so an instance whose isStarted runs
            // several times is listed once and gets each callback once.
            if (provider != null && !providers.contains(provider)) {
                providers.add(provider);
            }
        }

        public final void removeProvider(TencentLocationProvider provider) {
            if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "a470d57963f3ae19f19f92c2940e4a6b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "a470d57963f3ae19f19f92c2940e4a6b");
                return;
            }
            // Removing a provider that is not in the list leaves the list unchanged.
            if (provider != null) {
                providers.remove(provider);
            }
        }

        @Override
        public final void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            if (PatchProxy.isSupport(new Object[]{tencentLocation, new Integer(error), reason}, this, changeQuickRedirect, false, "589a126073ab5e7a61e1782828b7f0b0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tencentLocation, new Integer(error), reason}, this, changeQuickRedirect, false, "589a126073ab5e7a61e1782828b7f0b0");
                return;
            }
            // With no providers, the callback is dropped.
            if (!providers.isEmpty()) {
                for (TencentLocationProvider provider : providers) {
                    if (provider != null) {
                        provider.handleLocation(tencentLocation, error, reason);
                    }
                }
            }
        }

        @Override
        public final void onStatusUpdate(String name, int status, String desc) {
            if (PatchProxy.isSupport(new Object[]{name, new Integer(status), desc}, this, changeQuickRedirect, false, "6c0d0f491558d43baab9e8be19cd5d27", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name, new Integer(status), desc}, this, changeQuickRedirect, false, "6c0d0f491558d43baab9e8be19cd5d27");
                return;
            }
            if (!providers.isEmpty()) {
                for (TencentLocationProvider provider : providers) {
                    if (provider != null) {
                        provider.handleStatus(name, status, desc);
                    }
                }
            }
        }

        /**
         * stopUpdates reads this to decide whether the SDK registration may be removed.
         */
        public final boolean hasProviders() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b470e12dc5b260045dc57281a2af443", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b470e12dc5b260045dc57281a2af443");
            }
            return !providers.isEmpty();
        }

    }

}
