/*
 * Builds the click listener that opens the legal agreement link. onClick passes presenter's
 * openLink a title read from the activity's string resources and a link made by its
 * agreementRouter. Before doing its own work, each method asks PatchProxy whether a replacement is
 * registered. If one is, the call goes to accessDispatch and the method's own body is skipped.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.view.View;

import com.meituan.qcs.r.module.splash.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementClickListener implements View.OnClickListener {

    /**
     * Shared by all instances and handed to PatchProxy on every call. It is never assigned in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LegalAgreementViewImpl presenter;

    public AgreementClickListener(LegalAgreementViewImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Static factory. The null receiver and true flag passed to PatchProxy match a static method.
     */
    public static View.OnClickListener create(LegalAgreementViewImpl presenter) {
        if (PatchProxy.isSupport(
                new Object[]{presenter}, null, changeQuickRedirect, true, "c3c56b35887b64444778f2f86db1a854", 4611686018427387904L)) {
            return (View.OnClickListener)
                    PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "c3c56b35887b64444778f2f86db1a854");
        } else {
            return new AgreementClickListener(presenter);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "67b53866e917ed507bb1e618dfa690ea", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "67b53866e917ed507bb1e618dfa690ea");
            return;
        }
        // A second check uses the view class's redirect with presenter as receiver. A patch
        // registered there also replaces the default open-link action.
        if (PatchProxy.isSupport(new Object[]{view}, presenter, LegalAgreementViewImpl.patchRedirect, false, "4f664e27f761f80c760791cc928429a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, presenter, LegalAgreementViewImpl.patchRedirect, false, "4f664e27f761f80c760791cc928429a0");
            return;
        }
        // presenter.activity is read without a null check, so clicks must only arrive while that
        // activity is set.
        presenter.openLink(presenter.activity.getString(R.string.agreement_legal_unexpected),
                presenter.agreementRouter.buildAgreementLink(null, 0, null));
    }
}
