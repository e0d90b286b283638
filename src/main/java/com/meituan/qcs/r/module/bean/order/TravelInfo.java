/*
 * Route details of an order, read by Gson: departure and destination names, coordinates and detail
 * text, the pickup POI and boarding point, the navigation target, and two scene-mode strings with
 * defaults. Coordinates are doubles, so a missing key reads as 0.0 rather than null.
 */
package com.meituan.qcs.r.module.bean.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TravelInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    @SerializedName("destination")
    public String destination;  //目的地

    /**
     * A value of 0.0 here means either that the key was absent or that the coordinate is truly
     * zero; the code cannot tell the two apart.
     */
    @SerializedName("destinationLat")
    public double destinationLat;

    @SerializedName("destinationLong")
    public double destinationLong;

    @SerializedName("destinationDetail")
    public String destinationDetail;  //当前进行中订单的目的地说明


    @SerializedName("departure")
    public String departure;

    @SerializedName("departureLat")
    public double departureLat;

    @SerializedName("departureLong")
    public double departureLong;

    @SerializedName("departureDetail")
    public String departureDetail;  //订单出发地详情

    /**
     * 起终点顺路程度，1顺路，2绕远路（0不返回）
     */
    @SerializedName("destinationTrail")
    public int destinationTrail;

    // 上车点POI
    @SerializedName("poiId")
    public String poiId;

    /**
     * The initializers give "1" here and "2" for drivingSceneModel. Gson builds the object through
     * the implicit no-arg constructor, so these defaults survive a missing key, but an explicit
     * JSON null replaces them.
     */
    @SerializedName("meetingSceneModel")
    public String meetingSceneModel = "1";

    // 接/送模式 1-接模式  2-送模式
    @SerializedName("drivingSceneModel")
    public String drivingSceneModel = "2";

    @SerializedName("navigationLatitude")
    public double navigationLatitude;

    @SerializedName("navigationLongitude")
    public double navigationLongitude;

    // 导航地址
    @SerializedName("navigationAddress")
    public String navigationAddress;

    // 导航poi
    @SerializedName("navigationPoiId")
    public String navigationPoiId;

    @SerializedName("boardingPoint")
    public BoardingPoint boardingPoint;
}
