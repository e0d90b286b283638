/*
 * Passes taps on the start button, including those forwarded from the ring through performClick,
 * to LightCardView.dispatchClick.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Installed on the start button by LightCardView.inflate; it keeps the card it was created with.
 */
public final class StartButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightCardView card;

    public StartButtonClickListener(LightCardView card) {
        this.card = card;
    }

    /**
     * Static factory; when the PatchProxy hook reports a replacement for this method, the listener
     * comes from accessDispatch instead of the constructor.
     */
    public static OnClickListener create(LightCardView card) {
        if (PatchProxy.isSupport(new Object[]{card}, null, changeQuickRedirect, true, "00527ff99103dc78ea97f08f6c760900", 4611686018427387904L)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{card}, null, changeQuickRedirect, true, "00527ff99103dc78ea97f08f6c760900");
        }
        return new StartButtonClickListener(card);
    }

    /**
     * When the hook takes the call, dispatchClick is skipped, so neither the outside listener nor
     * the tip dismissal runs for this tap.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3ffaa4830348cd999867e523723ad849", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3ffaa4830348cd999867e523723ad849");
        } else {
            card.dispatchClick(v);
        }
    }
}
