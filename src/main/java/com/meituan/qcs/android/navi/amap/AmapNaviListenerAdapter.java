/*
 * Base listener that subclasses extend to receive both navigation and parallel-road events from
 * the navigation SDK. The core events stay abstract, so every concrete subclass must handle them.
 * Older overloads and less-used callbacks get empty bodies that drop the event unless a subclass
 * overrides them. On top of the two SDK interfaces it declares a second, app-facing contract for
 * the subclass to fill in: registering navigation listeners, route and status callbacks, locking
 * the map, and plugging in a route chooser and filter. These extra methods are not part of the SDK
 * interfaces, so only app code calls them.
 */
package com.meituan.qcs.android.navi.amap;

import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.AmapCarLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Abstract, so it is only used through a subclass that supplies every abstract callback and the
 * registration methods at the end.
 */
public abstract class AmapNaviListenerAdapter implements MyNaviListener, ParallelRoadListener {
    /**
     * Hook field for the patch mechanism used elsewhere in this package; no method in this class
     * reads it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public abstract void onInitNaviSuccess();

    @Override
    public abstract void onInitNaviFailure();

    /**
     * Both inner-info overloads are ignored by default; a subclass overrides them only if it needs
     * that data.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {

    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {

    }

    @Override
    public abstract void onGetNavigationText(String text);

    /**
     * Only the single-argument text callback must be handled; this typed variant drops its text.
     */
    @Override
    @Deprecated
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public abstract void onEndEmulatorNavi();

    @Override
    public abstract void onArriveDestination();

    /**
     * Route results are handled through the result-object overloads; the int-array success
     * overload and the error-code failure overload further down have empty bodies.
     */
    @Override
    public abstract void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);

    @Override
    public abstract void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult);

    @Override
    public abstract void onReCalculateRouteForTrafficJam();

    @Override
    public abstract void onReCalculateRouteForYaw();

    /**
     * Although deprecated, the waypoint callback stays abstract, so subclasses must still
     * implement it.
     */
    @Override
    @Deprecated
    public abstract void onArrivedWayPoint(int index);

    @Override
    public abstract void onGpsOpenStatus(boolean enabled);

    @Override
    public abstract void onNaviInfoUpdate(NaviInfo naviInfo);

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public abstract void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);

    @Override
    public abstract void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status);

    @Override
    public abstract void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos);

    @Override
    public abstract void showCross(AMapNaviCross aMapNaviCross);

    @Override
    public abstract void hideCross();

    @Override
    public abstract void showModeCross(AMapModelCross aMapModelCross);

    @Override
    public abstract void hideModeCross();

    /**
     * Lane info is handled by the single-object overload; this array-and-bytes variant is ignored.
     */
    @Override
    @Deprecated
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public abstract void showLaneInfo(AMapLaneInfo aMapLaneInfo);

    @Override
    public abstract void hideLaneInfo();

    @Override
    @Deprecated
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public abstract void onStartNavi(int type);

    /**
     * Stop, path update, backup paths, route selection, path-change suggestions and car projection
     * all default to no-ops.
     */
    @Override
    public void onStopNavi() {

    }

    @Override
    public void onUpdateNaviPath() {

    }

    @Override
    public void updateBackupPath(NaviPath[] naviPaths) {

    }

    @Override
    public void onSelectRouteId(int routeId) {

    }

    @Override
    public void onSuggestChangePath(long l, long l1, int i, String s) {

    }

    @Override
    @Deprecated
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void carProjectionChange(AmapCarLocation location) {

    }

    /**
     * Parallel-road state is handled through the enum overload; this int status variant is
     * ignored.
     */
    @Override
    @Deprecated
    public void notifyParallelRoad(int status) {

    }

    @Override
    public abstract void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus);

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {

    }

    @Override
    public abstract void onPlayRing(int type);

    /**
     * Only the array traffic-facility overload is abstract; both single-item variants drop their
     * argument.
     */
    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public abstract void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo);

    @Override
    public abstract void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);

    @Override
    public abstract void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);

    @Override
    public abstract void onLocationChange(AMapNaviLocation aMapNaviLocation);

    @Override
    public abstract void onGpsSignalWeak(boolean weak);

    /**
     * The methods from here on are not SDK callbacks: app code calls them to attach its own
     * listeners and callbacks, which the subclass keeps and manages.
     */
    public abstract void addNaviListener(INavigationListener listener);

    public abstract void removeNaviListener(INavigationListener listener);

    public abstract void removeRouteCallback(EventListener listener);

    public abstract void addRouteCallback(EventListener listener);

    public abstract void addStatusCallback(NaviCallback callback);

    /**
     * lockMap and unlockMap form a pair with no default, so each subclass defines both.
     */
    public abstract void lockMap();

    public abstract void unlockMap();

    /**
     * Route chooser and filter are strategy objects passed in from outside; the subclass decides
     * when to apply them.
     */
    public abstract void setRouteChooser(RouteChooser chooser);

    public abstract void setRouteFilter(RouteFilter filter);
}
