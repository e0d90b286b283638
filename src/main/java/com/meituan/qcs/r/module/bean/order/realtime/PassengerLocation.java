/*
 * A passenger position as read by Gson, with a direction, an accuracy and a long timestamp besides
 * the coordinates.
 */
package com.meituan.qcs.r.module.bean.order.realtime;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class PassengerLocation {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("direction")
    public double direction;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("accuracy")
    public double accuracy;

    /**
     * Returns false when either coordinate is exactly 0.0. For example, latitude 0.0 with
     * longitude 116.4 gives false, while two non-zero values give true.
     */
    public final boolean isValid() {
        return (this.longitude == 0.0d || this.latitude == 0.0d) ? false : true;
    }
}
