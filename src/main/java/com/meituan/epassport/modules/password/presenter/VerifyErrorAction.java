/*
 * Error callback for the SMS verification request built in submitSmsVerification. It forwards the
 * Throwable to PhonePasswordPresenter.accessOnVerifyError, which hides the progress indicator and
 * then hands the error to the view's onVerifyError. The Throwable arrives on the ui scheduler,
 * because that chain observes on it before subscribe.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyErrorAction implements rx.functions.Action1<Throwable> {
    private final PhonePasswordPresenter owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyErrorAction(PhonePasswordPresenter owner) {
        this.owner = owner;
    }

    /**
     * The verify chain has no recovery step, so every failure that chain emits, server errors
     * included, ends here.
     */
    @Override
    public void call(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "8e4012b640974d52216ce2bb479d300f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "8e4012b640974d52216ce2bb479d300f");
        } else {
            PhonePasswordPresenter.accessOnVerifyError(owner, throwable);
        }
    }

    /**
     * Builds a fresh instance bound to owner; the instance keeps no other state.
     */
    public static rx.functions.Action1 createVerifyErrorAction(PhonePasswordPresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "3610c6a7915095688ceba10263d3c66a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "3610c6a7915095688ceba10263d3c66a");
        } else {
            return new VerifyErrorAction(owner);
        }
    }

    private static rx.functions.Action1 createErrorAction(PhonePasswordPresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "6c00c36a0f8d650b14b2aad4af453871", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "6c00c36a0f8d650b14b2aad4af453871");
        } else {
            return new VerifyErrorAction(owner);
        }
    }
}
