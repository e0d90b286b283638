/*
 * Adapts a MapView to the MapLifecycle interface. Host lifecycle events go straight to the wrapped
 * view, and getMap builds one AmapMapImpl, on first use, around the view's map, its viewport
 * helper and its context. The view and helper are set once in the constructor, while the map
 * wrapper is created on the first getMap call and reused after that. On destroy the view is torn
 * down before the cached map wrapper, which exists only if getMap was called. Every method first
 * lets PatchProxy take over the call, and onRestart, onStart and onStop do nothing else.
 */
package com.meituan.qcs.android.map.amapadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.amap.api.maps.MapView;
import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于将高德地图或其它地图的View转换为兼容的接口
 * MapView与QcsMapView绑定
 */
@Keep
public class AmapMapViewImpl implements MapLifecycle {
    /**
     * Shared static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped view. The forwarding lifecycle methods dereference it without a null check, so
     * it must be non-null by the time they run.
     */
    protected MapView mAmapMapView;

    // 在 getMap() 中首次创建后缓存
    protected AmapMapImpl mAMapImpl;

    /**
     * Built from the view in the constructor and handed to AmapMapImpl in getMap. It stays null if
     * the view was null.
     */
    protected MapViewportHelper mPaddingHolder;

    /**
     * Takes the view as Object and casts it, so any non-MapView argument fails with
     * ClassCastException before a field is set. A null argument passes the cast and leaves both
     * fields null. The delegated constructor has already done its own patch check and field setup
     * before this one checks.
     */
    public AmapMapViewImpl(Object mapView) {
        this((MapView) mapView);
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4937a53e15fe258e2fa189e9991c04e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4937a53e15fe258e2fa189e9991c04e3");
        }
    }

    public AmapMapViewImpl(MapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy handles construction, the early return leaves the view and helper fields
        // unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8629a6a621702b3b4fdb37c900ffa09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8629a6a621702b3b4fdb37c900ffa09");
            return;
        }
        this.mAmapMapView = mapView;
        MapView mapView2 = this.mAmapMapView;
        // The helper is created only for a non-null view, so mPaddingHolder stays null otherwise.
        if (mapView2 != null) {
            this.mPaddingHolder = new MapViewportHelper(mapView2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy handles the call, the view never receives onCreate.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4772db837af5f718a21f036b40496a67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4772db837af5f718a21f036b40496a67");
        } else {
            this.mAmapMapView.onCreate(bundle);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5332084d703e9fcee14d295ff329c671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5332084d703e9fcee14d295ff329c671");
        } else {
            // Resume and pause go to the view unchanged. The cached map wrapper is not told about
            // them, unlike onDestroy.
            this.mAmapMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e0f1f7b3a42237ccd0d125a043c8a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e0f1f7b3a42237ccd0d125a043c8a94");
        } else {
            this.mAmapMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a76579a17d5286b141ef6c8cd2974f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a76579a17d5286b141ef6c8cd2974f5f");
            return;
        }
        // The view is destroyed first, and the map wrapper afterwards only if getMap created it.
        // mAMapImpl is not cleared, so a later getMap returns the same instance.
        this.mAmapMapView.onDestroy();
        AmapMapImpl amapMapImpl = this.mAMapImpl;
        if (amapMapImpl != null) {
            amapMapImpl.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21c8e8f6771467c3efeecc2de8cf11db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21c8e8f6771467c3efeecc2de8cf11db");
        } else {
            // Passes the low-memory signal to the view only; the map wrapper is not notified.
            this.mAmapMapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34cff27551437855a0d2da92a8a49683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34cff27551437855a0d2da92a8a49683");
        } else {
            // Hands the caller's bundle to the view so the view can store its own state in it.
            this.mAmapMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b24a34b98b770314523947fcadd1d366", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b24a34b98b770314523947fcadd1d366");
        }
        // The first call builds the wrapper from the view's map, the helper from the constructor
        // and the view's context. Later calls return the cached instance, so every caller shares
        // one QcsMap.
        if (this.mAMapImpl == null) {
            this.mAMapImpl = new AmapMapImpl(this.mAmapMapView.getMap(), this.mPaddingHolder, this.mAmapMapView.getContext());
        }
        return this.mAMapImpl;
    }

    @Override
    public void onRestart() {
        // Apart from the patch check, onRestart, onStart and onStop leave the view alone. The view
        // only receives create, resume, pause, destroy, low-memory and save-state events.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14bbd2a851303236a1935ad46a952427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14bbd2a851303236a1935ad46a952427");
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a16491174615417ed8bb4aede39c8b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a16491174615417ed8bb4aede39c8b05");
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60a0ebd0caffbe8faff27c582c763a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60a0ebd0caffbe8faff27c582c763a94");
        }
    }
}
