// Stand-in for the map layer class com.meituan.qcs.android.map.model.animation.SetAnimation (its package is not in the tree).
package com.meituan.qcs.android.map.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Several animations run together. flags bit 1: the children take this set's interpolator; bit 2:
 * the set's own duration applies instead of the longest child's.
 */
public class SetAnimation extends Animation {

    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();
    private int flags;

    public SetAnimation(boolean shareInterpolator) {
        super(AnimationType.SET);
        this.shareInterpolator = shareInterpolator;
        if (shareInterpolator) {
            flags |= 1;
        }
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }

    public List<Animation> getAnimations() {
        return animations;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        flags |= 2;
    }

    public int getFlags() {
        return flags;
    }
}
