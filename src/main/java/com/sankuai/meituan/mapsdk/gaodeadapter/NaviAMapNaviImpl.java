/*
 * Adapts a navigation view's AMap to the MTMap interface so that navigation screens can use the
 * common map API. The constructor takes the map from the navigation view and hands it to the base
 * class. It also connects camera and map-load callbacks to this adapter. Style setters convert
 * common model types to AMap ones through MapStyleConverter and push them to the map.
 * setCustomMapStylePath and setMapCustomEnable build up one shared options object, while the two
 * setMapViewStyle overloads send separate options each time.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.navi.AMapNaviView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;

/**
 * NaviAMapNavi为高德地图引擎导航场景中对于MTMap适配实现
 */

public final class NaviAMapNaviImpl extends GaodeMTMap {
    /**
     * Hook for the Robust patch library. Each method below first asks PatchProxy.isSupport whether
     * a patch is registered. If so, it passes its arguments to PatchProxy.accessDispatch and
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 高德地图引擎的AMapNaviView
     */
    private AMapNaviView mNaviView;

    private CustomMapStyleOptions mCustomMapStyleOptions;

    /**
     * Stays null until setOnMapLoadedListener is called. It is kept apart from the AMap load
     * listener that the constructor registers.
     */
    private MTMap.OnMapLoadedListener mOnMapLoadedListener;

    public NaviAMapNaviImpl(@NonNull AMapNaviView aMapNaviView, View poiMarkerView) {
        super(aMapNaviView.getMap(), poiMarkerView);
        if (PatchProxy.isSupport(new Object[]{aMapNaviView, poiMarkerView}, this, changeQuickRedirect, false, "5d77d8021ed015d3b620d8613b79c172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aMapNaviView, poiMarkerView}, this, changeQuickRedirect, false, "5d77d8021ed015d3b620d8613b79c172");
            return;
        }
        mOnMapLoadedListener = null;
        mNaviView = aMapNaviView;
        // This adapter itself receives camera change events from the navigation view.
        mNaviView.setOnCameraChangeListener(this);
        // Registered only once, and it reads mOnMapLoadedListener when the callback fires. A
        // listener set later still gets load events, but a load that happens while the field is
        // null is dropped.
        mNaviView.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da1cdabf3d00ade259894bda42878e36", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da1cdabf3d00ade259894bda42878e36");
                    return;
                }
                if (mOnMapLoadedListener != null) {
                    mOnMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /**
     * Nothing to do here, because the constructor has already wired the navigation view.
     */
    @Override
    public final void init() {
    }

    @Override
    public final void setOnMapLoadedListener(MTMap.OnMapLoadedListener listener) {
        // This method has no patch guard. Setting a new listener, or null, affects only load
        // callbacks that fire after this call.
        mOnMapLoadedListener = listener;
    }

    @Override
    public final void setTrafficStyle(TrafficStyle trafficStyle) {
        if (PatchProxy.isSupport(new Object[]{trafficStyle}, this, changeQuickRedirect, false, "b2cc29d2d3fd653b489b72032fb12f68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trafficStyle}, this, changeQuickRedirect, false, "b2cc29d2d3fd653b489b72032fb12f68");
            return;
        }
        // A null style is ignored, so the map keeps its current traffic style.
        if (trafficStyle == null)
            return;
        MyTrafficStyle newStyle = MapStyleConverter.toMyTrafficStyle(trafficStyle);
        aMap.setMyTrafficStyle(newStyle);

    }

    @Override
    public final TrafficStyle getTrafficStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09f65f771e4c795d7abf1c04210fea7b", 4611686018427387904L)) {
            return (TrafficStyle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09f65f771e4c795d7abf1c04210fea7b");
        }
        // Reads the style back from the map and converts it, so the result shows what the map
        // actually holds.
        return MapStyleConverter.toTrafficStyle(aMap.getMyTrafficStyle());
    }

    @Override
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f12bff6620e053314e2262219acdc580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f12bff6620e053314e2262219acdc580");
            return;
        }
        // Clears the overlays, the custom location and the markers this adapter keeps; the two
        // nullable helpers are checked first.
        if (mOverlayKeeper != null) {
            mOverlayKeeper.clearOverlays(true);
        }
        if (mCustomLocation != null) {
            mCustomLocation.clearLocation();
        }

        gaodeMarkerGlobalInfo.clearMarkers();
    }

    public final void setMapViewStyle(boolean customEnable, String stylePath) {
        // A boolean argument is packed as byte 1 or 0 in the dispatch array.
        if (PatchProxy.isSupport(new Object[]{customEnable ? (byte) 1 : (byte) 0, stylePath}, this, changeQuickRedirect, false, "01deb2d34f07000c52780cec70318bb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{customEnable ? (byte) 1 : (byte) 0, stylePath}, this, changeQuickRedirect, false, "01deb2d34f07000c52780cec70318bb0");
            return;
        }
        // This builds fresh options with the given enable flag on every call and leaves the shared
        // mCustomMapStyleOptions untouched.
        CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
        styleOptions.setEnable(customEnable);
        styleOptions.setStyleDataPath(stylePath);
        aMap.setCustomMapStyle(styleOptions);
    }

    @Override
    public final void setMapViewStyle(boolean enable, com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions options) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0, options}, this, changeQuickRedirect, false, "88d6a8bd98d3041e1b69dfbf0588f411", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0, options}, this, changeQuickRedirect, false, "88d6a8bd98d3041e1b69dfbf0588f411");
            return;
        }
        CustomMapStyleOptions newOptions = MapStyleConverter.toAMapStyleOptions(options);
        // If the converter returns null, nothing is applied and the previous map style stays.
        if (newOptions == null) {
            return;
        }
        aMap.setCustomMapStyle(newOptions);
    }

    @Override
    public final void setCustomMapStylePath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "a83b8e104aa827bd09fe52aa8167eb23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "a83b8e104aa827bd09fe52aa8167eb23");
            return;
        }
        // The shared options are created on first use, so the path and the enable flag build on
        // each other. For example, setCustomMapStylePath("p") followed by setMapCustomEnable(true)
        // sends options with path "p" and enable set to true.
        if (mCustomMapStyleOptions == null)
            mCustomMapStyleOptions = new CustomMapStyleOptions();
        mCustomMapStyleOptions.setStyleDataPath(path);
        aMap.setCustomMapStyle(mCustomMapStyleOptions);
    }

    @Override
    public final void setMapCustomEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8ac8a81be7e5dfe91a1a7c5545941c50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8ac8a81be7e5dfe91a1a7c5545941c50");
            return;
        }
        if (mCustomMapStyleOptions == null)
            mCustomMapStyleOptions = new CustomMapStyleOptions();
        mCustomMapStyleOptions.setEnable(enable);
        // Sends the whole shared options object again. A style applied through setMapViewStyle is
        // therefore replaced by this object's stored path and flag.
        aMap.setCustomMapStyle(mCustomMapStyleOptions);
    }

}
