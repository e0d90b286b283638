/*
 * Error callback for the SMS-code request. The stream reaches it only when the Observable returned
 * by the ErrorHandler step itself errors. It forwards that Throwable, with its presenter, to
 * RegisterPresenterImpl.onSmsCodeFailure, which hides loading and tells the view.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SmsFailureAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose view receives the failure; fixed at construction.
     */
    private final RegisterPresenterImpl presenter;

    public SmsFailureAction(RegisterPresenterImpl registerPresenterImpl) {
        this.presenter = registerPresenterImpl;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc663bd520f28ab5f60ad8fc419295c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc663bd520f28ab5f60ad8fc419295c4");
        } else {
            // Goes through the static helper because the presenter's one-argument onSmsCodeFailure
            // is private.
            RegisterPresenterImpl.onSmsCodeFailure(this.presenter, (Throwable) obj);
        }
    }

    /**
     * Returns a new action on every call; requestSmsCode calls it once per request.
     */
    public static Action1 create(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "abf4f6c1ba6dd1827f5b5793fdaa3d83", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "abf4f6c1ba6dd1827f5b5793fdaa3d83");
        }
        return new SmsFailureAction(registerPresenterImpl);
    }

    private static Action1 newInstance(RegisterPresenterImpl registerPresenterImpl) {
        Object[] objArr = {registerPresenterImpl};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4558e5f6f2807a95330f2f9064aa0d36", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4558e5f6f2807a95330f2f9064aa0d36");
        }
        return new SmsFailureAction(registerPresenterImpl);
    }
}
