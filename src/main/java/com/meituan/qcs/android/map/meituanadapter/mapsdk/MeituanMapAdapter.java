/*
 * Builds map views for the map-view factory interface. Each create call makes a new MapView or
 * TextureMapView from the map type, key, platform code and optional route style given to the
 * constructor. It then pairs that view with a MapLifecycle wrapper that holds the same view. Both
 * create paths use the same setup order: construct the view with map type and platform, set the
 * type and key, then apply view options built from the held style. Every method first asks
 * PatchProxy whether a patch takes over the call; if so, the patch runs and the body is skipped.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;

@Keep
public class MeituanMapAdapter implements MapViewFactory {
    /**
     * Static hook handed to PatchProxy at the top of every method; a method's own body runs only
     * when PatchProxy.isSupport returns false for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Map type, passed both to each view's constructor and to its setMapType call.
     */
    private int mMapType;
    private String mKey;
    /**
     * Platform code read only by toMeituanPlatform, where 1 and 2 are special-cased and any other
     * value means native.
     */
    private int mPlatform;
    /**
     * Optional route style holder; when it is null no traffic style is built and setMapViewOptions
     * receives null.
     */
    private ModelHolder mMeituanMapViewOptions;

    /**
     * Only stores the arguments, without checking them; no view exists until a create method is
     * called.
     */
    public MeituanMapAdapter(int mapType, int platform, String key, ModelHolder meituanMapViewOptions) {
        Object[] objArr = {new Integer(mapType), new Integer(platform), key, meituanMapViewOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch claims this constructor, it returns before the assignments, so the fields
        // keep their defaults of 0 and null.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e6c97424f4252ffcb4228532acabd2c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e6c97424f4252ffcb4228532acabd2c9");
            return;
        }
        this.mMapType = mapType;
        this.mPlatform = platform;
        this.mKey = key;
        this.mMeituanMapViewOptions = meituanMapViewOptions;
    }

    /**
     * Creates a plain MapView; attrs and type are not read by this body, which takes every setting
     * from the fields. Each call returns a fresh view paired with its own MeituanMapViewImpl,
     * whose callbacks the caller must drive for that view.
     */
    @Override
    public Pair<? extends View, MapLifecycle> createInnerMapView(Context context, AttributeSet attrs, int type) {
        Object[] objArr = {context, attrs, new Integer(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "679c57d4149182dd2a21e1c016d987a0", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, redirect, false, "679c57d4149182dd2a21e1c016d987a0");
        }
        MapView mapView = new MapView(context, this.mMapType, toMeituanPlatform());
        mapView.setMapType(this.mMapType);
        mapView.setMapKey(this.mKey);
        // Options are rebuilt from the held route style on every call, and are null when no holder
        // was given.
        mapView.setMapViewOptions(meituan2mapTrafficStyle());
        return new Pair<>(mapView, new MeituanMapViewImpl(mapView));
    }

    /**
     * Same steps as createInnerMapView but for a TextureMapView and its texture wrapper; attrs and
     * type are likewise unused here.
     */
    @Override
    public Pair<? extends View, MapLifecycle> createInnerTextureMapView(Context context, @Nullable AttributeSet attrs, int type) {
        Object[] objArr = {context, attrs, new Integer(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4537ba96b8489c95f753056e75318f31", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, this, redirect, false, "4537ba96b8489c95f753056e75318f31");
        }
        TextureMapView textureMapView = new TextureMapView(context, this.mMapType, toMeituanPlatform());
        textureMapView.setMapType(this.mMapType);
        textureMapView.setMapKey(this.mKey);
        textureMapView.setMapViewOptions(meituan2mapTrafficStyle());
        return new Pair<>(textureMapView, new MeituanTextureMapViewImpl(textureMapView));
    }

    private Platform toMeituanPlatform() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b00ee3167fb647f3604b91b306edcb65", 4611686018427387904L)) {
            return (Platform) PatchProxy.accessDispatch(objArr, this, redirect, false, "b00ee3167fb647f3604b91b306edcb65");
        }
        int i = this.mPlatform;
        // Example: mPlatform 2 passes the first test (2 != 1), fails the second and gives FLUTTER;
        // 1 gives MRN; 0, 3 or any other value gives NATIVE.
        return i != 1 ? i != 2 ? Platform.NATIVE : Platform.FLUTTER : Platform.MRN;
    }

    /**
     * Turns the held RouteStyle into MapViewOptions whose only setting is a TrafficStyle; each of
     * the eleven TrafficStyle setters takes one RouteStyle getter.
     */
    private MapViewOptions meituan2mapTrafficStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c9dda02d05030644c85a52544fe1f412", 4611686018427387904L)) {
            return (MapViewOptions) PatchProxy.accessDispatch(objArr, this, redirect, false, "c9dda02d05030644c85a52544fe1f412");
        }
        if (this.mMeituanMapViewOptions == null) {
            return null;
        }
        // Precondition: the holder yields a non-null model, since its getters are called without a
        // check.
        RouteStyle meituanStyle = this.mMeituanMapViewOptions.getModel();
        MapViewOptions mapViewOptions = new MapViewOptions();
        TrafficStyle mapStyle = new TrafficStyle();
        mapStyle.setCongestedColor(meituanStyle.getCongestedColor());
        mapStyle.setCongestedStrokeColor(meituanStyle.getArrowType());
        mapStyle.setSeriousCongestedColor(meituanStyle.getSevereColor());
        mapStyle.setSeriousCongestedStrokeColor(meituanStyle.getDashType());
        mapStyle.setSlowColor(meituanStyle.getSlowColor());
        mapStyle.setSlowStrokeColor(meituanStyle.getTextureType());
        mapStyle.setSmoothColor(meituanStyle.getSmoothColor());
        mapStyle.setSmoothStrokeColor(meituanStyle.getLineWidth());
        mapStyle.setStrokeWidth(meituanStyle.getDashLength());
        mapStyle.setWidth(meituanStyle.getLineStyle());
        mapStyle.setRatio(meituanStyle.getAlpha());
        mapViewOptions.setTrafficStyle(mapStyle);
        return mapViewOptions;
    }
}
