// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.EmergeAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

import com.meituan.qcs.android.map.model.LatLng;

/** Lets a marker grow out of a start point. */
public class EmergeAnimation extends Animation {

    private final LatLng target;

    public EmergeAnimation(LatLng target) {
        super(AnimationType.EMERGE);
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
