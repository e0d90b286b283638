/*
 * Lets a ValueAnimator drive NextOrderRipple.updateTop by forwarding every frame update to it.
 * Apart from the target method it matches the other Rect listeners. Its factory and its update
 * callback each run a PatchProxy check before their own code.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RectTopListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The ripple updated on each frame; final and set by the constructor.
     */
    private final NextOrderRipple ripple;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "813588f16d50689c73384083a0c9aece", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "813588f16d50689c73384083a0c9aece");
        } else {
            // Runs only when isSupport reports no patch; updateTop gets the whole animator, not a
            // single value.
            this.ripple.updateTop(valueAnimator);
        }
    }

    public RectTopListener(NextOrderRipple nextOrderRipple) {
        this.ripple = nextOrderRipple;
    }

    public static ValueAnimator.AnimatorUpdateListener create(NextOrderRipple nextOrderRipple) {
        Object[] objArr = {nextOrderRipple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5ae11e5c7fa5a5c7e1867227b1182e95", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5ae11e5c7fa5a5c7e1867227b1182e95") : new RectTopListener(nextOrderRipple);
    }
}
