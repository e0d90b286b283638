// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.Animation (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.view.animation.Interpolator;

/** A marker animation: its kind, duration, interpolator and listener. */
public abstract class Animation {

    /** The kinds of animation. */
    public enum AnimationType {
        SET,
        ALPHA,
        ROTATE,
        SCALE,
        TRANSLATE,
        EMERGE
    }

    /** Told when the animation starts and ends. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /** The listener as the obfuscated callers see it: a() on start, b() on end. */
    public interface a_2 {
        void a();

        void b();
    }

    public AnimationListener animationListener;
    public a_2 h;
    private final AnimationType animationType;
    private long duration;
    private Interpolator interpolator;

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

    public void a(long duration) {
        setDuration(duration);
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void a(Interpolator interpolator) {
        setInterpolator(interpolator);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }
}
