/*
 * Adapts the AMap location client to the QcsLocation stream of BaseLocationClient. The constructor
 * registers this object as AMap's listener. isStarted builds AMap options from the inherited
 * locationOption and the sensor and mock flags, then starts AMap. start stops it, and release also
 * destroys the client. Each AMap callback is converted to a QcsLocation, stored as lastLocation
 * when its coordinate is valid, and then dispatched.
 */
package com.meituan.qcs.android.location.amap;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meituan.android.time.TimeSource;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationOptions;

public class AMapLocationProvider extends BaseLocationClient implements AMapLocationListener {
    public static final String PROVIDER_NAME = "gd";

    // GPS fixes whose time is off by more than one year get the current time instead.
    private static final Long MAX_TIME_SKEW = 1000L * 3600 * 24 * 365;

    private AMapLocationClient locationClient;
    private boolean sensorEnabled = false;
    private boolean mockEnabled = false;

    public AMapLocationProvider(Context context) {
        super(context, PROVIDER_NAME);
        locationClient = new AMapLocationClient(this.context);
        locationClient.setLocationListener(this);
    }

    /**
     * These flags are read only when isStarted builds the options, so a change takes effect on the
     * next start.
     */
    public final void setSensorEnabled(boolean sensorEnabled) {
        this.sensorEnabled = sensorEnabled;
    }

    public final void setMockEnabled(boolean mockEnabled) {
        this.mockEnabled = mockEnabled;
    }

    /** Starts locating: LocationClient2's isStarted() is the call BaseLocationClient2 starts its providers with. */
    @Override
    public final boolean isStarted() {
        // enableGps picks the high-accuracy mode, otherwise the battery-saving mode;
        // intervalMillis sets AMap's request interval.
        LocationOptions locationOptions = locationOption;
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationMode(locationOptions.enableGps ? AMapLocationClientOption.AMapLocationMode.Hight_Accuracy :
                        AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                .setSensorEnable(sensorEnabled)
                .setMockEnable(mockEnabled)
                .setInterval(locationOptions.intervalMillis);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
        // Always reports true without checking AMap's state.
        return true;
    }

    @Override
    public final boolean isRunning() {
        // Reflects AMap's own started state, so it turns false after start() stops the client.
        return locationClient.isStarted();
    }

    /** Stops locating: LocationClient2's start() is the call BaseLocationClient2 stops its providers with. */
    @Override
    public final void start() {
        locationClient.stopLocation();
    }

    @Override
    public final void release() {
        super.release();
        // Calls start(), which stops locating, before the AMap client is destroyed.
        start();
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix is still dispatched, as null, so listeners get the callback, and lastLocation
        // keeps its previous value.
        if (location == null) {
            dispatchLocation((QcsLocation) null);
            return;
        }

        QcsLocation convertedLocation = convertLocation(location);

        // Invalid coordinates are still dispatched, but only valid ones replace lastLocation.
        if (convertedLocation.isValidCoordinate()) {
            lastLocation = convertedLocation;
        }

        dispatchLocation(convertedLocation);
    }

    public final QcsLocation convertLocation(AMapLocation location) {
        QcsLocation qcsLocation = new QcsLocation(location.getProvider());

        qcsLocation.setLatitude(location.getLatitude());
        qcsLocation.setLongitude(location.getLongitude());

        qcsLocation.setBearing(location.getBearing());
        qcsLocation.setAccuracy(location.getAccuracy());
        qcsLocation.setSpeed(location.getSpeed());
        // Only GPS fixes get the skew check. For example, a GPS time two years off is replaced by
        // the current time, while one a month off is kept.
        if (TextUtils.equals(location.getProvider(), LocationManager.GPS_PROVIDER)) {
            if (Math.abs(TimeSource.currentTimeMillis() - location.getTime()) > MAX_TIME_SKEW) {
                qcsLocation.setTime(TimeSource.currentTimeMillis());
            } else {
                qcsLocation.setTime(location.getTime());
            }
        } else {
            qcsLocation.setTime(location.getTime());
        }

        qcsLocation.setAltitude(location.getAltitude());
        qcsLocation.sourceInfo = location.getDescription();
        qcsLocation.sourceDetail = location.getAddress();
        qcsLocation.bizInfo = location.getCity();
        qcsLocation.rawCityId = location.getCityCode();
        qcsLocation.errorNo = location.getErrorCode();
        qcsLocation.errorNoReason = location.getErrorInfo();
        qcsLocation.subProvider = String.valueOf(location.getLocationType());
        qcsLocation.setCallbackTime(TimeSource.currentTimeMillis());

        qcsLocation.mocked = TextUtils.equals(location.getProvider(), LocationManager.GPS_PROVIDER);

        // The GPS provider keeps the platform GPS name and "lbs" becomes NETWORK_PROVIDER; any
        // other provider keeps the name given to the constructor.
        if (TextUtils.equals(location.getProvider(), LocationManager.GPS_PROVIDER)) {
            qcsLocation.setProvider(LocationManager.GPS_PROVIDER);
        } else if (TextUtils.equals(location.getProvider(), "lbs")) {
            qcsLocation.setProvider(LocationManager.NETWORK_PROVIDER);
        }

        // Location types 4 and 2 take the current time, overriding any time set above, including
        // the result of the GPS skew check.
        if (location.getLocationType() == 4 || location.getLocationType() == 2) {
            qcsLocation.setTime(TimeSource.currentTimeMillis());
        }
        qcsLocation.sourceProvider = clientId;
        qcsLocation.gpsRssi = convertAccuracyStatus(location.getGpsAccuracyStatus());

        return qcsLocation;
    }

    // Maps the AMap GPS accuracy status to a signal level.
    private int convertAccuracyStatus(int status) {
        // Worked: status 1 gives 3 and status 0 gives 1; -1 and any other value give 0.
        switch (status) {
            case -1:
                return 0;
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 0;
        }
    }

}
