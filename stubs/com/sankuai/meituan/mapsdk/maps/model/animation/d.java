// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.d (the maker's map SDK; not in the tree): the name some callers use for RotateAnimation.
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** RotateAnimation under the SDK's obfuscated name. */
public class d extends RotateAnimation {

    public d(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        super(fromDegree, toDegree, pivotX, pivotY, pivotZ);
    }
}
