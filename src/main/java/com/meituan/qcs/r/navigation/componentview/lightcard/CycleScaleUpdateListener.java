/*
 * Relays each frame of the ring's shrink animator to LightCardView.onPulseBackUpdate, which copies
 * the animated float onto the ring's X and Y scale.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * startPulseAnimation attaches a fresh instance to the 1.0 to 0.6 shrink step of every round; the
 * grow-back step uses a different listener.
 */
public final class CycleScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightCardView card;

    public CycleScaleUpdateListener(LightCardView card) {
        this.card = card;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LightCardView card) {
        if (PatchProxy.isSupport(new Object[]{card}, null, changeQuickRedirect, true, "d2a8193b0c6f6d1ed2b4673318583ff4", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{card}, null, changeQuickRedirect, true, "d2a8193b0c6f6d1ed2b4673318583ff4");
        }
        return new CycleScaleUpdateListener(card);
    }

    /**
     * If PatchProxy.isSupport is true, the frame goes to the patched code and the ring keeps its
     * previous scale for this frame.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "a8a1abfb2054ca717add02fbcef4db34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "a8a1abfb2054ca717add02fbcef4db34");
        } else {
            card.onPulseBackUpdate(animation);
        }
    }
}
