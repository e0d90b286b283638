/*
 * Turns ValueAnimator frame updates into calls to NextOrderRipple.updateLeft, matching the bottom,
 * right and top listeners that target the ripple's other update methods. Instances come from
 * create, which, like onAnimationUpdate, lets a patch installed through patchRedirect answer
 * first.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RectLeftListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final reference to the ripple, so the listener always drives the same instance.
     */
    private final NextOrderRipple ripple;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86b0ee73d353058af8a09c2bef9a0e68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86b0ee73d353058af8a09c2bef9a0e68");
        } else {
            // Runs on every animation frame when no patch intervenes; the animator is passed whole
            // to updateLeft.
            this.ripple.updateLeft(valueAnimator);
        }
    }

    public RectLeftListener(NextOrderRipple nextOrderRipple) {
        this.ripple = nextOrderRipple;
    }

    public static ValueAnimator.AnimatorUpdateListener create(NextOrderRipple nextOrderRipple) {
        Object[] objArr = {nextOrderRipple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7d21368a241f1d5189bffac45aeab7d5", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7d21368a241f1d5189bffac45aeab7d5") : new RectLeftListener(nextOrderRipple);
    }
}
