// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.TranslateAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Moves a marker to a point. */
public class TranslateAnimation extends Animation {

    final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
