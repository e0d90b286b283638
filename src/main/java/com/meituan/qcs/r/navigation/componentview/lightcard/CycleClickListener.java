/*
 * Forwards taps on the pulsing ring around the start button to LightCardView.performStartClick, so
 * a tap on the ring is handled the same way as a tap on the button itself.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps the card it was built for; LightCardView.inflate installs one instance on the ring view.
 */
public final class CycleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightCardView card;

    public CycleClickListener(LightCardView card) {
        this.card = card;
    }

    /**
     * Static factory used by inflate; when PatchProxy.isSupport reports a replacement for this
     * method, the listener comes from accessDispatch instead of the constructor.
     */
    public static OnClickListener create(LightCardView card) {
        if (PatchProxy.isSupport(new Object[]{card}, null, changeQuickRedirect, true, "d3dc6af249e4a95b1783f00dc282d116", 4611686018427387904L)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{card}, null, changeQuickRedirect, true, "d3dc6af249e4a95b1783f00dc282d116");
        }
        return new CycleClickListener(card);
    }

    /**
     * When the PatchProxy hook handles the call, the card is not touched on this tap.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8cb917758dc4e8d760dfe75a0a485867", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8cb917758dc4e8d760dfe75a0a485867");
        } else {
            card.performStartClick(v);
        }
    }
}
