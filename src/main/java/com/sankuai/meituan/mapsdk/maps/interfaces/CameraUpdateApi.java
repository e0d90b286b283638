/*
 * Factory contract for camera updates: zoom steps and targets, scrolling by or to screen offsets,
 * moving to a position or camera position, and fitting a LatLngBounds with uniform, paired or
 * per-side padding. Every method returns a CameraUpdate for the map to apply.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface CameraUpdateApi {

    CameraUpdate zoomIn();

    CameraUpdate zoomOut();

    CameraUpdate zoomAt(float zoom, @NonNull Point zoomAt);

    CameraUpdate zoomTo(float value);

    CameraUpdate zoomBy(float value);

    @Deprecated
    CameraUpdate scrollTo(float x, float y);

    CameraUpdate newLatLng(@NonNull LatLng position);

    CameraUpdate newLatLngZoom(@NonNull LatLng position, float zoomAdjustToFit);

    CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding);

    CameraUpdate newLatLngBoundsPadding(@NonNull LatLngBounds bounds, int widthPadding, int heightPadding, int zoomAdjustToFit);

    /**
     * Sides come in left, right, top, bottom order, unlike the left, top, right, bottom order of
     * Android views; CameraPaddingController calls CameraUpdateFactory.newLatLngBoundsRect in this
     * same order.
     */
    CameraUpdate newLatLngBoundsRect(@NonNull LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom);

    CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition);

    CameraUpdate scrollBy(float deltaX, float deltaY);
}
