/*
 * Callbacks for map touch gestures. Tap, press and release events carry screen coordinates,
 * onScroll carries distances, onFling carries velocities, and onMapStable carries nothing.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface GestureListener {

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onScroll(float distanceX, float distanceY);

    boolean onFling(float velocityX, float velocityY);

    void onMapStable();

}
