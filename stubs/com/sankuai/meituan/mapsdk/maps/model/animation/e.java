// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.e (the maker's map SDK; not in the tree): the name some callers use for ScaleAnimation.
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** ScaleAnimation under the SDK's obfuscated name. */
public class e extends ScaleAnimation {

    public e(float fromX, float toX, float fromY, float toY) {
        super(fromX, toX, fromY, toY);
    }
}
