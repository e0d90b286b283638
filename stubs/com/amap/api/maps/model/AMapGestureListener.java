// Stand-in for the AMap SDK interface com.amap.api.maps.model.AMapGestureListener (not served by any registry).
package com.amap.api.maps.model;

/** Told of the gestures made on the map. */
public interface AMapGestureListener {

    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
