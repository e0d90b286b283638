// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.AlphaAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

/** Fades a marker from one alpha to another. */
public class AlphaAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        super(AnimationType.ALPHA);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getFromAlpha() {
        return fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
