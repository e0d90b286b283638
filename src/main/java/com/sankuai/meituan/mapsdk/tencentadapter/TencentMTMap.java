package com.sankuai.meituan.mapsdk.tencentadapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTCustomRenderer;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MarkerGlobalInfo;
import com.sankuai.meituan.mapsdk.maps.MarkerSelectHelper;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener2;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.business.CameraPaddingController;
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
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapts a Tencent map to MTMap. Camera, projection, traffic, markers, lines, circles, polygons and
 * heat overlays go to the Tencent map; ground, arc and text overlays, which nothing in the app adds,
 * return null as a refused overlay does. Map-wide settings the Tencent map does not take (zoom
 * limits, custom style, traffic style, info window adapter) are kept here.
 */
public class TencentMTMap extends MTMap implements TencentMap.OnCameraChangeListener {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    protected final TencentMap tencentMap;
    private final View mapView;
    final MarkerSelectHelper markerSelectHelper = new MarkerSelectHelper();
    final MarkerGlobalInfo<com.tencent.tencentmap.mapsdk.maps.model.Marker> markerInfo = new MarkerGlobalInfo<>();

    private float maxZoom = MAX_ZOOM;
    private float minZoom = MIN_ZOOM;
    private boolean mapCustomEnable;
    private String customMapStylePath;
    private UiSettings uiSettings;
    private Projection projection;
    private TrafficStyle trafficStyle;
    private boolean viewInfoWindowEnabled = true;
    private boolean multiInfoWindowEnabled;
    private MTCustomRenderer customRenderer;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapPoiClickListener onMapPoiClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private final Set<GestureListener> gestureListeners = new LinkedHashSet<>();

