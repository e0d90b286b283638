/*
 * Gson-mapped location trace: a request id, a list of LocationPoint samples and a work status,
 * with each Java field bound to the JSON key named in its SerializedName. LocationPoint holds one
 * fix: position, accuracy, altitude, direction, speed, a status, a long timestamp, the sdk and
 * provider names and an error number.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class LocationTrace {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The JSON key rid maps to requestId.
     */
    @SerializedName("rid")
    public String requestId;

    @SerializedName("locations")
    public List<LocationPoint> locations;

    @SerializedName("workStatus")
    public int workStatus;

    public static final class LocationPoint {
        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("accuracy")
        public double accuracy;

        @SerializedName("altitude")
        public double altitude;

        @SerializedName("direction")
        public double direction;

        @SerializedName("speed")
        public double speed;

        @SerializedName("status")
        public int status;

        @SerializedName("timeStamp")
        public long timeStamp;

        @SerializedName("sdk")
        public String sdk;

        @SerializedName("provider")
        public String provider;

        @SerializedName("errorNo")
        public int errorNo;
    }
}
