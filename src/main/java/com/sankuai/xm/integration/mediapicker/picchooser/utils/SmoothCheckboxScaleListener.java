/*
 * Applies the frames of the animator built in SmoothCheckbox.playBounceAnimation to the checkbox
 * it was constructed with. On each update it reads the values by holder name and writes them to
 * the view, unless PatchProxy takes the call.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmoothCheckboxScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SmoothCheckbox checkbox;

    public SmoothCheckboxScaleListener(SmoothCheckbox checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object[] args = new Object[]{animation};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "e2b133a22a1a166140b2e4a4eafa4d15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e2b133a22a1a166140b2e4a4eafa4d15");
        } else {
            // These names must match the PropertyValuesHolder names used when the animator was
            // built; for an unknown name getAnimatedValue returns null, and the unboxing then
            // throws.
            float scaleX = ((Float)animation.getAnimatedValue("scaleX")).floatValue();
            float scaleY = ((Float)animation.getAnimatedValue("scaleY")).floatValue();
            this.checkbox.setScaleX(scaleX);
            this.checkbox.setScaleY(scaleY);
        }
    }
}
