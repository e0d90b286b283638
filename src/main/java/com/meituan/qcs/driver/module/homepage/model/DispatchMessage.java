/*
 * Push payload tagged with the data type "Dispatch". It adds a point (lat, lng and a poi string)
 * and two time strings to the fields inherited from PushMessage2. Gson builds it through the
 * implicit no-argument constructor, so field initializers run before the JSON values are applied.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;

@PushRegister(dataType = "Dispatch")
public class DispatchMessage extends PushMessage2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int VALUE_1 = 1;
    public static final int VALUE_10 = 10;
    public static final int VALUE_0 = 0;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("poi")
    public String poi;

    @SerializedName("endArriveTime")
    public String endArriveTime;

    @SerializedName("remainingTime")
    public String remainingTime;

    /**
     * 未下发时保持默认值 999
     */
    @SerializedName("guaranteeFlag")
    public int guaranteeFlag = 999;
}
