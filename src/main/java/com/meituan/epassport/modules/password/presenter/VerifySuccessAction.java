/*
 * Success callback for the SMS verification request. Each BizApiResponse the chain emits goes to
 * PhonePasswordPresenter.accessOnVerifySuccess, which hides the progress indicator. It moves the
 * view to its next step only when the response data's result field equals 1. A null response, null
 * data or any other result value only hides the indicator, and no error is reported.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySuccessAction implements rx.functions.Action1<BizApiResponse<PhoneResult>> {
    private final PhonePasswordPresenter owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifySuccessAction(PhonePasswordPresenter owner) {
        this.owner = owner;
    }

    /**
     * Runs on the ui scheduler, where submitSmsVerification's chain delivers its items.
     */
    @Override
    public void call(BizApiResponse<PhoneResult> phoneResultBizApiResponse) {
        if (PatchProxy.isSupport(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "3c690732fa51f2eb1e28fdf7fe79b1e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "3c690732fa51f2eb1e28fdf7fe79b1e7");
        } else {
            PhonePasswordPresenter.accessOnVerifySuccess(owner, phoneResultBizApiResponse);
        }
    }

    /**
     * Returns a new instance per call, so each verification request gets its own callback tied to
     * the same presenter.
     */
    public static rx.functions.Action1 createVerifySuccessAction(PhonePasswordPresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "271e6fcad1f5dc0f438cd22731a6a753", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "271e6fcad1f5dc0f438cd22731a6a753");
        } else {
            return new VerifySuccessAction(owner);
        }
    }

    private static rx.functions.Action1 createSmsSuccessAction(PhonePasswordPresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "4f8f7db3a17aa890f803509188122ee6", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "4f8f7db3a17aa890f803509188122ee6");
        } else {
            return new VerifySuccessAction(owner);
        }
    }
}
