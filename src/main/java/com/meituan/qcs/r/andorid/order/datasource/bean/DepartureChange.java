/*
 * Holds a departure-change push message: @PushRegister ties it to the "changeDeparture" push type,
 * and Gson fills the order id, the new address and the point's coordinates from the JSON keys
 * named in @SerializedName.
 */
package com.meituan.qcs.r.andorid.order.datasource.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;

@PushRegister(dataType = "changeDeparture")
public class DepartureChange {

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("address")
    public String address;
    @SerializedName("point")
    public DeparturePoint point;

    public final class DeparturePoint {
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("latitude")
        public double latitude;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
