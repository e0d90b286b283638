// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.TencentMap (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a {@link MapView}: it draws nothing, but keeps its markers, lines, circles,
 * polygons, heat overlays, camera, style and listeners, applies camera changes (telling the camera
 * listener), converts between map and screen points for the current camera and reports what it
 * was asked.
 */
public class TencentMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng point);
    }

    private final View view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<HeatOverlay> heatOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final TencentMapPro mapPro = new TencentMapPro(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM, 0f, 0f);
    private boolean trafficEnabled;
    private int mapStyle;
    float centerProportionX = 0.5f;
    float centerProportionY = 0.5f;
    private boolean drawPillarWith2DStyle;
    private int nextPolylineId;
    private int nextOverlayId;
    OnCameraChangeListener cameraChangeListener;
    private OnPolylineClickListener polylineClickListener;

    TencentMap(View view) {
        this.view = view;
    }

    /** The SDK's inner map, reached by the navigation code through reflection. */
    private TencentMapPro getMapPro() {
        return mapPro;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, "polyline" + (nextPolylineId++), options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, "circle" + (nextOverlayId++), options);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, "polygon" + (nextOverlayId++), options);
        polygons.add(polygon);
        return polygon;
    }

    public HeatOverlay addHeatOverlay(HeatOverlayOptions options) {
        HeatOverlay overlay = new HeatOverlay(heatOverlays, "heat" + (nextOverlayId++), options);
        heatOverlays.add(overlay);
        return overlay;
    }

    /** Converts for the camera of the moment of each call. */
    public Projection getProjection() {
        return new Projection(this, view);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight()));
    }

    void setCamera(CameraPosition position) {
        camera = position;
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(position);
            l.onCameraChangeFinished(position);
        }
    }

    /** Camera changes take effect at once here, so there is never an animation to stop. */
    public void stopAnimation() {
    }

    public CameraPosition getCameraPosition() {
        return camera;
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

    public void setMapStyle(int style) {
        this.mapStyle = style;
    }

    /** Where on the view (fractions of width and height) the camera target sits. */
    public void setCameraCenterProportion(float x, float y) {
        this.centerProportionX = x;
        this.centerProportionY = y;
    }

    public void setDrawPillarWith2DStyle(boolean enabled) {
        this.drawPillarWith2DStyle = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }
}
