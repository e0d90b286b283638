/*
 * Keeps one shared wrapper around the Tencent location service that starts location updates when
 * the first callback registers and stops them when the last one is removed. Incoming fixes and
 * status changes reach the listener, which hands them back through dispatchLocation and
 * dispatchStatusUpdate to every registered callback under the shared LOCK. On start it can also
 * put the service in the foreground, using either a notification supplied by the caller or one
 * built from ForegroundOptions. Navigation code feeds state strings such as attached positions and
 * route lines to the service through setStatusData, but only once updates have been started.
 */
package com.tencent.map.navi.tlocation;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.tlocation.notification.ForegroundNotificationFactory;
import com.tencent.map.navisdk.R;
import com.tencent.map.search.ApiUrls;
import com.tencent.navi.surport.logutil.TLog;

import java.util.ArrayList;

public class TNKLocationManager {
    private TencentLocationManager locationManager;
    private TencentLocationListener locationListener;
    private Context mContext;
    private ArrayList<ITNKLocationCallBack> callbacks;
    /**
     * Monitor for every read and change of the callbacks list; it is static, so all access goes
     * through the same object.
     */
    private static final byte[] LOCK = new byte[0];
    private Notification foregroundNotification;
    /**
     * Id used only together with a caller-supplied notification; a notification built from options
     * is always posted with the literal 100010.
     */
    private int foregroundNotificationId = 100010;
    private ForegroundOptions foregroundOptions;
    private boolean foregroundEnabled = true;
    /**
     * Set inside addLocationListener to true only when the list was null or empty before the add,
     * which is what triggers a new start.
     */
    private volatile boolean locationRequested = false;

    private TNKLocationManager() {
    }

    /**
     * Class initialization creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    static class InstanceHolder {
        private static TNKLocationManager INSTANCE = new TNKLocationManager();
    }

    public static class ForegroundOptions implements java.io.Serializable {
        private String contentText;
        private String contentTitle;
        /**
         * Transient, so a serialized and restored ForegroundOptions comes back with a null large
         * icon while the other fields survive.
         */
        private transient Bitmap largeIcon;
        private int smallIcon;
        private long when;

        public String getContentText() {
            return contentText;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public Bitmap getLargeIcon() {
            return largeIcon;
        }

        public int getSmallIcon() {
            return smallIcon;
        }

        public long getWhen() {
            return when;
        }

        public ForegroundOptions setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public ForegroundOptions setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public ForegroundOptions setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public ForegroundOptions setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public ForegroundOptions setWhen(long when) {
            this.when = when;
            return this;
        }
    }

    public static TNKLocationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Code 0 logs success and codes 1 through 5 log an error; any other code is not logged.
     */
    private void logRequestResult(int result) {
        switch (result) {
            case 0:
                TLog.i("[navisdk_location]", 1, "requestLocationUpdates success");
                break;
            case 1:
            case 3:
            case 2:
            case 5:
            case 4:
                TLog.e("[navisdk_location]", 1, "requestLocationUpdates return errorCode : " +
                        result);
                break;
            default:
                break;
        }
    }

    /**
     * Relies on setContext having been called first, because the context supplies both the device
     * id and the service instance. Each call replaces locationListener with a new one.
     */
    public void startLocationUpdates() {

        final TencentLocationRequest locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setAllowCache(false);
        locationRequest.setRequestLevel(1);
        locationRequest.setUniqueId(TencentNavi.getDeviceId(mContext));

        locationListener = new TNKLocationListener(this);
        locationManager = TencentLocationManager.getInstance(mContext);
        locationManager.setCoordinateType(ApiUrls.debugEnabled ? 0 : 1);

        // Foreground mode is switched on before requesting updates; startForegroundLocation may
        // clear foregroundEnabled on some devices.
        if (foregroundEnabled) {
            startForegroundLocation();
        }

        final int result = locationManager.requestLocationUpdates(locationRequest, locationListener);
        // Callbacks learn the raw request code before it is logged. The same code goes to all of
        // them.
        if (callbacks != null) {
            for (ITNKLocationCallBack callBack : callbacks) {
                callBack.requestLocationUpdatesResult(result);
            }
        }
        logRequestResult(result);
    }

    private void startForegroundLocation() {
        boolean IS_NUBIA = false;
        // The manufacturer only has to contain the name, while the brand fallback must equal it
        // exactly; the brand is checked only when the manufacturer is null or empty.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && (!manufacturer.isEmpty())) {
            IS_NUBIA = manufacturer.toLowerCase().contains("nubia");
        } else {
            String brand = Build.BRAND;
            if (brand != null && (!brand.isEmpty())) {
                IS_NUBIA = brand.toLowerCase().equals("nubia");
            }
        }

