// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** Turns a marker between two angles about a pivot. */
public class RotateAnimation extends Animation {

    public final float fromDegree;
    public final float toDegree;
    public final float pivotX;
    public final float pivotY;
    public final float pivotZ;

    public RotateAnimation(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        super(AnimationType.ROTATE);
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }
}
