/*
 * Timed end of a tip: setTipMessage posts it on the start button with the message's display
 * duration. When it runs it calls dismissTips, and the popup's dismiss listener then hides the
 * ring.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideCycleRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightCardView card;

    public HideCycleRunnable(LightCardView card) {
        this.card = card;
    }

    /**
     * Does nothing visible if the popup is already closed, because dismissTips checks isShowing
     * first.
     */
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3908e4167112e2cac1789aa2b5d7c717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3908e4167112e2cac1789aa2b5d7c717");
        } else {
            card.dismissTips();
        }
    }

    /**
     * Factory used by setTipMessage; a new runnable is posted for every tip that is shown.
     */
    public static Runnable create(LightCardView card) {
        if (PatchProxy.isSupport(new Object[]{card}, null, changeQuickRedirect, true, "db2ecb284ccf9d81b0395e25adf7ca05", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{card}, null, changeQuickRedirect, true, "db2ecb284ccf9d81b0395e25adf7ca05");
        }
        return new HideCycleRunnable(card);
    }
}
