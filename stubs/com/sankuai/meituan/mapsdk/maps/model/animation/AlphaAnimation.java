// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

/** Fades a marker from one alpha to another. */
public class AlphaAnimation extends Animation {

    public final float fromAlpha;
    public final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        super(AnimationType.ALPHA);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
