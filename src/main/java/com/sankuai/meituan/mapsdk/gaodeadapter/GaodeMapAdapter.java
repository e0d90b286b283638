/*
 * Supplies an AMap map view to the SDK and wraps it in SDK interfaces. The constructor fixes
 * whether a TextureMapView or a plain MapView is built. Each getInnerMapView overload creates that
 * view and stores it together with a MapController wrapping it (TextureMapViewAdapter or
 * ZoomModeAdapter), which getMapView then returns. getMap lazily wraps the stored view's AMap in
 * an AMapStyleAdapter and caches it, so getInnerMapView must run first; until then getMapView and
 * getMap return null.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

public class GaodeMapAdapter implements MapViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; it chooses which of the two view fields below is filled and
     * read.
     */
    private boolean mIsTextureMapView;
    private MapViewOptions mapViewOptions;
    private MapController mapView;
    private MapView mThirdMapView;
    private TextureMapView mThirdTextureMapView;
    /**
     * Cached by getMap on its first success; later calls return it even if getInnerMapView has
     * since built a new view.
     */
    private GaodeMTMap gaodeMTMap;

    public GaodeMapAdapter(boolean isTextureMapView) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ad2f43153964b34620d8c175c30c54f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isTextureMapView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ad2f43153964b34620d8c175c30c54f");
            return;
        }
        this.mIsTextureMapView = isTextureMapView;
    }

    @Override
    public View getInnerMapView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4e12e490da395485876688cda967644d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4e12e490da395485876688cda967644d");
        }
        // Each call builds a new view and replaces both the stored view and the controller, so
        // getMapView only drives the most recent view.
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context);
            mapView = new TextureMapViewAdapter(mThirdTextureMapView);
            return mThirdTextureMapView;

        } else {
            mThirdMapView = new MapView(context);
            mapView = new ZoomModeAdapter(mThirdMapView);
            return mThirdMapView;
        }
    }


    @Override
    public View getInnerMapView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4166198afde921c9f9429b147d9cc682", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4166198afde921c9f9429b147d9cc682");
        }
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context, attrs);
            mapView = new TextureMapViewAdapter(mThirdTextureMapView);
            return mThirdTextureMapView;

        } else {
            // Surface mode pairs the view with ZoomModeAdapter and texture mode with
            // TextureMapViewAdapter; all three overloads keep this pairing.
            mThirdMapView = new MapView(context, attrs);
            mapView = new ZoomModeAdapter(mThirdMapView);
            return mThirdMapView;
        }
    }


    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "5ed3da8cfa13d8075435d2f5ff3d0279", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "5ed3da8cfa13d8075435d2f5ff3d0279");
        }
        if (mIsTextureMapView) {
            mThirdTextureMapView = new TextureMapView(context, attrs, defStyle);
            mapView = new TextureMapViewAdapter(mThirdTextureMapView);
            return mThirdTextureMapView;

        } else {
            mThirdMapView = new MapView(context, attrs, defStyle);
            mapView = new ZoomModeAdapter(mThirdMapView);
            return mThirdMapView;
        }
    }


    @Override
    public MapController getMapView() {
        return mapView;
    }

    @Override
    public int getMapType() {
        // Returns the constant 0 in both texture and surface modes.
        return 0;
    }

    @Override
    public MTMap getMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f311e2f0d244b885af90808fe66dae28", 4611686018427387904L)) {
            return (MTMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f311e2f0d244b885af90808fe66dae28");
        }
        // Built only once: after the first non-null result, the branches below are skipped.
        if (gaodeMTMap == null) {
            if (mIsTextureMapView) {
                if (mThirdTextureMapView != null) {
                    gaodeMTMap = new AMapStyleAdapter(mThirdTextureMapView.getMap(), mThirdTextureMapView);
                } else {
                    // No view exists yet, so this logs the failure and leaves gaodeMTMap null.
                    // This call then returns null, and a later call tries again.
                    LogUtils2.f("mapview_fail_amap_uninitialized");
                }
            } else {
                if (mThirdMapView != null) {
                    gaodeMTMap = new AMapStyleAdapter(mThirdMapView.getMap(), mThirdMapView);
                } else {
                    LogUtils2.f("mapview_fail_amap_uninitialized");
                }
            }
        }
        return gaodeMTMap;
    }

    @Override
    public void setMapViewOptions(MapViewOptions options) {
        mapViewOptions = options;
    }
}
