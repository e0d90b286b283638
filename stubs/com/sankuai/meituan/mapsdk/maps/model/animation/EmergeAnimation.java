// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/** Lets a marker grow out of a start point. */
public class EmergeAnimation extends Animation {

    public final LatLng startPoint;

    public EmergeAnimation(LatLng startPoint) {
        super(AnimationType.EMERGE);
        this.startPoint = startPoint;
    }
}
