/*
 * Builds an AMap map view on request and pairs it with the SDK controller that drives it,
 * returning both as a Pair of view and MapController. createInnerMapView gives a plain MapView
 * with ZoomModeAdapter, and createInnerTextureMapView gives a TextureMapView with
 * TextureMapViewAdapter. Nothing is cached: each call returns a fresh view and controller, and the
 * caller owns both.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapViewCreator;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;

@Keep
public class NaviAMapMapAdapterImpl implements InnerMapViewCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Pair<? extends View, MapController> createInnerMapView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "a8e94001e579330c2502f0baffbd4890", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "a8e94001e579330c2502f0baffbd4890");
        }
        MapView mapView;
        // Without attrs the one-argument constructor is used and defStyle is ignored; with attrs,
        // both attrs and defStyle are passed on.
        if (attrs == null) {
            mapView = new com.amap.api.maps.MapView(context);
        } else {
            mapView = new com.amap.api.maps.MapView(context, attrs, defStyle);
        }
        ZoomModeAdapter adapter = new ZoomModeAdapter(mapView);
        return new Pair<android.view.View, com.sankuai.meituan.mapsdk.maps.interfaces.MapController>(mapView, adapter);
    }

    @Override
    public Pair<? extends View, MapController> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "1cea2969a125065bcb9bfc2cfe986030", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "1cea2969a125065bcb9bfc2cfe986030");
        }

        TextureMapView mapView;
        // Same rule as above: defStyle only reaches the view when attrs is non-null.
        if (attrs == null) {
            mapView = new TextureMapView(context);
        } else {
            mapView = new TextureMapView(context, attrs, defStyle);
        }
        // The adapter wraps the same view instance that is returned as the Pair's first element.
        TextureMapViewAdapter adapter = new TextureMapViewAdapter(mapView);
        return new Pair<android.view.View, com.sankuai.meituan.mapsdk.maps.interfaces.MapController>(mapView, adapter);
    }
}
