/*
 * Gson-mapped description of a planned navigation route: its length, duration, path, time and
 * distance prices, error thresholds, price difference and whether 3D navigation is chosen.
 */
package com.meituan.qcs.r.navigation.routechoose.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RoutingInfo {

    /** 导航线路里程 */
    @SerializedName("distance")
    public int distance;

    /** 里程差异阈值 */
    @SerializedName("distinceErrorThreshold")
    public int distanceErrorThreshold;

    /** 导航起点到终点时间 */
    @SerializedName("duration")
    public long duration;

    /** 时间差阈值 */
    @SerializedName("durationErrorsThreshold")
    public long durationErrorsThreshold;

    /**
     * The route path; RouteChooser sends these points to the script under "coordinates".
     */
    @SerializedName("line")
    public List<Coordinate> line;

    @SerializedName("durationPrice")
    public double durationPrice;

    @SerializedName("distancePrice")
    public double distancePrice;

    /** 是否选择自动3D导航 */
    @SerializedName("auto3DNavigation")
    public boolean auto3DNavigation;

    @SerializedName("priceDifference")
    public double priceDifference;
}
