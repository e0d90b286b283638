/*
 * Adapts an AMap map instance to the MTMap interface. The constructor installs inner AMap
 * listeners for marker, map, POI, polyline, long-click and gesture events. Each one turns the AMap
 * event into MTMap model objects, forwards it to a listener field set through the public setters,
 * and also notifies markerSelectHelper. The overlay-adding methods convert MTMap options with
 * MapModelConverter, create the AMap object, wrap it in an adapter (registered with mOverlayKeeper
 * when present) and return the MTMap wrapper, or null on failure. Camera moves go through the
 * padding controller and generateCameraUpdate, and set a changed-type flag that the camera
 * callbacks report as gesture or not until onCameraChangeFinish resets it. destroy detaches the
 * listeners installed by the constructor and init.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.sankuai.meituan.mapsdk.emptymodel.EmptyMarker;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;
import com.sankuai.meituan.mapsdk.maps.BaseMarker;
import com.sankuai.meituan.mapsdk.maps.CameraMapGestureType;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTCustomRenderer;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MarkerSelectHelper;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener2;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.business.CameraPaddingController;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.business.MarkerMultiInfoWindowHelper;
import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;
import com.sankuai.meituan.mapsdk.maps.interfaces.GestureListener;
import com.sankuai.meituan.mapsdk.maps.model.Arc;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements AMap.OnCameraChangeListener itself so init can register this instance. Its
 * onCameraChange and onCameraChangeFinish fan out both to the single mOnCameraChangeListener and
 * to the mOnCameraChangeListeners collection.
 */
public class GaodeMTMap extends MTMap implements AMap.OnCameraChangeListener {

    private static final String TAG = "GaodeMTMap";
    /**
     * Only the constructor and init check this for null; nearly every other method dereferences it
     * directly, so those methods need a non-null map.
     */
    protected AMap aMap;
    /**
     * Built lazily by getUiSettings and then reused on every later call.
     */
    private UiSettings uiSettings;
    /**
     * Cached by getProjection after the first non-null AMap projection, so later calls return the
     * same wrapper.
     */
    private Projection projection;
    /**
     * Supplies the Context for MapReport calls and is handed to each overlay adapter; its parent
     * view is given to the CameraPaddingController.
     */
    private View mapView;
    /**
     * Created only when the constructor receives a non-null map. The marker click path,
     * setMultiInfoWindowEnabled and setOnInfoWindowClickListener all dereference it.
     */
    private MarkerMultiInfoWindowHelper mMarkerMultiInfoWindowHelper;
    /**
     * Chooses which kind of AMap info window adapter showInfoWindow installs. It is read only when
     * a different MTMap adapter is passed in, so changing it alone does not rebuild the adapter
     * already installed.
     */
    private boolean mIsViewInfoWindowEnabled = true;

    /**
     * When true, a marker click is first offered to mMarkerMultiInfoWindowHelper, which may
     * consume it.
     */
    private boolean mIsMultiInfoWindowEnabled;
    private WeakReference<OnPolylineClickListener> weakOnPolylineClickListener = null;
    /**
     * Set by the AMap polyline callback and read and cleared by the next map click callback;
     * together with weakPolyline it carries a polyline tap over to the map click that delivers it.
     */
    private boolean polylineIsClicked = false;
    /**
     * Holds the last tapped AMap polyline weakly. If it has been collected when the map click
     * arrives, that click is handled as a plain map click.
     */
    private WeakReference<Polyline> weakPolyline = null;
    /**
     * Translates AMap markers to MTMap markers and IMarker adapters for every callback, and stores
     * the MTMap info window adapter; clear() empties its markers.
     */
    public GaodeMarkerGlobalInfo gaodeMarkerGlobalInfo= new GaodeMarkerGlobalInfo();
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapPoiClickListener onPoiClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    /**
     * User marker click listener; while it is null, marker clicks that are not consumed return
     * false to AMap.
     */
    private MTMap.OnMarkerClickListener markerClickListener = null;
    private OnPolylineClickListener onPolylineClickListener;
    /**
     * Receives the marker, map, POI, long-click and polyline click notifications, plus each marker
     * from addMarker, to track which marker is selected.
     */
    public MarkerSelectHelper markerSelectHelper;
    /**
     * Registered as AMap's marker click listener. Its boolean result tells AMap whether the click
     * was consumed.
     */
    private AMap.OnMarkerClickListener markerClickListenerInner = new AMap.OnMarkerClickListener() {
        @Override
        public final boolean onMarkerClick(Marker marker) {
            // Marker marker -> com.sankuai.meituan.mapsdk.maps.model.Marker
            MTMap.OnMarkerClickListener listener = null;
            // The local copy is used for every return path below, so all of them see the same
            // listener.
            if (markerClickListener != null) {
                listener = markerClickListener;
            }

            // A null AMap marker reaches the user listener as null and skips info window and
            // selection handling.
            if (marker == null) {
                return (null != listener) && listener.onMarkerClick(null);
            }


            // The lookup may yield null; in that case the listener is again called with null and
            // no selection update happens.
            com.sankuai.meituan.mapsdk.maps.model.Marker clickedMarker = gaodeMarkerGlobalInfo.toMTMarker(marker);

            if (clickedMarker == null) {
                return (null != listener) && listener.onMarkerClick(null);
            }

            // With multiple info windows enabled, a true result from updateMarkerPairs consumes
            // the click: AMap gets true, and neither the selection helper nor the user listener is
            // called.
            if (mIsMultiInfoWindowEnabled && mMarkerMultiInfoWindowHelper.updateMarkerPairs(clickedMarker)) {
                return true;
            }

            // 更新选中marker的infowindow的位置
            if (clickedMarker.isInfoWindowEnable()) {
                // Only markers with their info window enabled are refreshed; others go straight to
                // selection handling.
                clickedMarker.refreshInfoWindow();
            }

            // The cast requires toIMarker to return a BaseMarker. The selection helper is updated
            // before the user listener runs.
            markerSelectHelper.onMarkerClick((BaseMarker) gaodeMarkerGlobalInfo.toIMarker(marker));

            // The marker is converted again for the listener. With no listener the result is
            // false, so AMap handles the click itself.
            return (null != listener) && listener.onMarkerClick(gaodeMarkerGlobalInfo.toMTMarker(marker));
        }
    };

