/*
 * Forwards a click on one server-supplied agreement row of the legal dialog to
 * LegalAgreementViewImpl, which opens that row's link. buildDialog makes one instance per
 * AgreementItem through createItemListener, so each listener holds its own item while all of them
 * share the same view.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.view.View;

import com.meituan.qcs.r.module.splash.model.AgreementInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LegalAgreementViewImpl legalView;
    private final AgreementInfo.AgreementItem item;

    public AgreementItemClickListener(LegalAgreementViewImpl legalView, AgreementInfo.AgreementItem item) {
        this.legalView = legalView;
        this.item = item;
    }

    /**
     * Static factory used by buildDialog. If a Robust redirect is set in patchRedirect and
     * PatchProxy.isSupport accepts the call, the patched body returns the listener and the
     * constructor is skipped.
     */
    public static View.OnClickListener createItemListener(LegalAgreementViewImpl legalView, AgreementInfo.AgreementItem item) {
        Object[] objArr = {legalView, item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7765b7a41187a2ae233009b3b874c40f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7765b7a41187a2ae233009b3b874c40f");
        }
        return new AgreementItemClickListener(legalView, item);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch takes over, the click goes to onAgreementItemClick with the stored item;
        // that method ignores the view and opens item.url.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63654cc29762b81a3ac1af0878ec110c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63654cc29762b81a3ac1af0878ec110c");
        } else {
            this.legalView.onAgreementItemClick(this.item, v);
        }
    }
}
