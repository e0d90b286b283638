// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MTMap (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.business.CameraPaddingController;
import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;
import com.sankuai.meituan.mapsdk.maps.interfaces.GestureListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.Arc;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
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
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's map: the platform adapters (AMap, Tencent) implement the drawing and camera calls; this
 * base keeps the camera listeners, the overlays, the padding controller and the my-location layer
 * (location source, last fix, style), and fits the camera to elements.
 */
public abstract class MTMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMarkerSelectChangeListener {
        void onSelected(Marker marker);

        void onDeselected(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        /** Where the clicked info window lies on the screen. */
        void onInfoWindowClickLocation(int x, int y, int width, int height);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapPoiClickListener {
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface OnIndoorStateChangeListener {
        void onIndoorStateChange(boolean inIndoor);
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinish();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Camera change kind: 0 none, 1 gesture, 2 a move asked for in code. */
    protected volatile int mCameraChangedType = 0;
    protected CameraMapGestureType mCameraMapGestureType;
    protected OnCameraChangeListener mOnCameraChangeListener;
    protected List<OnCameraChangeListener> mOnCameraChangeListeners = new CopyOnWriteArrayList<>();
    protected OverlayKeeper mOverlayKeeper = new OverlayKeeper();
    protected CameraPaddingController mPaddingHolder;
    protected Platform mPlatform = Platform.NATIVE;
    protected boolean mIsTextureView;
    protected View mViewInfoWindow;
    protected CustomLocation mCustomLocation;

    private LocationSource mLocationSource;
    private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    private boolean mMyLocationEnabled;

    /** The my-location layer: the last fix, its style and icon. */
    public static class CustomLocation {
        public Location location;
        public MyLocationStyle style;
        public BitmapDescriptor icon;

        public void clearLocation() {
            location = null;
        }
    }

    public OverlayKeeper getOverlayKeeper() {
        return mOverlayKeeper;
    }

    public Platform getPlatform() {
        return mPlatform;
    }

    public void setPlatform(Platform platform) {
        mPlatform = platform;
    }

    /** A gesture (1) may be followed by a code move (2); a code move is only reset (0), not turned into a gesture. */
    public void updateCameraChangedType(int type) {
        if (mCameraChangedType == 2 && type == 1) {
            return;
        }
        mCameraChangedType = type;
    }

    public void clear() {
        if (mOverlayKeeper != null) {
            mOverlayKeeper.clearOverlays(false);
        }
        if (mCustomLocation != null) {
            mCustomLocation.clearLocation();
        }
    }

    public void destroy() {
        setMyLocationEnabled(false);
        mOnLocationChangedListener = null;
        clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (mPaddingHolder != null) {
            mPaddingHolder.setPadding(left, top, right, bottom);
        }
    }

    public void setLocationSource(LocationSource locationSource) {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mLocationSource = locationSource;
        if (mLocationSource != null && mMyLocationEnabled) {
            activateLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) {
            return;
        }
        if (enabled) {
            activateLocation();
        } else {
            mLocationSource.deactivate();
        }
    }

    private void activateLocation() {
        mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                customLocation().location = location;
                LocationSource.OnLocationChangedListener listener = mOnLocationChangedListener;
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private CustomLocation customLocation() {
        if (mCustomLocation == null) {
            mCustomLocation = new CustomLocation();
        }
        return mCustomLocation;
    }

    public void setOnLocationChangedListener(LocationSource.OnLocationChangedListener listener) {
        mOnLocationChangedListener = listener;
    }

    public Location getCurrentLocation() {
        return mCustomLocation == null ? null : mCustomLocation.location;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        customLocation().style = style;
    }

    public void setLocationMarkerIcon(BitmapDescriptor icon) {
        customLocation().icon = icon;
    }

    /** Fits the camera to every overlay this map holds (markers, lines, areas, heat points). */
    public void fitAllElement(boolean includeGroundOverlay, boolean includeAllVisible, boolean isHeatMarkerEnable,
                              int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        fitElement(mOverlayKeeper == null ? null : mOverlayKeeper.getElements(), includeGroundOverlay, includeAllVisible,
                isHeatMarkerEnable, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /** Moves the camera so that the points of the given elements lie inside the padded view. */
    public void fitElement(List<com.sankuai.meituan.mapsdk.maps.interfaces.i> elements, boolean includeGroundOverlay,
                           boolean includeAllVisible, boolean isHeatMarkerEnable,
                           int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (elements == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (com.sankuai.meituan.mapsdk.maps.interfaces.i element : elements) {
            if (element instanceof Marker) {
                points.add(((Marker) element).getPosition());
            } else if (element instanceof Polyline) {
                points.addAll(((Polyline) element).getPoints());
            } else if (element instanceof HeatOverlay && isHeatMarkerEnable) {
                points.addAll(((HeatOverlay) element).getPoints());
            }
        }
        double south = 90, west = 180, north = -90, east = -180;
        boolean any = false;
        for (LatLng p : points) {
            if (p == null) {
                continue;
            }
            any = true;
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        if (!any) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingRight, paddingTop, paddingBottom));
    }

    public abstract float[] getViewMatrix();
    public abstract float[] getProjectionMatrix();
    public abstract void setCustomRenderer(MTCustomRenderer renderer);
    public abstract void runOnDrawFrame();
    public abstract void moveCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate);
    public abstract void changeTilt(float tilt);
    public abstract void setViewInfoWindowEnabled(boolean enabled);
    public abstract void setMapCustomEnable(boolean enable);
    public abstract void setCustomMapStylePath(String path);
    public abstract void setMapViewStyle(boolean enable, CustomMapStyleOptions customMapStyleOptions);
    public abstract void setTrafficStyle(TrafficStyle trafficStyle);
    public abstract TrafficStyle getTrafficStyle();
    public abstract String getMapContentApprovalNumber();
    public abstract void setRenderFps(int fps);
    public abstract void setOnCameraChangeListener(MTMap.OnCameraChangeListener listener);
    public abstract void addOnCameraChangeListener(MTMap.OnCameraChangeListener listener);
    public abstract void removeOnCameraChangeListener(MTMap.OnCameraChangeListener listener);
    public abstract void setOnMapClickListener(MTMap.OnMapClickListener onMapClickListener);
    public abstract CameraPosition getCameraPosition();
    public abstract void setOnMarkerClickListener(MTMap.OnMarkerClickListener markerClickListener);
    public abstract void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener);
    public abstract com.sankuai.meituan.mapsdk.maps.model.Marker addMarker(MarkerOptions markerOptions);
    public abstract com.sankuai.meituan.mapsdk.maps.model.Polyline addPolyline(PolylineOptions polylineOptions);
    public abstract Circle addCircle(CircleOptions circleOptions);
    public abstract Polygon addPolygon(PolygonOptions polygonOptions);
    public abstract GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions);
    public abstract float getMaxZoomLevel();
    public abstract float getMinZoomLevel();
    public abstract com.sankuai.meituan.mapsdk.maps.model.LatLng getMapCenter();
    public abstract float getZoomLevel();
    public abstract void animateCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate);
    public abstract void animateCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, CancelableCallback callback);
    public abstract void animateCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate cameraUpdate, long duration, CancelableCallback cancelableCallback);
    public abstract void stopAnimation();
    public abstract void enableMultipleInfowindow(boolean enabled);
    public abstract void setMapType(int mapType);
    public abstract void setTrafficEnabled(boolean enabled);
    public abstract boolean isTrafficEnabled();
    public abstract void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener);
    public abstract void setOnMapTouchListener(MTMap.OnMapTouchListener listener);
    public abstract void setOnMarkerDragListener(MTMap.OnMarkerDragListener listener);
    public abstract void setOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener listener);
    public abstract void clickToDeselectMarker(boolean clickToDeselectMarker);
    public abstract void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener listener);
    public abstract void setInfoWindowAdapter(MTMap.InfoWindowAdapter adapter);
    public abstract MTMap.InfoWindowAdapter getInfoWindowAdapter();
    public abstract void setMultiInfoWindowEnabled(boolean enabled);
    public abstract boolean isMultiInfoWindowEnabled();
    public abstract List<com.sankuai.meituan.mapsdk.maps.model.Marker> getMapScreenMarkers();
    public abstract UiSettings getUiSettings();
    public abstract Projection getProjection();
    public abstract void show3dBuilding(boolean show);
    public abstract void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener);
    public abstract void addArc(ArcOptions arcOptions);
    public abstract Arc addArcEnhance(ArcOptions arcOptions);
    public abstract void setRestrictBounds(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds restrictBounds, RestrictBoundsFitMode mode);
    public abstract void clearMapCache();
    public abstract HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions);
    public abstract Text addText(TextOptions textOptions);
    public abstract float getScalePerPixel();
    public abstract float toOpenGLWidth(int windowWidth);
    public abstract void getMapScreenShot(OnMapScreenShotListener listener);
    public abstract void setMaxZoomLevel(float maxZoomLevel);
    public abstract void setMinZoomLevel(float minZoomLevel);
    public abstract void setPointToCenter(int x, int y);
    public abstract void setCameraCenterProportion(float x, float y);
    public abstract void setOnIndoorStateChangeListener(MTMap.OnIndoorStateChangeListener listener);
    public abstract void setOnMapRenderCallback(OnMapRenderCallback callback);
    public abstract void setIndoorEnabled(boolean indoorEnabled);
    public abstract void setIndoorFloor(int floor);
    public abstract void setIndoorPosition(com.sankuai.meituan.mapsdk.maps.model.LatLng lat, String floorName, String buildingName, int floor);
    public abstract void setIndoorLevelPickerEnabled(boolean indoorEnabled);
    public abstract void setIndoorFloor(String floorName, String buildingName, int floor);
    public abstract void setMapGestureListener(GestureListener gestureListener);
    public abstract void addMapGestureListener(GestureListener gestureListener);
    public abstract void removeMapGestureListener(GestureListener gestureListener);
    public abstract void setDrawPillarWith2DStyle(boolean drawPillarWith2DStyle);
    public abstract List<com.sankuai.meituan.mapsdk.maps.model.LatLng> getBounderPoints(com.sankuai.meituan.mapsdk.maps.model.Marker marker);
    public abstract void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener);
    public abstract void setHandDrawMapEnable(boolean enable);

    public abstract float getCircleStrokeWidth(Circle2 circle2);
}
