/*
 * Click listener for the fixed privacy row that buildDialog adds when no server items exist. It
 * keeps only the view and sends every click to LegalAgreementViewImpl.onPrivacyClick, which opens
 * the link from the router's buildAgreementContent.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivacyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LegalAgreementViewImpl legalView;

    public PrivacyClickListener(LegalAgreementViewImpl legalView) {
        this.legalView = legalView;
    }

    /**
     * Static factory used by buildDialog. An installed patch accepted by PatchProxy.isSupport can
     * supply a different listener instead of a new PrivacyClickListener.
     */
    public static View.OnClickListener createPrivacyListener(LegalAgreementViewImpl legalView) {
        Object[] objArr = {legalView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6d439cbbdd6852fe6b5b4880fb038d82", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6d439cbbdd6852fe6b5b4880fb038d82");
        }
        return new PrivacyClickListener(legalView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch takes over, the click goes to onPrivacyClick, which depends on the view's
        // router being present.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7f76fd8e7bd714672fd52fa7975902f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7f76fd8e7bd714672fd52fa7975902f");
        } else {
            this.legalView.onPrivacyClick(v);
        }
    }
}
