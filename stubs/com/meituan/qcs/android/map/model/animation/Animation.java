// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.Animation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

import android.view.animation.Interpolator;

/** A marker animation: its kind, duration, interpolator and listener. */
public abstract class Animation {

    /** The kinds of marker animation. */
    public enum AnimationType {
        ALPHA,
        ROTATE,
        SCALE,
        TRANSLATE,
        EMERGE,
        SET
    }

    /** Told when the animation starts and ends. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private final AnimationType animationType;
    private long duration;
    private Interpolator interpolator;
    private AnimationListener animationListener;

    protected Animation(AnimationType animationType) {
        this.animationType = animationType;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
