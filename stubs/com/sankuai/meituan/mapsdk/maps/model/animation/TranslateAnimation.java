// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/** Moves a marker to a target point. */
public class TranslateAnimation extends Animation {

    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        super(AnimationType.TRANSLATE);
        this.target = target;
    }
}
