/*
 * Adapts an AMap TextureMapView to the MapController interface by forwarding lifecycle callbacks
 * and map settings to the view it was built with. Every method except the two empty ones first
 * asks PatchProxy.isSupport whether a patch covers it, passing its arguments in an Object array.
 * If one does, PatchProxy.accessDispatch runs instead and the rest of the body is skipped.
 * Otherwise lifecycle calls go straight to the view, and settings calls go to the map from
 * mapView.getMap(), each guarded against a null view or map so that early calls do nothing.
 * Besides the view, the only state is a UiSettings wrapper built on first request and reused
 * afterwards.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;

public class MapViewAdapter2 implements MapController {

    /**
     * Static patch hook shared by all instances; each method copies it into a local and hands it
     * to PatchProxy along with that method's arguments.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The wrapped view, stored without a null check in the constructor, which is why every
     * forwarding method tests it before use.
     */
    private TextureMapView mapView;
    /**
     * Wrapper created lazily by getUiSettings2; it stays null until a call finds both the view and
     * its map present.
     */
    private UiSettings uiSettings;

    public MapViewAdapter2(TextureMapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Patch check repeated in every method: when a patch is reported, accessDispatch receives
        // the same arguments and the normal body is skipped, so in that case the field stays
        // unassigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435");
        } else {
            this.mapView = mapView;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb");
        } else if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d109187a529845db5b083f3ac5a3de12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d109187a529845db5b083f3ac5a3de12");
        } else if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8c72ece3961b96be2b9c6d629b26530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8c72ece3961b96be2b9c6d629b26530");
        } else if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb", 4611686018427387904L)) {
            // With no patch the body is empty, so start is not forwarded to the view.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb");
        }
    }

    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "201ff09a2969e645c8ee8c84caf34065", 4611686018427387904L)) {
            // Like onStart, nothing reaches the view when no patch runs.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "201ff09a2969e645c8ee8c84caf34065");
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa");
        } else if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7");
        } else if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Object[] objArr = {outState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38a7f7b3820fa6905983b266928378f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38a7f7b3820fa6905983b266928378f3");
        } else if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Size changes are not passed to the view; the method has no effect.
     */
    @Override
    public final void onSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {

    }

    /**
     * The requested zoom mode is ignored and nothing reaches the map.
     */
    @Override
    public final void setZoomMode(ZoomMode type) {

    }

    @Override
    public final UiSettings getUiSettings2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8586053070f422734da7718f8a6eb6b5", 4611686018427387904L)) {
            // A patched result is cast to UiSettings and returned directly, and it does not fill
            // the cache.
            return (UiSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8586053070f422734da7718f8a6eb6b5");
        } else if (mapView == null || mapView.getMap() == null) {
            return null;
        } else {
            // Built once: for example, two calls after the map is ready return the same UiSettings
            // instance, both backed by one UiSettingsAdapter over the map's own settings.
            if (uiSettings == null) {
                uiSettings = new UiSettings(new UiSettingsAdapter(mapView.getMap().getUiSettings()));
            }
            return uiSettings;
        }
    }

    @Override
    public final void setMapType(int type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e");
        } else if (mapView != null && mapView.getMap() != null) {
            mapView.getMap().setMapType(type);
        }
    }

    @Override
    public final void setTrafficEnabled(boolean trafficEnabled) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
        // Object array given to PatchProxy.
        Object[] objArr = {Byte.valueOf(trafficEnabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49650b3db512812dac2408454f681154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49650b3db512812dac2408454f681154");
        } else if (mapView != null && mapView.getMap() != null) {
            mapView.getMap().setTrafficEnabled(trafficEnabled);
        }
    }

    @Override
    public final void setStyle(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18baee8bd5a7e37c4552ba552353a4dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18baee8bd5a7e37c4552ba552353a4dd");
        } else if (mapView != null && mapView.getMap() != null) {
            // The path goes to setCustomMapStylePath unchanged; a null view or map turns the call
            // into a no-op.
            mapView.getMap().setCustomMapStylePath(path);
        }
    }
}
