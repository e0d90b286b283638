/*
 * Forwards each ValueAnimator frame to NextOrderRipple.updateAlpha, so an animator can drive the
 * ripple's alpha update alongside the four Rect listeners that drive its left, right, top and
 * bottom updates. The create method builds instances and, like onAnimationUpdate, first lets
 * PatchProxy hand the call to a loaded patch.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ripple receiving alpha frames, fixed at construction.
     */
    private final NextOrderRipple ripple;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a69a4b2bbb97618d88015c5c44688f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a69a4b2bbb97618d88015c5c44688f0");
        } else {
            this.ripple.updateAlpha(valueAnimator);
        }
    }

    public RippleAlphaListener(NextOrderRipple nextOrderRipple) {
        this.ripple = nextOrderRipple;
    }

    /**
     * Factory used instead of the constructor; without a patch it returns a new listener bound to
     * the given ripple.
     */
    public static ValueAnimator.AnimatorUpdateListener create(NextOrderRipple nextOrderRipple) {
        Object[] objArr = {nextOrderRipple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a073fecc4abb9a3d656623124cb98be0", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a073fecc4abb9a3d656623124cb98be0") : new RippleAlphaListener(nextOrderRipple);
    }
}
