// Stand-in for the AMap SDK (AutoNavi map core) class com.autonavi.amap.mapcore.AbstractCameraUpdateMessage (not served by any registry).
package com.autonavi.amap.mapcore;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** One camera change as the map engine takes it: its kind and the values that kind uses. */
public class AbstractCameraUpdateMessage {

    public enum Type {
        zoomTo,
        zoomBy,
        zoomIn,
        zoomOut,
        scrollBy,
        changeTilt,
        changeCenter,
        changeCenterZoom,
        newCameraPosition,
        newLatLngBounds,
        newLatLngBoundsRect
    }

    public final Type nowType;
    public float zoom;
    public float amount;
    public float xPixel;
    public float yPixel;
    public float tilt;
    public Point focus;
    public LatLng center;
    public CameraPosition cameraPosition;
    public LatLngBounds bounds;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public AbstractCameraUpdateMessage(Type type) {
        this.nowType = type;
    }
}