        // 在nubia设备上不启用前台定位
        if (IS_NUBIA) {
            // Clearing the flag here also makes a later removal skip disableForegroundLocation.
            foregroundEnabled = false;
            return;
        }
        try {
            // Failures from either branch are caught and logged, so updates are still requested
            // afterwards.
            if (foregroundNotification != null) {
                locationManager.enableForegroundLocation(foregroundNotificationId,
                        foregroundNotification);
            } else {
                Notification notification = new ForegroundNotificationFactory().createNotification(mContext,
                        getForegroundOptions());
                locationManager.enableForegroundLocation(100010, notification);
            }
        } catch (Exception e) {
            TLog.e("[navisdk_location]", 1, "openForeground fail !!!" + e);
        }
    }

    /**
     * Starts the foreground service right away only if it was off and updates have already created
     * locationManager; otherwise the flag takes effect on the next startLocationUpdates.
     */
    public void enableForegroundLocation() {
        if (!foregroundEnabled && locationManager != null) {
            startForegroundLocation();
        }
        foregroundEnabled = true;
    }

    /**
     * The flag is cleared even when the service does not exist yet, so a later start skips
     * foreground mode.
     */
    public void disableForegroundLocation() {
        foregroundEnabled = false;
        if (locationManager != null) {
            locationManager.disableForegroundLocation(true);
        }
    }

    public void addLocationListener(ITNKLocationCallBack callBack) {
        synchronized (LOCK) {
            // Decides before adding whether this is the first registration. Re-adding the only
            // existing callback therefore does not restart updates.
            if (callbacks != null && callbacks.size() != 0) {
                locationRequested = false;
            } else {
                locationRequested = true;
            }

            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            // Duplicates are ignored, so one callback is notified once per event.
            if (callbacks.indexOf(callBack) == -1) {
                callbacks.add(callBack);
            }

            if (locationRequested) {
                startLocationUpdates();
            }
        }
    }

    /**
     * After the last callback is removed, updates stop and both the listener and the list are
     * dropped. If no listener exists, the empty list stays and the next add still starts updates.
     */
    public void removeLicationListener(ITNKLocationCallBack callBack) {
        synchronized (LOCK) {
            if (callbacks != null && callbacks.indexOf(callBack) != -1) {
                callbacks.remove(callBack);
            }

            if (callbacks != null && callbacks.size() == 0) {
                //如果没有监听
                if (locationManager != null && locationListener != null) {
                    //如果LocationManager持有正在使用的listener，则可以停止
                    if (foregroundEnabled) {//如果启用了前台服务，则关闭
                        locationManager.disableForegroundLocation(true);
                    }
                    // Nulling the listener and the list lets a later addLocationListener see a
                    // null list and start over.
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;

                    if (callbacks != null) {
                        callbacks.clear();
                    }
                    callbacks = null;
                }
            }
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setForegroundNotification(int notificationID, Notification notification) {
        this.foregroundNotification = notification;
        foregroundNotificationId = notificationID;
    }

    public void setForegroundOption(ForegroundOptions options) {
        this.foregroundOptions = options;
    }

    /**
     * The default is built once and cached. If it is built while mContext is null, it keeps no
     * large icon even after a context is set.
     */
    public ForegroundOptions getForegroundOptions() {
        if (foregroundOptions == null) {
            foregroundOptions =
                    new ForegroundOptions().setSmallIcon(
                                    R.mipmap.default_notification_icon)
                            .setContentTitle("location")
                            .setContentText("导航sdk前台服务")
                            .setWhen(System.currentTimeMillis());
            if (mContext != null) {
                foregroundOptions = foregroundOptions
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                                R.mipmap.default_notification_icon));
            }
        }
        return foregroundOptions;
    }

    /**
     * Invalid or null locations are dropped, and nothing is sent before updates have started.
     */
    public void reportAttachedLocation(AttachedLocation location) {
        if (location == null || !location.isValid()) {
            return;
        }

        if (locationManager != null) {
            // The record starts with 1, then the time multiplied by 1000 as a long (12 becomes
            // 12000), the position and the attached position with eight decimals, and altitude,
            // accuracy, direction and velocity with two.
            String result = String.format("1,%d,%.8f,%.8f,%.2f,%.2f,%.2f,%.2f,%.8f,%.8f",
                    location.getTime() * 1000L, location.getLongitude(), location.getLatitude(),
                    location.getAltitude(), location.getAccuracy(),
                    location.getDirection(),
                    location.getVelocity(),
                    location.getAttachedLongitude(), location.getAttachedLatitude());

            TLog.e("[navisdk_location]", 4, "MMResult:" + result);
            locationManager.setStatusData("MMResult", result);
        }
    }

    public void setNavStateType(int stateType) {
        TLog.i("[navisdk_location]", 1, "NavStateType:" + stateType);
        if (locationManager != null) {
            locationManager.setStatusData("NavStateType", String.valueOf(stateType));
        }
    }

    public void markNaviStart() {
        TLog.i("[navisdk_location]", 1, "NavState:start");
        if (locationManager != null) {
            locationManager.setStatusData("NavState", "start");
        }
    }

    public void stopNavi() {
        TLog.i("[navisdk_location]", 1, "NavState:stopforce");
        if (locationManager != null) {
            locationManager.setStatusData("NavState", "stopforce");
        }
    }

    public void setNaviLineStatus(int routeId, String naviLine, int naviType) {
        // The key is built from the route id, so routeId 7 gives NaviLine_7_1 and each route gets
        // its own entry.
        String caseName = "NaviLine_" + routeId + "_1";
        TLog.i("[navisdk_location]", 1, caseName + ":" + naviLine);
        if (locationManager != null) {
            locationManager.setStatusData(caseName, naviLine);
            // Sent only when the service exists, right after the line data.
            setNavStateType(naviType);
        }
    }

    /**
     * A null location is logged but still passed on to every callback. Looping over a copy lets a
     * callback add or remove listeners while the loop runs without breaking the iteration.
     */
    void dispatchLocation(TencentLocation tencentLocation, int i, String s) {
        if (tencentLocation == null) {
            TLog.e("[navisdk_location]", 1, "location null while onLocationChanged");
        }
        synchronized (LOCK) {
            if (callbacks != null) {
                for (ITNKLocationCallBack callBack : new ArrayList<>(callbacks)) {
                    callBack.onLocationChanged(tencentLocation, i, s);
                }
            }
        }
    }

    /**
     * Iterates the live list while holding LOCK, passing each status unchanged to every callback.
     */
    final void dispatchStatusUpdate(String s, int i, String s1) {
        synchronized (LOCK) {
            if (callbacks != null) {
                for (ITNKLocationCallBack callBack : callbacks) {
                    callBack.onStatusUpdate(s, i, s1);
                }
            }
        }
    }
}
