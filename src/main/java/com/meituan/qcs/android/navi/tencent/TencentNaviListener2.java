/*
 * Declares the contract for a Tencent navigation adapter: it receives the Tencent SDK's navigation
 * callbacks and also lets callers register EventListener and INavigationListener observers.
 * Callers can push map visuals such as destination and car icons, navigation data, location, route
 * items and progress, and can control the session by pausing, setting voice volume, clearing the
 * route and releasing it. The SDK callback methods are declared again with @Override, so
 * implementers handle start, stop, voice broadcast, arrival, waypoint, off-route and recalculation
 * events through this one type.
 */
package com.meituan.qcs.android.navi.tencent;

import android.graphics.Bitmap;

import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.Size2;
import com.tencent.map.navi.TencentNaviCallback;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

public interface TencentNaviListener2 extends TencentNaviCallback{
    /**
     * 添加导航Callback相关。
     *
     * @param eventListener 回调监听。
     */
    void addNaviCallback(EventListener eventListener);

    /**
     * 移除回调监听。
     *
     * @param eventListener 回调监听。
     */
    void removeNaviCallback(EventListener eventListener);

    void pauseNavi();

    /**
     * 添加导航回调监听。
     *
     * @param listener 同步监听
     */
    void addNavigationListener(INavigationListener listener);

    /**
     * 移除回调监听。
     */
    void removeNavigationListener(INavigationListener listener);

    void setDestinationIcon(Bitmap bitmap);

    void setCarIcon(Bitmap carIconBitmap);

    void updateNavigationData(NavigationData naviData);

    void updateLocation2(NaviLocation naviLocation);

    void updateRouteItems(int index, ArrayList<Size2> items);

    void setProgress(int progress);

    /**
     * 清除路线数据
     */
    void clearRoute();

    void setVoiceVolume(int voiceVolume);

    void release();

    /**
     * These declarations repeat the TencentNaviCallback signatures unchanged and add no new
     * methods.
     */
    @Override
    void onStartNavi();

    @Override
    void onStopNavi();

    /**
     * Unlike the other callbacks, this one returns an int to its caller.
     */
    @Override
    int onVoiceBroadcast(NaviTts naviTts);

    @Override
    void onArrivedDestination();

    @Override
    void onPassedWayPoint(int pointIndex);

    @Override
    void onOffRoute();

    @Override
    void onRecalculateRouteStarted(int reason);

    @Override
    void onRecalculateRouteSuccess(int routeType, ArrayList<RouteData> routes);

    @Override
    void onRecalculateRouteFailure(int errorCode, int reason, String errorDesc);

}
