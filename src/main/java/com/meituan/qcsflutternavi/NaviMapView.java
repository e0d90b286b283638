/*
 * Hosts a navigation map as a Flutter platform view, building on the QcsMap2 base class.
 * createMapView reads the "options" entry of mapParams, builds a NaviView from it and applies zoom
 * and marker settings. initMapManager then wires a NaviChannelHandler to that view, and
 * handleMapState drives the view's lifecycle callbacks from a stored state. A static count of live
 * instances, raised in initialize and lowered in release, decides whether release keeps
 * destroyFully or forces it to false.
 */
package com.meituan.qcsflutternavi;

import android.content.Context;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.QcsMap2;
import com.meituan.qcs.qcsfluttermap.QcsMapPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * 智能导航地图，外部接口，通过PlatformView加载
 */
public final class NaviMapView extends QcsMap2 {

    /**
     * Each method first asks PatchProxy whether a replacement is registered through this field; if
     * so, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and unsynchronized, so it is only accurate if initialize and release
     * are called in pairs.
     */
    private static int instanceCount; // 当前存活的导航视图实例数

    /**
     * The PatchProxy check has to come after super, because Java requires the super call first;
     * nothing follows it, so no return is needed.
     */
    public NaviMapView(Context context, PluginRegistry.Registrar registrar, String viewTypeId,
            int id, Map<String, Object> params) {
        super(context, registrar, viewTypeId, id, params);
        if (PatchProxy.isSupport(new Object[]{context, registrar, viewTypeId, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "aaf0d89816c55d58415e07dcb88fb9e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, registrar, viewTypeId, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "aaf0d89816c55d58415e07dcb88fb9e7");
        }
    }

    @Override
    public final void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e12f8efef045d625e5dfc7deeb047b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e12f8efef045d625e5dfc7deeb047b5");
            return;
        }
        super.initialize();
        // Counted after super.initialize, so the logged count includes this view.
        instanceCount++;
        sendLog("QcsNaviFlutter", "init,count:" + instanceCount + ",hashcode:" + hashCode());
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71238dba086ea024938a8daf9f12ba41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71238dba086ea024938a8daf9f12ba41");
            return;
        }
        // Decremented before setDestroyFullyBeforeDestroy runs, so the count there covers only the
        // other live views.
        instanceCount--;
        sendLog("QcsNaviFlutter", "uninit,count:" + instanceCount + ",hashcode:" + hashCode());
        // Must run before super.release so the base class sees the adjusted destroyFully flag.
        setDestroyFullyBeforeDestroy();
        super.release();
    }


    @Override
    public final void createMapView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57d63f4ba6a8fff89a12989bf2b80b21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57d63f4ba6a8fff89a12989bf2b80b21");
            return;
        }
        // 1. 解析options，用来初始化地图
        Object options = mapParams.get("options");
        // Missing options is fatal, because both the provider and the traffic style are read from
        // it.
        if (options == null) {
            throw new RuntimeException("options is null ");
        }
        int mapType = NaviParamConverter.parseLocationProvider(options);
        // -1 is the converter's result for a provider that cannot be mapped to a map type;
        // creation stops there.
        if (mapType == -1) {
            throw new RuntimeException("provider is not support ");
        }
        ModelHolder modelHolder = MapArgumentParser.parseTrafficStyle(options);
        FlutterLogger.debug("[QcsNaviView] MapType: " + mapType);
        // 2. 创建 NaviView
        mapView = new NaviView(context, mapType, AbstractMapView.Platform.FLUTTER, modelHolder);
        // 3. 对NaviView进行进一步设置
        applyNaviViewSettings(options);
    }

    private ModelHolder toMapOptions(Object arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false, "31f9225adda1c927bd7d4a6a1dd45567", 4611686018427387904L)) {
            return (ModelHolder) PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false, "31f9225adda1c927bd7d4a6a1dd45567");
        }
        return MapArgumentParser.parseTrafficStyle(arguments);
    }

    private void applyNaviViewSettings(Object options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "8ac8975fd140b52c7adda1e5c13406ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "8ac8975fd140b52c7adda1e5c13406ee");
            return;
        }
        // Casts mapView, so this must run only after createMapView has assigned a NaviView.
        NaviViewSetting naviViewSetting = ((NaviView) mapView).getNaviViewSetting();
        // Whatever parseLineWidth returns is used as the zoom level, and zero or negative values
        // leave the setting's zoom untouched.
        int zoomLevel = NaviParamConverter.parseLineWidth(options);
        // 大于0才生效
        if (zoomLevel > 0 && naviViewSetting != null) {
            naviViewSetting.setZoomLevel((float) zoomLevel);
        }
        // A null result, or a null setting object, leaves the marker style unchanged.
        Marker2 markerStyle = NaviParamConverter.parseTrafficLineOptions(options);
        if (markerStyle != null && naviViewSetting != null) {
            naviViewSetting.setMarkerStyle(markerStyle);
        }
    }

    @Override
    public final void initMapManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78a659e1607ef6c007336968e327ced3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78a659e1607ef6c007336968e327ced3");
            return;
        }
        // The same NaviView is handed over both as a whole and through its getQcsMap() map, so
        // createMapView must have run first.
        this.mapManager = new NaviChannelHandler(context, this, ((NaviView) mapView).getQcsMap(), (NaviView) mapView);
        mapManager.initialize(registrar, mapId, mapParams);
    }

    /**
     * The empty body means no UI settings are applied at this step for the navigation view.
     */
    @Override
    public final void configureUiSettings() {
    }

    /**
     * mapViewState holds the state last applied, and the switch picks the lifecycle calls from the
     * old and new state. For example, going from 1 to 2 calls onPause and onStop and stores 2.
     * Going back from 2 to 1 calls onRestart and onResume.
     */
    @Override
    public final void handleMapState(int newState) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(newState)}, this, changeQuickRedirect, false, "89890d1398d27806f3c2bc130542eb94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(newState)}, this, changeQuickRedirect, false, "89890d1398d27806f3c2bc130542eb94");
            return;
        }
        NaviEventLogger.reportHandlerMapState(this.disposed, newState, mapViewState, destroyFully);
        FlutterLogger.debug("[QcsNaviView]  mDisposed: " + this.disposed + ", mMapViewState: " + mapViewState + ", newMapState: " + newState + ", mIsDestroyFully: " + destroyFully);
        // 如果已经调用了dispose,就不要再接受状态回调了
        if (this.disposed) {
            return;
        }
        // The cases that match break out to the update below, so the new state is stored even when
        // no lifecycle call fits the pair, for example from 1 to 1.
        switch (mapViewState) {
            // From 0, any new state first runs onCreate, onStart and onResume.
            case 0:
                ((NaviView) mapView).onCreate(null);
                ((NaviView) mapView).onStart();
                ((NaviView) mapView).onResume();
                break;
            // Moving to 3 adds onVisibilityChanged with destroyFully after pausing and stopping.
            case 1:
                if (newState == 2) {
                    ((NaviView) mapView).onPause();
                    ((NaviView) mapView).onStop();
                    break;
                } else if (newState == 3) {
                    ((NaviView) mapView).onPause();
                    ((NaviView) mapView).onStop();
                    ((NaviView) mapView).onVisibilityChanged(destroyFully);
                    break;
                }
                break;
            // From 2 the view is already stopped, so moving to 3 calls only onVisibilityChanged.
            case 2:
                if (newState == 1) {
                    ((NaviView) mapView).onRestart();
                    ((NaviView) mapView).onResume();
                    break;
                } else if (newState == 3) {
                    ((NaviView) mapView).onVisibilityChanged(destroyFully);
                    break;
                }
                break;
            // Once in 3, no more lifecycle calls are made, but a later state is still recorded.
            case 3:
                break;
            // For a stored state outside 0 to 3, the method returns before the update, so
            // mapViewState stays as it was.
            default:
                FlutterLogger.error("[QcsNaviView] handlerMapState error state: " + newState);
                return;
        }
        mapViewState = newState;
    }

    // 仍有其他导航实例存活时，不彻底销毁
    private void setDestroyFullyBeforeDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "040ab776202f0c59be708977f461a098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "040ab776202f0c59be708977f461a098");
            return;
        }
        // For example, with two views open, releasing one leaves the count at 1, so destroyFully
        // becomes false. Releasing the last one leaves it at 0, and destroyFully keeps its current
        // value.
        if (instanceCount > 0) {
            destroyFully = false;
        }
        sendLog("QcsNaviFlutter", "setIsDestroyFullyBeforeDestroy:" + instanceCount + ",mIsDestroyFully:" + destroyFully + ",hashCode:" + NaviMapView.this.hashCode());
    }
    private void sendLog(String event, String msg) {
        if (PatchProxy.isSupport(new Object[]{event, msg}, this, changeQuickRedirect, false, "499cdff9467d8003c679afed2a2cdd60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, msg}, this, changeQuickRedirect, false, "499cdff9467d8003c679afed2a2cdd60");
            return;
        }
        // When no plugin helper is set, the log is dropped silently.
        if (QcsMapPlugin.pluginHelper != null) {
            QcsMapPlugin.pluginHelper.reportLog(event, msg);
        }
    }
}