    private boolean mIsGesture;
    /**
     * A HashSet, so a listener registered twice is still called once per event; each gesture
     * callback iterates it, so listeners must not add or remove themselves from inside a callback.
     */
    private Set<GestureListener> mMapGestureListeners = new HashSet<>();
    /**
     * The MTMap adapter passed to showInfoWindow last, so repeated calls with the same adapter do
     * not install a new AMap adapter.
     */
    private InfoWindowAdapter lastAdapter = null;

    /**
     * Records whether the coming camera change starts from a gesture (true from the gesture
     * callbacks) or from moveCamera or animateCamera (false).
     */
    private void triggerOnMapStatusStart(boolean isGesture) {
        this.mIsGesture = isGesture;
    }

    /**
     * With a null map only markerSelectHelper is created. No listener is installed, and neither
     * the padding controller nor the multi info window helper is built here.
     */
    public GaodeMTMap(AMap aMap, View mapView) {
        this.aMap = aMap;
        this.mapView = mapView;
        // Created before the null check, so it exists even when aMap is null.
        markerSelectHelper = new MarkerSelectHelper();
        if (this.aMap != null) {
            // init installs the map-loaded and camera-change listeners before the click and
            // gesture listeners below.
            init();
            this.aMap.setOnMarkerClickListener(markerClickListenerInner);

            // Decides per tap between a polyline click and a map click, using the state left by
            // the polyline callback registered further down.
            this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public final void onMapClick(LatLng latLng) {
                    // 如果用户点击了地图上的折线，此时polyline不为空，执行onPolylineClickListener的回调
                    // 如果用户点的是地图，此时polyline为空，执行onMapClickListener的回调
                    Polyline polyline = weakPolyline != null ? weakPolyline.get() : null;
                    // The polyline branch runs only when the polyline callback has set the flag
                    // and the weakly held polyline is still reachable; otherwise the tap counts as
                    // a plain map click.
                    if (polyline != null && polylineIsClicked) {
                        if (onPolylineClickListener != null) {
                            // Builds a new PolylineAdapter with null options around the AMap
                            // polyline for each call, so the listener gets a fresh wrapper, not
                            // the object addPolyline returned.
                            onPolylineClickListener.onPolylineClick(
                                    new com.sankuai.meituan.mapsdk.maps.model.Polyline(new PolylineAdapter(polyline, null, GaodeMTMap.this, mapView)),
                                    latLng != null ? new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude) : null);
                        }
                        markerSelectHelper.onPolylineClick();
                        // Clearing the flag lets the next map click without a polyline tap reach
                        // onMapClickListener.
                        polylineIsClicked = false;
                    } else {
                        if (onMapClickListener != null) {
                            onMapClickListener.onMapClick(latLng != null ? new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude) : null);
                        }
                        // The selection helper hears about the map click even when no map click
                        // listener is set.
                        markerSelectHelper.onMapClick();
                    }
                }
            });

            this.aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
                @Override
                public final void onPOIClick(Poi poi) {
                    if (onPoiClickListener != null) {
                        // A null POI reaches the listener as null; otherwise the MapPoi carries
                        // the POI's latitude, longitude and name.
                        MapPoi mapPoi = poi == null ? null : new MapPoi(poi.getCoordinate().latitude, poi.getCoordinate().longitude, poi.getName());
                        onPoiClickListener.onMapPoiClick(mapPoi);
                    }
                    // POI taps are reported to the selection helper as map clicks, whether or not
                    // a POI listener is set.
                    markerSelectHelper.onMapClick();
                }
            });

            this.aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
                @Override
                public final void onPolylineClick(Polyline polyline) {
                    // This only records the tap; the user polyline listener is called from the map
                    // click callback above.
                    weakPolyline = null;
                    weakPolyline = new WeakReference<>(polyline);
                    polylineIsClicked = true;
                }
            });

            this.aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
                @Override
                public final void onMapLongClick(LatLng latLng) {
                    if (onMapLongClickListener != null) {
                        // A null AMap position reaches the listener as null.
                        onMapLongClickListener.onMapLongClick(latLng == null ? null : new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                    }
                    // The selection helper is told of the long click even when no long-click
                    // listener is set.
                    markerSelectHelper.onMapLongClick();
                }
            });

            // Double tap, fling, scroll and down mark the coming camera change as gesture-driven
            // (changed type 1) before forwarding. Single tap, long press, up and map stable are
            // only forwarded.
            this.aMap.setAMapGestureListener(new AMapGestureListener() {
                @Override
                public void onDoubleTap(float x, float y) {
                    triggerOnMapStatusStart(true);
                    GaodeMTMap.this.updateCameraChangedType(1);
                    // Double tap is the only callback that sets DOUBLE_TAP, which
                    // OnCameraChangeExtraListener2 receives with the camera events.
                    mCameraMapGestureType = CameraMapGestureType.DOUBLE_TAP;
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onDoubleTap(x, y);
                        }
                    }
                }

                @Override
                public void onSingleTap(float x, float y) {
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onSingleTap(x, y);
                        }
                    }
                }

                @Override
                public void onFling(float x, float y) {
                    triggerOnMapStatusStart(true);
                    GaodeMTMap.this.updateCameraChangedType(1);

                    // Fling, like scroll, is reported to camera listeners as a PAN gesture.
                    mCameraMapGestureType = CameraMapGestureType.PAN;
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onFling(x, y);
                        }
                    }
                }

                @Override
                public void onScroll(float x, float y) {
                    triggerOnMapStatusStart(true);

                    GaodeMTMap.this.updateCameraChangedType(1);

                    mCameraMapGestureType = CameraMapGestureType.PAN;
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onScroll(x, y);
                        }
                    }
                }

                @Override
                public void onLongPress(float x, float y) {
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onLongPress(x, y);
                        }
                    }
                }

                @Override
                public void onDown(float x, float y) {
                    // onDown sets changed type 1 but leaves mCameraMapGestureType as the previous
                    // gesture set it.
                    triggerOnMapStatusStart(true);
                    GaodeMTMap.this.updateCameraChangedType(1);
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onDown(x, y);
                        }
                    }
                }

                @Override
                public void onUp(float x, float y) {
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onUp(x, y);
                        }
                    }
                }

                @Override
                public void onMapStable() {
                    if (mMapGestureListeners != null && !mMapGestureListeners.isEmpty()) {
                        for (GestureListener gestureListener : mMapGestureListeners) {
                            gestureListener.onMapStable();
                        }
                    }
                }
            });

            // Casts mapView's parent to View, so mapView must be non-null and already attached to
            // a parent. The controller's map back-reference points to this adapter.
            mPaddingHolder = new CameraPaddingController((View) mapView.getParent(), 0);
            mPaddingHolder.map = this;
            // The multi info window helper shares the same padding controller as the camera
            // methods.
            mMarkerMultiInfoWindowHelper = new MarkerMultiInfoWindowHelper(mPaddingHolder, this);
        }
    }


    /**
     * Public and callable again; each call installs new map-loaded and camera-change listeners on
     * the AMap instance.
     */
    public void init() {
        if (aMap != null) {
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public final void onMapLoaded() {
                    // The user callback runs first; then a map-show report is sent, but only when
                    // mapView is present to give a Context.
                    if (onMapLoadedListener != null) {
                        onMapLoadedListener.onMapLoaded();
                    }
                    if (null != mapView) {
                        MapReport.mapShow(mapView.getContext(), 0, mPlatform);
                    }
                }
            });

            // Camera events from AMap arrive in onCameraChange and onCameraChangeFinish of this
            // class.
            aMap.setOnCameraChangeListener(this);
        }
    }

    /**
     * Null when the map passed to the constructor was null.
     */
    public MarkerMultiInfoWindowHelper getMarkerMultiInfoWindowHelper() {
        return mMarkerMultiInfoWindowHelper;
    }

    /**
     * Maps the CameraUpdateMessage type code to the matching GaodeCameraUpdateFactory call,
     * reading the message fields for that code. For example, type 8 becomes newLatLngZoom with
     * newLatLngZoomParamLatLng and newLatLngZoomParamZoom. A null update or an unlisted code gives
     * null, and both callers then skip the move.
     */
    private CameraUpdate generateCameraUpdate(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        CameraUpdate gaodeCameraUpdate = null;
        if (cameraUpdate != null) {
            CameraUpdateMessage cameraUpdateMessage = cameraUpdate.getCameraUpdateMessage();
            int type = cameraUpdate.getCameraUpdateMessage().type;
            if (type == 6) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newCameraPosition(cameraUpdateMessage.newCameraPositionParamCameraPosition);
            } else if (type == 7) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLng(cameraUpdateMessage.newLatLngParamLatLng);
            } else if (type == 8) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLngZoom(cameraUpdateMessage.newLatLngZoomParamLatLng, cameraUpdateMessage.newLatLngZoomParamZoom);
            } else if (type == 9) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLngBounds(cameraUpdateMessage.newLatLngBoundsParamBounds, cameraUpdateMessage.newLatLngBoundsParamPadding);
            } else if (type == 10) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLngBoundsRect(
                        cameraUpdateMessage.newLatLngBoundsRectParamBounds,
                        cameraUpdateMessage.newLatLngBoundsRectParamPaddingLeft,
                        cameraUpdateMessage.newLatLngBoundsRectParamPaddingRight,
                        cameraUpdateMessage.newLatLngBoundsRectParamPaddingTop,
                        cameraUpdateMessage.newLatLngBoundsRectParamPaddingBottom);
            } else if (type == 5) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.scrollBy(cameraUpdateMessage.scrollByParamPixX, cameraUpdateMessage.scrollByParamPixY);
            } else if (type == 11) {
                // Type 11 reads the same pixel fields as type 5 but goes through scrollBy2.
                gaodeCameraUpdate = GaodeCameraUpdateFactory.scrollBy2(cameraUpdateMessage.scrollByParamPixX, cameraUpdateMessage.scrollByParamPixY);
            } else if (type == 3) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.zoomBy(cameraUpdateMessage.zoomByParamAmount);
            } else if (type == 4) {
                // Type 4 zooms around a focus point, while type 3 zooms by an amount only.
                gaodeCameraUpdate = GaodeCameraUpdateFactory.zoomBy(cameraUpdateMessage.zoomByParamFocusAmount, cameraUpdateMessage.zoomByParamFocus);
            } else if (type == 0) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.zoomIn();
            } else if (type == 1) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.zoomOut();
            } else if (type == 2) {
                gaodeCameraUpdate = GaodeCameraUpdateFactory.zoomTo(cameraUpdateMessage.zoomToParamZoom);
            } else if (type == 12) {
                // Type 12 reads the second set of bounds and padding fields and adds an explicit
                // width and height.
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLngBounds(cameraUpdateMessage.newLatLngBoundsParamBounds2, cameraUpdateMessage.width, cameraUpdateMessage.height, cameraUpdateMessage.newLatLngBoundsParamPadding2);
            } else if (type == 13) {
                // Type 13 expands the two paddings to four sides: horizontal to left and right,
                // vertical to top and bottom. For example, horizontal 20 and vertical 40 become
                // left 20, right 20, top 40, bottom 40, in the same order as type 10.
                gaodeCameraUpdate = GaodeCameraUpdateFactory.newLatLngBoundsRect(cameraUpdateMessage.newLatLngBoundsHorizontalVerticalParamBounds,
                        cameraUpdateMessage.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal,
                        cameraUpdateMessage.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal,
                        cameraUpdateMessage.newLatLngBoundsHorizontalVerticalParamPaddingVertical,
                        cameraUpdateMessage.newLatLngBoundsHorizontalVerticalParamPaddingVertical);
            }
        }
        return gaodeCameraUpdate;
    }

    @Override
    public float[] getViewMatrix() {
        // Passes AMap's current view and projection matrices through, for use by a custom renderer
        // drawing alongside the map.
        return aMap.getViewMatrix();
    }

    @Override
    public float[] getProjectionMatrix() {
        return aMap.getProjectionMatrix();
    }

    @Override
    public void setCustomRenderer(final MTCustomRenderer renderer) {
        if (renderer == null) {
            aMap.setCustomRenderer(null);
            return;
        }
        aMap.setCustomRenderer(new CustomRenderer() {
            @Override
            public final void OnMapReferencechanged() {
                renderer.OnMapReferencechanged();
            }

            @Override
            public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(gl, config);
            }

            @Override
            public final void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(gl, width, height);
            }

            @Override
            public final void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame(gl);
            }
        });
    }

    @Override
    public void runOnDrawFrame() {
        aMap.runOnDrawFrame();
    }

    @Override
    public void moveCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        if (cameraUpdate == null) {
            return;
        }
        if (mPaddingHolder != null) {
            cameraUpdate = mPaddingHolder.buildCameraUpdate(cameraUpdate.getCameraUpdateMessage());
        }
        CameraUpdate gaodeCameraUpdate = generateCameraUpdate(cameraUpdate);
        if (gaodeCameraUpdate == null) {
            return;
        }

        // The flags are set before moving, so camera callbacks caused by this move report it as
        // not gesture-driven (type 2).
        triggerOnMapStatusStart(false);
        updateCameraChangedType(2);
        aMap.moveCamera(gaodeCameraUpdate);
    }

    @Override
    public void changeTilt(float tilt) {
        // Goes straight to AMap without the padding controller or a changed-type update, so camera
        // callbacks report whatever type was set last.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(tilt));
    }

    @Override
    public void destroy() {
        // The superclass cleanup runs first; then each AMap listener set in the constructor and
        // init is detached and the matching user reference dropped.
        super.destroy();
        if (null != aMap) {
            aMap.setOnMapTouchListener(null);
            aMap.setOnMapLoadedListener(null);
            aMap.setOnCameraChangeListener(null);
            mOnCameraChangeListener = null;
            if (mOnCameraChangeListeners != null) {
                // Clears the listener collection as well as the single listener, so no camera
                // listener outlives the map.
                mOnCameraChangeListeners.clear();
            }
            aMap.setOnMarkerClickListener(null);
            markerClickListener = null;
            aMap.setOnMapClickListener(null);
            onMapClickListener = null;
            aMap.setOnPOIClickListener(null);
            onPoiClickListener = null;
            aMap.setOnPolylineClickListener(null);
            onPolylineClickListener = null;
            aMap.setOnMapLongClickListener(null);
            onMapLongClickListener = null;
            aMap.setAMapGestureListener(null);
            if (mMapGestureListeners != null) {
                mMapGestureListeners.clear();
            }
        }
    }


    @Override
    public void setViewInfoWindowEnabled(boolean enabled) {
        mIsViewInfoWindowEnabled = enabled;
    }

    @Override
    public void setMapCustomEnable(boolean enable) {
        aMap.setMapCustomEnable(enable);
    }

    @Override
    public void setCustomMapStylePath(String path) {
        aMap.setCustomMapStylePath(path);
    }

    @Override
    public void setMapViewStyle(boolean enable, CustomMapStyleOptions customMapStyleOptions) {
        // Returns without change when the options are null or the style path is empty. Otherwise
        // custom styling is switched on and the path applied.
        if (customMapStyleOptions == null || TextUtils.isEmpty(customMapStyleOptions.getStylePath())) {
            return;
        }
        aMap.setMapCustomEnable(true);
        aMap.setCustomMapStylePath(customMapStyleOptions.getStylePath());
    }

    @Override
    public void setTrafficStyle(TrafficStyle trafficStyle) {
        // Null removes the traffic style; otherwise the MTMap style is converted to AMap's
        // MyTrafficStyle.
        if (trafficStyle == null) {
            aMap.setMyTrafficStyle(null);
        } else {
            aMap.setMyTrafficStyle(MapModelConverter.toMyTrafficStyle(trafficStyle));
        }
    }

    @Override
    public TrafficStyle getTrafficStyle() {
        // Returns null when AMap has no traffic style set.
        MyTrafficStyle myTrafficStyle = aMap.getMyTrafficStyle();
        if (myTrafficStyle == null) {
            return null;
        }
        return MapModelConverter.toTrafficStyle(myTrafficStyle);
    }

    @Override
    public String getMapContentApprovalNumber() {
        return aMap.getMapContentApprovalNumber();
    }

    @Override
    public void clear() {
        // The superclass state is cleared, then AMap removes its overlays, and then the marker
        // mapping is emptied so it no longer holds the removed markers.
        super.clear();
        aMap.clear();
        gaodeMarkerGlobalInfo.clearMarkers();
    }

    @Override
    public void setRenderFps(int fps) {
        aMap.setRenderFps(fps);
    }

    @Override
    public void setOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        // Replaces the single camera listener. The collection managed by add and remove is
        // separate, and both receive every camera event.
        this.mOnCameraChangeListener = listener;
    }


    @Override
    public void addOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        // Adds to the inherited collection; onCameraChange and onCameraChangeFinish iterate it
        // after the single listener.
        mOnCameraChangeListeners.add(listener);
    }


    @Override
    public void removeOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        mOnCameraChangeListeners.remove(listener);
    }

    @Override
    public void setOnMapClickListener(MTMap.OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return MapModelConverter.toCameraPosition(aMap.getCameraPosition());
    }

    @Override
    public void setOnMarkerClickListener(MTMap.OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener;
    }

    @Override
    public com.sankuai.meituan.mapsdk.maps.model.Marker addMarker(MarkerOptions markerOptions) {
        MapReport.addMarker(mapView == null ? null : mapView.getContext(), 0, mPlatform);
        if (markerOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.MarkerOptions amapMarkerOptions = MapModelConverter.toAmapMarkerOptions(markerOptions);
            Marker marker = aMap.addMarker(amapMarkerOptions);
            // A null AMap marker is logged and reported as a map exception, and the caller gets
            // null.
            if (marker == null) {
                LogUtils2.report("mtmap_marker_create_null");
                MapReport.mapException(mapView == null ? null : mapView.getContext(), mIsTextureView, 0, 4, mPlatform);
                return null;
            }
            // The adapter keeps both the AMap marker and the original MTMap options.
            GaodeMarkerAdapter markerAdapter = new GaodeMarkerAdapter(marker, markerOptions, this, mapView);

            com.sankuai.meituan.mapsdk.maps.model.Marker ourMarkerInstance = new com.sankuai.meituan.mapsdk.maps.model.Marker(markerAdapter);
            if (mOverlayKeeper != null) {
                // The overlay keeper is optional; when absent the marker is simply not registered
                // there.
                mOverlayKeeper.addOverlay(markerAdapter);
            }

            // The options' isSelect flag gives the marker's initial selection state in the
            // selection helper.
            markerSelectHelper.addMarker(markerAdapter, markerOptions.isSelect());

            return ourMarkerInstance;
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public com.sankuai.meituan.mapsdk.maps.model.Polyline addPolyline(PolylineOptions polylineOptions) {
        MapReport.addPolyline(mapView == null ? null : mapView.getContext(), 0, mPlatform);
        if (polylineOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.PolylineOptions amapPolylineOptions = MapModelConverter.toAmapPolylineOptions(polylineOptions);
            Polyline polyline = aMap.addPolyline(amapPolylineOptions);
            if (polyline == null) {
                LogUtils2.report("mtmap_polyline_create_null");
                MapReport.mapException(mapView == null ? null : mapView.getContext(), mIsTextureView, 0, 5, mPlatform);
                return null;
            }
            PolylineAdapter pl = new PolylineAdapter(polyline, polylineOptions, this, mapView);
            if (mOverlayKeeper != null) {
                mOverlayKeeper.addOverlay(pl);
            }
            return new com.sankuai.meituan.mapsdk.maps.model.Polyline(pl);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        MapReport.addCircle(mapView == null ? null : mapView.getContext(), 0, mPlatform);
        if (circleOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.CircleOptions amapCircleOptions = MapModelConverter.toAmapCircleOptions(circleOptions);
            com.amap.api.maps.model.Circle circle = aMap.addCircle(amapCircleOptions);
            if (circle == null) {
                LogUtils2.report("mtmap_circle_create_null");
                MapReport.mapException(mapView == null ? null : mapView.getContext(), mIsTextureView, 0, 6, mPlatform);
                return null;
            }
            CircleAdapter cl = new CircleAdapter(circle, this, mapView);
            if (mOverlayKeeper != null) {
                mOverlayKeeper.addOverlay(cl);
            }
            return new com.sankuai.meituan.mapsdk.maps.model.Circle(cl);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        MapReport.addPolygon(mapView == null ? null : mapView.getContext(), 0, mPlatform);
        if (polygonOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.PolygonOptions amapPolygonOptions = MapModelConverter.toAmapPolygonOptions(polygonOptions);
            com.amap.api.maps.model.Polygon polygon = aMap.addPolygon(amapPolygonOptions);
            if (polygon == null) {
                LogUtils2.report("mtmap_polygon_create_null");
                MapReport.mapException(mapView == null ? null : mapView.getContext(), mIsTextureView, 0, 7, mPlatform);
                return null;
            }
            PolygonAdapter pl = new PolygonAdapter(polygon, this, mapView);
            if (mOverlayKeeper != null) {
                mOverlayKeeper.addOverlay(pl);
            }
            return new com.sankuai.meituan.mapsdk.maps.model.Polygon(pl);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        if (groundOverlayOptions == null) {
            return null;
        }

        com.amap.api.maps.model.GroundOverlay gaodeGroundOverlay;
        try {
            gaodeGroundOverlay = aMap.addGroundOverlay(GroundOverlayAdapter.toAmapOptions(groundOverlayOptions));
        } catch (Exception e) {
            LogUtils2.e("GaodeMTMapaddGroundOverlay error: " + e);
            e.printStackTrace();
            return new GroundOverlay(new EmptyMarker());
        }
        if (gaodeGroundOverlay == null) {
            LogUtils2.e("GaodeMTMap addGroundOverlay error: gaodeGroundOverlay is null");
            return new GroundOverlay(new EmptyMarker());
        }
        return new GroundOverlay(new GroundOverlayAdapter(gaodeGroundOverlay, groundOverlayOptions));
    }

    @Override
    public float getMaxZoomLevel() {
        return aMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return aMap.getMinZoomLevel();
    }

    @Override
    public com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter() {
        com.amap.api.maps.model.CameraPosition cameraPosition = aMap.getCameraPosition();
        return cameraPosition != null ? MapModelConverter.toLatLng(cameraPosition.target) : null;
    }

    @Override
    public float getZoomLevel() {
        com.amap.api.maps.model.CameraPosition cameraPosition = aMap.getCameraPosition();
        return cameraPosition != null ? cameraPosition.zoom : 0;
    }

    @Override
    public void animateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate) {
        animateCamera(cameraUpdate, 500, null);
    }

    @Override
    public void animateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, CancelableCallback callback) {
        animateCamera(cameraUpdate, 500, callback);
    }

    @Override
    public void animateCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, final long duration, final CancelableCallback cancelableCallback) {
        if (cameraUpdate == null) {
            return;
        }
        if (mPaddingHolder != null) {
            cameraUpdate = mPaddingHolder.buildCameraUpdate(cameraUpdate.getCameraUpdateMessage());
        }
        CameraUpdate gaodeCameraUpdate = generateCameraUpdate(cameraUpdate);
        if (gaodeCameraUpdate == null) {
            return;
        }

        triggerOnMapStatusStart(false);
        updateCameraChangedType(2);

        // AMap always gets a non-null callback; finish and cancel are forwarded only when the
        // caller gave a callback.
        aMap.animateCamera(gaodeCameraUpdate, duration, new AMap.CancelableCallback() {
            @Override
            public final void onFinish() {
                if (cancelableCallback != null) {
                    cancelableCallback.onFinish();
                }
            }

            @Override
            public final void onCancel() {
                if (cancelableCallback != null) {
                    cancelableCallback.onCancel();
                }
            }
        });
    }

    @Override
    public void stopAnimation() {
        aMap.stopAnimation();
    }


    @Override
    public void enableMultipleInfowindow(boolean enabled) {
        setMultiInfoWindowEnabled(enabled);
    }

    @Override
    public void setMapType(int mapType) {
        aMap.setMapType(mapType);
    }


    @Override
    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
        this.onMapLongClickListener = onMapLongClickListener;
    }

    @Override
    public void setOnMapTouchListener(final MTMap.OnMapTouchListener listener) {
        if (listener == null) {
            aMap.setOnMapTouchListener(null);
        } else {
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public final void onTouch(MotionEvent motionEvent) {
                }
            });
        }
    }

    @Override
    public void setOnMarkerDragListener(final MTMap.OnMarkerDragListener listener) {
        if (listener == null) {
            aMap.setOnMarkerDragListener(null);
        } else {
            aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public final void onMarkerDragStart(Marker marker) {
                    listener.onMarkerDragStart(marker == null ? null : gaodeMarkerGlobalInfo.toMTMarker(marker));
                }

                @Override
                public final void onMarkerDrag(Marker marker) {
                    listener.onMarkerDrag(marker == null ? null : gaodeMarkerGlobalInfo.toMTMarker(marker));
                }

                @Override
                public final void onMarkerDragEnd(Marker marker) {
                    listener.onMarkerDragEnd(marker == null ? null : gaodeMarkerGlobalInfo.toMTMarker(marker));
                }
            });
        }
    }

    @Override
    public void setOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener listener) {
        markerSelectHelper.setOnOnMarkerSelectChangeListener(listener);
    }

    @Override
    public void clickToDeselectMarker(boolean clickToDeselectMarker) {
        markerSelectHelper.clickToDeselectMarker(clickToDeselectMarker);
    }

    @Override
    public void setOnInfoWindowClickListener(final MTMap.OnInfoWindowClickListener listener) {
        mMarkerMultiInfoWindowHelper.infoWindowClickListener = listener;
        if (listener == null) {
            aMap.setOnInfoWindowClickListener(null);
        } else {
            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public final void onInfoWindowClick(Marker marker) {
                    listener.onInfoWindowClick(marker == null ? null : gaodeMarkerGlobalInfo.toMTMarker(marker));
                }
            });
        }
    }

    @Override
    public void setInfoWindowAdapter(final MTMap.InfoWindowAdapter adapter) {
        gaodeMarkerGlobalInfo.setInfoWindowAdapter(adapter);
        if (adapter == null) {
            aMap.setInfoWindowAdapter(null);
        } else {
            showInfoWindow(adapter);
        }
    }

    @Override
    public MTMap.InfoWindowAdapter getInfoWindowAdapter() {
        return gaodeMarkerGlobalInfo.getInfoWindowAdapter();
    }


    @Override
    public void setMultiInfoWindowEnabled(boolean enabled) {
        this.mIsMultiInfoWindowEnabled = enabled;
        if (!enabled) {
            mMarkerMultiInfoWindowHelper.clearMarkerPairs();
        }
    }

    @Override
    public boolean isMultiInfoWindowEnabled() {
        return mIsMultiInfoWindowEnabled;
    }

    /**
     * Installs a new AMap adapter only when the MTMap adapter differs from lastAdapter. The view
     * variant is used when mIsViewInfoWindowEnabled is true; otherwise the image variant is used.
     * Null removes the AMap adapter and resets lastAdapter.
     */
    public void showInfoWindow(final MTMap.InfoWindowAdapter adapter) {
        if (adapter == null) {
            aMap.setInfoWindowAdapter(null);
            lastAdapter = null;
            return;
        }
        if (lastAdapter != adapter) {
            if (mIsViewInfoWindowEnabled) {
                aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public final View getInfoWindow(Marker marker) {
                        View infoWindowView;
                        if (marker != null) {
                            // Markers are translated through gaodeMarkerGlobalInfo before the
                            // MTMap adapter sees them; a null AMap marker is passed on as null.
                            infoWindowView = adapter.getInfoWindow(gaodeMarkerGlobalInfo.toMTMarker(marker));
                        } else {
                            infoWindowView = adapter.getInfoWindow(null);
                        }
                        // A background color is set only on views that have no background; a
                        // view's own background is left alone.
                        if (infoWindowView != null && infoWindowView.getBackground() == null) {
                            infoWindowView.setBackgroundColor(16777215);
                        }
                        // The most recent view from either method is kept in mViewInfoWindow.
                        mViewInfoWindow = infoWindowView;
                        return infoWindowView;
                    }

                    @Override
                    public final View getInfoContents(Marker marker) {
                        View infoWindowView;
                        if (marker != null) {
                            infoWindowView = adapter.getInfoContents(gaodeMarkerGlobalInfo.toMTMarker(marker));
                        } else {
                            infoWindowView = adapter.getInfoContents(null);
                        }
                        mViewInfoWindow = infoWindowView;
                        return infoWindowView;
                    }
                });
            } else {
                // The image variant forwards the same two calls but does not record the returned
                // view.
                aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        if (marker != null) {
                            return adapter.getInfoWindow(gaodeMarkerGlobalInfo.toMTMarker(marker));
                        }
                        return adapter.getInfoWindow(null);
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        if (marker != null) {
                            return adapter.getInfoContents(gaodeMarkerGlobalInfo.toMTMarker(marker));
                        }
                        return adapter.getInfoContents(null);
                    }

                    @Override
                    public long getInfoWindowUpdateTime() {
                        return 0;
                    }
                });
            }
        }
        // Updated even when nothing was reinstalled, so it always holds the latest non-null
        // adapter.
        lastAdapter = adapter;
    }

    @Override
    public List<com.sankuai.meituan.mapsdk.maps.model.Marker> getMapScreenMarkers() {
        VisibleRegion visibleRegion = getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion != null ? MapModelConverter.toAmapLatLngBounds(visibleRegion.getLatLngBounds()) : null;
        List<com.sankuai.meituan.mapsdk.maps.model.Marker> markers = new ArrayList<>();
        try {
            List<Marker> allMarkers = aMap.getMapScreenMarkers();
            if (allMarkers != null) {
                for (Marker marker : allMarkers) {
                    if (latLngBounds != null && latLngBounds.contains(marker.getPosition()) && marker.isVisible()) {
                        markers.add(gaodeMarkerGlobalInfo.toMTMarker(marker));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markers;
    }

    @Override
    public UiSettings getUiSettings() {
        if (null == uiSettings && aMap != null && aMap.getUiSettings() != null) {
            uiSettings = new UiSettings(new UiSettingsAdapter(aMap.getUiSettings()));
        }
        return uiSettings;
    }

    @Override
    public Projection getProjection() {
        // A null AMap projection is reported and returns null without caching, so the next call
        // tries again.
        if (null == projection) {
            if (aMap.getProjection() == null) {
                LogUtils2.report("mtmap_projection_null");
                return null;
            } else {
                projection = new Projection(new ProjectionAdapter(aMap.getProjection()));
            }
        }
        return projection;
    }

    @Override
    public void show3dBuilding(boolean show) {
        aMap.showBuildings(show);
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener) {
        this.onPoiClickListener = onPoiClickListener;
    }

    @Override
    public void addArc(ArcOptions arcOptions) {
        addArcEnhance(arcOptions);
    }

    @Override
    public Arc addArcEnhance(ArcOptions arcOptions) {
        if (arcOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.Arc arc = aMap.addArc(MapModelConverter.toAmapArcOptions(arcOptions));
            if (arc == null) {
                LogUtils2.report("mtmap_arc_create_null");
                return null;
            }
            return new Arc(new ArcAdapter(arc));
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public void setRestrictBounds(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds restrictBounds, RestrictBoundsFitMode mode) {
        aMap.setMapStatusLimits(MapModelConverter.toAmapLatLngBounds(restrictBounds));
    }

    @Override
    public void clearMapCache() {
        aMap.removecache();
    }

    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        MapReport.addHeatTile(mapView == null ? null : mapView.getContext(), 0, mPlatform);
        if (heatOverlayOptions == null) {
            return null;
        }
        try {
            Gradient gradient = new Gradient(heatOverlayOptions.getColors(), heatOverlayOptions.getStartPoints());
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();

            HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
            if (heatOverlayOptions.getData() != null) {
                // The raw Collection cast passes the options' data through without a generic type
                // check.
                builder.data(MapModelConverter.toAmapLatLngs((Collection) heatOverlayOptions.getData()));
            }
            if (heatOverlayOptions.getWeightedData() != null) {
                builder.weightedData(MapModelConverter.toAmapWeightedLatLngs(heatOverlayOptions.getWeightedData()));
            }

            builder.radius(heatOverlayOptions.getRadius()).gradient(gradient);
            // Alpha is clamped to the range 0 to 1 before use as transparency: 1.4 becomes 1 and
            // -0.2 becomes 0.
            builder.transparency(Math.min(1f, Math.max(heatOverlayOptions.getAlpha(), 0.0f)));
            tileOverlayOptions.tileProvider(builder.build());
            TileOverlay tileOverlay = aMap.addTileOverlay(tileOverlayOptions);
            if (tileOverlay == null) {
                LogUtils2.report("mtmap_heat_overlay_null");
                MapReport.mapException(mapView == null ? null : mapView.getContext(), mIsTextureView, 0, 8, mPlatform);
                return null;
            }
            // The adapter keeps the tile overlay and the original options and is registered with
            // the overlay keeper like the other overlays.
            HeatOverlayAdapter ol = new HeatOverlayAdapter(tileOverlay, heatOverlayOptions, this, mapView);
            if (mOverlayKeeper != null) {
                mOverlayKeeper.addOverlay(ol);
            }
            return new HeatOverlay(ol);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public Text addText(TextOptions textOptions) {
        if (textOptions == null) {
            return null;
        }
        try {
            com.amap.api.maps.model.Text text = aMap.addText(MapModelConverter.toAmapTextOptions(textOptions));
            if (text == null) {
                LogUtils2.report("mtmap_text_create_null");
                return null;
            }
            return new Text(new RunningGuidance(text));
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    @Override
    public float getScalePerPixel() {
        return aMap.getScalePerPixel();
    }

    @Override
    public float toOpenGLWidth(int windowWidth) {
        // Returns 0 when AMap has no projection.
        com.amap.api.maps.Projection aMapProjection = aMap.getProjection();
        return aMapProjection == null ? 0f : aMapProjection.toOpenGLWidth(windowWidth);
    }

    @Override
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            aMap.getMapScreenShot(null);
            return;
        }
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public final void onMapScreenShot(Bitmap bitmap) {
                listener.onMapScreenShot(bitmap);
            }

            @Override
            public final void onMapScreenShot(Bitmap bitmap, int status) {
                listener.onMapScreenShot(bitmap, status);
            }
        });
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        aMap.setMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        aMap.setMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setPointToCenter(int x, int y) {
        aMap.setPointToCenter(x, y);
    }

    @Override
    public void setCameraCenterProportion(float x, float y) {
        // Both floats are truncated to int before use as a screen point, so 120.7 becomes 120.
        aMap.setPointToCenter((int) x, (int) y);
    }

    @Override
    public void setOnIndoorStateChangeListener(MTMap.OnIndoorStateChangeListener listener) {

    }

    @Override
    public void setOnMapRenderCallback(OnMapRenderCallback callback) {

    }

    @Override
    public void setIndoorEnabled(boolean indoorEnabled) {

    }

    @Override
    public void setIndoorFloor(int floor) {

    }

    @Override
    public void setIndoorPosition(com.sankuai.meituan.mapsdk.maps.model.LatLng lat, String floorName, String buildingName, int floor) {

    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean indoorEnabled) {

    }

    @Override
    public void setIndoorFloor(String floorName, String buildingName, int floor) {

    }

    @Override
    public void setMapGestureListener(GestureListener gestureListener) {
        addMapGestureListener(gestureListener);
    }

    @Override
    public void addMapGestureListener(GestureListener gestureListener) {
        // Null is ignored, and a listener already in the set is not added again.
        if (gestureListener != null) {
            if (!mMapGestureListeners.contains(gestureListener)) {
                mMapGestureListeners.add(gestureListener);
            }
        }
    }

    @Override
    public void removeMapGestureListener(GestureListener gestureListener) {
        if (gestureListener != null) {
            mMapGestureListeners.remove(gestureListener);
        }
    }

    @Override
    public void setDrawPillarWith2DStyle(boolean drawPillarWith2DStyle) {
    }

    @Override
    public List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
        // Returns a new empty list on each call.
        return new ArrayList<>(0);
    }

    @Override
    public void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) {
        this.onPolylineClickListener = onPolylineClickListener;
    }

    @Override
    public void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition) {
        com.sankuai.meituan.mapsdk.maps.model.CameraPosition target = MapModelConverter.toCameraPosition(cameraPosition);
        // changed type 1 is set when a gesture starts moving the camera
        if (mOnCameraChangeListener != null) {
            if (mOnCameraChangeListener instanceof OnCameraChangeExtraListener) {
                boolean isDraggedByGesture = mCameraChangedType == 1;
                ((OnCameraChangeExtraListener) mOnCameraChangeListener).onCameraChange(target, isDraggedByGesture);
            } else if (mOnCameraChangeListener instanceof OnCameraChangeExtraListener2) {
                boolean isDraggedByGesture = mCameraChangedType == 1;
                ((OnCameraChangeExtraListener2) mOnCameraChangeListener).onCameraChange(target, isDraggedByGesture, mCameraMapGestureType);
            } else {
                mOnCameraChangeListener.onCameraChange(target);
            }
        }
        if (mOnCameraChangeListeners != null && !mOnCameraChangeListeners.isEmpty()) {
            for (MTMap.OnCameraChangeListener listener : mOnCameraChangeListeners) {
                if (listener instanceof OnCameraChangeExtraListener) {
                    boolean isDraggedByGesture = mCameraChangedType == 1;
                    ((OnCameraChangeExtraListener) listener).onCameraChange(target, isDraggedByGesture);
                } else if (listener instanceof OnCameraChangeExtraListener2) {
                    boolean isDraggedByGesture = mCameraChangedType == 1;
                    ((OnCameraChangeExtraListener2) listener).onCameraChange(target, isDraggedByGesture, mCameraMapGestureType);
                } else {
                    listener.onCameraChange(target);
                }
            }
        }
    }

    @Override
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition) {
        CameraPosition target = MapModelConverter.toCameraPosition(cameraPosition);
        if (mOnCameraChangeListener != null) {
            if (mOnCameraChangeListener instanceof OnCameraChangeExtraListener) {
                boolean isDraggedByGesture = mCameraChangedType == 1;
                ((OnCameraChangeExtraListener) mOnCameraChangeListener).onCameraChangeFinish(target, isDraggedByGesture);
            } else if (mOnCameraChangeListener instanceof OnCameraChangeExtraListener2) {
                boolean isDraggedByGesture = mCameraChangedType == 1;
                ((OnCameraChangeExtraListener2) mOnCameraChangeListener).onCameraChangeFinish(target, isDraggedByGesture, mCameraMapGestureType);
            } else {
                mOnCameraChangeListener.onCameraChangeFinish(target);
            }
        }
        if (mOnCameraChangeListeners != null && !mOnCameraChangeListeners.isEmpty()) {
            for (MTMap.OnCameraChangeListener listener : mOnCameraChangeListeners) {
                if (listener instanceof OnCameraChangeExtraListener) {
                    boolean isDraggedByGesture = mCameraChangedType == 1;
                    ((OnCameraChangeExtraListener) listener).onCameraChangeFinish(target, isDraggedByGesture);
                } else if (listener instanceof OnCameraChangeExtraListener2) {
                    boolean isDraggedByGesture = mCameraChangedType == 1;
                    ((OnCameraChangeExtraListener2) listener).onCameraChangeFinish(target, isDraggedByGesture, mCameraMapGestureType);
                } else {
                    listener.onCameraChangeFinish(target);
                }
            }
        }
        // The reset to 0 happens after all listeners have run, so they still see the type of the
        // move that just ended. A later camera change that sets no type, such as changeTilt,
        // reports not gesture-driven.
        updateCameraChangedType(0);
    }

    @Override
    public void setHandDrawMapEnable(boolean enable) {

    }

    @Override
    public float getCircleStrokeWidth(Circle2 circle2) {
        return circle2 == null ? 0.0f : (circle2.getStrokeWidth() / 2.0f);
    }
}
