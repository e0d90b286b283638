// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.ScaleAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

/** Scales a marker between two sizes. */
public class ScaleAnimation extends Animation {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        super(AnimationType.SCALE);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public float getFromX() {
        return fromX;
    }

    public float getToX() {
        return toX;
    }

    public float getFromY() {
        return fromY;
    }

    public float getToY() {
        return toY;
    }
}
