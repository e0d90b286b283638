// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

/**
 * Makes camera changes. Fitting a box works in Web Mercator: at zoom z the world is 256 * 2^z
 * pixels wide, so the box fits where its projected size matches the view less its padding.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, int w, int h) {
                LatLng target = position.target == null ? c.target : position.target;
                return new CameraPosition(target, clampZoom(position.zoom), position.tilt, position.bearing);
            }
        });
    }

    /** Shows the whole box inside the view less the given padding (pixels), looking straight down north-up. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, int w, int h) {
                double west = mercatorX(bounds.southwest.longitude);
                double east = mercatorX(bounds.northeast.longitude);
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                double cx = (west + east) / 2;
                double cy = (north + south) / 2;
                int availW = w - left - right;
                int availH = h - top - bottom;
                if (availW <= 0 || availH <= 0) {
                    return new CameraPosition(fromMercator(cx, cy), c.zoom, 0f, 0f);
                }
                double dx = Math.max(east - west, 1e-12);
                double dy = Math.max(south - north, 1e-12);
                double scale = Math.min(availW / dx, availH / dy);
                float zoom = clampZoom((float) (Math.log(scale / 256.0) / Math.log(2)));
                double world = 256.0 * Math.pow(2, zoom);
                double tx = cx - ((left - right) / 2.0) / world;
                double ty = cy - ((top - bottom) / 2.0) / world;
                return new CameraPosition(fromMercator(tx, ty), zoom, 0f, 0f);
            }
        });
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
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
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }
}
