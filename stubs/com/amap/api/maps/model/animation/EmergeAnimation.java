// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.EmergeAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Makes a marker rise out of a point. */
public class EmergeAnimation extends Animation {

    final LatLng start;

    public EmergeAnimation(LatLng start) {
        this.start = start;
    }
}
