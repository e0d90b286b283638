/*
 * Builds Tencent map views for the MapViewFactory interface, either a regular MapView or a
 * TextureMapView, and pairs each new view with a MapLifecycle wrapper that holds that same
 * instance. Callers add the first element of the Pair to their layout and send lifecycle events
 * and map access through the second.
 */
package com.meituan.qcs.android.map.tencentadapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

/**
 * Adapter that builds a Tencent map view and pairs it with the MapLifecycle wrapping that same
 * instance, so callers add the view and drive it through the wrapper.
 */
@Keep
public class TencentMapAdapter implements MapViewFactory {
    @Override
    public Pair<? extends View, MapLifecycle> createInnerMapView(Context context, AttributeSet attrs,
                                                               int defStyleAttr) {
        // With no attributes the one-argument constructor is used and defStyleAttr is ignored;
        // otherwise attrs and defStyleAttr are both passed to the view.
        MapView mapView = (attrs == null) ? (new MapView(context)) : (new MapView(context, attrs, defStyleAttr));
        MapLifecycle innerMapView = new TencentMapViewImpl(mapView);
        return new Pair<>(mapView, innerMapView);
    }

    @Override
    public Pair<? extends View, MapLifecycle> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Same constructor choice as above, for the texture-backed view.
        TextureMapView mapView = (attrs == null) ? (new TextureMapView(context)) : (new TextureMapView(context, attrs, defStyleAttr));
        MapLifecycle innerTextureMapView = new TencentTextureMapViewImpl(mapView);
        return new Pair<>(mapView, innerTextureMapView);
    }
}