    public TencentMTMap(TencentMap tencentMap, View mapView) {
        this.tencentMap = tencentMap;
        this.mapView = mapView;
        if (tencentMap != null) {
            tencentMap.setOnCameraChangeListener(this);
            tencentMap.setOnPolylineClickListener(new TencentMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(com.tencent.tencentmap.mapsdk.maps.model.Polyline polyline,
                                            com.tencent.tencentmap.mapsdk.maps.model.LatLng point) {
                    markerSelectHelper.onPolylineClick();
                    OnPolylineClickListener listener = onPolylineClickListener;
                    if (listener != null) {
                        listener.onPolylineClick(new Polyline(new TencentPolylineAdapter(polyline, null, TencentMTMap.this)),
                                CoordinateConverter.toLatLng(point));
                    }
                }
            });
        }
        if (mapView != null) {
            mPaddingHolder = new CameraPaddingController(mapView, 0);
            mPaddingHolder.map = this;
        }
    }

    // ---- camera ----

    /** The camera position a camera update leads to from the current one (null: nothing to do). */
    private com.tencent.tencentmap.mapsdk.maps.CameraUpdate toTencent(CameraUpdate update) {
        if (update == null || update.getCameraUpdateMessage() == null) {
            return null;
        }
        CameraUpdateMessage m = update.getCameraUpdateMessage();
        com.tencent.tencentmap.mapsdk.maps.model.CameraPosition c = tencentMap.getCameraPosition();
        switch (m.type) {
            case 0:
                return CameraUpdateFactory.zoomTo(c.zoom + 1);
            case 1:
                return CameraUpdateFactory.zoomTo(c.zoom - 1);
            case 2:
                return CameraUpdateFactory.zoomTo(clamp(m.zoomToParamZoom));
            case 3:
                return CameraUpdateFactory.zoomTo(clamp(c.zoom + m.zoomByParamAmount));
            case 4:
                return CameraUpdateFactory.zoomTo(clamp(c.zoom + m.zoomByParamFocusAmount));
            case 6:
                return CameraUpdateFactory.newCameraPosition(toTencent(m.newCameraPositionParamCameraPosition));
            case 7:
                return CameraUpdateFactory.newCameraPosition(new com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(
                        CoordinateConverter.toTencentLatLng(m.newLatLngParamLatLng), c.zoom, c.tilt, c.bearing));
            case 8:
                return CameraUpdateFactory.newCameraPosition(new com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(
                        CoordinateConverter.toTencentLatLng(m.newLatLngZoomParamLatLng), clamp(m.newLatLngZoomParamZoom), c.tilt, c.bearing));
            case 9:
                return bounds(m.newLatLngBoundsParamBounds, m.newLatLngBoundsParamPadding, m.newLatLngBoundsParamPadding,
                        m.newLatLngBoundsParamPadding, m.newLatLngBoundsParamPadding);
            case 10:
                return bounds(m.newLatLngBoundsRectParamBounds, m.newLatLngBoundsRectParamPaddingLeft,
                        m.newLatLngBoundsRectParamPaddingRight, m.newLatLngBoundsRectParamPaddingTop,
                        m.newLatLngBoundsRectParamPaddingBottom);
            case 12:
                return bounds(m.newLatLngBoundsParamBounds2, m.newLatLngBoundsParamPadding2, m.newLatLngBoundsParamPadding2,
                        m.newLatLngBoundsParamPadding2, m.newLatLngBoundsParamPadding2);
            case 13:
                return bounds(m.newLatLngBoundsHorizontalVerticalParamBounds,
                        m.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal,
                        m.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal,
                        m.newLatLngBoundsHorizontalVerticalParamPaddingVertical,
                        m.newLatLngBoundsHorizontalVerticalParamPaddingVertical);
            default:
                // Scrolls by pixels (5, 11) are not turned into a camera move: the camera stays.
                return null;
        }
    }

    private com.tencent.tencentmap.mapsdk.maps.CameraUpdate bounds(LatLngBounds bounds, int left, int right, int top, int bottom) {
        if (bounds == null) {
            return null;
        }
        com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds tencentBounds = new com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds.Builder()
                .include(CoordinateConverter.toTencentLatLng(bounds.southwest))
                .include(CoordinateConverter.toTencentLatLng(bounds.northeast)).build();
        return CameraUpdateFactory.newLatLngBoundsRect(tencentBounds, left, right, top, bottom);
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.CameraPosition toTencent(CameraPosition position) {
        return new com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(CoordinateConverter.toTencentLatLng(position.target),
                position.zoom, position.tilt, position.bearing);
    }

    private static CameraPosition toCameraPosition(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition position) {
        return position == null ? null : new CameraPosition(CoordinateConverter.toLatLng(position.target), position.zoom,
                position.tilt, position.bearing);
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        if (cameraUpdate != null && mPaddingHolder != null && cameraUpdate.getCameraUpdateMessage() != null) {
            cameraUpdate = mPaddingHolder.buildCameraUpdate(cameraUpdate.getCameraUpdateMessage());
        }
        com.tencent.tencentmap.mapsdk.maps.CameraUpdate update = toTencent(cameraUpdate);
        if (update != null) {
            updateCameraChangedType(2);
            tencentMap.moveCamera(update);
        }
    }

    /** The Tencent map moves at once: the move is made and the callback told it finished. */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate) {
        moveCamera(cameraUpdate);
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, CancelableCallback callback) {
        moveCamera(cameraUpdate);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, long duration, CancelableCallback callback) {
        animateCamera(cameraUpdate, callback);
    }

    @Override
    public void stopAnimation() {
        tencentMap.stopAnimation();
    }

    @Override
    public void changeTilt(float tilt) {
        com.tencent.tencentmap.mapsdk.maps.model.CameraPosition c = tencentMap.getCameraPosition();
        tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(c.target, c.zoom, tilt, c.bearing)));
    }

    @Override
    public CameraPosition getCameraPosition() {
        return toCameraPosition(tencentMap.getCameraPosition());
    }

    @Override
    public LatLng getMapCenter() {
        CameraPosition position = getCameraPosition();
        return position == null ? null : position.target;
    }

    @Override
    public float getZoomLevel() {
        return tencentMap.getCameraPosition().zoom;
    }

    @Override
    public float getMaxZoomLevel() {
        return maxZoom;
    }

    @Override
    public float getMinZoomLevel() {
        return minZoom;
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        this.maxZoom = maxZoomLevel;
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        this.minZoom = minZoomLevel;
    }

    /** Metres on the ground per screen pixel at the camera target (Web Mercator, 256-pixel tiles). */
    @Override
    public float getScalePerPixel() {
        com.tencent.tencentmap.mapsdk.maps.model.CameraPosition c = tencentMap.getCameraPosition();
        double latitude = c.target == null ? 0 : c.target.latitude;
        return (float) (156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, c.zoom));
    }

    /** The drawing space is measured in screen pixels. */
    @Override
    public float toOpenGLWidth(int windowWidth) {
        return windowWidth;
    }

    @Override
    public void setPointToCenter(int x, int y) {
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            tencentMap.setCameraCenterProportion((float) x / mapView.getWidth(), (float) y / mapView.getHeight());
        }
    }

    @Override
    public void setCameraCenterProportion(float x, float y) {
        setPointToCenter((int) x, (int) y);
    }

    @Override
    public void onCameraChange(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition position) {
        CameraPosition target = toCameraPosition(position);
        boolean gesture = mCameraChangedType == 1;
        for (OnCameraChangeListener listener : cameraListeners()) {
            if (listener instanceof OnCameraChangeExtraListener2) {
                ((OnCameraChangeExtraListener2) listener).onCameraChange(target, gesture, mCameraMapGestureType);
            } else if (listener instanceof OnCameraChangeExtraListener) {
                ((OnCameraChangeExtraListener) listener).onCameraChange(target, gesture);
            } else {
                listener.onCameraChange(target);
            }
        }
    }

    @Override
    public void onCameraChangeFinished(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition position) {
        CameraPosition target = toCameraPosition(position);
        boolean gesture = mCameraChangedType == 1;
        for (OnCameraChangeListener listener : cameraListeners()) {
            if (listener instanceof OnCameraChangeExtraListener2) {
                ((OnCameraChangeExtraListener2) listener).onCameraChangeFinish(target, gesture, mCameraMapGestureType);
            } else if (listener instanceof OnCameraChangeExtraListener) {
                ((OnCameraChangeExtraListener) listener).onCameraChangeFinish(target, gesture);
            } else {
                listener.onCameraChangeFinish(target);
            }
        }
        updateCameraChangedType(0);
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> listeners = new ArrayList<>();
        if (mOnCameraChangeListener != null) {
            listeners.add(mOnCameraChangeListener);
        }
        listeners.addAll(mOnCameraChangeListeners);
        return listeners;
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    @Override
    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !mOnCameraChangeListeners.contains(listener)) {
            mOnCameraChangeListeners.add(listener);
        }
    }

    @Override
    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListeners.remove(listener);
    }

    @Override
    public void setRestrictBounds(LatLngBounds restrictBounds, RestrictBoundsFitMode mode) {
        if (restrictBounds != null) {
            moveCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory.newLatLngBounds(restrictBounds, 0));
        }
    }

    // ---- overlays ----

    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        if (markerOptions == null || markerOptions.getPosition() == null) {
            return null;
        }
        com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions options = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(
                CoordinateConverter.toTencentLatLng(markerOptions.getPosition()))
                .anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV())
                .zIndex(markerOptions.getZIndex())
                .visible(markerOptions.isVisible());
        if (markerOptions.getIcon() != null && markerOptions.getIcon().getBitmap() != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(markerOptions.getIcon().getBitmap()));
        }
        TencentMarkerAdapter adapter = new TencentMarkerAdapter(tencentMap.addMarker(options), markerOptions, this);
        adapter.setRotation(markerOptions.getRotateAngle());
        adapter.setInfoWindowEnabled(markerOptions.isInfoWindowEnable());
        mOverlayKeeper.addOverlay(adapter);
        markerSelectHelper.addMarker(adapter, markerOptions.isSelect());
        return new Marker(adapter);
    }

    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        if (polylineOptions == null) {
            return null;
        }
        com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions options = new com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions()
                .addAll(CoordinateConverter.toTencentLatLngs(polylineOptions.getPoints()))
                .color(polylineOptions.getColor())
                .width(polylineOptions.getWidth())
                .zIndex((int) polylineOptions.getZIndex())
                .lineType(polylineOptions.getLineType());
        TencentPolylineAdapter adapter = new TencentPolylineAdapter(tencentMap.addPolyline(options), polylineOptions, this);
        adapter.setVisible(polylineOptions.isVisible());
        adapter.setClickable(polylineOptions.isClickable());
        if (polylineOptions.getColorValues() != null && !polylineOptions.getColorValues().isEmpty()) {
            adapter.setColors(polylineOptions.getColorValues());
        }
        mOverlayKeeper.addOverlay(adapter);
        return new Polyline(adapter);
    }

    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        if (circleOptions == null) {
            return null;
        }
        com.tencent.tencentmap.mapsdk.maps.model.CircleOptions options = new com.tencent.tencentmap.mapsdk.maps.model.CircleOptions()
                .center(CoordinateConverter.toTencentLatLng(circleOptions.getCenter()))
                .radius(circleOptions.getRadius())
                .strokeWidth(circleOptions.getStrokeWidth())
                .strokeColor(circleOptions.getStrokeColor())
                .fillColor(circleOptions.getFillColor())
                .zIndex(circleOptions.getZIndex())
                .visible(circleOptions.isVisible());
        TencentCircleAdapter adapter = new TencentCircleAdapter(tencentMap.addCircle(options), this);
        mOverlayKeeper.addOverlay(adapter);
        return new Circle(adapter);
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        if (polygonOptions == null) {
            return null;
        }
        com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions options = new com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions()
                .addAll(CoordinateConverter.toTencentLatLngs(polygonOptions.getPoints()))
                .strokeWidth(polygonOptions.getStrokeWidth())
                .strokeColor(polygonOptions.getStrokeColor())
                .fillColor(polygonOptions.getFillColor())
                .zIndex(polygonOptions.getZIndex())
                .visible(polygonOptions.isVisible());
        TencentPolygonAdapter adapter = new TencentPolygonAdapter(tencentMap.addPolygon(options), this);
        mOverlayKeeper.addOverlay(adapter);
        return new Polygon(adapter);
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        return null;
    }

    /** The heat points are the options' weighted data when given, else their plain data (weights are not drawn). */
    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        if (heatOverlayOptions == null) {
            return null;
        }
        List<LatLng> points = new ArrayList<>();
        if (heatOverlayOptions.getWeightedData() != null) {
            for (WeightedLatLng weighted : heatOverlayOptions.getWeightedData()) {
                points.add(weighted.latLng);
            }
        } else if (heatOverlayOptions.getData() != null) {
            points.addAll(heatOverlayOptions.getData());
        }
        com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions options = new com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions()
                .points(CoordinateConverter.toTencentLatLngs(points))
                .zIndex(heatOverlayOptions.getZIndex())
                .visible(heatOverlayOptions.isVisible());
        TencentHeatOverlayAdapter adapter = new TencentHeatOverlayAdapter(tencentMap.addHeatOverlay(options), this);
        mOverlayKeeper.addOverlay(adapter);
        return new HeatOverlay(adapter);
    }

    @Override
    public Text addText(TextOptions textOptions) {
        return null;
    }

    @Override
    public void addArc(ArcOptions arcOptions) {
    }

    @Override
    public Arc addArcEnhance(ArcOptions arcOptions) {
        return null;
    }

    @Override
    public void clear() {
        if (mOverlayKeeper != null) {
            mOverlayKeeper.clearOverlays(true);
        }
        markerInfo.clearMarkers();
        super.clear();
    }

    @Override
    public void destroy() {
        tencentMap.setOnCameraChangeListener(null);
        tencentMap.setOnPolylineClickListener(null);
        mOnCameraChangeListener = null;
        mOnCameraChangeListeners.clear();
        super.destroy();
    }

    @Override
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (com.sankuai.meituan.mapsdk.maps.interfaces.i element : mOverlayKeeper.getElements()) {
            if (element instanceof Marker && ((Marker) element).isVisible()) {
                markers.add((Marker) element);
            }
        }
        return markers;
    }

    /** The four corners of the marker's icon are not known to the Tencent map: the marker's point. */
    @Override
    public List<LatLng> getBounderPoints(Marker marker) {
        List<LatLng> points = new ArrayList<>();
        if (marker != null && marker.getPosition() != null) {
            points.add(marker.getPosition());
        }
        return points;
    }

    @Override
    public float getCircleStrokeWidth(Circle2 circle2) {
        return circle2 == null ? 0f : circle2.getStrokeWidth() / 2f;
    }

    // ---- listeners ----

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    @Override
    public void setOnMarkerSelectChangeListener(OnMarkerSelectChangeListener listener) {
        markerSelectHelper.setOnOnMarkerSelectChangeListener(listener);
    }

    @Override
    public void clickToDeselectMarker(boolean clickToDeselectMarker) {
        markerSelectHelper.clickToDeselectMarker(clickToDeselectMarker);
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        markerInfo.setInfoWindowAdapter(adapter);
    }

    @Override
    public InfoWindowAdapter getInfoWindowAdapter() {
        return markerInfo.getInfoWindowAdapter();
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        this.onMapPoiClickListener = listener;
    }

    @Override
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.onPolylineClickListener = listener;
    }

    @Override
    public void setMapGestureListener(GestureListener gestureListener) {
        addMapGestureListener(gestureListener);
    }

    @Override
    public void addMapGestureListener(GestureListener gestureListener) {
        if (gestureListener != null) {
            gestureListeners.add(gestureListener);
        }
    }

    @Override
    public void removeMapGestureListener(GestureListener gestureListener) {
        gestureListeners.remove(gestureListener);
    }

    @Override
    public void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) {
    }

    @Override
    public void setOnMapRenderCallback(OnMapRenderCallback callback) {
    }

    // ---- settings ----

    @Override
    public void setViewInfoWindowEnabled(boolean enabled) {
        this.viewInfoWindowEnabled = enabled;
    }

    @Override
    public void enableMultipleInfowindow(boolean enabled) {
        setMultiInfoWindowEnabled(enabled);
    }

    @Override
    public void setMultiInfoWindowEnabled(boolean enabled) {
        this.multiInfoWindowEnabled = enabled;
    }

    @Override
    public boolean isMultiInfoWindowEnabled() {
        return multiInfoWindowEnabled;
    }

    @Override
    public void setMapCustomEnable(boolean enable) {
        this.mapCustomEnable = enable;
    }

    @Override
    public void setCustomMapStylePath(String path) {
        this.customMapStylePath = path;
    }

    @Override
    public void setMapViewStyle(boolean enable, CustomMapStyleOptions customMapStyleOptions) {
        setMapCustomEnable(enable);
        if (customMapStyleOptions != null) {
            setCustomMapStylePath(customMapStyleOptions.getStylePath());
        }
    }

    @Override
    public void setTrafficStyle(TrafficStyle trafficStyle) {
        this.trafficStyle = trafficStyle;
    }

    @Override
    public TrafficStyle getTrafficStyle() {
        return trafficStyle;
    }

    @Override
    public String getMapContentApprovalNumber() {
        return null;
    }

    @Override
    public void setRenderFps(int fps) {
    }

    @Override
    public void setMapType(int mapType) {
        tencentMap.setMapStyle(mapType);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        tencentMap.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return tencentMap.isTrafficEnabled();
    }

    /** The Tencent map's controls, made on first use. */
    @Override
    public UiSettings getUiSettings() {
        if (uiSettings == null && tencentMap.getUiSettings() != null) {
            uiSettings = new UiSettings(new TencentUiSettingsAdapter(tencentMap.getUiSettings()));
        }
        return uiSettings;
    }

    /** The Tencent map's projection, which follows its current camera. */
    @Override
    public Projection getProjection() {
        if (projection == null) {
            projection = new Projection(new TencentProjectionAdapter(tencentMap.getProjection()));
        }
        return projection;
    }

    @Override
    public void show3dBuilding(boolean show) {
    }

    @Override
    public void clearMapCache() {
    }

    /** Draws the map view into a bitmap. */
    @Override
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = null;
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
        }
        listener.onMapScreenShot(bitmap);
    }

    @Override
    public void setIndoorEnabled(boolean indoorEnabled) {
    }

    @Override
    public void setIndoorFloor(int floor) {
    }

    @Override
    public void setIndoorPosition(LatLng lat, String floorName, String buildingName, int floor) {
    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean indoorEnabled) {
    }

    @Override
    public void setIndoorFloor(String floorName, String buildingName, int floor) {
    }

    @Override
    public void setDrawPillarWith2DStyle(boolean drawPillarWith2DStyle) {
        tencentMap.setDrawPillarWith2DStyle(drawPillarWith2DStyle);
    }

    @Override
    public void setHandDrawMapEnable(boolean enable) {
    }

    @Override
    public float[] getViewMatrix() {
        return null;
    }

    @Override
    public float[] getProjectionMatrix() {
        return null;
    }

    @Override
    public void setCustomRenderer(MTCustomRenderer renderer) {
        this.customRenderer = renderer;
    }

    @Override
    public void runOnDrawFrame() {
    }
}
