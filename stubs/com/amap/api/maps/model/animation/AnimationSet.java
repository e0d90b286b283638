// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.AnimationSet (not served by any registry).
package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/** Several animations played together. */
public class AnimationSet extends Animation {

    final List<Animation> animations = new ArrayList<>();
    final boolean shareInterpolator;

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    /**
     * Unlike the SDK, which animates over time, each child plays at once; shareInterpolator is
     * ignored.
     */
    @Override
    public void play() {
        AnimationListener l = listener;
        if (l != null) {
            l.onAnimationStart();
        }
        for (Animation a : animations) {
            a.play();
        }
        if (l != null) {
            l.onAnimationEnd();
        }
    }
}
