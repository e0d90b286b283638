/*
 * Wraps a TextureMapView in the MapLifecycle interface in the same way the plain map view wrapper
 * does. Lifecycle calls are sent directly to the texture view, and getMap creates a single
 * AmapMapImpl from the view's map, a viewport helper and the view's context on its first call,
 * then returns that cached object. Teardown destroys the view and then the map wrapper, if one was
 * made. Each method first offers the call to PatchProxy, and the restart, start and stop callbacks
 * do nothing beyond that.
 */
package com.meituan.qcs.android.map.amapadapter;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.amap.api.maps.TextureMapView;
import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lifecycle adapter for the texture-backed view, returned by the adapter's
 * createInnerTextureMapView paired with the same view instance.
 */
@Keep
public class AmapTextureMapViewImpl implements MapLifecycle {
    /**
     * Static hook given to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first getMap call, then reused for the life of this object, including after
     * onDestroy.
     */
    protected AmapMapImpl mAMapImpl;
    /**
     * Viewport helper built from the texture view in the constructor and handed to the map
     * wrapper. It stays null when no view was given.
     */
    protected MapViewportHelper mPaddingHolder;
    /**
     * Target of every forwarding lifecycle call. None of those calls checks it for null, so it
     * must be set before they run.
     */
    protected TextureMapView mAmapTextureMapView;

    /**
     * Casts the Object argument to TextureMapView, so any other non-null type throws
     * ClassCastException before a field is assigned. A null argument passes the cast and leaves
     * the view and helper null. The delegated constructor runs first, including its own patch
     * check.
     */
    public AmapTextureMapViewImpl(Object mapView) {
        this((TextureMapView) mapView);
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22c8f41dafb86bada4b7471b27c0ea18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22c8f41dafb86bada4b7471b27c0ea18");
        }
    }

    public AmapTextureMapViewImpl(TextureMapView textureMapView) {
        Object[] objArr = {textureMapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A PatchProxy handler here returns early and skips the field setup below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f9cae449a6590ff4443c7e58500eb9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f9cae449a6590ff4443c7e58500eb9b");
            return;
        }
        this.mAmapTextureMapView = textureMapView;
        TextureMapView textureMapView2 = this.mAmapTextureMapView;
        // The helper is only created for a non-null view.
        if (textureMapView2 != null) {
            this.mPaddingHolder = new MapViewportHelper(textureMapView2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, onCreate does not reach the texture view.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e15398862d1538d024c4e346f8811a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e15398862d1538d024c4e346f8811a7");
        } else {
            this.mAmapTextureMapView.onCreate(bundle);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d88dc1711d596d92487da0af8e67cff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d88dc1711d596d92487da0af8e67cff");
        } else {
            // Resume and pause are passed only to the view. The map wrapper sees neither.
            this.mAmapTextureMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29c1e3864ab425c638046c5af7cfa526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29c1e3864ab425c638046c5af7cfa526");
        } else {
            this.mAmapTextureMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5bddb80ee2510a6c9641e2d68de566a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5bddb80ee2510a6c9641e2d68de566a");
            return;
        }
        // Order matters: the view is destroyed before the map wrapper, and the wrapper is
        // destroyed only if getMap ever built one. The cached field is kept, so getMap afterwards
        // returns the destroyed wrapper.
        this.mAmapTextureMapView.onDestroy();
        AmapMapImpl amapMapImpl = this.mAMapImpl;
        if (amapMapImpl != null) {
            amapMapImpl.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e66e864c85b20318f5145598cde82796", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e66e864c85b20318f5145598cde82796");
        } else {
            // Only the view is told about low memory.
            this.mAmapTextureMapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d72d6dd967315635c36b7f5ba3c0843b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d72d6dd967315635c36b7f5ba3c0843b");
        } else {
            // Lets the view write its state into the bundle supplied by the host.
            this.mAmapTextureMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public QcsMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd730b69134b362cc76994cc137efbcb", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd730b69134b362cc76994cc137efbcb");
        }
        // Built lazily on the first call from the view's map, the constructor's helper and the
        // view's context. Every later call gets the same instance, which is what onDestroy tears
        // down.
        if (this.mAMapImpl == null) {
            this.mAMapImpl = new AmapMapImpl(this.mAmapTextureMapView.getMap(), this.mPaddingHolder, this.mAmapTextureMapView.getContext());
        }
        return this.mAMapImpl;
    }

    @Override
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Beyond the patch check this is a no-op, as are onStart and onStop. The texture view gets
        // no restart, start or stop event from this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fa3e58108ff8da1f337ec811d1cb89f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fa3e58108ff8da1f337ec811d1cb89f");
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d9307819aa17be6a20175765ddb38d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d9307819aa17be6a20175765ddb38d9");
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b2edbce4cf7bcb1398e83795f0d0fa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b2edbce4cf7bcb1398e83795f0d0fa8");
        }
    }
}
