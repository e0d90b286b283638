/*
 * Feeds each frame of a ValueAnimator into NextOrderRipple.updateBottom. It is one of four sibling
 * listeners that differ only in which of updateBottom, updateLeft, updateRight or updateTop they
 * call. The static create factory and onAnimationUpdate both check PatchProxy first, so a loaded
 * patch can replace either.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RectBottomListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The ripple receiving frames, set once in the constructor.
     */
    private final NextOrderRipple ripple;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d2519a9e22bca826234f6008a2f9cf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d2519a9e22bca826234f6008a2f9cf4");
        } else {
            // Hands over the animator itself rather than a single value, leaving it to the ripple
            // to read the current frame.
            this.ripple.updateBottom(valueAnimator);
        }
    }

    public RectBottomListener(NextOrderRipple nextOrderRipple) {
        this.ripple = nextOrderRipple;
    }

    public static ValueAnimator.AnimatorUpdateListener create(NextOrderRipple nextOrderRipple) {
        Object[] objArr = {nextOrderRipple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5dae1ac773eecebee4d46136f3439cc3", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5dae1ac773eecebee4d46136f3439cc3") : new RectBottomListener(nextOrderRipple);
    }
}
