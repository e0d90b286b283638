// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.MapAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

import com.meituan.qcs.android.map.model.LatLng;

/** Moves a marker to a target point. */
public class MapAnimation extends Animation {

    private final LatLng target;

    public MapAnimation(LatLng target) {
        super(AnimationType.TRANSLATE);
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
