// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.Projection (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/**
 * Turns map points into screen pixels and back for the map's current camera and size; the camera
 * target sits at the map's centre proportion of the view (Web Mercator: at zoom z the world is
 * 256 * 2^z pixels wide; tilt is not drawn).
 */
public final class Projection {

    private final TencentMap map;
    private final View view;

    Projection(TencentMap map, View view) {
        this.map = map;
        this.view = view;
    }

    private double targetX() {
        return (view == null ? 0 : view.getWidth()) * map.centerProportionX;
    }

    private double targetY() {
        return (view == null ? 0 : view.getHeight()) * map.centerProportionY;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = 256.0 * Math.pow(2, camera.zoom);
        double dx = (CameraUpdateFactory.mercatorX(point.longitude) - CameraUpdateFactory.mercatorX(camera.target.longitude)) * world;
        double dy = (CameraUpdateFactory.mercatorY(point.latitude) - CameraUpdateFactory.mercatorY(camera.target.latitude)) * world;
        double a = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(a) - dy * Math.sin(a);
        double ry = dx * Math.sin(a) + dy * Math.cos(a);
        return new Point((int) Math.round(targetX() + rx), (int) Math.round(targetY() + ry));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = 256.0 * Math.pow(2, camera.zoom);
        double rx = point.x - targetX();
        double ry = point.y - targetY();
        double a = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(a) - ry * Math.sin(a);
        double dy = rx * Math.sin(a) + ry * Math.cos(a);
        return CameraUpdateFactory.fromMercator(CameraUpdateFactory.mercatorX(camera.target.longitude) + dx / world,
                CameraUpdateFactory.mercatorY(camera.target.latitude) + dy / world);
    }

    public VisibleRegion getVisibleRegion() {
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds.Builder().include(nearLeft).include(nearRight).include(farLeft)
                .include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
