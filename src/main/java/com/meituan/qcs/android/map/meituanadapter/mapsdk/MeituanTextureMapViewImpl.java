/*
 * Wraps one TextureMapView as a MapLifecycle, mirroring the plain MapView wrapper step for step.
 * Host lifecycle callbacks are forwarded to the texture view, and onCreate follows the view's own
 * creation by switching off scale controls, zoom controls and rotate gestures. getMap lazily
 * creates one MeituanMapImpl from the view's map adapter and keeps it in a field. onDestroy
 * destroys that map before the view. Each method first offers the call to PatchProxy and skips its
 * body when a patch handles it.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

@Keep
public class MeituanTextureMapViewImpl implements MapLifecycle {
    /**
     * Static hook consulted through PatchProxy at the start of every method; the method's body is
     * skipped whenever PatchProxy.isSupport returns true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Map facade shared by getMap and onDestroy; it stays null until the adapter, its map and its
     * map view are all available to getMap.
     */
    private MeituanMapImpl mTencentImpl;
    /**
     * The texture view that receives every forwarded callback; it is dereferenced without null
     * checks throughout, so it must be set before use.
     */
    private TextureMapView mMeituanTextureMapView;

    /**
     * Keeps the view and nothing more; the map facade is left for getMap to create on demand.
     */
    public MeituanTextureMapViewImpl(TextureMapView meituanMapView) {
        Object[] objArr = {meituanMapView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch that claims this constructor returns before the assignment, leaving the view
        // field null.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "12bf1fb81feac7feb6559886928e5ed8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "12bf1fb81feac7feb6559886928e5ed8");
            return;
        }
        this.mMeituanTextureMapView = meituanMapView;
    }

    /**
     * Accepts the view typed as Object and casts it in the delegated call, so any non-null
     * argument that is not a TextureMapView fails with ClassCastException before the patch check
     * here runs.
     */
    public MeituanTextureMapViewImpl(Object meituanMapView) {
        this((TextureMapView) meituanMapView);
        Object[] objArr = {meituanMapView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7c1fc45473157957bf15ba7ca57b8f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7c1fc45473157957bf15ba7ca57b8f08");
        }
    }

    /**
     * Order matters: the texture view is created first and setDefaultConfig runs after it, so the
     * defaults target the map present once creation is done. No other method calls
     * setDefaultConfig.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onCreate(Bundle createInstanceState) {
        Object[] objArr = {createInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e0d112a887e35e7e3eea726ef4cef1ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e0d112a887e35e7e3eea726ef4cef1ce");
            return;
        }
        this.mMeituanTextureMapView.onCreate(createInstanceState);
        setDefaultConfig();
    }

    /**
     * Switches off scale controls, zoom controls and rotate gestures on the view's map. A missing
     * map or missing UI settings makes it return quietly, and nothing applies these defaults
     * later.
     */
    private void setDefaultConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d40ce7834f726b435a6b084c01902de7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d40ce7834f726b435a6b084c01902de7");
            return;
        }
        MTMap aMap = this.mMeituanTextureMapView.getMap();
        if (aMap == null || aMap.getUiSettings() == null) {
            return;
        }
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * Like onPause, onStart, onStop, onLowMemory and onSaveInstanceState, this only forwards to
     * the texture view; the wrapper tracks no lifecycle state, so the host owns the call order.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b3f2e07e66b8a79c659daab827b78eac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b3f2e07e66b8a79c659daab827b78eac");
        } else {
            this.mMeituanTextureMapView.onResume();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2367440c7c2cbe733edc06de22528422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2367440c7c2cbe733edc06de22528422");
        } else {
            this.mMeituanTextureMapView.onPause();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b5cce213b9360e65ffbb93bc873e0c9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b5cce213b9360e65ffbb93bc873e0c9e");
        } else {
            this.mMeituanTextureMapView.onStart();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bea59d46bd68183c71564a8e56fd29c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bea59d46bd68183c71564a8e56fd29c3");
        } else {
            this.mMeituanTextureMapView.onStop();
        }
    }

    /**
     * If getMap has created the facade, it is destroyed first; the texture view is destroyed last
     * in either case.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "94c0d73b41f14959931d54824bdb7869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "94c0d73b41f14959931d54824bdb7869");
        } else {
            if (this.mTencentImpl != null) {
                this.mTencentImpl.onDestroy();
            }
            this.mMeituanTextureMapView.onDestroy();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6968e44361f6a8843c17c1f65e97a448", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6968e44361f6a8843c17c1f65e97a448");
        } else {
            this.mMeituanTextureMapView.onLowMemory();
        }
    }

    /**
     * Passes the bundle straight to the view; nothing is written into it by this wrapper.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onSaveInstanceState(Bundle saveState) {
        Object[] objArr = {saveState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "796518e57991af5527a09b9c3a2dbb1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "796518e57991af5527a09b9c3a2dbb1b");
        } else {
            this.mMeituanTextureMapView.onSaveInstanceState(saveState);
        }
    }

    /**
     * Gives null until the texture view's map adapter has both a map and a map view, so callers
     * must accept null and may retry. The first call that finds them builds the facade from the
     * adapter's map view, map and map type and the view's context. Every later call returns the
     * stored instance without looking at the adapter.
     */
    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "db8da524e1a2dfab93e3c76088fa2823", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, redirect, false, "db8da524e1a2dfab93e3c76088fa2823");
        }
        if (this.mTencentImpl == null) {
            // Example: if the adapter exists but its map is still null, this returns null and
            // leaves the field unset, so the next call checks all three again.
            if (this.mMeituanTextureMapView.getMapAdapter() == null || this.mMeituanTextureMapView.getMapAdapter().getMap() == null || this.mMeituanTextureMapView.getMapAdapter().getMapView() == null) {
                return null;
            }
            this.mTencentImpl = new MeituanMapImpl(this.mMeituanTextureMapView.getMapAdapter().getMapView(), this.mMeituanTextureMapView.getMapAdapter().getMap(), this.mMeituanTextureMapView.getMapAdapter().getMapType(), this.mMeituanTextureMapView.getContext());
        }
        return this.mTencentImpl;
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7c5e414535d06d74adc77137239e1163", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7c5e414535d06d74adc77137239e1163");
        }
    }
}
