// Stand-in for the AMap SDK class com.amap.api.maps.CameraUpdateFactory (not served by any registry).
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage.Type;

/** Makes camera changes. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    private static CameraUpdate of(AbstractCameraUpdateMessage m) {
        return new CameraUpdate(m);
    }

    public static CameraUpdate zoomTo(float zoom) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.zoomTo);
        m.zoom = zoom;
        return of(m);
    }

    public static CameraUpdate zoomIn() {
        return of(new AbstractCameraUpdateMessage(Type.zoomIn));
    }

    public static CameraUpdate zoomOut() {
        return of(new AbstractCameraUpdateMessage(Type.zoomOut));
    }

    public static CameraUpdate zoomBy(float amount) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.zoomBy);
        m.amount = amount;
        return of(m);
    }

    /** Zooms keeping the map point under {@code focus} (screen pixels) in place. */
    public static CameraUpdate zoomBy(float amount, Point focus) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.zoomBy);
        m.amount = amount;
        m.focus = focus;
        return of(m);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.scrollBy);
        m.xPixel = xPixel;
        m.yPixel = yPixel;
        return of(m);
    }

    public static CameraUpdate changeTilt(float tilt) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.changeTilt);
        m.tilt = tilt;
        return of(m);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.newCameraPosition);
        m.cameraPosition = position;
        return of(m);
    }

    public static CameraUpdate newLatLng(LatLng center) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.changeCenter);
        m.center = center;
        return of(m);
    }

    public static CameraUpdate newLatLngZoom(LatLng center, float zoom) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.changeCenterZoom);
        m.center = center;
        m.zoom = zoom;
        return of(m);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.newLatLngBounds);
        m.bounds = bounds;
        m.paddingLeft = padding;
        m.paddingRight = padding;
        m.paddingTop = padding;
        m.paddingBottom = padding;
        return of(m);
    }

    /** Bounds fitted into a map of the given size: the stand-in's camera fits them to the view it draws in. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        // This stub drops width and height, unlike AMap, which fits the bounds into an area of
        // that size rather than into the map view.
        return newLatLngBounds(bounds, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage(Type.newLatLngBoundsRect);
        m.bounds = bounds;
        m.paddingLeft = paddingLeft;
        m.paddingRight = paddingRight;
        m.paddingTop = paddingTop;
        m.paddingBottom = paddingBottom;
        return of(m);
    }
}
