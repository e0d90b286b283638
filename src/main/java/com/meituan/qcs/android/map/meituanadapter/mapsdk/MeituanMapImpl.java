/*
 * Adapts the SDK map object MTMap to the QcsMap contract of BaseQcsMap. App calls are converted
 * through MapSdkConverter and forwarded to mMTMap. SDK events come back through listeners
 * registered in the constructor and are translated into adapter types before they reach app
 * listeners held in fields. Because those SDK callbacks read the fields when an event fires,
 * setters such as setOnMapClickListener only swap a field and take effect at once. Markers are
 * wrapped in MeituanMarkerAdapter and kept in mMarkerKeeper, so SDK Marker callbacks can be mapped
 * back to Marker2. onDestroy detaches the SDK listeners and sets mIsDestroyed, which the location
 * methods check before touching the SDK.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.BaseQcsMap;
import com.meituan.qcs.android.map.business.ElementRegistry;
import com.meituan.qcs.android.map.business.MapUtils2;
import com.meituan.qcs.android.map.interfaces.CameraChangeAdapter;
import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.interfaces.GestureCameraChangeAdapter;
import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.LocationSource;
import com.meituan.qcs.android.map.interfaces.MapGestureListener;
import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.qcs.android.map.model.BaseOptions;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.CircleOptions2;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.map.model.RestrictBoundsFitMode;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.map.model.TextPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraMapGestureType;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener2;
import com.sankuai.meituan.mapsdk.maps.interfaces.GestureListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Most methods and callbacks below start with the same guard. When the static changeQuickRedirect
 * is set and PatchProxy.isSupport accepts the arguments, PatchProxy.accessDispatch handles the
 * call and the body is skipped; non-void methods return its result cast to their type. Boolean
 * arguments are passed boxed as byte 1 or 0, so true becomes (byte) 1. With no redirect set, the
 * guard costs one null check and the normal body runs.
 */
@Keep
@SuppressWarnings("UnusedDeclaration")
public class MeituanMapImpl extends BaseQcsMap implements GestureListener {

    /**
     * Static, so it is shared by every instance of this class. While it is null, every guard in
     * this class falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapController mMapView;
    /**
     * The SDK map that every call is forwarded to. It is assigned once in the constructor and
     * never reassigned, not even by onDestroy.
     */
    private MTMap mMTMap;
    /**
     * Most recently added heat overlay. addHeatOverlay overwrites it, and clear calls
     * removeOverlay only on the overlay it references. For example, after adding overlays X and
     * then Y, clear calls removeOverlay on Y only.
     */
    private MeituanHeatOverlay mMeituanHeatOverlayImpl;
    /**
     * The app listeners in these fields are read by the SDK callbacks installed in the constructor
     * each time an event fires. Replacing or nulling a field therefore changes delivery
     * immediately, without registering anything with the SDK again.
     */
    private QcsMap.MarkerClickListener onMarkerClickListener;
    private QcsMap.MapClickListener onMapClickListener;
    private QcsMap.MapLongClickListener onMapLongClickListener;
    private QcsMap.PoiClickListener onPoiClickListener;
    private QcsMap.PolylineClickListener onPolylineClickListener;
    /**
     * Links each SDK Marker to the MeituanMarkerAdapter created for it in addMarker. The marker
     * callbacks (click, drag, info window, selection) all look the adapter up with findByOriginal,
     * so only markers registered here can be turned back into Marker2. Protected, so subclasses
     * share the same registry.
     */
    protected ElementRegistry<Marker> mMarkerKeeper;

    /**
     * Gesture listeners added with addMapGestureListener. As a HashSet it keeps one entry per
     * equal listener and notifies them in no defined order. For example, adding A twice and then
     * removing A once leaves the set empty.
     */
    private Set<MapGestureListener> mMapGestureListeners = new HashSet<>();

    /**
     * Camera listeners added with addOnCameraChangeListener. Both camera callbacks notify them
     * after the single mOnCameraChangeListener, in HashSet order.
     */
    private Set<QcsMap.CameraChangeListener> mOnCameraChangeListeners = new HashSet<>();

    /**
     * Holds listeners for addMapStatusChangeListener and removeMapStatusChangeListener. Both
     * methods ignore null, and duplicates collapse into one entry.
     */
    private Set<QcsMap.MapStatusChangeListener> mOnMapStatusChangeListeners = new HashSet<>();

    /**
     * Written only by triggerOnMapStatusStart. It becomes true when a touch-down starts a change
     * through onDown, and false when moveCamera or animateCamera starts one.
     */
    private boolean mIsGesture;

    /**
     * Single load listener, called from the SDK load callback registered in the constructor.
     * onDestroy clears it.
     */
    private QcsMap.MapLoadedListener mOnMapLoadedListener = null;

    /**
     * Becomes true in onDestroy and is never reset. Once it is set, setMyLocationEnabled,
     * setLocationSource, setMyLocationStyle, setOnLocationChangedListener and getCurrentLocation
     * return early without reaching the SDK.
     */
    private boolean mIsDestroyed;

    /**
     * Single gesture listener. Each gesture callback notifies it before any entry of
     * mMapGestureListeners.
     */
    private MapGestureListener mMapGestureListener;

    /**
     * Single camera listener, set by setOnCameraChangeListener. Both camera callbacks notify it
     * before the listeners in mOnCameraChangeListeners.
     */
    private QcsMap.CameraChangeListener mOnCameraChangeListener;

