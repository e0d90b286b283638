/*
 * Click listener for the fixed service-terms row that buildDialog adds when no server items exist.
 * It keeps only the view and sends every click to LegalAgreementViewImpl.onServiceClick, which
 * opens the link from the router's buildAgreementUrl.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ServiceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LegalAgreementViewImpl legalView;

    public ServiceClickListener(LegalAgreementViewImpl legalView) {
        this.legalView = legalView;
    }

    /**
     * Static factory used by buildDialog. An installed patch accepted by PatchProxy.isSupport can
     * supply a different listener instead of a new ServiceClickListener.
     */
    public static View.OnClickListener createServiceListener(LegalAgreementViewImpl legalView) {
        Object[] objArr = {legalView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aa74283a4403b1ee3a302a7fd1c56bdf", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aa74283a4403b1ee3a302a7fd1c56bdf");
        }
        return new ServiceClickListener(legalView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch takes over, the click goes to onServiceClick, which depends on the view's
        // router being present.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f389f30d28a923ab49887ef7a37c9759", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f389f30d28a923ab49887ef7a37c9759");
        } else {
            this.legalView.onServiceClick(v);
        }
    }
}
