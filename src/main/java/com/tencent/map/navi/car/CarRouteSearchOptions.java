/*
 * Carries route-planning options. Most setters store one value and return this, so calls can be
 * chained. Two setters check their input: startRoadType ignores values outside 0 to 7, and
 * setAvoidAreaList returns a result code and keeps the old list when the new one fails. Price and
 * sort settings go to an owned CarRouteCustomOptions, which getCustomRouteOption exposes for
 * RouteSorter.
 */
package com.tencent.map.navi.car;

import app.navi.guidance.MatchedPoint;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.search.RouteSearchOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class CarRouteSearchOptions extends RouteSearchOptions {

    /**
     * 规避区域 xylist不得为空 且 长度在3到9之间
     * avoidArea count<=32
     */
    private List<List<LatLng>> mAvoidAreaList;
    /**
     * 避开收费路段
     */
    private boolean mAvoidTollEnabled;

    /**
     * 避开拥堵路段
     */
    private boolean mAvoidCongestionEnabled;

    /**
     * 避开高速公路
     */
    private boolean mAvoidHighwayEnabled;

    /**
     *  车牌号码
     */
    private String mLicenseNumber = "";

    /**
     * 卡车算路信息
     */
    private TruckRouteSearchParams mTruckRouteSearchParams;

    /**
     * 方向角
     */
    private float mAngle;

    /**
     * 定位轨迹点
     */
    private List<GpsLocation> preLocations;

    /**
     * 带角度信息的位置点
     */
    private MatchedPoint attachedPoint;

    /**
     * Defaults to 0 until naviScene is called.
     */
    private int mNaviScene = 0;

    private int enlargedIntersectionVersion = 1;
    
    /**
     * 算路重试次数
     */
    private int routeSearchRetryTimes;
    
    /**
     * 起始道路类型，取值范围[0, 7]
     */
    private int mSegmentHint = 0;

    /**
     * 获取算路重试次数
     */
    public int getRouteSearchRetryTimes() {
        return routeSearchRetryTimes;
    }
    
    /**
     * 设置算路重试次数
     */
    public CarRouteSearchOptions setRouteSearchRetryTimes(int routeSearchRetryTimes) {
        this.routeSearchRetryTimes = routeSearchRetryTimes;
        return this;
    }
    
    /**
     * 车牌号码
     */
    public CarRouteSearchOptions licenseNumber(String licenseNumber) {
        // Stored as given, so passing null replaces the empty-string default with null.
        this.mLicenseNumber = licenseNumber;
        return this;
    }

    /**
     * 创建默认算路选项，不开启任何规避
     */
    public static CarRouteSearchOptions create() {
        // These assignments repeat the boolean default of false, so a created object has every
        // avoid option off.
        CarRouteSearchOptions options = new CarRouteSearchOptions();
        options.mAvoidTollEnabled = false;
        options.mAvoidHighwayEnabled = false;
        options.mAvoidCongestionEnabled = false;
        return options;
    }

    /**
     * Each instance starts with its own custom options. getCustomRouteOption returns this object
     * itself, so changes made through it affect this options object.
     */
    private CarRouteCustomOptions mCustomOption = new CarRouteCustomOptions();

    public CarRouteSearchOptions truckRouteSearchParams(
            TruckRouteSearchParams params) {
        this.mTruckRouteSearchParams = params;
        return this;
    }

    /**
     * 设置是否避开收费路段
     */
    public CarRouteSearchOptions avoidToll(boolean avoidToll) {
        this.mAvoidTollEnabled = avoidToll;
        return this;
    }

    public TruckRouteSearchParams getTruckRouteSearchParams() {
        return mTruckRouteSearchParams;
    }


    public boolean isAvoidTollEnabled() {
        return mAvoidTollEnabled;
    }

    /**
     * 设置是否避开拥堵
     */
    public CarRouteSearchOptions avoidCongestion(boolean avoidCongestion) {
        mAvoidCongestionEnabled = avoidCongestion;
        return this;
    }

    /**
     * 是否开启避开拥堵
     */
    public boolean isAvoidCongestionEnabled() {
        return mAvoidCongestionEnabled;
    }

    /**
     * 设置是否避开高速公路
     */
    public CarRouteSearchOptions avoidHighway(boolean avoidHighway) {
        mAvoidHighwayEnabled = avoidHighway;
        return this;
    }

    /**
     * 是否开启避开高速公路
     */
    public boolean isAvoidHighwayEnabled() {
        return mAvoidHighwayEnabled;
    }

    /**
     * 获取车牌号码
     */
    public String getLicenseNumber() {
        return this.mLicenseNumber;
    }

    /**
     * 设置方向角
     */
    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    /**
     * 获取方向角
     */
    public float getAngle() {
        return mAngle;
    }

    /**
     *  设置带角度信息的位置
     *
     */
    public CarRouteSearchOptions setAttachedPoint(MatchedPoint attachedPoint) {
        this.attachedPoint = attachedPoint;
        return this;
    }

    /**
     * 获取带角度信息的位置
     *
     */
    public MatchedPoint getAttachedPoint() {
        return attachedPoint;
    }

    /**
     * 设置定位轨迹点
     */
    public CarRouteSearchOptions preLocations(List<GpsLocation> preLocations) {
        // The list is kept by reference, so later changes by the caller show up here.
        this.preLocations = preLocations;
        return this;
    }

    /**
     * 获取定位轨迹点
     */
    public List<GpsLocation> getPreLocations() {
        return preLocations;
    }

    /**
     * 设置导航场景
     *
     * @param naviScene 导航场景
     */
    public CarRouteSearchOptions naviScene(int naviScene) {
        this.mNaviScene = naviScene;
        return this;
    }

    /**
     * 获取导航场景
     */
    public int getNaviScene() {
        return mNaviScene;
    }

    /**
     * 设置起始道路类型
     * @param  roadType 道路类型，取值范围[0, 7]，超出范围时忽略
     * @return 当前对象
     */
    public CarRouteSearchOptions startRoadType(int roadType) {
        // Out-of-range input keeps the previous value. For example, startRoadType(8) on a fresh
        // object leaves 0 and still returns this.
        if(roadType<0||roadType>7)
        {
            return this;
        }
        this.mSegmentHint = roadType;
        return this;
    }

    /**
     * 获取起始道路类型
     */
    public int getStartRoadType() {
        return this.mSegmentHint;
    }

    /**
     * 设置规避区域
     * @return 0：成功，1：规避区域数量超出上限，2：规避区域的xylist不合要求
     */
    public int setAvoidAreaList(List<List<LatLng>> avoidAreaList) {
        // Null is accepted and clears the list. More than 32 areas returns 1. Otherwise the first
        // area with fewer than 3 or more than 9 points returns 2; a 2-point area is one example. A
        // null inner list throws when its size is read. The accepted list is kept by reference, so
        // the caller's later edits skip these checks.
        if (avoidAreaList != null) {
            if (avoidAreaList.size() > 32) {
                return 1;
            }
            for (List<LatLng> list : avoidAreaList) {
                if (list.size() > 9 || list.size() < 3) {
                    return 2;
                }
            }
        }
        this.mAvoidAreaList = avoidAreaList;
        return 0;
    }

    public List<List<LatLng>> getAvoidAreaList() {
        return mAvoidAreaList;
    }

    /**
     * 获取自定义路线排序选项，参考com.tencent.map.navi.car.RouteSorter
     */
    public CarRouteCustomOptions getCustomRouteOption() {
        return mCustomOption;
    }

    /**
     * 设置自定义模式的算路价格(basePrice:按公里计价的单价，pricePerKm:按时间计价的单价)
     * 用于根据算路价格排序
     */
    public void setPrice(float basePrice, float pricePerKm){
        // WeightedCostComparator multiplies basePrice by distance in km and pricePerKm by
        // routeTime.
        mCustomOption.setPrice(basePrice, pricePerKm);
    }

    /**
     * 设置路径排序类型，参考com.tencent.map.navi.car.RouteSorter
     */
    public void setRouteTraticeType(int type) {
        // RouteSorter.sortRoutes reads this value: 0 means flag order, 1 TimeCostComparator, 2
        // WeightedCostComparator, and any other value makes it return null.
        mCustomOption.setSortOptionType(type);
    }

    /**
     * 获取自定义排序方式
     * @see #getCustomRouteOption()
     */
    public int getRouteTraticeType()
    {
        return mCustomOption.getSortOptionType();
    }

}
