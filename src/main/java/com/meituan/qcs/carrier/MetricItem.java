/*
 * Gson model of one metric: a type and subtype pair with a numeric rate, all exposed so
 * GsonHolder's Gson writes them.
 */
package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class MetricItem {
    public static ChangeQuickRedirect quickRedirect;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("subtype")
    public String subtype;
    @Expose
    @SerializedName("rate")
    public double rate;
}
