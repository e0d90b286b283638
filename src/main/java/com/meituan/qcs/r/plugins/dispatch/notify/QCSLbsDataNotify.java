/*
 * Turns a navigation location notification (a map holding "name" and "params") into a QcsLocation
 * and pushes it to the on-road service looked up at construction. handle returns false when the
 * name is not NaviLocationChangedNotify (case-insensitive), params are missing or no service was
 * found. Otherwise it reports the message as handled, even when conversion fails.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;

import java.io.Serializable;
import java.util.Map;

public final class QCSLbsDataNotify implements NotifyHandler {

    private static final String TAG = "QCSLbsDataNotify";

    /**
     * Set once in the constructor and may be null; while null, every notification is declined.
     */
    @Nullable
    private IOnroadServiceInterface onroadService;

    /**
     * Gson target for the params map, so its keys must match these SerializedName values.
     */
    static class NotifyLocation implements Serializable {
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("time")
        public long time;
        @SerializedName("gpsRssi")
        public int gpsRssi;
        @SerializedName("bearing")
        public double bearing;
        @SerializedName("speed")
        public double speed;
        @SerializedName("accuracy")
        public double accuracy;
        @SerializedName("provider")
        public String provider;
    }

    public QCSLbsDataNotify() {
        onroadService = ServiceLocator.getDefaultService(IOnroadServiceInterface.class);
    }

    @Override
    public boolean handle(Map arguments) {
        String name = null;
        if (arguments.get("name") != null) {
            name = (String) arguments.get("name");
        }

        Map param = (Map) arguments.get("params");
        // A null name fails equalsIgnoreCase, so a message without a name is declined here.
        if (!"NaviLocationChangedNotify".equalsIgnoreCase(name) || param == null || onroadService == null) {
            return false;
        }

        QcsLocation qcsLocation = new QcsLocation((String) param.get("provider"));
        // 需要将 flutter 中的缓存数据映射给 Android
        try {
            Gson gson = new Gson();
            // Round-tripping the map through JSON lets Gson coerce its loosely typed values into
            // these typed fields; absent keys leave 0 or null.
            String str = gson.toJson(param);
            NotifyLocation notifyLocation = gson.fromJson(str, NotifyLocation.class);

            qcsLocation.setLatitude(notifyLocation.latitude);
            qcsLocation.setLongitude(notifyLocation.longitude);
            qcsLocation.setTime(notifyLocation.time);
            qcsLocation.gpsRssi = notifyLocation.gpsRssi;
            qcsLocation.setBearing((float) notifyLocation.bearing);
            qcsLocation.setSpeed((float) notifyLocation.speed);
            qcsLocation.setAccuracy((float) notifyLocation.accuracy);
            qcsLocation.setProvider(notifyLocation.provider);

        } catch (Exception e) {
            Logger.error(TAG, "get navi location error: " + e.getMessage());
            // Returning true marks a malformed location as handled, so no location is pushed for
            // it.
            return true;
        }

        // Only pushed once every field has been converted.
        onroadService.pushLocation(qcsLocation);

        return true;
    }
}
