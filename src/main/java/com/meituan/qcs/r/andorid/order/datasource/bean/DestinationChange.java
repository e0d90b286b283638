/*
 * Holds a destination-change push message registered under the "ChangeDestination" push type. Gson
 * maps the order id, address, point, POI id and destination mode from the JSON keys named in
 * @SerializedName, and point carries the coordinates as doubles.
 */
package com.meituan.qcs.r.andorid.order.datasource.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;

@PushRegister(dataType = "ChangeDestination")
public class DestinationChange {

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("address")
    public String address;
    @SerializedName("point")
    public DestinationPoint point;
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("destinationMode")
    public String destinationMode;

    public final class DestinationPoint {
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("latitude")
        public double latitude;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
