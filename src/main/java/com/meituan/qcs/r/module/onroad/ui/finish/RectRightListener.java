/*
 * Connects a ValueAnimator to NextOrderRipple.updateRight, calling it once per frame. It mirrors
 * the left, top and bottom listeners except for the ripple method it targets. Both create and
 * onAnimationUpdate defer to PatchProxy when a patch claims them.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RectRightListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ripple whose updateRight receives the frames; it is assigned only in the constructor.
     */
    private final NextOrderRipple ripple;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47618487417bf0df9ee97fb6a31e6c2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47618487417bf0df9ee97fb6a31e6c2d");
        } else {
            this.ripple.updateRight(valueAnimator);
        }
    }

    public RectRightListener(NextOrderRipple nextOrderRipple) {
        this.ripple = nextOrderRipple;
    }

    /**
     * Returns the patch's listener if the call is dispatched to a patch, otherwise a fresh
     * RectRightListener around the ripple. Each call makes a new object.
     */
    public static ValueAnimator.AnimatorUpdateListener create(NextOrderRipple nextOrderRipple) {
        Object[] objArr = {nextOrderRipple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8e31b336c2c7ee8b193c79c7b7e34e41", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8e31b336c2c7ee8b193c79c7b7e34e41") : new RectRightListener(nextOrderRipple);
    }
}
