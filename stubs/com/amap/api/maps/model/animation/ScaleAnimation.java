// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.ScaleAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

/** Scales a marker between two sizes. */
public class ScaleAnimation extends Animation {

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
