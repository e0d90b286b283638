/*
 * Builds the two kinds of map view this adapter offers, a plain MapView or a TextureMapView, and
 * pairs each with the MapLifecycle wrapper that drives it. Each create method first lets
 * PatchProxy handle the call. Otherwise it builds the view, wraps that same instance, and returns
 * both, so the caller can place the view in its layout and send lifecycle events through the
 * wrapper.
 */
package com.meituan.qcs.android.map.amapadapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 实体类的接入描述文件
 * 地图框架和具体的地图厂商实体类进行绑定
 */
@Keep
public class AmapMapAdapterImpl implements MapViewFactory {
    /**
     * Static hook passed to each PatchProxy check below; each method reads it once into a local
     * before checking.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Pair<? extends View, MapLifecycle> createInnerMapView(Context context, @Nullable AttributeSet attributeSet, int style) {
        Object[] objArr = {context, attributeSet, new Integer(style)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a handler for this method, that handler's result is returned and
        // the normal body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5e1a2cc3157e8715d601b36b9f32d9f", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5e1a2cc3157e8715d601b36b9f32d9f");
        }
        // A null attribute set selects the one-argument constructor, so style is ignored in that
        // case. With attributes, for example when the view comes from a layout inflation, both the
        // attributes and the style reach the view.
        MapView mapView = attributeSet == null ? new MapView(context) : new MapView(context, attributeSet, style);
        // The wrapper holds the same instance returned as the first element, so lifecycle calls
        // reach the view that is actually displayed.
        AmapMapViewImpl amapMapViewImpl = new AmapMapViewImpl(mapView);
        return new Pair<>(mapView, amapMapViewImpl);
    }

    @Override
    public Pair<? extends View, MapLifecycle> createInnerTextureMapView(Context context, @Nullable AttributeSet attributeSet, int style) {
        Object[] objArr = {context, attributeSet, new Integer(style)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b9563930a09d30feb5b0a6634ab173a", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b9563930a09d30feb5b0a6634ab173a");
        }
        // Same choice as above for the texture-backed view: without attributes the style argument
        // is dropped.
        TextureMapView textureMapView = attributeSet == null ? new TextureMapView(context) : new TextureMapView(context, attributeSet, style);
        // The texture wrapper builds its own viewport helper from this view, just as the plain
        // wrapper does.
        AmapTextureMapViewImpl amapTextureMapViewImpl = new AmapTextureMapViewImpl(textureMapView);
        return new Pair<>(textureMapView, amapTextureMapViewImpl);
    }
}
