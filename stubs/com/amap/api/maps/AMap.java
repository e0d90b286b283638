// Stand-in for the AMap SDK class com.amap.api.maps.AMap (not served by any registry).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import java.util.ArrayList;
import java.util.List;

/** The map behind a map view: it draws nothing, but keeps its overlays, camera, style and
 * listeners, applies camera changes (telling the camera listener), turns taps into map clicks and
 * reports what it was asked. */
public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
        long getInfoWindowUpdateTime();
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Arc> arcs = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int nextId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3f, 0f, 0f);
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private boolean trafficEnabled;
    private MyTrafficStyle myTrafficStyle;
    private int mapType = 1;
    private boolean buildingsShown = true;
    private boolean mapCustomEnable;
    private CustomMapStyleOptions customMapStyle;
    private String customMapStylePath;
    private int renderFps = 60;
    private Point pointToCenter;
    private LatLngBounds limits;
    private boolean loaded;
    private CustomRenderer customRenderer;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPOIClickListener poiClickListener;
    private OnPolylineClickListener polylineClickListener;
    private float downX;
    private float downY;

    AMap(View view) {
        this.view = view;
    }

    private String nextId(String kind) {
        return kind + (nextId++);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, nextId("Marker"), options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, nextId("Polyline"), options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, nextId("Polygon"), options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, nextId("Circle"), options);
        circles.add(circle);
        return circle;
    }

    public Arc addArc(ArcOptions options) {
        Arc arc = new Arc(arcs, nextId("Arc"), options);
        arcs.add(arc);
        return arc;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(texts, nextId("Text"), options);
        texts.add(text);
        return text;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(groundOverlays, nextId("GroundOverlay"), options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, nextId("TileOverlay"), options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        arcs.clear();
        texts.clear();
        groundOverlays.clear();
        tileOverlays.clear();
    }

    /** The markers whose position lies in the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> out = new ArrayList<>();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return out;
        }
        LatLngBounds visible = getProjection().getVisibleRegion().latLngBounds;
        for (Marker m : markers) {
            if (m.isVisible() && m.getPosition() != null && visible.contains(m.getPosition())) {
                out.add(m);
            }
        }
        return out;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this, view);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(apply(update.getCameraUpdateFactoryDelegate()));
    }

    /** Camera changes take effect at once here: the callback hears that the move has finished. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250L, callback);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Camera changes take effect at once here, so there is never an animation to stop. */
    public void stopAnimation() {
    }

    private void setCamera(CameraPosition position) {
        if (limits != null && position.target != null && !limits.contains(position.target)) {
            double lat = Math.max(limits.southwest.latitude, Math.min(limits.northeast.latitude, position.target.latitude));
            double lng = Math.max(limits.southwest.longitude, Math.min(limits.northeast.longitude, position.target.longitude));
            position = new CameraPosition(new LatLng(lat, lng), position.zoom, position.tilt, position.bearing);
        }
        camera = position;
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(position);
            l.onCameraChangeFinish(position);
        }
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private CameraPosition apply(AbstractCameraUpdateMessage m) {
        CameraPosition c = camera;
        switch (m.nowType) {
            case zoomTo:
                return new CameraPosition(c.target, clamp(m.zoom), c.tilt, c.bearing);
            case zoomIn:
                return new CameraPosition(c.target, clamp(c.zoom + 1), c.tilt, c.bearing);
            case zoomOut:
                return new CameraPosition(c.target, clamp(c.zoom - 1), c.tilt, c.bearing);
            case zoomBy: {
                float zoom = clamp(c.zoom + m.amount);
                if (m.focus == null) {
                    return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
                }
                LatLng focus = getProjection().fromScreenLocation(m.focus);
                CameraPosition zoomed = new CameraPosition(c.target, zoom, c.tilt, c.bearing);
                Point moved = new Projection(zoomed, view.getWidth(), view.getHeight()).toScreenLocation(focus);
                Point center = new Point(view.getWidth() / 2 + moved.x - m.focus.x, view.getHeight() / 2 + moved.y - m.focus.y);
                return new CameraPosition(new Projection(zoomed, view.getWidth(), view.getHeight()).fromScreenLocation(center),
                        zoom, c.tilt, c.bearing);
            }
            case scrollBy: {
                Point center = new Point((int) (view.getWidth() / 2 + m.xPixel), (int) (view.getHeight() / 2 + m.yPixel));
                return new CameraPosition(getProjection().fromScreenLocation(center), c.zoom, c.tilt, c.bearing);
            }
            case changeTilt:
                return new CameraPosition(c.target, c.zoom, Math.max(0f, Math.min(60f, m.tilt)), c.bearing);
            case changeCenter:
                return new CameraPosition(m.center, c.zoom, c.tilt, c.bearing);
            case changeCenterZoom:
                return new CameraPosition(m.center, clamp(m.zoom), c.tilt, c.bearing);
            case newCameraPosition:
                CameraPosition p = m.cameraPosition;
                return new CameraPosition(p.target == null ? c.target : p.target, clamp(p.zoom), p.tilt, p.bearing);
            case newLatLngBounds:
            case newLatLngBoundsRect:
                return fit(m.bounds, m.paddingLeft, m.paddingRight, m.paddingTop, m.paddingBottom);
            default:
                return c;
        }
    }

    /** The camera that shows the whole box inside the view less the padding, north up. */
    private CameraPosition fit(LatLngBounds bounds, int left, int right, int top, int bottom) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double cx = (west + east) / 2;
        double cy = (north + south) / 2;
        int availW = view.getWidth() - left - right;
        int availH = view.getHeight() - top - bottom;
        if (availW <= 0 || availH <= 0) {
            return new CameraPosition(Projection.fromMercator(cx, cy), camera.zoom, 0f, 0f);
        }
        double scale = Math.min(availW / Math.max(east - west, 1e-12), availH / Math.max(south - north, 1e-12));
        float zoom = clamp((float) (Math.log(scale / 256.0) / Math.log(2)));
        double world = 256.0 * Math.pow(2, zoom);
        double tx = cx - ((left - right) / 2.0) / world;
        double ty = cy - ((top - bottom) / 2.0) / world;
        return new CameraPosition(Projection.fromMercator(tx, ty), zoom, 0f, 0f);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomLevel(float zoom) {
        this.maxZoom = Math.max(zoom, minZoom);
    }

    public void setMinZoomLevel(float zoom) {
        this.minZoom = Math.min(zoom, maxZoom);
    }

    /** Metres that one pixel covers at the camera target. */
    public float getScalePerPixel() {
        double metresPerPixelAtZoom0 = 2 * Math.PI * 6378137.0 / 256.0;
        return (float) (metresPerPixelAtZoom0 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    /** Column-major 4x4 matrix from view pixels to GL clip space. */
    public float[] getProjectionMatrix() {
        float w = Math.max(1, view.getWidth());
        float h = Math.max(1, view.getHeight());
        return new float[] {2f / w, 0, 0, 0, 0, -2f / h, 0, 0, 0, 0, -1, 0, -1, 1, 0, 1};
    }

    /** Column-major 4x4 matrix of the camera: the map is not turned in view space here. */
    public float[] getViewMatrix() {
        return new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }

    /** No approval number comes with this stand-in. */
    public String getMapContentApprovalNumber() {
        return null;
    }

    /** Draws the view into a bitmap and hands it on. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            listener.onMapScreenShot(null);
            listener.onMapScreenShot(null, 0);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public MyTrafficStyle getMyTrafficStyle() {
        return myTrafficStyle;
    }

    public void setMyTrafficStyle(MyTrafficStyle style) {
        this.myTrafficStyle = style;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** Keeps the camera target inside the box from now on. */
    public void setMapStatusLimits(LatLngBounds limits) {
        this.limits = limits;
        if (limits != null) {
            setCamera(camera);
        }
    }

    public void showBuildings(boolean show) {
        this.buildingsShown = show;
    }

    public void setMapCustomEnable(boolean enable) {
        this.mapCustomEnable = enable;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public void setCustomMapStylePath(String path) {
        this.customMapStylePath = path;
    }

    public void setRenderFps(int fps) {
        this.renderFps = fps;
    }

    /** Puts the camera target at this point of the view instead of its centre. */
    public void setPointToCenter(int x, int y) {
        this.pointToCenter = new Point(x, y);
    }

    /** Nothing is cached here. */
    public void removecache() {
    }

    /** Asks for the next frame. */
    public void runOnDrawFrame() {
        view.postInvalidate();
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        this.customRenderer = renderer;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    /** The map counts as loaded once its view has been laid out. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
        if (listener != null && loaded) {
            listener.onMapLoaded();
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        this.poiClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    /** Called by the view after its first layout. */
    void onViewLaidOut() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    /** Called by the view for each touch: the touch listener hears it, a tap is a map click. */
    void onViewTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (gestureListener != null) {
                    gestureListener.onDown(downX, downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gestureListener != null) {
                    gestureListener.onUp(event.getX(), event.getY());
                }
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    if (gestureListener != null) {
                        gestureListener.onSingleTap(event.getX(), event.getY());
                    }
                    if (mapClickListener != null) {
                        mapClickListener.onMapClick(getProjection().fromScreenLocation(
                                new Point((int) event.getX(), (int) event.getY())));
                    }
                }
                break;
            default:
                break;
        }
    }
}
