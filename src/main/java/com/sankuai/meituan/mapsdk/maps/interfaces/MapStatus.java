/*
 * Read-only view of the map state: camera position, visible bounds, the padding on each side,
 * overlook and rotation angles, and an untyped native status object.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface MapStatus {
    CameraPosition getCameraPosition();

    LatLngBounds getBounds();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    float getOverlook();

    float getRotation();

    Object getNativeStatus();

}
