// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.a_2 (the maker's map SDK; not in the tree): the name some callers use for AlphaAnimation.
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** AlphaAnimation under the SDK's obfuscated name. */
public class a_2 extends AlphaAnimation {

    public a_2(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
    }
}
