// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.b (the maker's map SDK; not in the tree): the name some callers use for AnimationSet.
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** AnimationSet under the SDK's obfuscated name. */
public class b extends AnimationSet {

    public b(boolean shareInterpolator) {
        super(shareInterpolator);
    }
}
