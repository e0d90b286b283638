/*
 * Callbacks for map touch gestures. Every callback except onDown receives a pair of float values,
 * x and y.
 */
package com.meituan.qcs.android.map.interfaces;

public interface MapGestureListener {
    void onDown();

    void onScroll(float x, float y);

    void onFling(float x, float y);

    void onSingleTap(float x, float y);

    void onDoubleTap(float x, float y);

    void onZoom(float x, float y);

    void onRotate(float x, float y);

    void onTilt(float x, float y);
}
