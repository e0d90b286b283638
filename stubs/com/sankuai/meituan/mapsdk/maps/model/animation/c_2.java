// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.c_2 (the maker's map SDK; not in the tree): the name some callers use for EmergeAnimation.
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/** EmergeAnimation under the SDK's obfuscated name. */
public class c_2 extends EmergeAnimation {

    public c_2(LatLng startPoint) {
        super(startPoint);
    }
}
