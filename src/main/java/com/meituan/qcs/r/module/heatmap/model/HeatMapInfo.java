/*
 * Carries a heat map response as Gson fills it from the serialized names, with one level and
 * centre coordinate per heat point. toMapPoints turns those points into weighted map coordinates
 * for drawing.
 */
package com.meituan.qcs.r.module.heatmap.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.WeightedLatLng2;

import java.util.ArrayList;
import java.util.List;

/** 热力图数据封装 */
public final class HeatMapInfo {
    @SerializedName("requestTime")
    public long requestTime;
    @SerializedName("pvId")
    public String pvId;
    @SerializedName("heatPoints")
    public List<HeatPoint> heatPoints;

    public final class HeatPoint {
        @SerializedName("level")
        public int level;
        @SerializedName("centerLatitude")
        public double centerLatitude;
        @SerializedName("centerLongitude")
        public double centerLongitude;
    }

    /**
     * Builds a new list with one WeightedLatLng2 per heat point, weighted by its level. For
     * example, a point at 31.2, 121.4 with level 3 becomes LatLng(31.2, 121.4) with weight 3.
     * heatPoints must be non-null, or the loop throws.
     */
    @NonNull
    public final List<WeightedLatLng2> toMapPoints() {
        List<WeightedLatLng2> mapPoints = new ArrayList<>();
        for (HeatPoint heatPoint : heatPoints) {
            mapPoints.add(new WeightedLatLng2(
                    new LatLng(heatPoint.centerLatitude, heatPoint.centerLongitude), heatPoint.level));
        }
        return mapPoints;
    }
}
