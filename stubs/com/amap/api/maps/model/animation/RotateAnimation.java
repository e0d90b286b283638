// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.RotateAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

/** Turns a marker between two angles (degrees). */
public class RotateAnimation extends Animation {

    final float fromDegree;
    final float toDegree;

    public RotateAnimation(float fromDegree, float toDegree) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
    }

    /** The pivot is the marker's anchor in the stand-in, which draws no rotation of its own. */
    public RotateAnimation(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        this(fromDegree, toDegree);
    }
}
