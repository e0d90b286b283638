/*
 * Drives a LightCardView's cycleView from a ValueAnimator: on every frame, the animator's current
 * value becomes both the X and the Y scale, so the view grows and shrinks evenly. Each update
 * passes two patch checks in turn, first this listener's own and then the one under
 * LightCardView's redirect. An installed patch at either step takes over, and the scaling is
 * skipped.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card whose cycleView is scaled. The field is read on every frame, so cycleView must be set
     * before the animator starts.
     */
    private final LightCardView card;

    public static ValueAnimator.AnimatorUpdateListener create(LightCardView card) {
        Object[] objArr = {card};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "044301ec62b83b8724c0c765d8660215", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "044301ec62b83b8724c0c765d8660215");
        }
        return new ScaleUpdateListener(card);
    }

    public ScaleUpdateListener(LightCardView card) {
        this.card = card;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5f3c2c8dd1eee9e45c84e402e347fb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5f3c2c8dd1eee9e45c84e402e347fb3");
            return;
        }
        // The scaling itself can be patched separately through the card's own redirect
        LightCardView card = this.card;
        Object[] cardArgs = {animation};
        ChangeQuickRedirect cardRedirect = LightCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(cardArgs, card, cardRedirect, false, "474de69e5cf02b4b72b35432d84e3bbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cardArgs, card, cardRedirect, false, "474de69e5cf02b4b72b35432d84e3bbe");
            return;
        }
        // Assumes the animator yields Float values; any other type throws ClassCastException here.
        // A value of 1.2 draws cycleView at 120% of its size on both axes.
        float scale = (Float) animation.getAnimatedValue();
        card.cycleView.setScaleX(scale);
        card.cycleView.setScaleY(scale);
    }
}
