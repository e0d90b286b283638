// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** Scales a marker between two sizes. */
public class ScaleAnimation extends Animation {

    public final float fromX;
    public final float toX;
    public final float fromY;
    public final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        super(AnimationType.SCALE);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
