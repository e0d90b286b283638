// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.AlphaAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

/** Fades a marker between two opacities. */
public class AlphaAnimation extends Animation {

    final float fromAlpha;
    final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