    /**
     * Handed to the SDK in the constructor. Each callback converts the SDK CameraPosition once and
     * passes the same CameraModel instance to every listener that receives it.
     */
    private OnCameraChangeExtraListener2 mOnCameraChangeExtraListener = new OnCameraChangeExtraListener2() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition, boolean isGesture, CameraMapGestureType gestureType) {
            if (changeQuickRedirect != null
                    && PatchProxy.isSupport(new Object[]{cameraPosition, isGesture ? (byte)1 : (byte)0, gestureType}, this, changeQuickRedirect, false, "f31e2b4c662d626764c7e7ef48b3a348", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cameraPosition, isGesture ? (byte)1 : (byte)0, gestureType}, this, changeQuickRedirect, false, "f31e2b4c662d626764c7e7ef48b3a348");
                return;
            }
            // The model is built before any listener check, so the conversion runs even when no
            // camera listener is registered.
            CameraModel cameraModel = MapSdkConverter.toCameraModel(cameraPosition);
            // The single listener is dispatched by type. A CameraChangeAdapter receives nothing
            // from this callback. Only a listener that is neither CameraChangeAdapter nor
            // GestureCameraChangeAdapter gets onCameraChange with the model.
            if (MeituanMapImpl.this.mOnCameraChangeListener != null) {
                if (MeituanMapImpl.this.mOnCameraChangeListener instanceof CameraChangeAdapter) {
                    // 不走这个回调
                } else if (MeituanMapImpl.this.mOnCameraChangeListener instanceof GestureCameraChangeAdapter) {
                    MapSdkConverter.toGestureType(gestureType);
                } else {
                    MeituanMapImpl.this.mOnCameraChangeListener.onCameraChange(cameraModel);
                }
            }

            if (MeituanMapImpl.this.mOnMapStatusChangeListeners != null &&  !MeituanMapImpl.this.mOnMapStatusChangeListeners.isEmpty()) {
                for (QcsMap.MapStatusChangeListener listener : MeituanMapImpl.this.mOnMapStatusChangeListeners) {
                    // status listeners are not notified from here
                }
            }
            // The same type dispatch is then applied to each listener in the set, after the single
            // listener. The isEmpty check skips creating an iterator when nothing is registered.
            if (MeituanMapImpl.this.mOnCameraChangeListeners != null && !MeituanMapImpl.this.mOnCameraChangeListeners.isEmpty()) {
                for (QcsMap.CameraChangeListener listener : MeituanMapImpl.this.mOnCameraChangeListeners) {
                    if (listener instanceof CameraChangeAdapter) {
                    } else if (listener instanceof GestureCameraChangeAdapter) {
                        MapSdkConverter.toGestureType(gestureType);
                    } else {
                        listener.onCameraChange(cameraModel);
                    }
                }
            }
        }

        // Mirrors onCameraChange but delivers onCameraChangeFinish. The order is the same: the
        // single listener first, then each entry of the set, with the same type dispatch.
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition, boolean isGesture, CameraMapGestureType gestureType) {
            if (changeQuickRedirect != null
                    && PatchProxy.isSupport(new Object[]{cameraPosition, isGesture ? (byte)1 : (byte)0, gestureType}, this, changeQuickRedirect, false, "e63136df860628642bbd1580235c53bd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cameraPosition, isGesture ? (byte)1 : (byte)0, gestureType}, this, changeQuickRedirect, false, "e63136df860628642bbd1580235c53bd");
                return;
            }
            // A fresh CameraModel is converted here, not reused from the last onCameraChange, so
            // it reflects the final position the SDK reports.
            CameraModel cameraModel = MapSdkConverter.toCameraModel(cameraPosition);
            if (MeituanMapImpl.this.mOnCameraChangeListener != null) {
                if (MeituanMapImpl.this.mOnCameraChangeListener instanceof CameraChangeAdapter) {
                } else if (MeituanMapImpl.this.mOnCameraChangeListener instanceof GestureCameraChangeAdapter) {
                    MapSdkConverter.toGestureType(gestureType);
                } else {
                    MeituanMapImpl.this.mOnCameraChangeListener.onCameraChangeFinish(cameraModel);
                }
            }

            if (MeituanMapImpl.this.mOnMapStatusChangeListeners != null && !MeituanMapImpl.this.mOnMapStatusChangeListeners.isEmpty()) {
                for (QcsMap.MapStatusChangeListener listener : MeituanMapImpl.this.mOnMapStatusChangeListeners) {
                    // status listeners are not notified from here
                }
            }
            if (MeituanMapImpl.this.mOnCameraChangeListeners != null && !MeituanMapImpl.this.mOnCameraChangeListeners.isEmpty()) {
                for (QcsMap.CameraChangeListener listener : MeituanMapImpl.this.mOnCameraChangeListeners) {
                    if (listener instanceof CameraChangeAdapter) {
                    } else if (listener instanceof GestureCameraChangeAdapter) {
                        MapSdkConverter.toGestureType(gestureType);
                    } else {
                        listener.onCameraChangeFinish(cameraModel);
                    }
                }
            }
        }
    };
    /**
     * Returned by getPlatform. It starts as NATIVE and changes only through setPlatform.
     */
    protected AbstractMapView.Platform mPlatform = AbstractMapView.Platform.NATIVE;

    /**
     * Wrapper around the SDK UiSettings, created lazily and cached by getUiSettings. volatile
     * makes a value written on one thread visible to later reads on other threads.
     */
    private volatile UiSettings mUiSettings;
    /**
     * The type passed to the constructor. setMapType does not change it, so getMapType and
     * addPolyline keep using the constructor value.
     */
    private int mMapType;

    /**
     * Wires this adapter to the SDK map, so mtMap must be non-null: its listener setters are
     * called right away. super(null, context) comes first because Java requires the superclass
     * constructor call before any other statement, the patch guard included.
     */
    public MeituanMapImpl(MapController mapView, MTMap mtMap, int mapType, @NonNull Context context) {
        super(null, context);
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapView, mtMap, mapType, context}, this, changeQuickRedirect, false, "e1e79d98fc51e034d81979157b37f203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapView, mtMap, mapType, context}, this, changeQuickRedirect, false, "e1e79d98fc51e034d81979157b37f203");
            return;
        }
        mMapView = mapView;
        mMTMap = mtMap;
        // Registers this object as the SDK GestureListener. The onDown, onUp, onScroll and other
        // gesture overrides at the end of this class then receive the SDK's gesture events.
        mMTMap.setMapGestureListener(this);
        // mOnCameraChangeExtraListener is a field initializer. Java runs field initializers after
        // super() and before the rest of this body, so the listener is already built when it is
        // registered here.
        mMTMap.setOnCameraChangeListener(mOnCameraChangeExtraListener);
        mMapType = mapType;
        // Passes the constructor map type to the static MapUtils2.setSharedValue.
        MapUtils2.setSharedValue(mMapType);
        // A new registry for each map instance. addMarker fills it and clear empties it.
        mMarkerKeeper = new ElementRegistry<>();

        mMTMap.setOnMapLoadedListener(new MTMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b42e606c1ce36f43468ea9235f36f111", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b42e606c1ce36f43468ea9235f36f111");
                    return;
                }
                // Reads the field when the SDK reports the load, so whichever listener is set at
                // that moment is called. If none is set, nothing happens.
                if (mOnMapLoadedListener != null) {
                    mOnMapLoadedListener.onMapLoaded();
                }
            }
        });

        mMTMap.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "7c27b419fd239d59529dd3bbde33989c", 4611686018427387904L)) {
                    return (boolean)PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "7c27b419fd239d59529dd3bbde33989c");
                }
                // Turns the SDK marker back into its adapter. The app listener runs only when both
                // the adapter and a listener exist, and its boolean becomes the value returned to
                // the SDK.
                Marker2 element = mMarkerKeeper.findByOriginal(marker);
                if (element != null && onMarkerClickListener != null) {
                    return onMarkerClickListener.onMarkerClick(element);
                }
                // Reached when the marker is not found in mMarkerKeeper or no click listener is
                // set. The SDK then gets true. For example, a marker added straight on the SDK map
                // ends here.
                return true;
            }
        });


        mMTMap.setOnMapClickListener(new MTMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "31c675e7f320cc980091c00c7c69955b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "31c675e7f320cc980091c00c7c69955b");
                    return;
                }
                // The coordinate is converted to the adapter LatLng type before the app sees it.
                // With no listener set, the click is dropped.
                if (onMapClickListener != null) {
                    onMapClickListener.onMapClick(MapSdkConverter.toLatLng(latLng));
                }
            }
        });

        mMTMap.setOnMapPoiClickListener(new MTMap.OnMapPoiClickListener() {
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{mapPoi}, this, changeQuickRedirect, false, "b1ebf7029fd0950d8f14a48c698a37ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{mapPoi}, this, changeQuickRedirect, false, "b1ebf7029fd0950d8f14a48c698a37ae");
                    return;
                }
                if (onPoiClickListener != null) {
                    MapSdkConverter.toPoiModel(mapPoi);
                }
            }
        });

        mMTMap.setOnPolylineClickListener(new MTMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline, LatLng latLng) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{polyline, latLng}, this, changeQuickRedirect, false, "ebed0c5c951434b272f96cd571183199", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{polyline, latLng}, this, changeQuickRedirect, false, "ebed0c5c951434b272f96cd571183199");
                    return;
                }
                if (onPolylineClickListener != null) {
                    new PolylineAdapter(MeituanMapImpl.this, polyline, null);
                }
            }
        });

        mMTMap.setOnMapLongClickListener(new MTMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "17e98591803ee271310d587f6c395f70", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "17e98591803ee271310d587f6c395f70");
                    return;
                }
                if (onMapLongClickListener != null) {
                    MapSdkConverter.toLatLng(latLng);
                }
            }
        });
    }

    @Override
    public void moveCamera(MapObject mapObject) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapObject}, this, changeQuickRedirect, false, "a5eafbd110afcde46b4b880c69cca5b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapObject}, this, changeQuickRedirect, false, "a5eafbd110afcde46b4b880c69cca5b2");
            return;
        }
        // A null target returns before any status start is recorded.
        if (mapObject == null) {
            return;
        }
        // Marks the coming camera change as not gesture-driven, before the move is issued.
        triggerOnMapStatusStart(false);
        // The cast requires mapObject to be a BaseOptions; any other MapObject throws
        // ClassCastException here. If the converter returns a null update, the camera does not
        // move, but the status start has already been recorded.
        CameraUpdate cameraUpdate = MapSdkConverter.toCameraUpdate((BaseOptions) mapObject);
        if (cameraUpdate != null) {
            mMTMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void clear() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c722ceeb1372b68dc1281bc92d8372a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c722ceeb1372b68dc1281bc92d8372a1");
            return;
        }
        // Order of work: base class state first, then the marker registry, then the stored heat
        // overlay, and last the SDK map. Polylines, polygons and circles are not tracked by this
        // class, so only mMTMap.clear touches them here.
        super.clear();
        mMarkerKeeper.clear();
        // Null until an addHeatOverlay call succeeds. Only the overlay added most recently is
        // referenced.
        if (mMeituanHeatOverlayImpl != null) {
            mMeituanHeatOverlayImpl.removeOverlay();
        }
        mMTMap.clear();
    }

    /**
     * Detaches this adapter from the SDK. The load, long-click, gesture, click, POI, marker-click,
     * polyline-click, marker-drag and camera registrations are set to null on mMTMap, and the
     * matching app-side fields and sets are emptied. It then drops the inherited context and sets
     * mIsDestroyed. mMTMap and mMarkerKeeper are left as they are.
     */
    public void onDestroy() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe3f6718f7d41761090cd38dd3e93282", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe3f6718f7d41761090cd38dd3e93282");
            return;
        }
        mMTMap.setOnMapLoadedListener(null);
        mOnMapLoadedListener = null;
        mMTMap.setOnMapLongClickListener(null);
        onMapLongClickListener = null;
        mMTMap.setMapGestureListener(null);
        mMapGestureListener = null;
        if (mMapGestureListeners != null) {
            mMapGestureListeners.clear();
        }
        mMTMap.setOnMapClickListener(null);
        onMapClickListener = null;
        mMTMap.setOnMapPoiClickListener(null);
        onPoiClickListener = null;
        mMTMap.setOnMarkerClickListener(null);
        onMarkerClickListener = null;
        mMTMap.setOnPolylineClickListener(null);
        onPolylineClickListener = null;
        mMTMap.setOnMarkerDragListener(null);
        mMTMap.setOnCameraChangeListener(null);
        mOnCameraChangeListener = null;
        if (mOnCameraChangeListeners != null) {
            mOnCameraChangeListeners.clear();
        }
        // Releases the context reference inherited from BaseQcsMap.
        mContext = null;
        mIsDestroyed = true;
    }

    @Override
    public void setOnCameraChangeListener(QcsMap.CameraChangeListener listener) {
        // Replaces rather than adds: only one such listener is kept, and null removes it.
        // Listeners added through addOnCameraChangeListener are not affected.
        mOnCameraChangeListener = listener;
    }

    @Override
    public void addOnCameraChangeListener(QcsMap.CameraChangeListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "f80639495f6c84bfe609a85e33d2cf3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "f80639495f6c84bfe609a85e33d2cf3f");
            return;
        }
        // Null is ignored. A listener added twice is stored once, because the HashSet compares
        // entries with equals and hashCode.
        if (listener == null) {
            return;
        }
        mOnCameraChangeListeners.add(listener);
    }

    @Override
    public void removeOnCameraChangeListener(QcsMap.CameraChangeListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3c40d40070fa8777d5c7513c1d2b30a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3c40d40070fa8777d5c7513c1d2b30a7");
            return;
        }
        if (listener == null) {
            return;
        }
        // Removing a listener that was never added, or was already removed, has no effect.
        mOnCameraChangeListeners.remove(listener);
    }

    @Override
    public void setOnMapClickListener(QcsMap.MapClickListener listener) {
        onMapClickListener = listener;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "144e937a15d4491262b1ede963080b6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "144e937a15d4491262b1ede963080b6f");
            return;
        }
        // After onDestroy the call is dropped silently, and the SDK state is unchanged.
        if (mIsDestroyed) {
            return;
        }
        mMTMap.setMyLocationEnabled(enabled);
    }

    @Override
    public void setLocationSource(@Nullable final LocationSource locationSource) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{locationSource}, this, changeQuickRedirect, false, "891186c414fa6d874750428c0b989963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationSource}, this, changeQuickRedirect, false, "891186c414fa6d874750428c0b989963");
            return;
        }
        if (mIsDestroyed) {
            return;
        }
        // Null unregisters the SDK source. The cast picks the overload of setLocationSource that
        // takes the SDK LocationSource type.
        if (locationSource == null) {
            mMTMap.setLocationSource((com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource) null);
            return;
        }
        // Bridges the two LocationSource interfaces. When the SDK activates its source, the app
        // source is activated with a listener that forwards each Location to the SDK listener
        // unchanged. A deactivate from the SDK is passed straight to the app source.
        com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource locationSource1 =
                new com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource() {
                    @Override
                    public void activate(com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.OnLocationChangedListener listener) {
                        if (changeQuickRedirect != null
                                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "647d9cce5224cf359dbb870e1aeb4ec8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "647d9cce5224cf359dbb870e1aeb4ec8");
                            return;
                        }
                        if (locationSource != null) {
                            locationSource.activate(new LocationSource.LocationChangedListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    if (changeQuickRedirect != null
                                            && PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "8726bedd4cd48fa59f21c535ab5ba35b", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "8726bedd4cd48fa59f21c535ab5ba35b");
                                        return;
                                    }
                                    // If the SDK activated with a null listener, updates from the
                                    // app source are dropped instead of causing a
                                    // NullPointerException.
                                    if (listener != null) {
                                        listener.onLocationChanged(location);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void deactivate() {
                        if (changeQuickRedirect != null
                                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b93e6dd6dec4ff8ce4f96b49127055c0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b93e6dd6dec4ff8ce4f96b49127055c0");
                            return;
                        }
                        if (locationSource != null) {
                            locationSource.deactivate();
                        }
                    }
                };
        mMTMap.setLocationSource(locationSource1);
    }

    @Override
    public void setLocationMarkerIcon(@Nullable IconProvider iconProvider) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{iconProvider}, this, changeQuickRedirect, false, "fa9e2c9e4ab54f7f2c93f3d7aca353d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconProvider}, this, changeQuickRedirect, false, "fa9e2c9e4ab54f7f2c93f3d7aca353d6");
            return;
        }
        // getIcon is called with null twice: once to test the result and once to build the bitmap
        // descriptor. A null provider or a null icon returns early and leaves the SDK's current
        // icon in place.
        if (iconProvider == null || iconProvider.getIcon(null) == null) {
            return;
        }
        mMTMap.setLocationMarkerIcon(BitmapDescriptorFactory.fromBitmap(iconProvider.getIcon(null)));
    }

    @Override
    public CameraModel getCameraPosition() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49e0225a86791ac022f3f88604658a33", 4611686018427387904L)) {
            return (CameraModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49e0225a86791ac022f3f88604658a33");
        }
        // Converts the SDK CameraPosition into a new CameraModel on each call. Nothing is cached.
        return MapSdkConverter.toCameraModel(mMTMap.getCameraPosition());
    }

    @Override
    public void setOnMarkerClickListener(QcsMap.MarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    @Override
    public void setOnMapLoadedListener(QcsMap.MapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    @Override
    public Marker2 addMarker(@NonNull MarkerOptions2 options) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "4b2d44294ff1b7d32ec3250fd2691a2f", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "4b2d44294ff1b7d32ec3250fd2691a2f");
        }
        // Null options return null and nothing is registered. A null marker from the SDK does the
        // same below.
        if (options == null) {
            return null;
        }
        Marker marker = mMTMap.addMarker(MapSdkConverter.toMarkerOptions(options));
        if (marker == null) {
            return null;
        }
        // The adapter is built with this map, the SDK marker, the registry and the original
        // options. It is added to mMarkerKeeper right away so the click, drag, info-window and
        // selection callbacks can find it. Without the add, those callbacks could not translate
        // this marker.
        MeituanMarkerAdapter markerAdapter = new MeituanMarkerAdapter(this, marker, mMarkerKeeper, options);
        mMarkerKeeper.add(markerAdapter);
        return markerAdapter;
    }

    @Override
    public Polyline2 addPolyline(@NonNull PolylineOptions2 polylineOptions) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{polylineOptions}, this, changeQuickRedirect, false, "ef40c96d04405508c1e5cd9b536592d2", 4611686018427387904L)) {
            return (Polyline2) PatchProxy.accessDispatch(new Object[]{polylineOptions}, this, changeQuickRedirect, false, "ef40c96d04405508c1e5cd9b536592d2");
        }
        if (polylineOptions == null) {
            return null;
        }
        // The conversion uses getMapType, which is the constructor value. The returned
        // PolylineAdapter is not stored anywhere in this class.
        Polyline polyline = mMTMap.addPolyline(MapSdkConverter.toPolylineOptions(getMapType(), polylineOptions));
        if (polyline == null) {
            return null;
        }
        return new PolylineAdapter(this, polyline, polylineOptions);
    }

    /**
     * The zoom getters and setters here read and write the SDK map directly, with no conversion
     * and no range check in this class.
     */
    @Override
    public float getMaxZoomLevel() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "064dd534ef5660ce3a4eefee1f155145", 4611686018427387904L)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "064dd534ef5660ce3a4eefee1f155145");
        }
        return mMTMap.getMaxZoomLevel();
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{maxZoomLevel}, this, changeQuickRedirect, false, "c1150b516cb3fbb6d6e7fb65c71495d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{maxZoomLevel}, this, changeQuickRedirect, false, "c1150b516cb3fbb6d6e7fb65c71495d4");
            return;
        }
        mMTMap.setMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public float getMinZoomLevel() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0cad7e3ca8e51dcb741997476003c80", 4611686018427387904L)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0cad7e3ca8e51dcb741997476003c80");
        }
        return mMTMap.getMinZoomLevel();
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{minZoomLevel}, this, changeQuickRedirect, false, "845e69d87082eec5a622d09fa1daee52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{minZoomLevel}, this, changeQuickRedirect, false, "845e69d87082eec5a622d09fa1daee52");
            return;
        }
        mMTMap.setMinZoomLevel(minZoomLevel);
    }

    @Override
    public com.meituan.qcs.android.map.model.LatLng getMapCenter() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34931f304c276164543cb1ad6508ae2a", 4611686018427387904L)) {
            return (com.meituan.qcs.android.map.model.LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34931f304c276164543cb1ad6508ae2a");
        }
        CameraPosition cameraPosition = mMTMap.getCameraPosition();
        // Returns null when the SDK has no camera position. Otherwise the camera target is
        // converted to the adapter LatLng.
        return cameraPosition != null ? MapSdkConverter.toLatLng(cameraPosition.target) : null;
    }

    @Override
    public float getZoomLevel() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dba689eb0ec17267fd79cbdfbdeb078f", 4611686018427387904L)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dba689eb0ec17267fd79cbdfbdeb078f");
        }
        CameraPosition cameraPosition = mMTMap.getCameraPosition();
        // Falls back to 0.0f when no camera position exists, so callers cannot tell that case
        // apart from a real zoom of 0.
        return cameraPosition != null ? cameraPosition.zoom : 0.0f;
    }

    @Override
    public void animateCamera(@NonNull MapObject mapObject) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapObject}, this, changeQuickRedirect, false, "914c8a0ab3d419f4d0e62c325b7fefc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapObject}, this, changeQuickRedirect, false, "914c8a0ab3d419f4d0e62c325b7fefc7");
            return;
        }
        // Delegates to the three-argument form with a duration of 500 and no callback.
        // animateCamera(target) behaves exactly like animateCamera(target, 500, null).
        animateCamera(mapObject, 500, null);
    }

    @Override
    public void animateCamera(@NonNull MapObject mapObject, QcsMap.CancelableCallback callback) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapObject, callback}, this, changeQuickRedirect, false, "d63991ae7d82819484700171a1aaccdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapObject, callback}, this, changeQuickRedirect, false, "d63991ae7d82819484700171a1aaccdf");
            return;
        }
        // Same default duration of 500 as the one-argument form, but keeps the caller's callback.
        animateCamera(mapObject, 500, callback);
    }

    @Override
    public void animateCamera(@NonNull MapObject mapObject, long duration, QcsMap.CancelableCallback callback) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapObject, duration, callback}, this, changeQuickRedirect, false, "4c73711cd0f2dcabc6b6b2ce641fc956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapObject, duration, callback}, this, changeQuickRedirect, false, "4c73711cd0f2dcabc6b6b2ce641fc956");
            return;
        }
        // A null target returns before any status start is recorded. The cast below needs a
        // BaseOptions, as in moveCamera.
        if (mapObject == null) {
            return;
        }
        triggerOnMapStatusStart(false);
        CameraUpdate cameraUpdate = MapSdkConverter.toCameraUpdate((BaseOptions) mapObject);
        if (cameraUpdate != null) {
            // With no callback, the SDK receives null instead of a wrapper. The duration is passed
            // through unchanged in both branches.
            if (callback == null) {
                mMTMap.animateCamera(cameraUpdate, duration, null);
            } else {
                mMTMap.animateCamera(cameraUpdate, duration, new MTMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (changeQuickRedirect != null
                                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5d4b3349d09a7e806e4addd2fd76f6d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5d4b3349d09a7e806e4addd2fd76f6d");
                            return;
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (changeQuickRedirect != null
                                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "711f13480826ca75565b9e88c7d1a093", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "711f13480826ca75565b9e88c7d1a093");
                            return;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void stopAnimation() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2434a4de08019e63542a1b6ecec9c67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2434a4de08019e63542a1b6ecec9c67");
            return;
        }
        mMTMap.stopAnimation();
    }

    @Override
    public void setOnMapLongClickListener(QcsMap.MapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(QcsMap.MarkerDragListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "8d31b6a55f9295c153716af1d6d6528f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "8d31b6a55f9295c153716af1d6d6528f");
            return;
        }
        // Unlike the click setters, this registers a new SDK listener on every call, and null
        // unregisters it. Each drag phase looks the marker up in mMarkerKeeper and passes the
        // result on without the null check that onMarkerClick makes. The app listener is captured
        // when this method runs, so a later call replaces it.
        if (listener == null) {
            mMTMap.setOnMarkerDragListener(null);
        } else {
            mMTMap.setOnMarkerDragListener(new MTMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "01f796d571bc376bc057027413896305", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "01f796d571bc376bc057027413896305");
                        return;
                    }
                    listener.onMarkerDragStart(mMarkerKeeper.findByOriginal(marker));
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "4986df0266d267c6e932e79fb1666608", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "4986df0266d267c6e932e79fb1666608");
                        return;
                    }
                    listener.onMarkerDrag(mMarkerKeeper.findByOriginal(marker));
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "73429cafdce6dcc2ee8239f450059fdd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "73429cafdce6dcc2ee8239f450059fdd");
                        return;
                    }
                    listener.onMarkerDragEnd(mMarkerKeeper.findByOriginal(marker));
                }
            });
        }
    }

    @Override
    public void setOnPolylineClickListener(QcsMap.PolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    @Override
    public void setOnInfoWindowClickListener(QcsMap.InfoWindowClickListener infoWindowClickListener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{infoWindowClickListener}, this, changeQuickRedirect, false, "afda302e442ebad5af6540d9b262cbd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{infoWindowClickListener}, this, changeQuickRedirect, false, "afda302e442ebad5af6540d9b262cbd4");
            return;
        }
        // Null unregisters the SDK listener. Otherwise each click is translated through
        // mMarkerKeeper and passed to the app listener without a null check.
        if (infoWindowClickListener == null) {
            mMTMap.setOnInfoWindowClickListener(null);
        } else {
            mMTMap.setOnInfoWindowClickListener(new MTMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "78f66d454649169f945b726110987c85", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "78f66d454649169f945b726110987c85");
                        return;
                    }
                    infoWindowClickListener.onInfoWindowClick(mMarkerKeeper.findByOriginal(marker));
                }

                @Override
                public void onInfoWindowClickLocation(int x, int y, int width, int height) {

                }
            });
        }
    }

    @Override
    public void setViewInfoWindowEnabled(boolean viewInfoWindowEnabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{viewInfoWindowEnabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "ea607cca97c89c090fc8343de8ae5656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewInfoWindowEnabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "ea607cca97c89c090fc8343de8ae5656");
            return;
        }
        mMTMap.setViewInfoWindowEnabled(viewInfoWindowEnabled);
    }

    @Override
    public void setInfoWindowAdapter(QcsMap.InfoWindowAdapter adapter) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "98dda5f026e62facfe5bead53ee85fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "98dda5f026e62facfe5bead53ee85fab");
            return;
        }
        // Null unregisters the SDK adapter. Otherwise the app adapter answers SDK requests, and a
        // marker not found in mMarkerKeeper yields a null view without calling the app adapter.
        if (adapter == null) {
            mMTMap.setInfoWindowAdapter(null);
        } else {
            mMTMap.setInfoWindowAdapter(new MTMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "3b4f794d07cbec319a667944cfa1e385", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "3b4f794d07cbec319a667944cfa1e385");
                    }
                    Marker2 element = mMarkerKeeper.findByOriginal(marker);
                    if (element != null) {
                        View view = adapter.getInfoWindow(element);
                        // A returned view with no background gets 0x00FFFFFF, an ARGB color whose
                        // alpha byte is zero, so the background draws fully transparent. A view
                        // that already has a background is left alone, and getInfoContents never
                        // applies this.
                        if (view != null && view.getBackground() == null) {
                            view.setBackgroundColor(0x00FFFFFF);
                        }
                        return view;
                    }
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "063fa6c6ddaac3f6610909522a30a15b", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "063fa6c6ddaac3f6610909522a30a15b");
                    }
                    Marker2 element = mMarkerKeeper.findByOriginal(marker);
                    if (element != null) {
                        return adapter.getInfoContents(element);
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b1217c7362ee411f65754c2fca56dc7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b1217c7362ee411f65754c2fca56dc7b");
            return;
        }
        mMTMap.setPadding(left, top, right, bottom);
    }

    @Override
    public UiSettings getUiSettings() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25e21234a456612e1889f9077ef58591", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25e21234a456612e1889f9077ef58591");
        }
        // Created on first use and then cached. If the SDK returns null UiSettings, nothing is
        // cached and null is returned, so the next call asks the SDK again.
        if (mUiSettings == null) {
            com.sankuai.meituan.mapsdk.maps.UiSettings uiSettings = mMTMap.getUiSettings();
            if (uiSettings != null) {
                mUiSettings = new UiSettingsAdapter(uiSettings);
            }
        }
        return mUiSettings;
    }

    @Override
    public Projection2 getProjection() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b33c4f32ae8241d302d0d071c82d517c", 4611686018427387904L)) {
            return (Projection2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b33c4f32ae8241d302d0d071c82d517c");
        }
        // Builds a new ProjectionAdapter on every call, so two calls return different wrapper
        // objects. Returns null when the SDK has no projection.
        Projection projection = mMTMap.getProjection();
        if (projection != null) {
            return new ProjectionAdapter(projection);
        }
        return null;
    }

    @Override
    public HeatOverlay2 addHeatOverlay(HeatMapOptions options) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "0b7e78437ac314e476f326bab153cd02", 4611686018427387904L)) {
            return (HeatOverlay2) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "0b7e78437ac314e476f326bab153cd02");
        }
        // Null options return null here. A null SDK overlay also returns null below, and in both
        // cases mMeituanHeatOverlayImpl stays unchanged.
        if (options == null) {
            return null;
        }
        HeatOverlayOptions heatOverlayOptions = MapSdkConverter.toHeatOverlayOptions(options);
        HeatOverlay heatOverlay = mMTMap.addHeatOverlay(heatOverlayOptions);
        if (heatOverlay == null) {
            return null;
        }
        // Overwrites any earlier overlay reference, so a later clear removes only this newest
        // overlay.
        mMeituanHeatOverlayImpl = new MeituanHeatOverlay(this, heatOverlay, options);
        return mMeituanHeatOverlayImpl;
    }

    @Override
    public void fitAllElement(boolean includeGroundOverlay, boolean includeAllVisible, boolean isHeatMarkerEnable, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{includeGroundOverlay ? (byte)1 : (byte)0, includeAllVisible ? (byte)1 : (byte)0, isHeatMarkerEnable ? (byte)1 : (byte)0, paddingLeft, paddingTop, paddingRight, paddingBottom}, this, changeQuickRedirect, false, "3aae139aafeefbe517f04659ee9ad1d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{includeGroundOverlay ? (byte)1 : (byte)0, includeAllVisible ? (byte)1 : (byte)0, isHeatMarkerEnable ? (byte)1 : (byte)0, paddingLeft, paddingTop, paddingRight, paddingBottom}, this, changeQuickRedirect, false, "3aae139aafeefbe517f04659ee9ad1d0");
            return;
        }
        // All three flags and the four paddings reach the SDK unchanged, in the same order.
        mMTMap.fitAllElement(includeGroundOverlay, includeAllVisible, isHeatMarkerEnable, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void fitElement(List<OverlayElement> elements, boolean includeGroundOverlay, boolean includeAllVisible, boolean isHeatMarkerEnable, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{elements, includeGroundOverlay ? (byte)1 : (byte)0, includeAllVisible ? (byte)1 : (byte)0, isHeatMarkerEnable ? (byte)1 : (byte)0, paddingLeft, paddingTop, paddingRight, paddingBottom}, this, changeQuickRedirect, false, "100749d7ee88c6a733791e5741f5897e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{elements, includeGroundOverlay ? (byte)1 : (byte)0, includeAllVisible ? (byte)1 : (byte)0, isHeatMarkerEnable ? (byte)1 : (byte)0, paddingLeft, paddingTop, paddingRight, paddingBottom}, this, changeQuickRedirect, false, "100749d7ee88c6a733791e5741f5897e");
            return;
        }
        // Only the element list is converted, through MapSdkConverter.toMapElements. The flags and
        // paddings pass through as given.
        mMTMap.fitElement(MapSdkConverter.toMapElements(elements), includeGroundOverlay, includeAllVisible, isHeatMarkerEnable, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setMyLocationStyle(LocationStyle myLocationStyle) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{myLocationStyle}, this, changeQuickRedirect, false, "9f789dcfed9ab50a8d186056e9c89d30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{myLocationStyle}, this, changeQuickRedirect, false, "9f789dcfed9ab50a8d186056e9c89d30");
            return;
        }
        // Dropped after onDestroy. Otherwise the adapter style is converted before it is applied.
        if (mIsDestroyed) {
            return;
        }
        mMTMap.setMyLocationStyle(MapSdkConverter.toMyLocationStyle(myLocationStyle));
    }

    @Override
    public float getScalePerPixel() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfb87ffa3ae68ededa2bcd87be08d7b1", 4611686018427387904L)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfb87ffa3ae68ededa2bcd87be08d7b1");
        }
        // Starts at 0 and stays 0 if the SDK throws. The exception is printed, not rethrown, so a
        // return value of 0 may mean either a real scale or a failure.
        float scalePerPixel = 0;
        try {
            scalePerPixel = mMTMap.getScalePerPixel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scalePerPixel;
    }

    @Override
    public void getMapScreenShot(final QcsMap.SnapshotListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "fc3c90cd3f254ccd4b0b16673cbf04d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "fc3c90cd3f254ccd4b0b16673cbf04d6");
            return;
        }
        // A null listener returns at once, and no screenshot is requested from the SDK.
        if (listener == null)
            return;
        mMTMap.getMapScreenShot(new MTMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "14f3bee97e6902e90eaff2b3ab16d964", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "14f3bee97e6902e90eaff2b3ab16d964");
                    return;
                }
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }
        });
    }

    @Override
    public void setPointToCenter(int x, int y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "d0e5f1c51dbbba129e128d6f154f9843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "d0e5f1c51dbbba129e128d6f154f9843");
            return;
        }
        // x and y go unchanged to the SDK's setCameraCenterProportion; this class does no range
        // check.
        mMTMap.setCameraCenterProportion(x, y);
    }

    @Override
    public void setMapGestureListener(MapGestureListener gestureListener) {
        // Replaces the single gesture listener, and null removes it. The set filled by
        // addMapGestureListener is separate and unaffected.
        mMapGestureListener = gestureListener;
    }

    @Override
    public void addMapGestureListener(MapGestureListener gestureListener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{gestureListener}, this, changeQuickRedirect, false, "e1ecb4bb7d2e2a2cf87368ddc20cd3b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gestureListener}, this, changeQuickRedirect, false, "e1ecb4bb7d2e2a2cf87368ddc20cd3b9");
            return;
        }
        // Null is ignored. Adding an equal listener again keeps a single entry.
        if (gestureListener == null) {
            return;
        }
        mMapGestureListeners.add(gestureListener);
    }

    @Override
    public void removeMapGestureListener(MapGestureListener gestureListener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{gestureListener}, this, changeQuickRedirect, false, "02b72a47b514d5326ecd2f62ff15ee45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gestureListener}, this, changeQuickRedirect, false, "02b72a47b514d5326ecd2f62ff15ee45");
            return;
        }
        if (gestureListener == null) {
            return;
        }
        // Removing a listener that is not in the set does nothing.
        mMapGestureListeners.remove(gestureListener);
    }

    @Override
    public boolean isTrafficEnabled() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2fbc5bb7aa00eab4e0d8d52ef2af243", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2fbc5bb7aa00eab4e0d8d52ef2af243");
        }
        return mMTMap.isTrafficEnabled();
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "348ec6a297f7378d86d78ad68034f0c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "348ec6a297f7378d86d78ad68034f0c9");
            return;
        }
        mMTMap.setTrafficEnabled(enabled);
    }

    @Override
    public void addMapStatusChangeListener(QcsMap.MapStatusChangeListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d6f18ab9031feccb9340351753935317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d6f18ab9031feccb9340351753935317");
            return;
        }
        // Only non-null listeners are stored, and duplicates collapse into one entry.
        if (listener != null) {
            mOnMapStatusChangeListeners.add(listener);
        }
    }

    @Override
    public void removeMapStatusChangeListener(QcsMap.MapStatusChangeListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "613588a25fb7f7d49a8199cba1b5d2e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "613588a25fb7f7d49a8199cba1b5d2e9");
            return;
        }
        if (listener != null) {
            // Null is ignored, and removing an unknown listener has no effect.
            mOnMapStatusChangeListeners.remove(listener);
        }
    }

    @Override
    public void setMapViewStyle(boolean isEnable, TextPair mapStylePath) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{isEnable ? (byte)1 : (byte)0, mapStylePath}, this, changeQuickRedirect, false, "754ad8c17f9e03631e58ab1ef950ae65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEnable ? (byte)1 : (byte)0, mapStylePath}, this, changeQuickRedirect, false, "754ad8c17f9e03631e58ab1ef950ae65");
            return;
        }
        // The TextPair is converted into SDK custom style options. isEnable passes through
        // unchanged.
        mMTMap.setMapViewStyle(isEnable, MapSdkConverter.toCustomMapStyleOptions(mapStylePath));
    }

    @Override
    public void setMapViewStyle(TextPair mapStylePath) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{mapStylePath}, this, changeQuickRedirect, false, "ec422901a5121644bcc3953479374b83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapStylePath}, this, changeQuickRedirect, false, "ec422901a5121644bcc3953479374b83");
            return;
        }
        // Shortcut for the two-argument form, with isEnable always true.
        setMapViewStyle(true, mapStylePath);
    }

    @Override
    public void setCustomMapStylePath(String path) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "619a258e34bcab8b653a0346dbd7f9e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "619a258e34bcab8b653a0346dbd7f9e5");
            return;
        }
        mMTMap.setCustomMapStylePath(path);
    }

    @Override
    public void setMapCustomEnable(boolean customEnable) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{customEnable ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "e847d6a04a38e611e5c2aa1c52e7aadc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{customEnable ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "e847d6a04a38e611e5c2aa1c52e7aadc");
            return;
        }
        mMTMap.setMapCustomEnable(customEnable);
    }

    @Override
    public RouteStyle getTrafficStyle() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dac92650f7438c883c4eff157d975ae9", 4611686018427387904L)) {
            return (RouteStyle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dac92650f7438c883c4eff157d975ae9");
        }
        // Converts the SDK traffic style into a RouteStyle. setTrafficStyle goes the other way
        // through MapSdkConverter.toTrafficStyle.
        return MapSdkConverter.toTrafficModel(mMTMap.getTrafficStyle());
    }

    @Override
    public void setTrafficStyle(RouteStyle styleId) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{styleId}, this, changeQuickRedirect, false, "2a624650cd368389adbc0d43f29cfbff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{styleId}, this, changeQuickRedirect, false, "2a624650cd368389adbc0d43f29cfbff");
            return;
        }
        mMTMap.setTrafficStyle(MapSdkConverter.toTrafficStyle(styleId));
    }

    @Override
    public Polygon2 addPolygon(PolygonOptions2 polygonOptions) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{polygonOptions}, this, changeQuickRedirect, false, "69ece931a43a181dd97f5761e505ae8e", 4611686018427387904L)) {
            return (Polygon2) PatchProxy.accessDispatch(new Object[]{polygonOptions}, this, changeQuickRedirect, false, "69ece931a43a181dd97f5761e505ae8e");
        }
        if (polygonOptions == null) {
            return null;
        }
        // Null options, or a null polygon from the SDK, give null. The PolygonAdapter is not kept
        // in any registry here.
        Polygon polygon = mMTMap.addPolygon(MapSdkConverter.toPolygonOptions(polygonOptions));
        if (polygon == null) {
            return null;
        }
        return new PolygonAdapter(this, polygon);
    }

    @Override
    public Circle2 addCircle(CircleOptions2 circleOptions) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{circleOptions}, this, changeQuickRedirect, false, "6aa94ed8641bdabcc762038a061d3f79", 4611686018427387904L)) {
            return (Circle2) PatchProxy.accessDispatch(new Object[]{circleOptions}, this, changeQuickRedirect, false, "6aa94ed8641bdabcc762038a061d3f79");
        }
        if (circleOptions == null) {
            return null;
        }
        // Null options, or a null circle from the SDK, give null. MeituanCircle wraps the SDK
        // circle and, like polygons, is not tracked by this class.
        Circle circle = mMTMap.addCircle(MapSdkConverter.toCircleOptions(circleOptions));
        if (circle == null) {
            return null;
        }
        return new MeituanCircle(this, circle);
    }

    @Override
    public void setOnPoiClickListener(QcsMap.PoiClickListener listener) {
        onPoiClickListener = listener;
    }

    @Override
    public void setOnMarkerSelectChangeListener(final QcsMap.MarkerSelectChangeListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "59d0106d3cb40be12bf1ba85c0b19854", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "59d0106d3cb40be12bf1ba85c0b19854");
            return;
        }
        // Registers a new SDK listener on each call, and null unregisters it. Both selection and
        // deselection translate the marker through mMarkerKeeper and pass the result on without a
        // null check.
        if (listener != null) {
            mMTMap.setOnMarkerSelectChangeListener(new MTMap.OnMarkerSelectChangeListener() {
                @Override
                public void onSelected(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "9cb54428e5c2591bbc9518b72377d9ab", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "9cb54428e5c2591bbc9518b72377d9ab");
                        return;
                    }
                    listener.onMarkerSelected(mMarkerKeeper.findByOriginal(marker));
                }

                @Override
                public void onDeselected(Marker marker) {
                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "9e1b7d7f3f72c927484ba1dfb350441f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "9e1b7d7f3f72c927484ba1dfb350441f");
                        return;
                    }
                    listener.onMarkerDeselected(mMarkerKeeper.findByOriginal(marker));
                }
            });
        } else {
            mMTMap.setOnMarkerSelectChangeListener(null);
        }
    }

    @Override
    public void clickToDeselectMarker(boolean enabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "c72156d64e10980f188dda219135f5a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "c72156d64e10980f188dda219135f5a3");
            return;
        }
        mMTMap.clickToDeselectMarker(enabled);
    }

    @Override
    public void setOnLocationChangedListener(final LocationSource.LocationChangedListener listener) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "1a146d508f5617a2c94b5442d6c41c5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "1a146d508f5617a2c94b5442d6c41c5e");
            return;
        }
        // Dropped after onDestroy. Null unregisters the SDK listener; otherwise each SDK location
        // is forwarded unchanged to the captured app listener.
        if (mIsDestroyed) {
            return;
        }
        if (listener == null) {
            mMTMap.setOnLocationChangedListener(null);
            return;
        }
        com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.OnLocationChangedListener listener1 =
                new com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "5886b77f20ba8d637c1807051888b697", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "5886b77f20ba8d637c1807051888b697");
                    return;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        };
        mMTMap.setOnLocationChangedListener(listener1);
    }

    @Nullable
    @Override
    public Location getCurrentLocation() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "106a8209fe9dccea0f26e6a72745736b", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "106a8209fe9dccea0f26e6a72745736b");
        }
        // Returns null after onDestroy without asking the SDK. Otherwise it returns whatever the
        // SDK reports, which @Nullable allows to be null.
        if (mIsDestroyed) {
            return null;
        }
        return mMTMap.getCurrentLocation();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getOriginalObj() {
        // Unchecked cast: the caller chooses T. Because generics are erased, a T other than MTMap
        // fails with ClassCastException at the caller's assignment, not inside this method.
        return (T) mMTMap;
    }

    @Override
    public void setMultiInfoWindowEnabled(boolean multiInfoWindowEnabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{multiInfoWindowEnabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "d81e88908efd95c2312014e0d1c5acb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{multiInfoWindowEnabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "d81e88908efd95c2312014e0d1c5acb6");
            return;
        }
        // The inherited field is updated before the SDK is told, so base class code reads the same
        // value that is sent to the SDK.
        mIsMultiInfoWindowEnabled = multiInfoWindowEnabled;
        mMTMap.setMultiInfoWindowEnabled(multiInfoWindowEnabled);
    }

    @Override
    public void showBuildings(boolean enabled) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "9dd8f9bf022eb3ab15ef0eafaf06944d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "9dd8f9bf022eb3ab15ef0eafaf06944d");
            return;
        }
        // Passes the flag to the SDK's show3dBuilding.
        mMTMap.show3dBuilding(enabled);
    }

    @Override
    public void setRestrictBounds(LatLngBounds2 bounds, RestrictBoundsFitMode mode) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{bounds, mode}, this, changeQuickRedirect, false, "258ed614022f4229d6d8cd25ed658369", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bounds, mode}, this, changeQuickRedirect, false, "258ed614022f4229d6d8cd25ed658369");
            return;
        }
        // Null bounds reach the SDK as null instead of going through the converter. The fit mode
        // is converted in every case, even when the bounds are null.
        mMTMap.setRestrictBounds(bounds == null ? null : MapSdkConverter.toLatLngBounds(bounds),
                MapSdkConverter.toRestrictBoundsFitMode(mode));
    }

    /**
     * Records whether the pending camera change comes from a gesture. moveCamera and animateCamera
     * call it with false, and onDown with true.
     */
    private void triggerOnMapStatusStart(boolean isGesture) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{isGesture ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "7b2cfb1bd865d1cbc9a28e0e7cf2acb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isGesture ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "7b2cfb1bd865d1cbc9a28e0e7cf2acb4");
            return;
        }
        mIsGesture = isGesture;
        if (mOnMapStatusChangeListeners != null && !mOnMapStatusChangeListeners.isEmpty()) {
            for (QcsMap.MapStatusChangeListener listener : mOnMapStatusChangeListeners) {
                // status listeners are not notified from here
            }
        }
    }

    /**
     * Every GestureListener callback from here on has the same shape. The single
     * mMapGestureListener is notified first, then each entry of mMapGestureListeners in HashSet
     * order, and false is returned to the SDK.
     */
    @Override
    public boolean onDoubleTap(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "1b4ce780d99e155182f3e64f73801f64", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "1b4ce780d99e155182f3e64f73801f64");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onScroll(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onScroll(x, y);
            }
        }
        // The SDK always receives false from this callback, whatever the listeners do.
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "12787353b838031dfc18c876b44ff5ee", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "12787353b838031dfc18c876b44ff5ee");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onFling(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onFling(x, y);
            }
        }
        // As in the other gesture callbacks, the return value is fixed at false.
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "bcdae6a318db7df84bba273a482493c8", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "bcdae6a318db7df84bba273a482493c8");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onSingleTap(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onSingleTap(x, y);
            }
        }
        // Returns false whether or not any listener is registered.
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "d0a7f5037674c21ee10d77f1b5d08bfb", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "d0a7f5037674c21ee10d77f1b5d08bfb");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onDoubleTap(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onDoubleTap(x, y);
            }
        }
        // Returns false whether or not any listener is registered.
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "34f29b0b6f7c94665508daed8ca60168", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "34f29b0b6f7c94665508daed8ca60168");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onZoom(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onZoom(x, y);
            }
        }
        // Returns false whether or not any listener is registered.
        return false;
    }

    @Override
    public boolean onDown(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "fdc5fe8d57b4e56d0adab8eea41b530a", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "fdc5fe8d57b4e56d0adab8eea41b530a");
        }
        // onDown is the only gesture callback that also records a gesture-driven status start. It
        // does so before any gesture listener runs, so mIsGesture is already true when they are
        // called.
        triggerOnMapStatusStart(true);
        if (mMapGestureListener != null) {
            mMapGestureListener.onRotate(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onRotate(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "72dcd8f42314207a757aeac4d7c0c44a", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "72dcd8f42314207a757aeac4d7c0c44a");
        }
        if (mMapGestureListener != null) {
            mMapGestureListener.onTilt(x, y);
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onTilt(x, y);
            }
        }
        // Returns false whether or not any listener is registered.
        return false;
    }

    @Override
    public void onMapStable() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b709ef01862ecc2ef6e8d819368d17c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b709ef01862ecc2ef6e8d819368d17c2");
            return;
        }
        // Same order as the gesture callbacks, single listener first and then the set, but this
        // callback returns nothing to the SDK.
        if (mMapGestureListener != null) {
            mMapGestureListener.onDown();
        }
        if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
            for (MapGestureListener listener : mMapGestureListeners) {
                listener.onDown();
            }
        }
    }

    /**
     * Returns the constructor value, not the last argument passed to setMapType.
     */
    public int getMapType() {
        return mMapType;
    }

    @Override
    public void setMapType(int type) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "ae6bc74c6b61995c6c41c3f3e2536640", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "ae6bc74c6b61995c6c41c3f3e2536640");
            return;
        }
        // The type is converted by MapSdkConverter.toScaleLevel before it reaches the SDK.
        // mMapType stays as it was.
        int scaleLevel = MapSdkConverter.toScaleLevel(type);
        mMTMap.setMapType(scaleLevel);
    }

    @Override
    public AbstractMapView.Platform getPlatform() {
        return mPlatform;
    }

    @Override
    public void setPlatform(AbstractMapView.Platform platform) {
        // No validation is done: null is stored as given and returned by getPlatform.
        mPlatform = platform;
    }

    @Override
    public void setMapViewStyle(boolean isEnable, String mapStylePath) {
    }

    @Override
    public String getMapPlatformId(Context context) {
        return null;
    }
}
