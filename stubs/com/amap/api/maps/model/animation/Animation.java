// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.Animation (not served by any registry).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** A marker animation: duration, interpolator and a listener told when it starts and ends. */
public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    long duration = 250L;
    Interpolator interpolator;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Runs the animation to its end; the map calls this. */
    public void play() {
        AnimationListener l = listener;
        if (l != null) {
            l.onAnimationStart();
            l.onAnimationEnd();
        }
    }
}
