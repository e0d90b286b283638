/*
 * Click listener for the fixed payment row that buildDialog adds when no server items exist. It
 * keeps only the view and sends every click to LegalAgreementViewImpl.onPayClick, which opens the
 * link from the router's buildAgreementTitle.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LegalAgreementViewImpl legalView;

    public PayClickListener(LegalAgreementViewImpl legalView) {
        this.legalView = legalView;
    }

    /**
     * Static factory used by buildDialog. An installed patch accepted by PatchProxy.isSupport can
     * supply a different listener instead of a new PayClickListener.
     */
    public static View.OnClickListener createPayListener(LegalAgreementViewImpl legalView) {
        Object[] objArr = {legalView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "73b395b564637368d1e9a11e360f277d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "73b395b564637368d1e9a11e360f277d");
        }
        return new PayClickListener(legalView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch takes over, the click goes to onPayClick, which depends on the view's
        // router being present.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93471bbe14de69a15eec4b556a539585", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93471bbe14de69a15eec4b556a539585");
        } else {
            this.legalView.onPayClick(v);
        }
    }
}
