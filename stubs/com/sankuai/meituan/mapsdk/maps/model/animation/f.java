// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.f (the maker's map SDK; not in the tree): the name some callers use for TranslateAnimation.
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/** TranslateAnimation under the SDK's obfuscated name. */
public class f extends TranslateAnimation {

    public f(LatLng target) {
        super(target);
    }
}
