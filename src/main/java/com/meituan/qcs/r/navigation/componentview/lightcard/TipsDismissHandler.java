/*
 * Waits for the tip popup to close and then hides the pulsing ring, so the ring goes away together
 * with the tip.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import com.meituan.qcs.uicomponents.widgets.tips.TipsPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * setTipMessage attaches a new instance to each popup it builds.
 */
public final class TipsDismissHandler implements TipsPopup.OnTipsDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightCardView card;

    public TipsDismissHandler(LightCardView card) {
        this.card = card;
    }

    /**
     * Static factory; when PatchProxy.isSupport is true, the listener comes from accessDispatch
     * instead of the constructor.
     */
    public static TipsPopup.OnTipsDismissListener create(LightCardView card) {
        if (PatchProxy.isSupport(new Object[]{card}, null, changeQuickRedirect, true, "fd6f200efd7a9ca8e220a35b57e70637", 4611686018427387904L)) {
            return (TipsPopup.OnTipsDismissListener) PatchProxy.accessDispatch(new Object[]{card}, null, changeQuickRedirect, true, "fd6f200efd7a9ca8e220a35b57e70637");
        }
        return new TipsDismissHandler(card);
    }

    /**
     * hideCycleView sets the ring GONE; the running pulse then ends after its current round,
     * because startPulseAnimation skips a hidden ring.
     */
    @Override
    public final void onDismiss() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "417e5ba4a2fc301350e61359fa4c1aa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "417e5ba4a2fc301350e61359fa4c1aa3");
        } else {
            card.hideCycleView();
        }
    }
}
