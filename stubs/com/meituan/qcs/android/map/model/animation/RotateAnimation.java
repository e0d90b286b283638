// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.RotateAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

/** Turns a marker from one angle to another about a pivot (the marker's own centre by default). */
public class RotateAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;

    public RotateAnimation(float fromDegrees, float toDegrees) {
        super(AnimationType.ROTATE);
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = 0f;
        this.pivotY = 0f;
        this.pivotZ = 0f;
    }

    public float getFromDegrees() {
        return fromDegrees;
    }

    public float getToDegrees() {
        return toDegrees;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getPivotZ() {
        return pivotZ;
    }
}
