// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/** Several animations run together. */
public class AnimationSet extends Animation {

    public final boolean shareInterpolator;
    public int flags;
    public final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        super(AnimationType.SET);
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void a(Animation animation) {
        addAnimation(animation);
    }
}
