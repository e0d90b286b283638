/*
 * Wraps one MapView as a MapLifecycle: the host forwards its lifecycle callbacks here and each one
 * is passed on to the view. onCreate also turns off the scale controls, zoom controls and rotate
 * gestures once the view has run its own onCreate. getMap builds a single MeituanMapImpl from the
 * view's map adapter on first success and caches it. onDestroy tears that cached map down before
 * destroying the view. Every method first lets PatchProxy take over the call when it reports a
 * patch.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

@Keep
public class MeituanMapViewImpl implements MapLifecycle {
    /**
     * Static hook handed to PatchProxy at the top of every method; the normal body runs only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached map facade, null until getMap finds the adapter, its map and its map view all
     * present; once set, getMap reuses it and onDestroy destroys it.
     */
    private MeituanMapImpl mTencentImpl;
    /**
     * The wrapped view that every lifecycle call forwards to; no method checks it for null, so it
     * must be set before any callback.
     */
    private MapView mMeituanMapView;

    /**
     * Stores the view only; the map facade is not built here but lazily in getMap.
     */
    public MeituanMapViewImpl(MapView meituanMapView) {
        Object[] objArr = {meituanMapView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ffe340957ac9d13f24e214f777513364", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ffe340957ac9d13f24e214f777513364");
            return;
        }
        this.mMeituanMapView = meituanMapView;
    }

    /**
     * Overload for callers that hold the view as Object; it delegates to the typed constructor, so
     * a non-null argument that is not a MapView throws ClassCastException.
     */
    public MeituanMapViewImpl(Object meituanMapView) {
        this((MapView) meituanMapView);
        Object[] objArr = {meituanMapView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "16ada576d5122737a6cca1ef6fc20765", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "16ada576d5122737a6cca1ef6fc20765");
        }
    }

    /**
     * The view's own onCreate runs first and setDefaultConfig second, so the UI settings are
     * changed on whatever map the view holds after creation. This is the only caller of
     * setDefaultConfig.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onCreate(Bundle createInstanceState) {
        Object[] objArr = {createInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "eedf4781494d1c5e5358008015426fb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "eedf4781494d1c5e5358008015426fb8");
            return;
        }
        this.mMeituanMapView.onCreate(createInstanceState);
        setDefaultConfig();
    }

    /**
     * Disables scale controls, zoom controls and rotate gestures. If the view has no map, or the
     * map has no UI settings, it returns without change, and no later step applies them again.
     */
    private void setDefaultConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "55e23c62752c8460e5238d9ef6905c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "55e23c62752c8460e5238d9ef6905c45");
            return;
        }
        MTMap aMap = this.mMeituanMapView.getMap();
        if (aMap == null || aMap.getUiSettings() == null) {
            return;
        }
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * onResume, onPause, onStart, onStop, onLowMemory and onSaveInstanceState only forward to the
     * view. This class keeps no lifecycle state of its own, so calling them in the right order is
     * left to the host.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8fa2182076db385bb29c38cd0089491c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8fa2182076db385bb29c38cd0089491c");
        } else {
            this.mMeituanMapView.onResume();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7b3ed6be07cddcdb0860dcbf21b2a00c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7b3ed6be07cddcdb0860dcbf21b2a00c");
        } else {
            this.mMeituanMapView.onPause();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "58b41fff27c069f237abb6b5facdf45b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "58b41fff27c069f237abb6b5facdf45b");
        } else {
            this.mMeituanMapView.onStart();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4abbec6a20a1b21713dba42890b5ab06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4abbec6a20a1b21713dba42890b5ab06");
        } else {
            this.mMeituanMapView.onStop();
        }
    }

    /**
     * Destroys the cached facade first, if getMap ever built one, and then the view; when getMap
     * never succeeded only the view is destroyed.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4c64b96b963c886beba43a73fa605bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4c64b96b963c886beba43a73fa605bc8");
        } else {
            if (this.mTencentImpl != null) {
                this.mTencentImpl.onDestroy();
            }
            this.mMeituanMapView.onDestroy();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dd28f7b3829f2292537798c7e8bfaa4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dd28f7b3829f2292537798c7e8bfaa4d");
        } else {
            this.mMeituanMapView.onLowMemory();
        }
    }

    /**
     * The bundle is handed to the view as is; this wrapper adds nothing of its own to it.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onSaveInstanceState(Bundle saveState) {
        Object[] objArr = {saveState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4f8b130b2f25fbfd855ecb03dc1ffe92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4f8b130b2f25fbfd855ecb03dc1ffe92");
        } else {
            this.mMeituanMapView.onSaveInstanceState(saveState);
        }
    }

    /**
     * Returns null until the view's map adapter exposes both a map and a map view, so callers must
     * handle null and may ask again later. The first successful call builds the facade from the
     * adapter's map view, map and map type plus the view's context. Later calls return that same
     * instance without consulting the adapter again.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "99e2473b63de7c5784c7f8eab850bc1d", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, redirect, false, "99e2473b63de7c5784c7f8eab850bc1d");
        }
        if (this.mTencentImpl == null) {
            // Example: a first call made while the adapter still lacks its map returns null and
            // caches nothing; a later call with the adapter, its map and its map view all present
            // creates and stores the facade.
            if (this.mMeituanMapView.getMapAdapter() == null || this.mMeituanMapView.getMapAdapter().getMap() == null || this.mMeituanMapView.getMapAdapter().getMapView() == null) {
                return null;
            }
            this.mTencentImpl = new MeituanMapImpl(this.mMeituanMapView.getMapAdapter().getMapView(), this.mMeituanMapView.getMapAdapter().getMap(), this.mMeituanMapView.getMapAdapter().getMapType(), this.mMeituanMapView.getContext());
        }
        return this.mTencentImpl;
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d13ee0c331728d1a9b1061e795343b57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d13ee0c331728d1a9b1061e795343b57");
        }
    }
}
