package com.meituan.qcs.android.navi.base;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.gpsprovider.LocationProvider;

/**
 * 地图导航器，负责综合事件处理
 */
public interface MapNavigator extends Navigator {

    /**
     * 设置导航平台信息
     *
     * @param platform platform
     */
    void setPlatform(AbstractMapView.Platform platform);

    /**
     * 获取导航平台信息
     *
     * @return see {@link com.meituan.qcs.android.map.AbstractMapView.Platform}
     */
    AbstractMapView.Platform getPlatform();

    /**
     * 设置主要的导航展示界面
     *
     * @param naviView navi view
     */
    void attachNaviView(NaviView2 naviView);

    /**
     * Events are delivered through the untyped varargs of EventListener.onEvent.
     */
    void addMapListener(EventListener listener);

    void removeMapListener(EventListener listener);

    /**
     * 更新最新location信息
     *
     * @param location NaviLocation
     * @param code     code
     * @param message  message
     * @return boolean
     */
    boolean updateLocation(NaviLocation location, int code, String message);

    /**
     * Passing null removes the current location provider.
     */
    void setLocationProvider(@Nullable LocationProvider provider);

    /**
     * 定位开关
     *
     * @param enabled 是否启用
     */
    void setLocationEnabled(boolean enabled);

    /**
     * Sends a message to the given path with a flag; the return value reports whether it was
     * handled.
     */
    boolean sendMessage(final String path, int flag, String message);

    /**
     * 设置与{@link NaviView2}分离
     *
     * @param naviView navi view
     */
    void detachNaviView(NaviView2 naviView);

    /**
     * Map calls made before this returns true may have no effect.
     */
    boolean isMapReady();

    /**
     * Final release; detach the navi view before this call.
     */
    void destroy();
}
