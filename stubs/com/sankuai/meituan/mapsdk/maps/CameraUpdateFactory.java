// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/** Builds camera updates; each one carries a CameraUpdateMessage of its type. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(new CameraUpdateMessage(0));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(new CameraUpdateMessage(1));
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdateMessage message = new CameraUpdateMessage(2);
        message.zoomToParamZoom = zoom;
        return new CameraUpdate(message);
    }

    public static CameraUpdate zoomBy(float amount) {
        CameraUpdateMessage message = new CameraUpdateMessage(3);
        message.zoomByParamAmount = amount;
        return new CameraUpdate(message);
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        CameraUpdateMessage message = new CameraUpdateMessage(4);
        message.zoomByParamFocusAmount = amount;
        message.zoomByParamFocus = focus;
        return new CameraUpdate(message);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        CameraUpdateMessage message = new CameraUpdateMessage(5);
        message.scrollByParamPixX = xPixel;
        message.scrollByParamPixY = yPixel;
        return new CameraUpdate(message);
    }

    public static CameraUpdate scrollBy2(float xPixel, float yPixel) {
        CameraUpdateMessage message = new CameraUpdateMessage(11);
        message.scrollByParamPixX = xPixel;
        message.scrollByParamPixY = yPixel;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        CameraUpdateMessage message = new CameraUpdateMessage(6);
        message.newCameraPositionParamCameraPosition = cameraPosition;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdateMessage message = new CameraUpdateMessage(7);
        message.newLatLngParamLatLng = latLng;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdateMessage message = new CameraUpdateMessage(8);
        message.newLatLngZoomParamLatLng = latLng;
        message.newLatLngZoomParamZoom = zoom;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdateMessage message = new CameraUpdateMessage(9);
        message.newLatLngBoundsParamBounds = bounds;
        message.newLatLngBoundsParamPadding = padding;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        CameraUpdateMessage message = new CameraUpdateMessage(10);
        message.newLatLngBoundsRectParamBounds = bounds;
        message.newLatLngBoundsRectParamPaddingLeft = left;
        message.newLatLngBoundsRectParamPaddingRight = right;
        message.newLatLngBoundsRectParamPaddingTop = top;
        message.newLatLngBoundsRectParamPaddingBottom = bottom;
        return new CameraUpdate(message);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdateMessage message = new CameraUpdateMessage(12);
        message.newLatLngBoundsParamBounds2 = bounds;
        message.width = width;
        message.height = height;
        message.newLatLngBoundsParamPadding2 = padding;
        return new CameraUpdate(message);
    }
}
