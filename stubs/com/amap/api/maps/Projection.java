// Stand-in for the AMap SDK class com.amap.api.maps.Projection (not served by any registry).
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** Turns map points into screen pixels and back for the map's current camera and size (Web Mercator: at zoom z the world is 256 * 2^z pixels wide; tilt is not drawn). */
public final class Projection {

    /** The map and view whose current camera and size are read; null for a given camera. */
    private final AMap map;
    private final View view;
    private final CameraPosition givenCamera;
    private final int givenWidth;
    private final int givenHeight;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
        this.givenCamera = null;
        this.givenWidth = 0;
        this.givenHeight = 0;
    }

    /** A projection for a camera the map does not have yet (a zoom about a focus point is worked out with it). */
    Projection(CameraPosition camera, int width, int height) {
        this.map = null;
        this.view = null;
        this.givenCamera = camera;
        this.givenWidth = width;
        this.givenHeight = height;
    }

    private CameraPosition camera() {
        return map != null ? map.getCameraPosition() : givenCamera;
    }

    private int width() {
        return view != null ? view.getWidth() : givenWidth;
    }

    private int height() {
        return view != null ? view.getHeight() : givenHeight;
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = camera();
        int width = width();
        int height = height();
        double world = 256.0 * Math.pow(2, camera.zoom);
        double dx = (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world;
        double dy = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world;
        double a = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(a) - dy * Math.sin(a);
        double ry = dx * Math.sin(a) + dy * Math.cos(a);
        return new Point((int) Math.round(width / 2.0 + rx), (int) Math.round(height / 2.0 + ry));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = camera();
        int width = width();
        int height = height();
        double world = 256.0 * Math.pow(2, camera.zoom);
        double rx = point.x - width / 2.0;
        double ry = point.y - height / 2.0;
        double a = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(a) - ry * Math.sin(a);
        double dy = rx * Math.sin(a) + ry * Math.cos(a);
        return fromMercator(mercatorX(camera.target.longitude) + dx / world, mercatorY(camera.target.latitude) + dy / world);
    }

    /** The point in the map engine's drawing space: pixels from the camera target. */
    public PointF toOpenGLLocation(LatLng point) {
        Point p = toScreenLocation(point);
        return new PointF(p.x - width() / 2f, p.y - height() / 2f);
    }

    /** A screen length in the drawing space (which is measured in screen pixels). */
    public float toOpenGLWidth(int screenWidth) {
        return screenWidth;
    }

    public VisibleRegion getVisibleRegion() {
        int width = width();
        int height = height();
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds.Builder().include(nearLeft).include(nearRight).include(farLeft)
                .include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
