/*
 * Click listener that forwards each click to the ProCardView it was created with, by calling
 * performClick with the clicked view. create and the public constructor build the same listener,
 * but create lets a PatchProxy replacement return a different listener instead.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ProCardView card;

    /**
     * A OnClickListener that is bound to a ProCardView.
     *
     * @param card View that will be clicked.
     * @return Return created click listener.
     */
    public static View.OnClickListener create(ProCardView card) {
        Object[] objArr = {card};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2c5d4445e70f053e400bd9d3c1e87a9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2c5d4445e70f053e400bd9d3c1e87a9");
        }
        return new ProCardClickListener(card);
    }

    public ProCardClickListener(ProCardView card) {
        this.card = card;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a replacement for onClick, the click is dispatched there and
        // performClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "856ded12ecb3565ff28afcc030a5ab8e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "856ded12ecb3565ff28afcc030a5ab8e");
        } else {
            this.card.performClick(view);
        }
    }
}
