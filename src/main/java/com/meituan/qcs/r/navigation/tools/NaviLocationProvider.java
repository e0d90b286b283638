/*
 * Adapts the shared location client to the navigation GpsProvider interface: start subscribes this
 * object for GPS-enabled updates every 1000 ms, each fix or status change is converted and
 * forwarded to the GpsCallback set by setListener, and stop or destroy unsubscribes. Events
 * arriving before a listener is set, or after it is set to null, are dropped.
 */
package com.meituan.qcs.r.navigation.tools;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.status.StatusListener;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsCallback;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStrategy;

/**
 * 基于模块内定位客户端的导航定位提供者
 */

public final class NaviLocationProvider implements LocationListener2, StatusListener, GpsProvider {
    private static final String tag = "NaviLocationProviderProxy";
    private BaseLocationClient2 locationClient;
    private GpsCallback listener;

    public NaviLocationProvider(Context context) {
        // stop and destroy only remove this object's subscription; nothing here releases the
        // client itself.
        locationClient = LocationStrategy.getClient(context);
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation qcsLocation) {
        if (listener == null) {
            return;
        }
        // The fix is forwarded even when errorNo reports a failure; the receiver gets the number
        // and reason to decide.
        int errNo = qcsLocation.errorNo;
        String errMes = qcsLocation.errorNoReason;
        listener.onLocationUpdate(convertLocation(qcsLocation), errNo, errMes);
    }

    @Override
    public final void onStatusChanged(String type, int errNo, String errMes) {
        if (listener == null) {
            return;
        }
        listener.onError(type, errNo, errMes);
    }

    @Override
    public final void start() {
        Logger.trace(tag, "startLocating");
        LocationOptions.LocationOptionsBuilder builder = new LocationOptions.LocationOptionsBuilder();
        // enableGps is set on the builder before build; the 1000 ms interval sets how often
        // navigation receives fixes.
        builder.enableGps = true;
        LocationOptions options = builder
                .setIntervalMillis(1000L)
                .build();
        locationClient.requestUpdates(this, options);
    }

    @Override
    public final void stop() {
        Logger.trace(tag, "stopLocating");
        locationClient.removeUpdates(this);
    }

    @Override
    public final void setListener(GpsCallback naviGpsCallback) {
        listener = naviGpsCallback;
    }

    @Override
    public final NaviLocation getLocation() {
        QcsLocation location = locationClient.getLastLocation();
        // A fix that fails isPositiveLatLng gives null, so callers must handle a null location.
        if (location.isPositiveLatLng()) {
            return convertLocation(location);
        }
        return null;
    }

    @Override
    public final void destroy() {
        stop();
    }

    private NaviLocation convertLocation(QcsLocation location) {
        if (location == null) {
            return null;
        }
        NaviLocation naviLocation = new NaviLocation(1, location);
        naviLocation.setLocationSource(location.gpsRssi);
        return naviLocation;
    }
}
