package com.meituan.qcs.android.navi.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;

import java.util.List;

/**
 * Route planning and guidance control. Every planRoute overload comes in two forms: NaviCallback
 * reports only success or failure, and RouteCallback also receives the planned routes.
 */
public interface Navigator {

    /**
     * 是否开始导航
     *
     * @return boolean
     */
    boolean isNavigating();

    /**
     * 设置模拟导航
     * see {@link #isSimulating()}
     *
     * @param isSimulating boolean
     */
    void setSimulating(boolean isSimulating);

    /**
     * 是否是模拟
     *
     * @return boolean
     */
    boolean isSimulating();

    /**
     * Supplies the positions used for guidance; setSimulating switches between simulated and real
     * driving.
     */
    void setGpsProvider(GpsProvider gpsProvider);

    /**
     * 规划路径
     * see {@link #planRoute(PoiLatLng, PoiLatLng, NaviCallback)}
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @param callback   回调
     */
    void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint,
            @Nullable NaviCallback callback);

    /**
     * 规划路径
     * see {@link #planRoute(PoiLatLng, PoiLatLng, NaviCallback)}
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @param callback   回调
     */
    void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint,
            @Nullable RouteCallback callback);


    /**
     * 规划路径
     * see {@link #planRoute(PoiLatLng, PoiLatLng, NaviCallback)}
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @param callback   回调
     */
    void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint,
            @Nullable NaviCallback callback);

    /**
     * 规划路径
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @param callback   回调
     */
    void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint,
            @Nullable RouteCallback callback);


    /**
     * 规划路径，
     * see {@link #planRoute(PoiLatLng, PoiLatLng, RouteCallback)}
     *
     * @param startPoint   起点
     * @param wayPointList 经过点
     * @param endPoint     终点
     * @param callback     回调
     */
    void planRouteWithWaypoints(@NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> wayPointList,
            @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback);


    /**
     * 规划路径，
     * see {@link #planRoute(PoiLatLng, PoiLatLng, RouteCallback)}
     *
     * @param startPoint   起点
     * @param wayPointList 经过点
     * @param endPoint     终点
     * @param callback     回调
     */
    void planRouteWithWaypoints(@NonNull PoiLatLng startPoint,
            @Nullable List<PoiLatLng> wayPointList, @NonNull PoiLatLng endPoint,
            @Nullable RouteCallback callback);


    /**
     * 规划多条路径
     *
     * @param geoPoints    路线点
     * @param startPoint   起点
     * @param wayPointList 经过点
     * @param endPoint     终点
     * @param callback     回调
     */
    void planMultiRoute(@Nullable List<GeoPoint2> geoPoints, @NonNull PoiLatLng startPoint,
            @Nullable List<PoiLatLng> wayPointList, @NonNull PoiLatLng endPoint,
            @Nullable NaviCallback callback);

    /**
     * 规划多条路径
     *
     * @param geoPoints    路线点
     * @param startPoint   起点
     * @param wayPointList 经过点
     * @param endPoint     终点
     * @param callback     回调
     */
    void planMultiRoute(@Nullable List<GeoPoint2> geoPoints, @NonNull PoiLatLng startPoint,
            @Nullable List<PoiLatLng> wayPointList, @NonNull PoiLatLng endPoint,
            @Nullable RouteCallback callback);

    /**
     * 开始导航
     */
    void startNavigation();

    /**
     * 停止导航
     */
    void stopNavigation();

    /**
     * The filter and the chooser both act on planned routes, so set them before calling planRoute
     * to affect its result.
     */
    void setRouteFilter(RouteFilter filter);

    void setRouteChooser(RouteChooser chooser);

    /**
     * Sets the route directly from a list of points instead of planning one.
     */
    void setRoute(List<LatLng> route);

    /**
     * GPS 是否就绪
     */
    boolean isGpsReady();

    /**
     * Null when no route exists yet; check isRouteValid before starting navigation.
     */
    @Nullable
    NaviRouteInfo getRouteInfo();

    /**
     * The state queries below are separate flags: guidance can be started and paused, or off route
     * and rerouting, at the same time.
     */
    boolean isRouteValid();

    boolean isStarted();

    boolean isPaused();

    boolean isMuted();

    boolean isRerouting();

    boolean isOffRoute();

    /**
     * Listeners are added and removed by reference, so pass the same instance to both calls.
     */
    void addNavigationListener(INavigationListener navigationListener);

    void removeNavigationListener(INavigationListener navigationListener);

    /**
     * 获取导航设置
     *
     * @return {@link NaviSceneSettings}
     */
    @NonNull
    NaviSceneSettings getNaviSettings();
}
